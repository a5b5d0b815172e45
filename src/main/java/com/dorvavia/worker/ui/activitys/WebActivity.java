/*
 * Loads a remote page. onCreate reads the extras and sets the heading, then turns on JavaScript
 * and installs a plain WebViewClient before loadUrl, so both settings apply from the first page.
 * Without a "url" extra nothing is loaded.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

/**
 * Web page: shows the "url" extra in a WebView under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    TextView tv_title;
    WebView webView;

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PopView(null);
            }
        });
        getBundle(getIntent());
        tv_title.setText(title);
        // WebView runs no scripts by default; this lets the loaded page's JavaScript run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * A missing extra leaves its field null; setText(null) then shows an empty heading.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Web;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
