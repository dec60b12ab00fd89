/*
 * Shows a web page in a bridged WebView, taking the title and URL from param0 and param1 of the
 * launch model that show() builds. It registers two handlers that pages can call: a log sink, and
 * a request to open another http or https page in a new instance of this screen. It also calls the
 * page's onShow handler on every resume. A single-thread scheduler, started when a page begins
 * loading, drives a simulated progress bar in random steps capped at 80. stopLoading sets the bar
 * to 100, hides it and shuts the scheduler down, and finish shuts the scheduler down as well.
 */
package com.android.dxyy.base.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WebActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WVJBWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Starts at 20 and is kept across page loads; the ticker thread updates it.
     */
    private int progress = 20;
    /**
     * Non-null only while a load is in progress, which lets startLoading avoid creating a second
     * ticker when onPageStarted fires again.
     */
    private ScheduledExecutorService executorService; // 进度条定时刷新线程池

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_web);
        navView.setTitle("");
        // Settings and handlers are set up before the first loadUrl, so the first page already
        // sees the bridge.
        configWebView();
        registerHandler();
        BaseModel param = getParam();
        // A passed title is shown until the page reports its own title.
        if (!StringManager.isEmpty(param.getParam0())) {
            navView.titleTV.setText(param.getParam0());
        }
        if (!StringManager.isEmpty(param.getParam1())) {
            // With no URL, nothing is loaded.
            webView.loadUrl(param.getParam1());
        }
        webView.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView() {
        // 对WebView的一些配置
        WebSettings webSettings = webView.getSettings();
        // 启用支持javascript
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);

        // Text autosizing with a wide viewport and overview mode makes pages load zoomed out to
        // fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
    }

    private void registerHandler() {
        // Expects JSON carrying a "msg" field; data that cannot be parsed leaves obj null and is
        // ignored.
        webView.registerHandler(JSKey.nativeLog, (data, function) -> {
            MyJSONObject obj = MyJSONObject.getObj(data.toString());
            if (obj != null) {
                MyTool.print("h5调用的打印： " + obj.getString("msg"));
            }
        });
        // Opens a page only when both title and url are non-empty and the scheme is http or https;
        // anything else, such as a file URL, is dropped without notice.
        webView.registerHandler(JSKey.loadUrl, (data, function) -> {
            MyJSONObject obj = MyJSONObject.getObj(data.toString());
            if (obj != null) {
                String title = obj.getString("title");
                String url = obj.getString("url");
                if (!StringManager.isEmpty(title) && !StringManager.isEmpty(url)) {
                    String scheme = Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        show(title, url);
                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard and packs the title and URL into param0 and param1, which onCreate reads
     * back.
     */
    public static void show(String title, String url) {
        AppUtils2.hideKeyboard();
        BaseModel model = new BaseModel();
        model.setParam0(title);
        model.setParam1(url);
        ActivityStack.startActivityWithModel(WebActivity.class, model);
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
            super.onReceivedTitle(view, titleStr);
            // Replaces the title with the page's own title whenever that title is non-empty.
            if (!StringManager.isEmpty(titleStr) && navView != null && navView.titleTV != null) {
                navView.titleTV.setText(titleStr);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false tells the WebView that no file chooser is shown.
            return false;
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            startLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stopLoading();
        }
    }

    private void startLoading() {
        // The executorService null check means a repeated page start reuses the running ticker.
        if (progressBar != null && executorService == null) {
            executorService = Executors.newSingleThreadScheduledExecutor();
            // Ticks every 100 ms, starting immediately, on the executor's thread.
            executorService.scheduleAtFixedRate(new ProgressTicker(), 0, 100, TimeUnit.MILLISECONDS);
        }
    }

    private void stopLoading() {
        // The bar update and the executor shutdown both run on the UI thread.
        runOnUiThread(() -> {
            if (progressBar != null) {
                // On API 24 and above the jump to 100 is animated, and the bar is hidden 150 ms
                // later so the animation can finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(100, true);
                    // 等待最后的进度动画完成
                    AppUtils2.runDelayed(150, timer -> {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                } else {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                }
            }
            // shutdownNow interrupts the ticker, and clearing the field lets the next page start
            // create a new one.
            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }
        });
    }

    private class ProgressTicker implements Runnable {

        @Override
        public void run() {
            // Each tick adds 0 to 9, then caps at 80. Starting from 20, the bar needs at least 7
            // ticks to reach the cap (20+9×7=83, capped to 80).
            Random random = new Random();
            progress += random.nextInt(10);
            progress = Math.min(progress, 80);
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void finish() {
        // Stops the ticker so it no longer runs after the screen closes.
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        webView.callHandler(JSKey.onShow);
    }
}
