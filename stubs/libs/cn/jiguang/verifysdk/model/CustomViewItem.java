// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.model.CustomViewItem): an extra view for the login page and what a tap on it runs.
package cn.jiguang.verifysdk.model;

import android.view.View;

public class CustomViewItem {
    public View view;
    // Run by the page's CustomViewClickListener, which replaces the view's own click listener.
    public View.OnClickListener onClickListener;
}
