package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * A picker-style sheet choosing the navigation app: CameraDialog's two rows relabelled. It
 * reports 1 for AMap and 2 for Baidu Maps, then dismisses.
 */
public class MapDialog extends CameraDialog {

    public static class Builder extends CameraDialog.Builder {
        public Builder(Context context, OnSelectListener selectListener) {
            super(context, selectListener);
        }

        @Override
        public MapDialog build() {
            return new MapDialog(this);
        }
    }

    public MapDialog(Builder builder) {
        super(builder);
        ((TextView) findViewById(R.id.tv_camera)).setText("高德地图");
        ((TextView) findViewById(R.id.tv_picture)).setText("百度地图");
    }
}
