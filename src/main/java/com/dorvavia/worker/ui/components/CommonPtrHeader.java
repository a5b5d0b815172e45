/*
 * Header for the pull-to-refresh frame that changes its title text and spins an icon as the frame
 * reports refresh states. init inflates the layout and builds one endlessly repeating rotation
 * animator; the PtrUIHandler callbacks start, cancel and hide it.
 */
package com.dorvavia.worker.ui.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavia.worker.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CommonPtrHeader extends FrameLayout implements PtrUIHandler {
    private TextView tvHeadTitle;
    private ImageView image;
    private ObjectAnimator animator;

    public CommonPtrHeader(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommonPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ptr_common_header, this, true);
        tvHeadTitle = contentView.findViewById(R.id.tv_head_title);
        image = contentView.findViewById(R.id.image);
        // One full turn every 1000 ms, restarting at 0 degrees each cycle and repeating until
        // cancelled.
        animator = ObjectAnimator.ofFloat(image, "rotation", 0, 360);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setDuration(1000);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset shows the icon again because onUIRefreshComplete hid it; without this the next
        // pull would show no icon.
        animator.cancel();
        image.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvHeadTitle.setText("释放加载新内容");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvHeadTitle.setText("正在刷新");
        // A running spin is cancelled before start, so each refresh begins one fresh spin.
        if (animator.isStarted()) animator.cancel();
        animator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvHeadTitle.setText("刷新完成");
        animator.cancel();
        image.setVisibility(GONE);
    }

    /**
     * Pull distance is ignored; the title changes only on the state callbacks above.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
