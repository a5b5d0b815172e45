/*
 * Loading indicator whose two images slide across a container in opposite directions and back,
 * repeating without end while the view is attached. initView reads the widths from layout
 * parameters and passes them to initAnimator, which builds and starts one AnimatorSet. Attaching
 * restarts that set if it is not running, and detaching cancels it.
 */
package com.dorvavia.worker.ui.components;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvavia.worker.R;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CommonPullUpView extends RelativeLayout {

    private RelativeLayout viewImage;
    private ImageView imageLeft;
    private ImageView imageRight;
    private int fatherWidth;
    private int childWidth;
    private AnimatorSet animatorSet;
    private ObjectAnimator animatorLeft;
    private ObjectAnimator animatorRight;

    public CommonPullUpView(Context context) {
        super(context);
        initView(context);
    }

    public CommonPullUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonPullUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_common_pull_up, this);

        viewImage = contentView.findViewById(R.id.view_image);
        imageLeft = contentView.findViewById(R.id.image1);
        imageRight = contentView.findViewById(R.id.image2);
        animatorSet = new AnimatorSet();

        // These are the declared layout widths in pixels, read before measurement; match_parent or
        // wrap_content would read as -1 or -2.
        fatherWidth = viewImage.getLayoutParams().width;
        childWidth = imageLeft.getLayoutParams().width;
        initAnimator();
    }

    private void initAnimator() {
        // Example: a 100 px container and a 20 px image send the left image from 0 to 80 and back
        // to 0; the right image mirrors it from 0 to -80 and back.
        animatorLeft = ObjectAnimator.ofFloat(imageLeft, "translationX", imageLeft.getTranslationX(), fatherWidth - childWidth, imageLeft.getTranslationX());
        animatorLeft.setRepeatCount(ObjectAnimator.INFINITE);
        // Starting this animator cancels any other ObjectAnimator running on the same image and
        // property.
        animatorLeft.setAutoCancel(true);

        animatorRight = ObjectAnimator.ofFloat(imageRight, "translationX", imageRight.getTranslationX(), childWidth - fatherWidth, imageRight.getTranslationX());
        animatorRight.setRepeatCount(ObjectAnimator.INFINITE);
        animatorRight.setAutoCancel(true);

        animatorSet.playTogether(animatorLeft, animatorRight);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setStartDelay(0);
        // Applies 1000 ms to each child, so one out-and-back cycle lasts a second; the linear
        // interpolator keeps the speed even.
        animatorSet.setDuration(1000);
        // Started during construction, before the view is attached.
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the start when the set is still running from construction; after a detach has
        // cancelled it, reattaching starts it again.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the endless repeat once the view leaves the window.
        animatorSet.cancel();
    }
}
