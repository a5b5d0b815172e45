/*
 * Supplies the footer layout id and the ids of its loading, failed and ended views to the adapter
 * library's load-more support; all three ids must exist inside item_recyclerview_foot.
 */
package com.dorvavia.worker.ui.components;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorvavia.worker.R;

/**
 * Load-more footer of the lists, built from item_recyclerview_foot.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.item_recyclerview_foot;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
