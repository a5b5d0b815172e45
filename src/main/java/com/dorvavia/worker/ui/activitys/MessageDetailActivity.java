/*
 * Reads the intent extras once in onCreate, then copies them into four text views, and the back
 * image pops the panel. A missing "title" extra leaves the title null, which the TextView shows as
 * empty. A missing "data" extra leaves name, time and content as the layout defines them.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.MessageBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

/**
 * Message detail, opened by MessageListActivity for a system message with the extras "title"
 * (the category name) and "data" (the MessageBean). Shows its name, time and content.
 */
public class MessageDetailActivity extends BaseActivity {

    TextView tv_title;
    TextView tv_name;
    TextView tv_time;
    TextView tv_content;

    private String title;
    private MessageBean messageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this panel through the PanelManage singleton instead of calling
                // finish() here.
                PanelManage.getInstance().PopView(null);
            }
        });
        // Has to run before the setText calls below, since they read the two fields it fills.
        getBundle(getIntent());
        tv_title.setText(title);
        if (messageBean != null) {
            tv_name.setText(messageBean.getMessage_name());
            tv_time.setText(messageBean.getMessage_begin_time());
            tv_content.setText(messageBean.getMessage_content());
        }
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
        }
        if (intent.hasExtra("data")) {
            // The cast expects a Serializable MessageBean under "data"; any other type stored
            // there throws ClassCastException.
            messageBean = (MessageBean) intent.getSerializableExtra("data");
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_MessageDetail;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
