/*
 * launch packs a title and a URL into the Intent. initView reads them back, sets the title bar,
 * applies the shared WebView settings, routes links to this view and then loads the URL. The
 * layout comes from getLayoutId.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.CommonUtil;

/**
 * Shows a web page (the agreements) under a title bar.
 */
public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The extra keys "title" and "url" must match the ones initView reads. No new-task flag is
     * added, so context should be an Activity.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(getIntent().getStringExtra("title"));
        // The shared settings are applied before loadUrl, so the first load already uses them.
        CommonUtil.initWebView(webView);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing "url" extra gives null here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
