package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * CommonPtrFrameLayout whose pull-to-refresh can be switched off. While disabled, touches go
 * straight to the children, so no pull is started.
 */
public class CusCommonPtrFrameLayout extends CommonPtrFrameLayout {
    private boolean disableRefresh = false;

    public CusCommonPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableRefresh(boolean disableRefresh) {
        this.disableRefresh = disableRefresh;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (disableRefresh) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
