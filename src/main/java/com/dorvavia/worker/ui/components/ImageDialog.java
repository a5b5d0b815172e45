/*
 * Full-width dialog that shows one image from a path through a Fresco SimpleDraweeView and is
 * closed by its button. The path can be replaced with setData before or after the dialog is shown.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;

public class ImageDialog extends Dialog {
    private Context context;
    private SimpleDraweeView mImageView;
    private String path;

    public ImageDialog(Context context, String path) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = LayoutInflater.from(context).inflate(R.layout.image_dialog, null);
        mImageView = mRootView.findViewById(R.id.img);
        mImageView.setImageURI(path);
        // 确定按钮
        mRootView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The layout was inflated with no parent, so width and height are supplied here.
        addContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Before onCreate, only the path is stored, and onCreate later loads it. After onCreate, the
     * view is updated straight away.
     */
    public void setData(String path) {
        this.path = path;
        if (mImageView != null) {
            mImageView.setImageURI(this.path);
        }
    }
}
