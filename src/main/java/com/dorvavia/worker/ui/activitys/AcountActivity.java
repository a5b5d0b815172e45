/*
 * Shows a worker's monthly bill: a summary of the order count, amounts, tax and total, a paged
 * list of that bill's orders, and a control to confirm an unconfirmed bill. Every server call goes
 * through mApiService with the stored user id and token, and every reply arrives in the one shared
 * apiListener, whose callbacks update the views and chain further requests. Loading the bill
 * summary for the month in curCalendar is the entry point. Its success callback records the bill
 * id and confirm status, resets paging to page 1 and requests the order list. Month picks, tab
 * switches, pull-to-refresh and bill confirmation all re-enter through initBillInformation, while
 * a Handler message slides the unconfirmed-bill badge back three seconds after scrolling.
 */
package com.dorvavia.worker.ui.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.AccountAdapter;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.AccountItemListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.BillInformationResp;
import com.dorvavia.worker.model.resp.SettlementOrderBean;
import com.dorvavia.worker.model.resp.SettlementOrderResp;
import com.dorvavia.worker.model.resp.StatementDateResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.ui.components.SellertDialog;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
import com.dorvavia.worker.utils.DialogUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对账页面
 */
public class AcountActivity extends BaseActivity implements Handler.Callback {


    @BindView(R.id.allView)
    View allView;
    @BindView(R.id.otherView)
    View otherView;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvOther)
    TextView tvOther;

    @BindView(R.id.tvdata)
    TextView tvdata;
    @BindView(R.id.tvYear)
    TextView tvYear;

    @BindView(R.id.account_PtrFrameLayout)
    CusCommonPtrFrameLayout mPtrFrame;
    @BindView(R.id.recycler_account_list)
    RecyclerView recyclerView;
    private AccountAdapter mAdapter;

    /**
     * Looked up inside the empty view inflated in initRecyclerView rather than bound by
     * ButterKnife, so they stay null until then; onPostEventBus checks for that.
     */
    ImageView imgEmpty;
    TextView textEmpty;

    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    /**
     * Created from bottomSheet in initCoordinator; callers such as the apiListener still
     * null-check it before changing its state.
     */
    private BottomSheetBehavior behavior;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_account_count)
    TextView tv_account_count;
    @BindView(R.id.tv_install_count)
    TextView tv_install_count;
    @BindView(R.id.tv_other_count)
    TextView tv_other_count;
    @BindView(R.id.tv_tax_count)
    TextView tv_tax_count;
    @BindView(R.id.tv_all_count)
    TextView tv_all_count;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.imgSettle)
    ImageView imgSettle;
    @BindView(R.id.tvSettle)
    TextView tvSettle;

    @BindView(R.id.tv_settle)
    TextView tv_settle;

    @BindView(R.id.rl_desc)
    RelativeLayout rl_desc;

    @BindView(R.id.rl_settle)
    RelativeLayout rl_settle;
    /**
     * Floating button that reopens the bottom sheet; the sheet callback shows it only while the
     * sheet is collapsed or hidden.
     */
    @BindView(R.id.btnCoordinator)
    TextView btnCoordinator;

    /**
     * Backing list handed to mAdapter. A page-1 response replaces its contents, later pages append
     * to it, and showEmptyData clears it.
     */
    private List<SettlementOrderBean> itemBeans = new ArrayList<>();
    /**
     * One-based page number for the order list. It is raised before a load-more request and
     * lowered again by dataError if that page fails.
     */
    private int mPageIndex = 1;
    /**
     * Set from whether the server's total count exceeds the rows loaded so far; once false,
     * load-more requests end instead of fetching.
     */
    boolean hasMore = true;

    private LinearLayoutManager layoutManager;
    /**
     * Footer attached by addFooterView; null whenever no footer is on the adapter.
     */
    private View footView;
    /**
     * Month whose bill is shown; getDate reads only its year and month.
     */
    private Calendar curCalendar = Calendar.getInstance();

    /**
     * Bill id from the latest bill response, or empty when none was loaded; confirming a bill
     * needs it.
     */
    private String id;
    /**
     * -1 means no bill, 0 means the bill awaits confirmation, and any other value means it is
     * settled; see setSettleImg.
     */
    private int settleStatus = -1;
    /**
     * Statement generation day. Only the server's value from getStatementDate is written into
     * tv_desc, so this default is never shown.
     */
    private int day = 20;
    /**
     * Selected tab: 1 loads the order list from the server, and any other value shows an empty
     * list.
     */
    private int curType = 1;
    /**
     * True while a confirm request is in flight; it blocks both reopening the dialog and sending
     * the request twice.
     */
    private boolean isBtnConfirm = false;
    /**
     * Set when the unconfirmed-bill badge is tapped, so that the next page-1 order list opens the
     * bottom sheet instead of collapsing it.
     */
    private boolean isBehaviorExpanded = false;

    /**
     * Month of the unconfirmed bill as sent by the server, parsed as "year-month" when the badge
     * is tapped.
     */
    private String unconfirmedMonth = "";
    /**
     * Whether the badge is currently slid into view; startAnimator reads it to skip animations
     * that would change nothing.
     */
    private boolean isSpread = true;
    /**
     * Makes the first scroll callback do nothing.
     */
    private boolean isFirst = true;
    /**
     * Posts message 0 to this activity's handleMessage to bring the badge back after scrolling.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount);
        ButterKnife.bind(this);
        // Starts on the previous month, so the first bill loaded is last month's; in January,
        // Calendar rolls back to December of the previous year.
        curCalendar.add(Calendar.MONTH, -1);
        // Created before initView because the scroll listener added there posts to it.
        handler = new Handler(this);
        initView();
        initCoordinator();
        // These three requests run independently, and each reply lands in its own apiListener
        // callback. The bill reply also triggers the order list request.
        initBillInformation();
        initStatementDate();
        initUnconfirmedBillCount();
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
        // Drops a pending slide-back message so that handleMessage doesn't animate views after the
        // activity is gone.
        handler.removeMessages(0);
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.img_close, R.id.rlAll, R.id.rlOther, R.id.lldate,
            R.id.llCoordinator, R.id.tvSettle, R.id.rl_settle})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                PanelManage.getInstance().PopView(null);
                break;
            }
            case R.id.lldate: {
                pickDate();
                break;
            }
            case R.id.rlAll: {
                // Tapping the tab already selected does nothing; switching tabs reloads the bill
                // through setSelectTab.
                if (curType != 1)
                    setSelectTab(1);
                break;
            }
            case R.id.rlOther: {
                if (curType != 2)
                    setSelectTab(2);
                break;
            }
            case R.id.llCoordinator: {
                // Expands the summary sheet by hand and hides the button that opened it.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                btnCoordinator.setVisibility(View.GONE);
                break;
            }
            case R.id.img_close: {
                rl_desc.setVisibility(View.GONE);
                break;
            }
            case R.id.tvSettle: {
                // The confirm dialog opens only for a loaded bill that is still unconfirmed and
                // when no confirm request is already pending.
                if (!TextUtils.isEmpty(id) && settleStatus == 0 && !isBtnConfirm) {
                    showSellertDialog();
                }
                break;
            }
            case R.id.rl_settle: {
                // Set before parsing, so the page-1 order list that follows will expand the sheet.
                isBehaviorExpanded = true;
                try {
                    // Splits the server month on "-". For a month part of "7", MONTH is set to 6
                    // because Calendar months count from zero. A value that doesn't parse lands in
                    // the catch and leaves the month and views unchanged.
                    int year = Integer.valueOf(unconfirmedMonth.split("-")[0]);
                    int month = Integer.valueOf(unconfirmedMonth.split("-")[1]);
                    // Day is set to 1 before the year and month. On the 31st, switching to a
                    // 30-day month would otherwise roll the calendar into the month after.
                    curCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    curCalendar.set(Calendar.YEAR, year);
                    curCalendar.set(Calendar.MONTH, month - 1);
                    tvdata.setText(year + "年" + month + "月");
                    tvYear.setText(year + "年" + month + "月账单");
                    initBillInformation();
                } catch (Exception e) {

                }
                break;
            }
        }
    }

    private void pickDate() {
        // The dialog is shown before its window content is replaced with the picker layout, which
        // then sits on a transparent background at the bottom of the screen.
        final AlertDialog okEditdialog = new AlertDialog.Builder(context).create();
        okEditdialog.show();
        final Window okEditdialogWindow = okEditdialog.getWindow();
        okEditdialogWindow.setContentView(R.layout.dialog_change_date);
        okEditdialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        okEditdialogWindow.setGravity(Gravity.BOTTOM);

        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        final int dayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerView datePickerView = okEditdialogWindow.findViewById(R.id.datePickerView);
        datePickerView.setDate(year, month, dayOfMonth);
        datePickerView.setCyclic(false);

        // Holds the latest selection in an array so that the anonymous listeners below can update
        // a captured final variable.
        final int[] birthdayArray = {year, month, dayOfMonth};

        datePickerView.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldSelected, int[] newSelected) {
                birthdayArray[0] = newSelected[0];
                birthdayArray[1] = newSelected[1];
                birthdayArray[2] = newSelected[2];

                Calendar calendar = Calendar.getInstance();
                // Stops picks beyond the current month in the current year. If today is in May
                // (index 4) and August is picked, then 8 - 1 = 7 > 4, so the picker is reset to
                // May.
                if (birthdayArray[0] == calendar.get(Calendar.YEAR)) {
                    if (birthdayArray[1] - 1 > calendar.get(Calendar.MONTH)) {
                        datePickerView.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, dayOfMonth);
                    }
                }
            }
        });

        okEditdialogWindow.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okEditdialog.dismiss();
            }
        });
        okEditdialogWindow.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okEditdialog.dismiss();
                // Day 1 first, for the same month-rollover reason as in the badge click.
                curCalendar.set(Calendar.DAY_OF_MONTH, 1);
                curCalendar.set(Calendar.YEAR, birthdayArray[0]);
                curCalendar.set(Calendar.MONTH, birthdayArray[1] - 1);
                tvdata.setText(birthdayArray[0] + "年" + birthdayArray[1] + "月");
                tvYear.setText(birthdayArray[0] + "年" + birthdayArray[1] + "月账单");
                // Reloads the summary for the chosen month, which in turn reloads page 1 of the
                // order list.
                initBillInformation();
            }
        });
    }

    private SellertDialog sellertDialog;

    private void showSellertDialog() {

        // A new dialog is built on every open and stored so that its own buttons can dismiss it.
        sellertDialog = new SellertDialog(getActivity());
        sellertDialog.setClicklistener(new SellertDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (!isBtnConfirm) {
                    // The flag is set before the request so that a second tap can't send another
                    // one. Setting settleStatus to -1 keeps tvSettle from reopening the dialog
                    // until the bill is reloaded.
                    isBtnConfirm = true;
                    showLoadDialog();
                    mApiService.confirmBillInformation(Constants.userBean.getUser_id(),
                            Constants.userBean.getToken(), id, apiListener);
                    settleStatus = -1;
                    sellertDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                sellertDialog.dismiss();
            }
        });
        sellertDialog.setCancelable(false);
        sellertDialog.setCanceledOnTouchOutside(false);
        sellertDialog.show();
    }

    private Dialog loadDialog;

    private void showLoadDialog() {
        // isDestroyed exists only from API 17; on older versions only isFinishing is checked.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }

        if (!isFinishing()) {
            // The loading dialog is created once and reused on later calls, being shown again only
            // if it is not already showing.
            if (loadDialog == null) {
                loadDialog = DialogUtils.createLoadingDialog(this, "");
                loadDialog.setCancelable(true);
                loadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // A back key press on the dialog is forwarded to the activity's onKeyDown
                        // and consumed; other keys and key-up events pass on unhandled.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                getActivity().onKeyDown(keyCode, event);
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                });
                loadDialog.show();
            } else if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        }
    }

    private void hideLoadDialog() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        if (!isFinishing()) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    private void setSelectTab(int type) {
        curType = type;
        // Both tabs are first reset to grey 13dp text with their underline hidden, then the chosen
        // one is set to dark 15dp text with its underline shown.
        tvAll.setTextColor(getResources().getColor(R.color.text_b1b1b1));
        tvAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        allView.setVisibility(View.GONE);
        tvOther.setTextColor(getResources().getColor(R.color.text_b1b1b1));
        tvOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        otherView.setVisibility(View.GONE);
        if (type == 1) {
            tvAll.setTextColor(getResources().getColor(R.color.text_333333));
            tvAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            allView.setVisibility(View.VISIBLE);
        } else {
            tvOther.setTextColor(getResources().getColor(R.color.text_333333));
            tvOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            otherView.setVisibility(View.VISIBLE);
        }
        // Reloads the bill; for tab 2 the chain ends in initData showing an empty list.
        initBillInformation();
    }

    private void initView() {

        // Fixes the refresh frame's height to its first measured size. The listener removes
        // itself, so this runs only once.
        mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mPtrFrame.getMeasuredHeight();
                ViewGroup.LayoutParams params = mPtrFrame.getLayoutParams();
                params.height = height;
                mPtrFrame.setLayoutParams(params);
            }
        });

        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts from the bill summary; the refresh indicator is closed
                // later by the order list callback, showEmptyData or dataError.
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                initBillInformation();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, a refresh starts when the user releases past the threshold,
        // not while still pulling.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();

        // Uses a fixed day until getStatementDate replaces this text with the server's day.
        tv_desc.setText("温馨提示:本月账单于次月" + 25 + "日生成，请耐心等待。");

        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        tvdata.setText(year + "年" + month + "月");
        tvYear.setText(year + "年" + month + "月账单");
        // settleStatus is still -1 here, so the empty-bill icon shows until a bill arrives.
        setSettleImg();
    }

    private void initCoordinator() {
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                String name = "null";
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        btnCoordinator.setVisibility(View.VISIBLE);
                        name = "STATE_HIDDEN";
                        // Hiding always pushes the sheet back to collapsed, so it can't stay fully
                        // hidden; the collapsed state then shows the button again.
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        btnCoordinator.setVisibility(View.GONE);
                        name = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        btnCoordinator.setVisibility(View.GONE);
                        name = "STATE_SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        btnCoordinator.setVisibility(View.GONE);
                        name = "STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        btnCoordinator.setVisibility(View.VISIBLE);
                        name = "STATE_COLLAPSED";
                        break;
                }
                Log.d("MainActivity", "newState:" + name);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    private void initRecyclerView() {

        mAdapter = new AccountAdapter(this, itemBeans);
        // Tapping a row opens the order detail panel with the row's order_id. Rows without an id,
        // or a failed cast, do nothing.
        mAdapter.setItemClickListener(new AccountItemListener() {
            @Override
            public void onItemClick(View v, Object obj) {
                try {
                    String order_id = ((SettlementOrderBean) obj).getOrder_id();
                    if (!TextUtils.isEmpty(order_id)) {
                        Bundle data = new Bundle();
                        data.putString("order_id", order_id);
                        PanelManage.getInstance().PushView(PanelInfo.ID_Order_Detail, data);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onBtnClick(View v, Object obj) {
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Inflated without a parent and handed to the adapter as its empty view; onPostEventBus
        // later changes its icon and text.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        imgEmpty = view.findViewById(R.id.img_empty);
        textEmpty = view.findViewById(R.id.text_empty);

        mAdapter.setEmptyView(view);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first onScrolled callback is skipped and only clears the flag.
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                // Each scroll slides the badge aside and restarts a 3000 ms timer, so the badge
                // returns three seconds after the last scroll.
                startAnimator(false);
                isSpread = false;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // With no more pages, load-more is ended. The back-to-top footer is added only
                // when the first fully visible row isn't row 0, meaning the list has been
                // scrolled; otherwise any footer is removed.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (index > 0) {
                        addFooterView();
                    } else {
                        if (footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                    }
                } else {
                    // Page is raised before the request; dataError lowers it again if this page
                    // fails.
                    mPageIndex++;
                    initData();
                }
            }
        }, recyclerView);

    }

    private void addFooterView() {
        // Added at most once. Tapping it scrolls the list back to the top.
        if (footView == null) {
            footView = getLayoutInflater().inflate(R.layout.item_recyclerview_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }


    private void initData() {
        // Only tab 1 loads orders, twenty per page, for the month from getDate.
        if (curType == 1) {
            mApiService.getOrderListWithBill(Constants.userBean.getUser_id(), Constants.userBean.getToken(),
                    getDate(), mPageIndex, 20, apiListener);
        } else {
            showEmptyData();
        }
    }

    private void initBillInformation() {
        // Its reply goes to apiListener.getBillInformation, which chains to the order list.
        mApiService.getBillInformation(Constants.userBean.getUser_id(),
                Constants.userBean.getToken(), getDate(), apiListener);
    }

    private void startAnimator(boolean isOut) {
        // Does nothing while the badge is hidden. Both directions move it horizontally by 120dp
        // over 1.5 s and keep the end position.
        if (rl_settle.getVisibility() == View.VISIBLE) {
            float temp = Tools.dp2px(this, 120);
            if (isOut) {
                // isOut true brings the badge back from 120dp to the right into place, unless it
                // is already shown; isOut false moves it out, unless it is already aside.
                if (isSpread == true)
                    return;

                rl_settle.clearAnimation();
                Animation mHiddenAction = new TranslateAnimation(temp, 0, 0, 0);
                mHiddenAction.setDuration(1500);
                mHiddenAction.setFillEnabled(true);// 使其可以控件动画结束时的位置
                mHiddenAction.setFillAfter(true);
                rl_settle.setAnimation(mHiddenAction);
                mHiddenAction.startNow();

            } else {
                if (isSpread == false)
                    return;

                rl_settle.clearAnimation();
                Animation mHiddenAction = new TranslateAnimation(0, temp, 0, 0);
                mHiddenAction.setDuration(1500);
                mHiddenAction.setFillEnabled(true);// 使其可以控件动画结束时的位置
                mHiddenAction.setFillAfter(true);
                rl_settle.setAnimation(mHiddenAction);
                mHiddenAction.startNow();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Clears any duplicate messages, slides the badge back in and records it as shown.
        // Returning false leaves the message unhandled for the Handler's own handling.
        handler.removeMessages(0);
        startAnimator(true);
        isSpread = true;
        return false;
    }

    /**
     * Builds the month key as the four-digit year followed by a two-digit month: month 3 becomes
     * "03" and month 11 stays "11".
     */
    private String getDate() {
        int year = curCalendar.get(Calendar.YEAR);
        int month = curCalendar.get(Calendar.MONTH) + 1;
        String date = "" + year;
        if (month >= 10) {
            date += month;
        } else {
            date += "0" + month;
        }
        return date;
    }

    private void initStatementDate() {
        mApiService.getStatementDate(Constants.userBean.getUser_id(),
                Constants.userBean.getToken(), apiListener);
    }

    private void initUnconfirmedBillCount() {
        mApiService.getUnconfirmedBillCount(Constants.userBean.getUser_id(),
                Constants.userBean.getToken(), apiListener);
    }

    /**
     * Runs on the main thread. It switches the empty view between a no-network message and the
     * plain no-data message.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ListViewEmptyEvent event) {
        if (imgEmpty == null || textEmpty == null)
            return;

        if (!Tools.isNetworkConnected()) {
            imgEmpty.setImageResource(R.drawable.ico_empty_net);
            textEmpty.setText("无网络，请稍后刷新~");
        } else {
            imgEmpty.setImageResource(R.drawable.ico_empty_settle);
            textEmpty.setText("暂无数据");
        }
    }

    private void showEmptyData() {
        // Clears the list, ends paging, closes any running refresh, and resets load-more.
        itemBeans.clear();
        hasMore = false;
        mAdapter.loadMoreEnd(true);
        mAdapter.setNewData(itemBeans);
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        mAdapter.loadMoreComplete();
        // With the list just cleared, this posts the empty event and hides the summary sheet.
        if (itemBeans == null || itemBeans.isEmpty()) {
            EventBus.getDefault().post(new ListViewEmptyEvent());
            bottomSheet.setVisibility(View.GONE);
        } else {
            bottomSheet.setVisibility(View.VISIBLE);
        }
    }

    private void setSettleImg() {
        // -1 shows the empty-bill icon, 0 shows the confirm button, and any other status shows the
        // settled icon.
        if (settleStatus == -1) {
            tvSettle.setVisibility(View.GONE);
            imgSettle.setVisibility(View.VISIBLE);
            imgSettle.setImageResource(R.drawable.ico_empty_account);
        } else if (settleStatus == 0) {
            tvSettle.setVisibility(View.VISIBLE);
            imgSettle.setVisibility(View.GONE);
        } else {
            tvSettle.setVisibility(View.GONE);
            imgSettle.setVisibility(View.VISIBLE);
            imgSettle.setImageResource(R.drawable.ico_settel_ok);
        }
    }

    /**
     * Single listener for every request in this activity; each override handles the reply to the
     * request of the same name.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void getUnconfirmedBillCount(String unconfirmedMonth, int count) {
            // Hides the badge when the server gives no month or a count of zero or less. Otherwise
            // it stores the month for the badge click and slides the badge into view.
            if (TextUtils.isEmpty(unconfirmedMonth) || count <= 0) {
                rl_settle.setVisibility(View.GONE);
            } else {
                rl_settle.setVisibility(View.VISIBLE);
                AcountActivity.this.unconfirmedMonth = unconfirmedMonth;
                tv_settle.setText(count + "个未结算账单");
                startAnimator(true);
                isSpread = true;
            }
        }

        @Override
        public void confirmBillInformation(BaseResp obj) {
            // The pending flag and loading dialog are cleared before the result is checked, so a
            // failed confirm can be retried.
            isBtnConfirm = false;
            hideLoadDialog();
            if (obj != null && "0".equals(obj.getStatus())) {
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                ShowMessage.showToast(context, "订单确认成功");
                // On success, the unconfirmed count is refreshed so the badge updates or hides.
                initUnconfirmedBillCount();
            } else {
                ShowMessage.showToast(context, "订单确认失败");
            }
            // The bill is reloaded whether or not the confirm succeeded, so settleStatus and the
            // summary follow the server.
            initBillInformation();
        }

        @Override
        public void getStatementDate(StatementDateResp obj) {
            try {
                if (obj != null && "0".equals(obj.getStatus())) {
                    // A result that isn't a number throws into the catch, and the previous text
                    // stays.
                    day = Integer.valueOf(obj.getResult());
                    tv_desc.setText("温馨提示:本月账单于次月" + day + "日生成，请耐心等待。");
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void getBillInformation(BillInformationResp obj) {
            // Reset first so that a failed or unparsable response leaves no old bill id that could
            // enable confirming.
            id = "";
            settleStatus = -1;
            if (obj != null) {
                try {
                    if ("0".equals(obj.getStatus())) {
                        id = obj.getId();
                        if (TextUtils.isEmpty(obj.getOrder_count())) {
                            tv_account_count.setText("0单");
                        } else {
                            tv_account_count.setText(obj.getOrder_count() + "单");
                        }
                        // Empty or "0" amounts show as "0元"; other amounts show with a "+" prefix,
                        // while tax below gets a "-" prefix.
                        if (!TextUtils.isEmpty(obj.getPro_count_price()) && !"0".equals(obj.getPro_count_price())) {
                            tv_install_count.setText("+" + obj.getPro_count_price() + "元");
                        } else {
                            tv_install_count.setText("0元");
                        }
                        if (!TextUtils.isEmpty(obj.getOther_price()) && !"0".equals(obj.getOther_price())) {
                            tv_other_count.setText("+" + obj.getOther_price() + "元");
                        } else {
                            tv_other_count.setText("0元");
                        }
                        if (!TextUtils.isEmpty(obj.getIncome_tax()) && !"0".equals(obj.getIncome_tax())) {
                            tv_tax_count.setText("-" + obj.getIncome_tax() + "元");
                        } else {
                            tv_tax_count.setText("0元");
                        }
                        if (TextUtils.isEmpty(obj.getLast_count_price())) {
                            tv_all_count.setText("0元");
                        } else {
                            tv_all_count.setText(obj.getLast_count_price() + "元");
                        }
                        // A missing or non-numeric confirm status throws here, and the catch shows
                        // an empty list instead.
                        settleStatus = Integer.valueOf(obj.getConfirm_status());
                        setSettleImg();
                        // Every successful bill reply restarts the order list from page 1 for the
                        // same month.
                        mPageIndex = 1;
                        initData();
                    } else {
                        showEmptyData();
                    }
                } catch (Exception e) {
                    showEmptyData();
                }
            } else {
                showEmptyData();
            }
        }

        @Override
        public void getOrderListWithBill(SettlementOrderResp obj) {

            if (obj == null) {
                dataError();
            } else {
                // Status "3" sends the user to the login panel, with a message saying the account
                // has logged in on another device.
                if ("3".equals(obj.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else {
                    try {
                        // Page 1 replaces the list and sets the sheet state: expanded once after a
                        // badge tap, collapsed otherwise.
                        if (mPageIndex == 1) {
                            itemBeans.clear();
                            if (behavior != null) {
                                if (isBehaviorExpanded) {
                                    isBehaviorExpanded = false;
                                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    btnCoordinator.setVisibility(View.GONE);
                                } else {
                                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                }
                            }
                        }
                        itemBeans.addAll(obj.getOrderList());
                        // Compares the server's total with the rows held so far. With a total of
                        // 45, two pages give 40 rows so more remain, and the third page reaches 45
                        // so the list ends.
                        if (obj.getCount() > itemBeans.size() && getActivity() != null) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                            mAdapter.loadMoreEnd(true);
                        }
                        // The footer is removed and re-added on a later page that ends the list, so
                        // it stays after the newest rows.
                        if (footView != null) {
                            mAdapter.removeFooterView(footView);
                            footView = null;
                        }
                        if (mPageIndex == 1) {
                            // Page 1 hands the list to the adapter afresh; later pages only
                            // notify, since the adapter already holds itemBeans.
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
                        mAdapter.loadMoreComplete();
                    } catch (Exception e) {
                        dataError();
                    }
                }
            }
            // Runs after every outcome, including errors and the login redirect, and hides the
            // summary sheet whenever no orders are held.
            if (itemBeans == null || itemBeans.isEmpty()) {
                EventBus.getDefault().post(new ListViewEmptyEvent());
                bottomSheet.setVisibility(View.GONE);
            } else {
                bottomSheet.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * A failed later page steps the page index back and fails load-more, keeping the loaded rows;
     * a failed first page clears the list. Either way any running refresh ends.
     */
    private void dataError() {
        if (mPageIndex > 1) {
            mPageIndex--;
            mAdapter.loadMoreFail();
        } else {
            itemBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (mPtrFrame != null)
            mPtrFrame.refreshComplete();
    }

    @Override
    public int getPanelID() {

        // Identifies this screen to PanelManage.
        return PanelInfo.ID_ACOUNT;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key handling to the base class.
        return false;
    }
}
