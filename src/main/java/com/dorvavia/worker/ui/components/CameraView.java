/*
 * Compound view showing an image and a caption in a square tile sized for five per row, which
 * forwards a tap on the tile to a listener with this view as the argument. The constructor
 * inflates layout_camera into itself, fills the caption and sizes the tile, so the setters only
 * take effect after construction.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;

public class CameraView extends RelativeLayout{

    private Context context;
    private View rootView;
    private ImageView imgView;
    private TextView tvDest;
    private String dest;
    private boolean isMargin=false;
    private onAddClickListener listener;

    public CameraView(Context context,boolean isMargin,String dest) {
        super(context);
        this.context=context;
        this.dest=dest;
        this.isMargin=isMargin;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_camera, this,true);
        rootView=view.findViewById(R.id.rlRootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the CameraView itself rather than the tapped rlRootView.
                    listener.onAddClick(CameraView.this);
                }
            }
        });
        tvDest= view.findViewById(R.id.tvDest);
        imgView= view.findViewById(R.id.imgView);

        tvDest.setText(dest);
        setLayoutParams(isMargin);
    }

    public void setImageView(int resId){
        if (imgView!=null){
            imgView.setImageResource(resId);
        }
    }

    public void setText(String dest){
        if (tvDest!=null){
            tvDest.setText(dest);
        }
    }

    /**
     * An overload taking a flag, not View.setLayoutParams; it sizes rlRootView, whose params must
     * be LinearLayout.LayoutParams, and does nothing before inflation.
     */
    public void setLayoutParams(boolean isMargin){
        this.isMargin=isMargin;

        if (rootView!=null){
            int width= Constants.screen_width;
            int margin=context.getResources().getDimensionPixelOffset(R.dimen.WheelItemSpace);
            // Five tiles and six gaps share the screen width: width 1080 and margin 20 give
            // (1080-120)/5 = 192 pixels.
            int itemWidth=(width-margin*6)/5;
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.height=itemWidth;
            layoutParams.width=itemWidth;
            // Only a flagged tile gets a left margin; every tile gets a bottom margin.
            if (isMargin){
                layoutParams.setMargins(margin,0,0,margin);
            }else{
                layoutParams.setMargins(0,0,0,margin);
            }
            rootView.setLayoutParams(layoutParams);
        }
    }

    public void setClicklistener(onAddClickListener l){
        this.listener=l;
    }

    public interface onAddClickListener{
        void onAddClick(View v);
    }
}
