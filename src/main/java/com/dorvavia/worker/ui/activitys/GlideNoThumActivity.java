/*
 * Loads the image with Glide and hands control back to PanelManage on a tap.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;

/**
 * Full-screen view of the image named by the "path" extra. A tap closes it.
 */
public class GlideNoThumActivity extends BaseActivity {

    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glide_no_thum);
        img = findViewById(R.id.img);
        String path = getIntent().getStringExtra("path");
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the screen is destroyed.
        Glide.with(this).load(path).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelManage.getInstance().PopView(null);
            }
        });
    }

    @Override
    public int getPanelID() {
        // The id PanelManage knows this screen by.
        return PanelInfo.ID_GlideNoThum;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
