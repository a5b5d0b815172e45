package cn.jiguang.verifysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * Full-screen page for an agreement or clause URL: the login page's nav bar, whose return button
 * closes the dialog, above a WebView. The page loads when the dialog is first shown.
 */
class WebDialog extends Dialog {
    private final String url;

    WebDialog(Context context, int theme, String url) {
        super(context, theme);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(Color.WHITE);

        // The nav bar has id 1002; the return button closes the dialog.
        RelativeLayout navBar = LoginUIHelper.createNavBar(context, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(navBar);

        WebView webView = new WebView(context);
        // Links open inside the dialog instead of in a browser.
        webView.setWebViewClient(new WebViewClient());
        RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webLp.addRule(RelativeLayout.BELOW, 1002);
        root.addView(webView, webLp);

        setContentView(root);
        webView.loadUrl(url);
    }
}
