/*
 * Shows a paged, pull-to-refresh list of settlement orders for one chosen month and one of three
 * tabs, with a count per tab and a hint that names the monthly statement day. onCreateView binds
 * the views and wires the refresh frame and list, then onActivityCreated sends three requests: the
 * first page, the tab counts and the statement day. All three responses arrive in the one
 * apiListener, which updates the shared state itemBeans, mPageIndex, hasMore and footView. The
 * month in curCalendar and the tab in curType form the list query. Changing either one resets
 * mPageIndex to 1 before initData, so the response replaces the list instead of appending to it.
 */
package com.dorvavia.worker.ui.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.QualityAdapter;
import com.dorvavia.worker.events.ErrorSettleEvent;
import com.dorvavia.worker.events.ListViewEmptyEvent;
import com.dorvavia.worker.interfaces.AccountItemListener;
import com.dorvavia.worker.model.resp.SettlementOrderBean;
import com.dorvavia.worker.model.resp.SettlementOrderResp;
import com.dorvavia.worker.model.resp.StatementDateResp;
import com.dorvavia.worker.model.resp.WaitSettlementCountResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CusCommonPtrFrameLayout;
import com.dorvavia.worker.ui.components.MyLoadMoreView;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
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
 * 结算记录页面
 */
public class QualityFragment extends BaseFragment {

	@BindView(R.id.rl_desc)
	RelativeLayout rl_desc;

	@BindView(R.id.allView)
	View allView;
	@BindView(R.id.tvAll)
	TextView tvAll;
	@BindView(R.id.tvAllCount)
	TextView tvAllCount;

	@BindView(R.id.reportView)
	View reportView;
	@BindView(R.id.tvReport)
	TextView tvReport;
	@BindView(R.id.tvReportCount)
	TextView tvReportCount;

	@BindView(R.id.reportReView)
	View reportReView;
	@BindView(R.id.tvReportRe)
	TextView tvReportRe;
	@BindView(R.id.tvReportReCount)
	TextView tvReportReCount;

	@BindView(R.id.tv_desc)
	TextView tv_desc;

    @BindView(R.id.tvdata)
    TextView tvdata;
	/**
	 * 下拉刷新
	 */
	@BindView(R.id.quality_PtrFrameLayout)
	CusCommonPtrFrameLayout mPtrFrame;

	/**
	 * 结算列表
	 */
	@BindView(R.id.recycler_quality_list)
	RecyclerView recyclerView; // 订单列表

	/**
	 * The list is given to the adapter when it is built and again on page 1. Later pages are
	 * appended to it and the adapter is only notified.
	 */
	private LinearLayoutManager layoutManager;
	private QualityAdapter mAdapter;
	private LayoutInflater inflater;
	/**
	 * Null whenever no footer is attached. addFooterView and every removal keep this true, so the
	 * footer is never added twice.
	 */
	private View footView;
	private List<SettlementOrderBean> itemBeans = new ArrayList<SettlementOrderBean>();  //订单列表数据

	ImageView imgEmpty;
	TextView textEmpty;
	/**
	 * Increased before a load-more request and decreased again in dataError if that request fails,
	 * so it names the last page that loaded.
	 */
	private int mPageIndex = 1;      //页码
	/**
	 * Decides whether a load-more request fetches the next page or ends paging.
	 */
	boolean hasMore = true;

	/**
	 * Only the year and month are read when building queries and labels.
	 */
	private Calendar curCalendar = Calendar.getInstance(); // 当前选择的年月

	/**
	 * 1, 2 and 3 match the tabs ll_All, ll_Report and ll_ReportRe. The value is sent to the server
	 * as a string.
	 */
	private int curType = 1;
	/**
	 * Starts at 20 and is replaced by the statement-day response. It is only used in the hint
	 * text.
	 */
	private int day = 20; //结算日

