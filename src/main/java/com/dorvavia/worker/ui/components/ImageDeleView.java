/*
 * Square thumbnail tile that loads an image path with Glide. A tap anywhere on the tile reports
 * the tile and its id to an onDeleClickListener. The tile size is computed from the screen width
 * so that five tiles fit in a row.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;

public class ImageDeleView extends RelativeLayout {
    private Context context;
    private View rootView;
    private ImageView img, dele;
    /**
     * id is returned by getImageId and passed to the listener unchanged.
     */
    private String path, id;
    private boolean isMargin = false;
    private onDeleClickListener listener;

    public ImageDeleView(Context context, boolean isMargin, String path, String id) {
        super(context);
        this.context = context;
        this.path = path;
        this.id = id;
        this.isMargin = isMargin;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_dele, this, true);
        // The tap target is the tile's root view, so the whole tile reacts to a click.
        rootView = view.findViewById(R.id.rlRootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleClick(ImageDeleView.this, id);
                }
            }
        });
        img = view.findViewById(R.id.imgView);
        dele = view.findViewById(R.id.imgDele);
        Glide.with(context).load(path).into(img);
        setLayoutParams(isMargin);
    }

    public String getImageId() {
        return id;
    }

    /**
     * Overloads View.setLayoutParams with a boolean: true adds a left margin, and the bottom
     * margin is always applied. Each side is (screen_width - 6 * margin) / 5; for example, 1080 px
     * with a 20 px margin gives 192 px.
     */
    public void setLayoutParams(boolean isMargin) {
        this.isMargin = isMargin;
        if (rootView != null) {
            int screen_width = Constants.screen_width;
            int margin_large = context.getResources().getDimensionPixelOffset(R.dimen.WheelItemSpace);
            int itemwidth = (screen_width - margin_large * 6) / 5;
            // The cast requires rlRootView to sit inside a LinearLayout in the inflated layout;
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            params.height = itemwidth;
            params.width = itemwidth;
            if (isMargin) {
                params.setMargins(margin_large, 0, 0, margin_large);
            } else {
                params.setMargins(0, 0, 0, margin_large);
            }
            rootView.setLayoutParams(params);
        }
    }

    public void setClicklistener(onDeleClickListener listener) {
        this.listener = listener;
    }

    public interface onDeleClickListener {
        void onDeleClick(View view, String id);
    }
}
