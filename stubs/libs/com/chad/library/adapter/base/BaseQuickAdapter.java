// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter, written from this app's calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter binding one layout per row through convert. Rows follow the data in this
 * order: one row holding all footer views, then the load-more row. While the data is empty and an
 * empty view is set, the empty view is the only row. Callers grow mData in place without telling
 * the adapter, so every change here refreshes the whole list.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_EMPTY = 0x10000555;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_LOAD_MORE = 0x10000222;

    protected List<T> mData;
    private final int layoutResId;

    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;

    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    /** Set by loadMoreEnd; cleared by loadMoreComplete, setNewData and setOnLoadMoreListener. */
    private boolean loadMoreEnded = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Type of the data row at position; BaseMultiItemQuickAdapter asks the item. */
    int itemType(int position) {
        return 0;
    }

    /** Layout of data rows of the given type. */
    int layoutFor(int viewType) {
        return layoutResId;
    }

    /**
     * Takes the list itself (null becomes an empty list) and re-arms load-more.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnded = false;
            if (loadMoreView != null) {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            }
        }
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a view to the footer row and returns its index there.
     */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    public void removeFooterView(View footer) {
        if (footerLayout == null || footerLayout.indexOfChild(footer) < 0) {
            return;
        }
        footerLayout.removeView(footer);
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * Turns load-more on. The request is posted on recyclerView when the load-more row is bound
     * while idle; the row needs a LoadMoreView set first.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnded = false;
        notifyDataSetChanged();
    }

    /**
     * The page asked for arrived: the row goes back to idle and may ask again.
     */
    public void loadMoreComplete() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        loadMoreEnded = false;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /**
     * The page asked for failed: the row shows its fail view, and a tap on it asks again.
     */
    public void loadMoreFail() {
        if (getLoadMoreCount() == 0) {
            return;
        }
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyDataSetChanged();
    }

    /**
     * No more pages: gone drops the row, otherwise it shows the end view. setNewData re-arms it.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreCount() == 0) {
            return;
        }
        loadMoreEnded = true;
        loadMoreView.setLoadMoreEndGone(gone);
        if (!gone) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        }
        notifyDataSetChanged();
    }

    private boolean isEmptyShowing() {
        return emptyLayout != null && mData.isEmpty();
    }

    private int getFooterCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreCount() {
        if (loadMoreListener == null || loadMoreView == null || mData.isEmpty()) {
            return 0;
        }
        return loadMoreEnded && loadMoreView.isLoadEndMoreGone() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShowing()) {
            return 1;
        }
        return mData.size() + getFooterCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShowing()) {
            return TYPE_EMPTY;
        }
        if (position < mData.size()) {
            return itemType(position);
        }
        return position == mData.size() && getFooterCount() == 1 ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            view = emptyLayout;
        } else if (viewType == TYPE_FOOTER) {
            view = footerLayout;
        } else {
            int layout = viewType == TYPE_LOAD_MORE ? loadMoreView.getLayoutId() : layoutFor(viewType);
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            holder.itemView.setOnClickListener(loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_FAIL
                    ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyDataSetChanged();
                }
            });
            loadMoreView.convert(holder);
        } else if (viewType != TYPE_EMPTY && viewType != TYPE_FOOTER) {
            convert(holder, mData.get(position));
        }
    }
}
