package app.util;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
      // 8388608 bytes is 8 MiB of application cache.
      webView.getSettings().setAppCacheMaxSize(8388608L);
      // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory when it is absent.
      File dir = context.getDir("appcache", 0);
      String path = dir.getPath();
      webSetting.setAppCachePath(path);
      dir = context.getDir("databases", 0);
      path = dir.getPath();
      webSetting.setDatabasePath(path);
      dir = context.getDir("geolocation", 0);
      path = dir.getPath();
      webSetting.setGeolocationDatabasePath(path);
      webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
      // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages always come from the network.
      webSetting.setCacheMode(2);
      // remote debugging everywhere except environment 3
      if(3 != context.getMApp().getEnvironment() && Build.VERSION.SDK_INT >= 19) {
         // This static switch applies to every WebView in the process, not only this one.
         WebView.setWebContentsDebuggingEnabled(true);
      }

      if(Build.VERSION.SDK_INT >= 21) {
         // Mode 1 is MIXED_CONTENT_NEVER_ALLOW, so https pages never load http subresources.
         webSetting.setMixedContentMode(1);
      }

   }

   private WebViewConfigurer() {
   }
}
