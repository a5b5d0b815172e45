/*
 * Shows agreement text fetched from the server in a scrolling web view, and enables the agree
 * button only after the user scrolls near the end. onCreate binds the views, computes a scroll
 * tolerance, requests system setting "1" and installs the scroll listener. The response callback
 * makes every image fill the page width before loading the HTML. onCreate and the scroll listener
 * share statusBarHeight, the pixel distance from the bottom at which reading counts as done. Both
 * the back image and the agree text close the screen through the panel manager.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SystemSetResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.ui.components.ScrollWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RegAgreementActivity extends BaseActivity 
{
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Starts at 100, and onCreate replaces it with the system status bar height plus 100 pixels;
     * the scroll check uses it as a tolerance, not as a bar height.
     */
    int statusBarHeight=100;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regagreement);
        ButterKnife.bind(this);
        //获取statusBar高度的资源id
        int resourceId=getResources().getIdentifier("status_bar_height","dimen","android");
        //取出statusBar的高度
        statusBarHeight=getResources().getDimensionPixelSize(resourceId)+100;
        // The reply arrives in apiListener.getSystemSet, which fills the web view; until then the
        // page is empty and cannot scroll.
        mApiService.getSystemSet("1",apiListener);
        // Agree starts unclickable; only the scroll listener turns it on.
        tv_agreement.setClickable(false);
        //监听webView的滑动
        webViewScroolChangeListener();
    }

    /**
     * webView的滑动监听，滑到底部附近后才允许点击同意
     */
    private void webViewScroolChangeListener() {
        webView.setOnCustomScroolChangeListener(new ScrollWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                //webView 内容总高度
                float webViewContentHeight = webView.getContentHeight() * webView.getScale();
                //webView 当前可见区域底部的位置
                float webViewCurrentHeight = webView.getHeight() + webView.getScrollY();
                System.out.println("webViewContentHeight="+webViewContentHeight);
                System.out.println("webViewCurrentHeight="+webViewCurrentHeight);
                // A tolerance of 100 or less is widened to 300 pixels before the comparison.
                if(statusBarHeight<=100){
                    statusBarHeight=300;
                }
                System.out.println("statusBarHeight="+statusBarHeight);
                // Example: content 2000 px at scale 1.5 gives 3000; a 1200 px view scrolled to
                // 1900 has its bottom at 3100; the difference of 100 is under a tolerance of 175
                // (status bar 75 + 100), so agree is enabled. No path turns it off again.
                if (Math.abs(webViewContentHeight - webViewCurrentHeight) < statusBarHeight) {
                    tv_agreement.setClickable(true);
                    tv_agreement.setBackground(getResources().getDrawable(R.drawable.shape_corner15));
                }
            }
        });
    }

    @Override
    public int getPanelID()
    {
        return PanelInfo.ID_RegAgreement;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    //数据请求回调
    IHttpApiListener apiListener=new IHttpApiListener() {
        @Override
        public void getSystemSet(SystemSetResp resp) {
            if(resp!=null){
                // A null resp leaves the page blank; otherwise the rewritten HTML is loaded as a
                // UTF-8 string with no base URL.
                webView.loadDataWithBaseURL(null,getHtml(resp.getContent()), "text/html", "utf-8", null);
            }
        }
    };


    @OnClick({R.id.img_back, R.id.tv_agreement})
    public void onButterKnifeBtnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            // Agreeing does the same as going back: it closes this panel and records nothing.
            case R.id.tv_agreement:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    //为图片添加宽高
    private String getHtml(String content) {
        // Jsoup wraps a fragment in html, head and body tags, so the returned string is a full
        // document.
        Document doc = Jsoup.parse(content);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Any width or height already on the image is overwritten, so pictures scale to the
            // view width and keep their aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
