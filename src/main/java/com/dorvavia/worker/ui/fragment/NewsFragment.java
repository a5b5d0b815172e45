/*
 * Shows the signed-in user's message list with pull-to-refresh, paged loading and an edit mode for
 * bulk mark-read or delete. Pages of 10 are fetched through mApiService, and apiListener receives
 * the responses, rebuilds itemBeans and the adapter, and posts the unread count on EventBus. The
 * no-arg initView resets edit state and reloads page 1. It runs when the activity is created and
 * on every pull-to-refresh, while initView(View) wires the refresh frame and recycler view once
 * per inflated root. Edit mode is tracked by isEdit and isAll, and readOrdele records which bulk
 * action the next status response belongs to.
 */
package com.dorvavia.worker.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.MessageAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.events.UnReadMessageEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.MessageBean;
import com.dorvavia.worker.model.resp.MessageListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.img_edit)
    ImageView img_edit ;
    @BindView(R.id.tv_all)
    TextView tv_all ;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.rl_read)
    RelativeLayout rl_read;
    @BindView(R.id.rl_dele)
    RelativeLayout rl_dele;

    @BindView(R.id.message_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    @BindView(R.id.recycler_message_list)
    RecyclerView recyclerView;

    /**
     * Kept from onCreateView so addFooterView can inflate the back-to-top footer later.
     */
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Every loaded page in order, replaced by a new list whenever page 1 arrives or the server
     * returns status "1".
     */
    private List<MessageBean> itemBeans = new ArrayList<>();
    /**
     * Selection captured when a bulk read or delete is sent, and read again by the response
     * handler to adjust unReadCount.
     */
    private List<MessageBean> seleBeans = new ArrayList<>();
    private MessageAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page sent to getMessageList, stepped back by dataError when a later page fails.
     */
    private int mPageIndex = 1;
    boolean hasMore = true;
    /**
     * Null whenever no back-to-top footer is attached to the adapter.
     */
    private View footView;
    private boolean isEdit = false;
    private boolean isAll = false;
    /**
     * 0 when the pending bulk request is mark-read, 1 when it is delete.
     */
    private int readOrdele = 0;
    /**
     * Taken from the server's nocount on each list response, then lowered locally after a
     * successful bulk action.
     */
    private int unReadCount = 0;
    ImageView imgEmpty;
    TextView textEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The root is cached, so when the view is created again the same inflated tree is returned
        // without rebinding or re-running initView(View).
        if (rootView == null ){
            rootView = inflater.inflate(R.layout.fragment_news,container,false);
            ButterKnife.bind(this,rootView);
            this.inflater = inflater;
            initView(rootView);
        }
        return rootView ;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView(View) has built the adapter, so the first page request already has
        // mAdapter in place.
        initView();
    }

    private void initView() {
        mPageIndex = 1;
        isEdit = false;
        isAll = false;
        readOrdele = 0;
        if (img_edit != null) {
            img_edit.setImageResource(R.drawable.ico_news_edit);
        }
        if (tv_all != null) {
            tv_all.setVisibility(View.GONE);
        }
        if (rl_edit != null) {
            rl_edit.setVisibility(View.GONE);
        }
        if (mPtrFrame != null) {
            // Clears the 51dp bottom margin that edit mode adds.
            FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mPtrFrame.getLayoutParams();
            para.setMargins(0, 0, 0, 0);
            mPtrFrame.setLayoutParams(para);
        }
        if (mAdapter != null) {
            mAdapter.setEdit(false);
            mAdapter.setSeleBean(new ArrayList<MessageBean>());
        }

        ((MainActivity) getActivity()).radioVisibility(true);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.img_edit, R.id.tv_all, R.id.rl_read, R.id.rl_dele})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                // Edit mode is entered only when at least one message is loaded. With an empty
                // list the icon does nothing.
                if (itemBeans != null && !itemBeans.isEmpty()) {
                    if (!isEdit) {
                        img_edit.setImageResource(R.drawable.ico_news_dele);
                        tv_all.setVisibility(View.VISIBLE);
                        rl_edit.setVisibility(View.VISIBLE);
                        mAdapter.setEdit(true);
                        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mPtrFrame.getLayoutParams();
                        // Leaves 51dp below the list for the rl_edit action bar shown in edit
                        // mode.
                        para.setMargins(0, 0, 0, Tools.dp2px(getActivity(), 51));
                        mPtrFrame.setLayoutParams(para);
                        ((MainActivity) getActivity()).radioVisibility(false);
                    } else {
                        img_edit.setImageResource(R.drawable.ico_news_edit);
                        tv_all.setVisibility(View.GONE);
                        rl_edit.setVisibility(View.GONE);
                        mAdapter.setEdit(false);
                        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mPtrFrame.getLayoutParams();
                        para.setMargins(0, 0, 0, 0);
                        mPtrFrame.setLayoutParams(para);
                        ((MainActivity) getActivity()).radioVisibility(true);
                        isAll = false;
                        mAdapter.setSeleBean(new ArrayList<MessageBean>());
                    }
                    // Flipped after the branch, so the branch always sees the state from before
                    // the tap.
                    isEdit = !isEdit;
                }
                break;
            case R.id.tv_all:
                if (!isAll) {
                    // Passes the loaded list itself as the selection. A second tap (isAll true)
                    // clears it.
                    mAdapter.setSeleBean(itemBeans);
                } else {
                    mAdapter.setSeleBean(new ArrayList<MessageBean>());
                }
                isAll = !isAll;
                break;
            case R.id.rl_read:
                readOrdele = 0;
                seleBeans = mAdapter.getSeleBean();
                if (seleBeans != null && !seleBeans.isEmpty()) {
                    // Joins the selected ids with commas, e.g. ids 4, 7 and 9 give "4,7,9".
                    String ids = "";
                    for (MessageBean item : seleBeans) {
                        if (ids.length() != 0) {
                            ids += ",";
                        }
                        ids += item.getMessage_id();
                    }
                    // The third argument "1" with a null fourth marks the messages read. The
                    // delete branch swaps them.
                    mApiService.updateMessageStatus(Constants.userBean.getUser_id(), ids, "1", null, Constants.userBean.getToken(), apiListener);
                }
                // The screen leaves edit mode at once, even with nothing selected. The list itself
                // changes only when the response succeeds.
                isEdit = false;
                isAll = false;
                img_edit.setImageResource(R.drawable.ico_news_edit);
                tv_all.setVisibility(View.GONE);
                rl_edit.setVisibility(View.GONE);
                FrameLayout.LayoutParams readPara = (FrameLayout.LayoutParams) mPtrFrame.getLayoutParams();
                readPara.setMargins(0, 0, 0, 0);
                mPtrFrame.setLayoutParams(readPara);
                mAdapter.setEdit(false);
                ((MainActivity) getActivity()).radioVisibility(true);
                break;
            case R.id.rl_dele:
                readOrdele = 1;
                seleBeans = mAdapter.getSeleBean();
                if (seleBeans != null && !seleBeans.isEmpty()) {
                    String ids = "";
                    for (MessageBean item : seleBeans) {
                        if (ids.length() != 0) {
                            ids += ",";
                        }
                        ids += item.getMessage_id();
                    }
                    // "1" goes in the fourth position here, so this request deletes rather than
                    // marks read.
                    mApiService.updateMessageStatus(Constants.userBean.getUser_id(), ids, null, "1", Constants.userBean.getToken(), apiListener);
                }
                isEdit = false;
                isAll = false;
                img_edit.setImageResource(R.drawable.ico_news_edit);
                tv_all.setVisibility(View.GONE);
                rl_edit.setVisibility(View.GONE);
                FrameLayout.LayoutParams delePara = (FrameLayout.LayoutParams) mPtrFrame.getLayoutParams();
                delePara.setMargins(0, 0, 0, 0);
                mPtrFrame.setLayoutParams(delePara);
                mAdapter.setEdit(false);
                ((MainActivity) getActivity()).radioVisibility(true);
                break;
        }
    }
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void updateMessageStatus(BaseResp resp) {
            if (resp != null) {
                // Status "3" sends the user back to login with a toast saying the account signed
                // in on another device.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // Lowers the count by the unread messages among those selected, counted before
                    // the adapter marks them read and clears the selection, then broadcasts it.
                    for (MessageBean item : seleBeans) {
                        if (!"已读".equals(item.getIsread())) {
                            unReadCount--;
                        }
                    }
                    // readOrdele decides whether the adapter marks the selection read or removes
                    // it.
                    if (readOrdele == 0) {
                        mAdapter.setRead();
                    } else {
                        mAdapter.setDele();
                    }
                    EventBus.getDefault().post(new UnReadMessageEvent(unReadCount));
                    ShowMessage.showToast(context, "操作成功");
                } else {
                    ShowMessage.showToast(context, "系统异常");
                }
            }
        }

        @Override
        public void getMessageList(MessageListResp resp) {
            if (resp == null) {
                dataError();
            } else if ("3".equals(resp.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(resp.getStatus())) {
                // The server's unread count replaces any locally adjusted value and is broadcast
                // on every successful page.
                unReadCount = resp.getNocount();
                EventBus.getDefault().post(new UnReadMessageEvent(unReadCount));
                if (mPageIndex == 1) {
                    itemBeans = new ArrayList<>();
                }
                itemBeans.addAll(resp.getMessageList());
                // With a total count of 25 and pages of 10, pages 1 and 2 leave 10 and 20 loaded
                // so hasMore stays true, and page 3 reaches 25 and ends loading. A detached
                // fragment also counts as having no more.
                if (resp.getCount() > itemBeans.size() && getActivity() != null) {
                    //不止一页
                    hasMore = true;
                } else {
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                }
                // Any back-to-top footer is dropped first. Only a later page that ends the list
                // adds it back.
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                // Page 1 hands the new list to the adapter. Later pages were appended to the list
                // the adapter already holds, so a change notification is enough.
                if (mPageIndex == 1) {
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.notifyDataSetChanged();
                    if (!hasMore) {
                        addFooterView();
                    }
                }
                if (mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }
                // Clears the adapter's loading state so the next scroll to the bottom can request
                // another page.
                mAdapter.loadMoreComplete();
            } else if ("1".equals(resp.getStatus())) {
                // Status "1" empties the list and stops the refresh indicator without touching
                // mPageIndex.
                itemBeans = new ArrayList<>();
                if (mAdapter != null) {
                    mAdapter.setNewData(itemBeans);
                }
                if (mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }
                if (null != mPtrFrame) {
                    mPtrFrame.refreshComplete();
                }
            } else {
                dataError();
            }
            // An empty result of any kind, including an error with nothing loaded, triggers the
            // empty-view text update in onPostEventBus.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
            }
        }
    };

    /**
     * 初始化view
     * @param view
     */
    private void initView(View view) {

        // Runs once after the first layout and pins the refresh frame's height to its measured
        // pixel height, then removes itself.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int h = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams params = mPtrFrame.getLayoutParams();
                params.height = h;
                mPtrFrame.setLayoutParams(params);
            }
        });
        mPtrFrame.setPtrHandler(new PtrHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // A pull-to-refresh goes through the full reset, leaving edit mode and reloading
                // from page 1.
                initView();
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Pull tuning: resistance 1.7 and a 1.2 header-height ratio to trigger, with close
        // animations of 200 ms and 1000 ms. Horizontal drags are ignored and the refresh starts on
        // release.
        mPtrFrame.setResistance(1.7F);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }
    private void initRecyclerView() {
        // The adapter starts with the current itemBeans. Later page-1 loads swap in a new list
        // through setNewData.
        mAdapter = new MessageAdapter(getContext(), true, itemBeans);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Shown by the adapter when it has no items. Its image and text are set later by
        // onPostEventBus.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
        imgEmpty = emptyView.findViewById(R.id.img_empty);
        textEmpty = emptyView.findViewById(R.id.text_empty);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {
                MessageBean itemBean = (MessageBean) obj;
                if (!isEdit) {
                    mAdapter.setRead(itemBean);
                    // Marks the tapped message read locally and on the server with no listener, so
                    // the response is ignored and unReadCount is not lowered here. The message
                    // then opens in the detail panel under the "data" key.
                    mApiService.updateMessageStatus(Constants.userBean.getUser_id(), itemBean.getMessage_id(), "1", null, Constants.userBean.getToken(), null);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", itemBean);
                    PanelManage.getInstance().PushView(PanelInfo.ID_NewDetail, bundle);
                } else {
                    // In edit mode a tap only passes the item to the adapter's selection, and
                    // nothing is sent.
                    mAdapter.setSeleBean(itemBean);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    // The footer is added only if the list is scrolled past its first item. When
                    // the top item is fully visible, any existing footer is removed.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        addFooterView();
                    } else {
                        if (footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    // The index is advanced before the request. If that page fails, dataError
                    // moves it back.
                    mPageIndex++;
                    mApiService.getMessageList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), "", mPageIndex, 10, apiListener);
                }
            }
        }, recyclerView);
    }

    /**
     * 添加回到顶部操作
     */
    private void addFooterView() {
        // Guarded by footView, so repeated calls never attach a second footer.
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_recyclerview_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    private void initData() {
        // Uses whatever mPageIndex holds. initView() sets it to 1 just before calling this, with
        // an empty keyword and page size 10.
        mApiService.getMessageList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), "", mPageIndex, 10, apiListener);
    }

    /**
     * Handles the ListViewEmptyEvent that apiListener posts when the list ends up empty, and picks
     * the empty-view image and text from the current network state.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        if (imgEmpty != null && textEmpty != null) {
            if (!Tools.isNetworkConnected()) {
                imgEmpty.setImageResource(R.drawable.ico_empty_net);
                textEmpty.setText("无网络，请稍后刷新~");
            } else {
                imgEmpty.setImageResource(R.drawable.ico_empty_message);
                textEmpty.setText("还没有消息哦~");
            }
        }
    }

    /**
     * Leaves any loaded messages in place. It makes sure itemBeans is non-null, steps back a failed
     * load-more page and stops the refresh indicator.
     */
    private void dataError() {
        if (itemBeans == null) {
            itemBeans = new ArrayList<>();
        }
        // E.g. if page 3 fails the index returns to 2, so the next load-more asks for page 3
        // again. A failed page 1 leaves the index at 1.
        if (mPageIndex > 1) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
        if (null != mPtrFrame) {
            mPtrFrame.refreshComplete();
        }
    }
}