	public static QualityFragment newInstance() {
		QualityFragment fragment = new QualityFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binding must come before initView, which uses the bound views. The inflater is kept so
		// addFooterView can inflate the footer later.
		View view = inflater.inflate(R.layout.fragment_quality, container, false);
		ButterKnife.bind(this, view);
		this.inflater = inflater;
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts from page 1 so the first response replaces the list.
		mPageIndex = 1;
		initData();
		initWaitSettlementCount();
		initStatementDate();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initView(View view) {
		// 将PtrFrameLayout的高度固定为首次测量的高度
		mPtrFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first call, so the frame height is fixed only
				// once and later changes to the list content do not resize the frame.
				mPtrFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int recyclerViewHeight = mPtrFrame.getMeasuredHeight();
				ViewGroup.LayoutParams layoutParams = mPtrFrame.getLayoutParams();
				layoutParams.height = recyclerViewHeight;
				mPtrFrame.setLayoutParams(layoutParams);
			}
		});

		// 下拉刷新
		mPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The refresh indicator is closed later, by the list response or by dataError.
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				mPageIndex = 1;
				initData();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh can only start when the content is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

		mPtrFrame.setResistance(1.7f);
		// The pull must reach 1.2 times the header height to trigger a refresh.
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		// header消失的时间
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.disableWhenHorizontalMove(true);

		mPtrFrame.setPullToRefresh(false);
		// 刷新时保持Header位置
		mPtrFrame.setKeepHeaderWhenRefresh(true);
		initRecyclerView();
		tv_desc.setText("温馨提示:如订单有任何异常，可点击异常申报，每月20号生成上月账单，可到【钱包】中的[账单]中查看。");

        int year1 = curCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so month index 2 is shown as 3月.
        int month = curCalendar.get(Calendar.MONTH) + 1;
        tvdata.setText(year1+"年"+month+"月");
	}

	private void initRecyclerView(){
		mAdapter = new QualityAdapter(getContext(), itemBeans);
		mAdapter.setItemClickListener(new AccountItemListener() {
			@Override
			public void onItemClick(View view, Object item) {
				try {
					//页面跳转
					String order_id = ((SettlementOrderBean)item).getOrder_id();
					// Rows with an empty order id do not navigate.
					if(!TextUtils.isEmpty(order_id)){
						Bundle bundle = new Bundle();
						bundle.putString("order_id",order_id);
						PanelManage.getInstance().PushView(PanelInfo.ID_Order_Detail, bundle);
					}

				}catch (Exception e) {

				}
			}

			@Override
			public void onBtnClick(View view, Object item) {
				try {
					SettlementOrderBean bean = (SettlementOrderBean) item;
					// bug_status "1", "2" or "3" opens the report screen with the whole bean. Any
					// other value, including null, opens ID_ERROR with only the bean id.
					if ("1".equals(bean.getBug_status())) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", bean);
						PanelManage.getInstance().PushView(PanelInfo.ID_ERROR_REPORT, bundle);
					} else if ("2".equals(bean.getBug_status()) || "3".equals(bean.getBug_status())) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", bean);
						PanelManage.getInstance().PushView(PanelInfo.ID_ERROR_REPORT, bundle);
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("id", bean.getId());
						PanelManage.getInstance().PushView(PanelInfo.ID_ERROR, bundle);
					}
				}catch (Exception e) {
				}
			}
		});
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_view, null);
		imgEmpty = emptyView.findViewById(R.id.img_empty);
		textEmpty = emptyView.findViewById(R.id.text_empty);
		mAdapter.setEmptyView(emptyView);
		mAdapter.setLoadMoreView(new MyLoadMoreView());
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// When no pages remain, paging ends. The footer is added only if the first fully
				// visible row is past position 0, meaning the list has scrolled. Otherwise any
				// existing footer is removed.
				if (!hasMore) {
					mAdapter.loadMoreEnd(true);
					if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
						addFooterView();
					} else {
						if (footView != null) {
							mAdapter.removeFooterView(footView);
							footView = null;
						}
					}
				} else {
					// The page number is raised before the request; dataError lowers it again if
					// the request fails.
					mPageIndex++;
					initData();
				}
			}
		}, recyclerView);
	}

	private void addFooterView(){
		if (footView == null) {
			// Tapping the footer scrolls the list back to the top.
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

	@OnClick({R.id.img_close, R.id.ll_All, R.id.ll_Report, R.id.ll_ReportRe, R.id.lldate})
	public void onButterKnifeBtnClick(View view) {
		switch (view.getId()) {
			case R.id.img_close:
				rl_desc.setVisibility(View.GONE);
				break;
			case R.id.ll_All:
				// Tapping the tab that is already selected does nothing, so the list is not
				// reloaded.
				if (curType != 1) {
					setSelectTab(1);
				}
				break;
			case R.id.ll_Report:
				if (curType != 2) {
					setSelectTab(2);
				}
				break;
			case R.id.ll_ReportRe:
				if (curType != 3) {
					setSelectTab(3);
				}
				break;
			case R.id.lldate:
				pickDate();
				break;
			default:
				break;
		}
	}

	private void pickDate(){
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown first, and then its window receives the custom layout, transparent
		// background and bottom gravity.
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_change_date);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);

		int year = curCalendar.get(Calendar.YEAR);
		int month = curCalendar.get(Calendar.MONTH) + 1;
		int day = curCalendar.get(Calendar.DAY_OF_MONTH);
		DatePickerView datePickerView = window.findViewById(R.id.datePickerView);
		datePickerView.setDate(year, month, day);
		datePickerView.setCyclic(false);
		// A one-element-per-field array lets the anonymous listeners change the picked values,
		// because they can only capture effectively final locals.
		final int[] birthdayArray = new int[]{year, month, day};
		datePickerView.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
			@Override
			public void OnSelectedChanged(int[] oldValues, int[] newValues) {
				birthdayArray[0] = newValues[0];
				birthdayArray[1] = newValues[1];
				birthdayArray[2] = newValues[2];

				// 不允许选择晚于当前年月的月份
				Calendar cal = Calendar.getInstance();
				// Only the current year is checked. For example, if the current month index is 5
				// and the picker moves to month 8, then 8 - 1 = 7 > 5, so the picker is reset to
				// month 6. The day used is the local day read when the dialog opened, not the
				// field.
				if (birthdayArray[0] == cal.get(Calendar.YEAR)) {
					if (birthdayArray[1] - 1 > cal.get(Calendar.MONTH)) {
						datePickerView.setDate(cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), day);
					}
				}
			}
		});
		window.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		window.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Only year and month are taken from the picker. The day of month in curCalendar
				// is set to 1 so the chosen month cannot roll over.
				curCalendar.set(Calendar.DAY_OF_MONTH, 1);
				curCalendar.set(Calendar.YEAR, birthdayArray[0]);
				curCalendar.set(Calendar.MONTH, birthdayArray[1] - 1);
				tvdata.setText(birthdayArray[0]+"年"+birthdayArray[1]+"月");
				// A new month reloads page 1 and the tab counts. The statement day is not
				// requested again.
				mPageIndex = 1;
				initData();
				initWaitSettlementCount();
			}
		});
	}

	/**
	 * Every tab is first reset to grey 13dp text with its indicator hidden. Then the chosen tab
	 * gets dark 15dp text and a visible indicator. Any type other than 1 or 2 highlights the third
	 * tab. Only the list is reloaded, because the counts depend on the month and not on the tab.
	 */
	private void setSelectTab(int type){
		curType = type;
		tvAll.setTextColor(getResources().getColor(R.color.text_b1b1b1));
		tvAllCount.setTextColor(getResources().getColor(R.color.text_b1b1b1));
		tvAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		tvAllCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		allView.setVisibility(View.GONE);

		tvReport.setTextColor(getResources().getColor(R.color.text_b1b1b1));
		tvReportCount.setTextColor(getResources().getColor(R.color.text_b1b1b1));
		tvReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		tvReportCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		reportView.setVisibility(View.GONE);

		tvReportRe.setTextColor(getResources().getColor(R.color.text_b1b1b1));
		tvReportReCount.setTextColor(getResources().getColor(R.color.text_b1b1b1));
		tvReportRe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		tvReportReCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
		reportReView.setVisibility(View.GONE);

		if(curType == 1){
			tvAll.setTextColor(getResources().getColor(R.color.text_333333));
			tvAllCount.setTextColor(getResources().getColor(R.color.text_333333));
			tvAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			tvAllCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			allView.setVisibility(View.VISIBLE);
		}else if(curType == 2){
			tvReport.setTextColor(getResources().getColor(R.color.text_333333));
			tvReportCount.setTextColor(getResources().getColor(R.color.text_333333));
			tvReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			tvReportCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			reportView.setVisibility(View.VISIBLE);
		}else{
			tvReportRe.setTextColor(getResources().getColor(R.color.text_333333));
			tvReportReCount.setTextColor(getResources().getColor(R.color.text_333333));
			tvReportRe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			tvReportReCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			reportReView.setVisibility(View.VISIBLE);
		}
		mPageIndex = 1;
		initData();
	}

	/**
	 * One listener receives the responses for the list, the counts and the statement day.
	 */
	IHttpApiListener apiListener = new IHttpApiListener() {
		@Override
		public void getWaitSettlementCount(WaitSettlementCountResp result) {  //待结算条数
			// A null result leaves the counts as they were, and display errors are swallowed.
			if (result != null) {
				try {
					tvAllCount.setText("(" + result.getAll() + ")");
					tvReportCount.setText("(" + result.getDeclaration() + ")");
					tvReportReCount.setText("(" + result.getResult() + ")");
				}catch (Exception e) {
				}
			}
		}

		@Override
		public void getWaitSettlementOrderList(SettlementOrderResp result) {  //获取订单列表
			if(result == null){
				dataError();
			}else {
				// Status "3" sends the user to login and leaves the list untouched.
				if ("3".equals(result.getStatus())) {
					PanelManage.getInstance().staryLogin();
					ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
				} else {
					try {
						// Page 1 clears the list so the response replaces it; later pages append
						// to it.
						if (mPageIndex == 1) {
							itemBeans.clear();
						}
						itemBeans.addAll(result.getOrderList());
						// getCount is the total number of orders on the server. For example, with
						// a count of 45 and 20 per page, 40 loaded rows keep hasMore true, and the
						// third page brings 45, which ends paging. Without an activity, paging is
						// ended as well.
						if (result.getCount() > itemBeans.size()) {
							if(getActivity() != null){
								hasMore = true;
							}else{
								hasMore = false;
								mAdapter.loadMoreEnd(true);
							}
						} else {
							hasMore = false;
							mAdapter.loadMoreEnd(true);
						}
						// The footer is removed after every response and added back only when an
						// appended page ends paging.
						if (footView != null) {
							mAdapter.removeFooterView(footView);
							footView = null;
						}
						// Page 1 replaces the adapter data. Later pages were appended to the same
						// list the adapter already holds, so the adapter is notified and the footer
						// is re-added once no more pages remain.
						if (mPageIndex == 1) {
							mAdapter.setNewData(itemBeans);
						} else {
							mAdapter.notifyDataSetChanged();
							if (!hasMore) {
								addFooterView();
							}
						}
						// This closes the refresh indicator that a pull-to-refresh opened.
						if (mPtrFrame.isRefreshing()) {
							mPtrFrame.refreshComplete();
						}
						mAdapter.loadMoreComplete();
					}catch (Exception e) {
						dataError();
					}
				}
			}
			// Runs after success, failure and the login case alike, so any empty list posts the
			// event that switches the empty view.
			if(itemBeans == null || itemBeans.isEmpty()){
				EventBus.getDefault().post(new ListViewEmptyEvent());
			}
		}

		@Override
		public void getStatementDate(StatementDateResp result) {
		    try {
                if (result != null) {
                    // Only status "0" updates the day. A result that is not a number throws, and
                    // the exception is caught, leaving the day and the hint unchanged.
                    if ("0".equals(result.getStatus())) {
                        day = Integer.valueOf(result.getResult());
                        tv_desc.setText("温馨提示:如订单有任何异常，可点击异常申报，每月" + day + "号生成上月账单，可到【钱包】中的[账单]中查看。");
                    }
                }
            }catch (Exception e) {

            }
		}
	};

	protected void initData() {  //获取数据
		// Builds a yyyyMM string: month 7 is padded to "07" and month 11 stays "11". It requests
		// 20 rows for the current tab and page.
		int year = curCalendar.get(Calendar.YEAR);
		int month = curCalendar.get(Calendar.MONTH) + 1;
		String monthStr = year + "";
		if(month >= 10){
			monthStr += month;
		}else{
			monthStr = monthStr +"0"+ month;
		}
		//api请求
		mApiService.getWaitSettlementOrderList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), monthStr, curType+"", mPageIndex, 20, apiListener);
	}

	private void initWaitSettlementCount() {  //各Tab的条数
		// Uses the same yyyyMM month string as initData but no tab, because the response carries
		// the counts for all three tabs.
		int year = curCalendar.get(Calendar.YEAR);
		int month = curCalendar.get(Calendar.MONTH) + 1;
		String monthStr = year + "";
		if(month >= 10){
			monthStr += month;
		}else{
			monthStr = monthStr +"0"+ month;
		}
		//api请求
		mApiService.getWaitSettlementCount(Constants.userBean.getUser_id(), Constants.userBean.getToken(), monthStr, apiListener);
	}

	private void initStatementDate() {  //账期间
		mApiService.getStatementDate(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
	}

	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onPostEventBus(ListViewEmptyEvent event) {
		// The empty views are null until initRecyclerView has run.
		if (imgEmpty == null || textEmpty == null) {
			return;
		}
		// With no network, the empty view shows the no-network image and text. Otherwise it shows
		// the no-data state.
		if(!Tools.isNetworkConnected()){
			imgEmpty.setImageResource(R.drawable.ico_empty_net);
			textEmpty.setText("无网络，请稍后刷新~");
		}else{
			imgEmpty.setImageResource(R.drawable.ico_empty_settle);
			textEmpty.setText("暂无数据");
		}
	}

	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onPostEventBus(ErrorSettleEvent event) {  //只影响当前tab下的数据
		// Reloads page 1 of the current tab and the counts for the current month.
		mPageIndex = 1;
		//api请求
		initData();
		initWaitSettlementCount();
	}

	private void dataError(){
		// A failed load-more lowers the page number back to the last page that loaded and marks
		// load-more as failed. A failed first page clears the list instead. In both cases the
		// refresh indicator is closed.
		if (mPageIndex > 1) {
			mPageIndex--;
			mAdapter.loadMoreFail();
		} else {
			itemBeans.clear();
			mAdapter.notifyDataSetChanged();
		}
		if (mPtrFrame != null) {
			mPtrFrame.refreshComplete();
		}
	}
}
