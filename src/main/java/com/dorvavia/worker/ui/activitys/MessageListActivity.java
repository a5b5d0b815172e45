/*
 * Shows one category of messages, picked by the "type" extra, as a paged list with pull-to-refresh
 * and load-more, and lets the user mark messages read or delete them. Fetches go through initData,
 * which asks for page mPageIndex in pages of 10. The shared apiListener then replaces or extends
 * itemBeans and updates hasMore and the footer. Status writes set readOrdele and unreadChanged
 * just before the request, and the response handler reads them to adjust Constants.unReadCount and
 * the list. Each successful status change posts an UnReadMessageEvent carrying the new count.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.MessageListAdapter;
import com.dorvavia.worker.events.UnReadMessageEvent;
import com.dorvavia.worker.interfaces.DialogClickListener;
import com.dorvavia.worker.interfaces.RecyclerItemLongClickListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.MessageBean;
import com.dorvavia.worker.model.resp.MessageListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.LongClickDialog;
import com.dorvavia.worker.ui.components.MessageDialog;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.utils.ShowMessage;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.message_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;

    @BindView(R.id.recycler_message_list)
    RecyclerView recyclerView;

    private MessageListAdapter mAdapter;

    /**
     * Page number of the last page requested, starting at 1. Refresh and single delete reset it to
     * 1, load-more raises it, and dataError lowers it again when a later page fails.
     */
    private int mPageIndex=1;

    /**
     * Set by each successful page response. While false, load-more only shows or hides the footer
     * and fetches nothing.
     */
    private boolean hasMore = true;

    /**
     * Category title from the intent. It becomes the screen title and picks the category code sent
     * to the server. If the extra is missing it stays empty, which maps to code "4".
     */
    private String messageType = "";

    /**
     * Loaded messages in display order. A page 1 response replaces this list object; later pages
     * append to it.
     */
    private List<MessageBean> itemBeans = new ArrayList<>();

    /**
     * Footer shown once the list is exhausted. It is null whenever no footer is attached, and
     * addFooterView relies on that.
     */
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_list);

        ButterKnife.bind(this);

        getBundle(getIntent());

        initView();

        initData();
    }

    private void getBundle(Intent intent){
        if(intent.hasExtra("type")){
            messageType = intent.getStringExtra("type");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_MessageList;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @OnClick({
            R.id.img_back,
            R.id.img_edit
    })
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_edit:
                MessageDialog  messageDialog = new MessageDialog.Builder(context,
                        new MessageDialog.OnSelectListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Dialog position 1 marks every message of this category read on
                                // the server. Any other position sends a request for all currently
                                // loaded messages, which clears the list on success.
                                if(position==1){
                                    readOrdele = 1;

                                    // Maps the category title to code "1" for system messages, "2"
                                    // for order messages and "4" for anything else. initData uses
                                    // the same mapping.
                                    if("系统消息".equals(messageType)) {
                                        mApiService.updateAllMessageStatus(Constants.userBean.getUser_id(),
                                                Constants.userBean.getToken(), "1", apiListener);
                                    }else if("订单消息".equals(messageType)) {
                                        mApiService.updateAllMessageStatus(Constants.userBean.getUser_id(),
                                                Constants.userBean.getToken(), "2", apiListener);
                                    }else{
                                        mApiService.updateAllMessageStatus(Constants.userBean.getUser_id(),
                                                Constants.userBean.getToken(), "4", apiListener);
                                    }

                                }else {
                                    readOrdele = 2;
                                    // Reset before counting, because it may still hold the value
                                    // from an earlier single delete.
                                    unreadChanged = 0;

                                    String message_ids = "";
                                    // Joins the ids with commas and no leading comma, so ids 5, 7
                                    // and 9 give "5,7,9". It also counts the messages not marked
                                    // read. An empty list sends an empty string.
                                    for(MessageBean bean : itemBeans){
                                        if(message_ids.length()!= 0){
                                            message_ids+=",";
                                        }
                                        message_ids +=bean.getMessage_id();
                                        if(!"已读".equals(bean.getIsread())){
                                            unreadChanged++;
                                        }
                                    }

                                    // Unlike the tap-to-read call, this puts "1" in the fourth
                                    // argument and null in the third, the same shape the single
                                    // delete uses.
                                    mApiService.updateMessageStatus(Constants.userBean.getUser_id(),
                                            message_ids, null,
                                            "1", Constants.userBean.getToken(), apiListener);
                                }
                            }
                        }).build();

                messageDialog.show();
                break;
        }
    }

    private void initView(){

        tv_title.setText(messageType);

        // Runs only on the first layout. It unregisters itself, then fixes the frame's layout
        // height at the pixel height it measured, so later layouts keep that size.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) mPtrFrame.getLayoutParams();
                params.height = height;
                mPtrFrame.setLayoutParams(params);
            }
        });

        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                //查询新数据
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }

                // Going back to page 1 makes the response replace the list rather than append to
                // it.
                mPageIndex = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }
        });

        //设置阻尼系数
        mPtrFrame.setResistance(1.7f);
        //触发刷新时移动的位置比例
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        //回弹延时
        mPtrFrame.setDurationToClose(200);
        //头部回弹时间
        mPtrFrame.setDurationToCloseHeader(1000);
        //横向滑动时禁用下拉
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPullToRefresh(false);
        //刷新时保持头部
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        initRecyclerView();
    }

    private LinearLayoutManager layoutManager;
    private void initRecyclerView(){
        mAdapter = new MessageListAdapter(this, itemBeans,messageType);
        // Kept as a field because load-more reads the first fully visible position from it.
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        View saveView = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        // The adapter shows this view while the list has no items, including after a list delete
        // clears it.
        mAdapter.setEmptyView(saveView);

        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setItemClickListener(new RecyclerItemLongClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                MessageBean messageBean  = (MessageBean)item;
                // Marks read locally at once. For a message that was unread, the server response,
                // with readOrdele left at 0, lowers the unread count by one.
                boolean unread = !"已读".equals(messageBean.getIsread());
                mAdapter.setRead(messageBean);

                mApiService.updateMessageStatus(Constants.userBean.getUser_id(),
                        messageBean.getMessage_id(), "1",
                        null, Constants.userBean.getToken(), unread ? apiListener : null);

                // Only system messages open a detail panel, which gets the category as "title" and
                // the message as "data". Messages of other categories are only marked read.
                if("系统消息".equals(messageType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", messageType);
                    bundle.putSerializable("data", messageBean);

                    PanelManage.getInstance().PushView(
                            PanelInfo.ID_MessageDetail, bundle);
                }
            }

            @Override
            public void onLongItemClick(View view, Object item) {
                final MessageBean messageBean  = (MessageBean)item;

                LongClickDialog dialog = new LongClickDialog(context);
                dialog.setListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick() {

                        readOrdele = 3;
                        // On success an unread message lowers the count by one; a message already
                        // read leaves the count as it is.
                        unreadChanged = "已读".equals(messageBean.getIsread()) ? 0 : 1;

                        mApiService.updateMessageStatus(Constants.userBean.getUser_id(),
                                messageBean.getMessage_id(), null,
                                "1", Constants.userBean.getToken(), apiListener);
                    }
                });

                // The dialog can be closed only through its own buttons, not with back or a touch
                // outside.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多

                if (!hasMore) {
                    //没有更多数据时，根据滚动位置显示或移除footView
                    mAdapter.loadMoreEnd(true);  //传入true,则不会显示"无更多数据"
                    // Adds the footer only if the first fully visible row is past 0, meaning the
                    // list has been scrolled. At the top, or at -1 when no row is fully visible,
                    // any footer is removed.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if(position > 0){
                        addFooterView();
                    }else{
                        if(footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    // Advances the page before fetching; dataError steps it back if this page
                    // fails.
                    mPageIndex++;
                    initData();
                }
            }
        }, recyclerView);
    }

    private void addFooterView(){
        // The guard keeps at most one footer attached. Tapping the footer scrolls back to the
        // first row.
        if(footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.item_recyclerview_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }
    /**
     * Requests page mPageIndex with 10 items per page, using the same category codes as the
     * mark-all request. The result arrives in apiListener.getMessageList.
     */
    private void initData(){
        if("系统消息".equals(messageType)) {
            mApiService.getMessageList(Constants.userBean.getUser_id(),
                    Constants.userBean.getToken(), "1", mPageIndex, 10, apiListener);
        }else if("订单消息".equals(messageType)) {
            mApiService.getMessageList(Constants.userBean.getUser_id(),
                    Constants.userBean.getToken(), "2", mPageIndex, 10, apiListener);
        }else {
            mApiService.getMessageList(Constants.userBean.getUser_id(),
                    Constants.userBean.getToken(), "4", mPageIndex, 10, apiListener);
        }
    }

    /**
     * Reset to 0 at the end of every updateMessageStatus response, whatever the outcome.
     */
    private int readOrdele = 0; //0-默认 1-全部标记已读 2-删除当前列表 3-删除此条
    /**
     * How many of the messages that the pending delete covers are unread.
     */
    private int unreadChanged = 0;
    /**
     * A single listener serves all three kinds of request made here. Each callback sends the user
     * to login on status "3", treats "0" as success and any other code as an error. A null
     * status-update result is ignored.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void updateAllMessageStatus(BaseResp result) {
            if(result != null) {
                if("3".equals(result.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                }else if ("0".equals(result.getStatus())) {

                    // Marking all read sets the global unread count to zero instead of
                    // subtracting. The rows are then shown as read and subscribers get the new
                    // count.
                    Constants.unReadCount = 0;

                    mAdapter.setRead(itemBeans);
                    EventBus.getDefault().post(new UnReadMessageEvent(Constants.unReadCount));
                    ShowMessage.showToast(context, "操作成功");
                }else{
                    ShowMessage.showToast(context, "系统异常");
                }
            }
        }

        @Override
        public void updateMessageStatus(BaseResp result) {
            if(result != null) {
                if("3".equals(result.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                }else if ("0".equals(result.getStatus())) {

                    // Non-zero readOrdele subtracts the unread messages that the delete covered
                    // from the unread count. Code 0 subtracts one.
                    if(readOrdele != 0){
                        // Example: with 5 unread overall, a list delete covering 2 unread messages
                        // leaves 3.
                        Constants.unReadCount = Constants.unReadCount - unreadChanged;

                        if(readOrdele == 1) {
                            mAdapter.setRead(itemBeans);
                        }else if(readOrdele == 2){
                            itemBeans.clear();
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // A single delete reloads the list from page 1 instead of removing the
                            // row locally.
                            mPageIndex = 1;
                            initData();
                        }

                    }else{
                        Constants.unReadCount = Constants.unReadCount - 1;
                    }

                    EventBus.getDefault().post(new UnReadMessageEvent(Constants.unReadCount));
                    ShowMessage.showToast(context, "操作成功");

                }else{
                    ShowMessage.showToast(context, "系统异常");

                }
            }

            // Runs after every response, including null results and failures, so an old code
            // cannot change how the next tap-to-read response is handled.
            readOrdele = 0;
        }

        @Override
        public void getMessageList(MessageListResp result) {
            if (result == null) {
                dataError();
            }else{
                if("3".equals(result.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(result.getStatus())) {

                    // Page 1 starts a new list object; later pages append to the current one.
                    if(mPageIndex == 1) {
                        itemBeans = new ArrayList<MessageBean>();
                    }

                    itemBeans.addAll(result.getMessageList());
                    // setNewData below hands page 1 to the adapter, so only appended pages need
                    // this notify.
                    if(mPageIndex != 1) {
                        mAdapter.notifyDataSetChanged();
                    }

                    // More pages remain while the server total is larger than what is loaded. With
                    // a count of 25, having 20 after page 2 means more to load, and having 25
                    // after page 3 ends the list.
                    if((result.getCount() > itemBeans.size()
                        && getActivity() != null)){
                        hasMore = true;
                    }else{
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
                    }

                    // Any footer is dropped first. Page 1 ends without one, a later page that ends
                    // the list re-adds it.
                    if(footView != null){
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }

                    if(mPageIndex == 1) {
                        mAdapter.setNewData(itemBeans);
                    }else if(!hasMore){
                        addFooterView();
                    }
                    // Ends the pull-to-refresh animation when this load came from a pull.
                    if(mPtrFrame.isRefreshing()){
                        mPtrFrame.refreshComplete();
                    }

                    // Clears the adapter's loading state so the next scroll to the end can request
                    // again.
                    mAdapter.loadMoreComplete();
                }else if("1".equals(result.getStatus())){

                    // Status "1" empties the list, which leaves the empty view showing, and ends
                    // any refresh.
                    itemBeans = new ArrayList<MessageBean>();
                    if(mAdapter != null) {
                        mAdapter.setNewData(itemBeans);
                    }

                    if(mPtrFrame.isRefreshing()){
                        mPtrFrame.refreshComplete();
                    }

                    if(mPtrFrame != null){
                        mPtrFrame.refreshComplete();
                    }
                }else{
                    dataError();
                }
            }
        }
    };

    /**
     * 查询数据异常
     */
    private void dataError() {
        // Rows already loaded are left as they are; this only makes sure a list object exists.
        if (itemBeans == null) {
            itemBeans = new ArrayList<MessageBean>();
        }

        if (mPtrFrame != null) {
            mPtrFrame.refreshComplete();
        }

        // A failed later page rolls the index back. If page 3 fails it returns to 2, so the next
        // load-more asks for page 3 again. A failed page 1 needs no rollback.
        if (mPageIndex > 1) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
    }
}
