/*
 * Shows one HTML text page in a WebView. onCreate reads the extras and sets the heading, then
 * either renders the passed HTML at once or asks mApiService.getSystemSet for it. apiListener
 * renders that answer into the same WebView, so both routes end in showContent.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SystemSetResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;

/**
 * Content page. The "title" extra heads it; a "content" extra is shown as it is, otherwise the
 * "type" extra names the getSystemSet text to load.
 */
public class SystemSetActivity extends BaseActivity {

    TextView tv_title;
    WebView webView;

    private String title;
    private String content;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PopView(null);
            }
        });
        // Must run before the heading is set and the branch below, since both read the fields it
        // fills; a missing extra leaves its field null.
        getBundle(getIntent());
        tv_title.setText(title);
        // When both extras are given, content wins and no request is sent; with neither, the
        // WebView stays blank.
        if (content != null) {
            showContent(content);
        } else if (type != null) {
            // The answer comes back through apiListener.getSystemSet below.
            mApiService.getSystemSet(type, apiListener);
        }
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content");
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
    }

    private void showContent(String html) {
        // loadDataWithBaseURL takes the HTML as a plain string, with no percent-encoding. The
        // "utf-8" argument tells the WebView how to read its characters.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getSystemSet(SystemSetResp resp) {
            // Shown only for a response with content; otherwise the page stays empty.
            if (resp != null && resp.getContent() != null) {
                showContent(resp.getContent());
            }
        }
    };

    @Override
    public int getPanelID() {
        return PanelInfo.ID_SystemSet;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
