/*
 * Binds each WelfareBean to a row by loading its activity picture into a Fresco SimpleDraweeView
 * and passing image taps to an optional click listener. The static setControllerListener attaches
 * a new controller to the view. When the final image arrives, that controller's listener resizes
 * the view to a fixed width and to a height that keeps the image's aspect ratio. The width that
 * convert passes is Constants.screen_width minus a 20dp margin, which the constructor converts to
 * pixels.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.WelfareBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.Tools;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<WelfareBean, BaseViewHolder> {
    private RecyclerItemClickListener itemClickListener;
    private int margin = 0;
    private SimpleDraweeView img;
    public WelfareAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<WelfareBean> data) {
        super(layoutResId, data);
        this.margin = Tools.dp2px(context,20);
    }
    public void setItemClickListener(RecyclerItemClickListener listener){
        this.itemClickListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, final WelfareBean itemBean) {
        img = helper.getView(R.id.simpleDraweeView);
        setControllerListener(img,itemBean.getActivity_pic(),Constants.screen_width-margin);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives clicks.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(view,itemBean);
                }
            }
        });
    }
    public static void setControllerListener(final SimpleDraweeView simpleDraweeView, String url, final int imageWidth) {
        final ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // Without image info there is nothing to measure, so the view keeps its current
                // size.
                if (imageInfo == null) { return; }
                int imageHeight = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // The height keeps the aspect ratio: a 1020px target for a 600x300 image gives
                // 1020*300/600 = 510.
                layoutParams.height = (int) ((float) (imageWidth * imageHeight) / (float) width);
                simpleDraweeView.setLayoutParams(layoutParams);
            }
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) { }
            @Override
            public void onFailure(String id, Throwable throwable) {
                // On a load failure the trace is printed and the layout is left unchanged.
                throwable.printStackTrace();
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        simpleDraweeView.setController(controller);
    }
}
