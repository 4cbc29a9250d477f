/*
 * Applies one fixed set of WebView settings for a BaseActivity. It turns on JavaScript, DOM
 * storage, geolocation, file access and zoom gestures without on-screen zoom buttons. App cache,
 * databases and geolocation data each get their own app-private directory. Remote debugging
 * depends on the app's environment and the API level, and mixed content depends on the API level.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.net.Client;
import cn.garnevex.jobking.base.BaseActivity;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class WebViewConfigurer {
   public static final WebViewConfigurer INSTANCE = new WebViewConfigurer();

   public final void configure(@NotNull BaseActivity context, @NotNull WebView webView) {
      WebSettings webSetting = webView.getSettings();
      webSetting.setAllowFileAccess(true);
      webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      webSetting.setSupportZoom(true);
      webSetting.setBuiltInZoomControls(true);
      webSetting.setUseWideViewPort(true);
      webSetting.setSupportMultipleWindows(false);
      webSetting.setAppCacheEnabled(true);
      webSetting.setBuiltInZoomControls(true);
      webSetting.setDisplayZoomControls(false);
      webSetting.setDomStorageEnabled(true);
      webSetting.setJavaScriptEnabled(true);
      webSetting.setGeolocationEnabled(true);
      // 8388608 bytes is 8 × 1024 × 1024, so the app cache is capped at 8 MiB.
      webView.getSettings().setAppCacheMaxSize(8388608L);
      // getDir creates the directory when it is absent.
      File dir = context.getDir("appcache", Context.MODE_PRIVATE);
      String path = dir.getPath();
      webSetting.setAppCachePath(path);
      // Each store gets its own private directory, so their files don't mix.
      dir = context.getDir("databases", Context.MODE_PRIVATE);
      path = dir.getPath();
      webSetting.setDatabasePath(path);
      dir = context.getDir("geolocation", Context.MODE_PRIVATE);
      path = dir.getPath();
      webSetting.setGeolocationDatabasePath(path);
      webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
      // Pages always come from the network.
      webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
      // remote debugging everywhere except production
      if(Client.Companion.getProdEnvironment() != context.getMApp().getEnvironment() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         // This switch is static, so it covers every WebView in the process, not only this one.
         // The API check is needed because the method exists only from KitKat on.
         WebView.setWebContentsDebuggingEnabled(true);
      }

      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         // https pages never load http subresources.
         webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      }

   }

   private WebViewConfigurer() {
   }
}
