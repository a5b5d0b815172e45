package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.widget.TextView;

import com.dorvavia.worker.R;

/**
 * A picker-style sheet for the message list: CameraDialog's two rows relabelled. It reports 1
 * for marking the whole category read and 2 for deleting the listed messages, then dismisses.
 */
public class MessageDialog extends CameraDialog {

    public static class Builder extends CameraDialog.Builder {
        public Builder(Context context, OnSelectListener selectListener) {
            super(context, selectListener);
        }

        @Override
        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }

    public MessageDialog(Builder builder) {
        super(builder);
        ((TextView) findViewById(R.id.tv_camera)).setText("全部标记已读");
        ((TextView) findViewById(R.id.tv_picture)).setText("删除当前列表");
    }
}
