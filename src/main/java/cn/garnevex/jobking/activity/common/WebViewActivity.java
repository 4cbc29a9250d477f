/*
 * Screen that holds a single WebView. initViews configures it through WebViewConfigurer, gives it
 * a plain WebViewClient, copies each received page title into the title bar, and loads the "url"
 * extra. Companion.start is the entry point: it puts the url under that key and starts the screen
 * for a result. A WebSharePresenter is created in initParams and detached in onDestroy; nothing in
 * this class calls it otherwise.
 */
package cn.garnevex.jobking.activity.common;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.share.WebSharePresenter;
import app.util.WebViewConfigurer;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the web page named by the "url" extra under the title bar, which takes the page's title.
 */
public final class WebViewActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public WebSharePresenter mPresenter;
    public WebView mWebView;

    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initParams() {
        mPresenter = new WebSharePresenter(this);
    }

    @Override
    public void initViews() {
        mWebView = (WebView) getCachedView(R.id.activity_web_view);
        WebViewConfigurer.INSTANCE.configure(this, mWebView);
        // A default WebViewClient makes links load inside this WebView instead of being handed to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every title the page reports replaces the title bar text, so it follows
                // navigation within the WebView.
                setTitleText(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {
    }

    @Override
    public String setPageId() {
        return "webview";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    public static final class Companion {

        public final void start(@NotNull BaseActivity activity, @NotNull String url, int requestCode) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
