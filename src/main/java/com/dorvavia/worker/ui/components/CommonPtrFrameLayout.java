/*
 * Builds a CommonPtrHeader in every constructor, sets it as the pull-to-refresh header view and
 * registers it as a UI handler. Its title and spinner then follow the refresh states this frame
 * reports.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommonPtrFrameLayout extends PtrFrameLayout {
    private CommonPtrHeader mPtrClassicHeader;

    public CommonPtrFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public CommonPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new CommonPtrHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    /**
     * Returns the header created in the constructor, the same instance for the life of the frame.
     */
    public CommonPtrHeader getHeader() {
        return mPtrClassicHeader;
    }
}
