/*
 * Runs a worker's month calendar screen. It loads the month's tasks and attendance, monthly and
 * daily order counts, and leave status, then draws them through CalendroidProView. Two month
 * requests run side by side and add to the shared mData list. Each reply sets its own flag, and
 * the reply that finishes second calls updataCalendroid. Tapping a day stores it in calendar and
 * asks for that day's leave status. The leave button takes a location fix, then sends type "2"
 * (leave) or "3" (cancel leave) for the tapped day.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.MonthTaskAndAttendanceBean;
import com.dorvavia.worker.model.resp.MonthTaskAndAttendanceResp;
import com.dorvavia.worker.model.resp.MonthWorkResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CalendroidProView;
import com.dorvavia.worker.ui.components.ReleieveDialog;
import com.dorvavia.worker.utils.AMapLocationUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.TimeTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CalendroidProActivity extends BaseActivity
{

	@BindView(R.id.img_back)
	ImageView img_back;
	// 日历
	@BindView(R.id.tv_title)
	TextView tv_title;
	// 年-月
	@BindView(R.id.tv_time)
	TextView tv_time;
	// ←
	@BindView(R.id.img_left)
	ImageView img_left;
	// →
	@BindView(R.id.img_right)
	ImageView img_right;
	// 待办数量
	@BindView(R.id.tv_agent_num)
	TextView tv_agent_num;
	// 完成数量
	@BindView(R.id.tv_complete_num)
	TextView tv_complete_num;
	// 请假与销假
	@BindView(R.id.tv_leave)
	TextView tv_leave;
	// 签到布局
	@BindView(R.id.rl_sign)
	RelativeLayout rl_sign;
	// 请假与销假布局
	@BindView(R.id.rl_leave)
	RelativeLayout rl_leave;
	@BindView(R.id.calendroid_view)
	CalendroidProView calendroid_view;
	// 当前时间
	private Date curDate = new Date(System.currentTimeMillis());
	// 月对应的任务标识
	private boolean isMonthTask = false;
	// 月对应的考勤标识
	private boolean isMonthAttendance = false;
	// 当前请求的月份 yyyyMM
	private String mMonth;

	/**
	 * Task and attendance items merged for mMonth. It is cleared each time a new month is
	 * requested.
	 */
	private List<MonthTaskAndAttendanceBean> mData = new ArrayList<>();
	// 定位工具类
	private AMapLocationUtils aMapLocation = new AMapLocationUtils();
	// 当前选择的日历
	private Calendar calendar = Calendar.getInstance();
	//是否请假
	private boolean isQingJia = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendroidpro);
		ButterKnife.bind(this);

		// 初始化日历
		initCalendroid();
		// 初始化时间
		initTime();
		// 初始化数据
		initData();
		// 刷新日历数据
		updataCalendroid();
	}

	@Override
	public int getPanelID() {
		return PanelInfo.ID_CALENDROIDPRO;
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
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
    protected void onDestroy() {
		if(calendroid_view != null){
			calendroid_view.destroyDrawingCache();
		}
        super.onDestroy();
    }

	@OnClick(value = {R.id.img_back,R.id.img_left, R.id.img_right,R.id.rl_leave,R.id.rl_sign,R.id.ll_shall})
	public void onButterKnifeBtnClick(View view){
		switch (view.getId()){
			case R.id.img_back://退出页面
				PanelManage.getInstance().PopView(null);
				break;
			case R.id.ll_shall: //日程管理
				Bundle bundle = new Bundle();
				bundle.putString("title","日程管理");
				bundle.putString("type","3");
				PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle);
				break;
			// Calendar.add clamps the day, so the 31st minus one month lands on the last day of a
			// shorter month. The day count and leave status are not refreshed here; only the
			// label, month items and month counts are.
			case R.id.img_left://前一月
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(curDate);
				calendar.add(Calendar.MONTH, -1); // 设置为前一个月
				curDate = calendar.getTime();
				initTime();
				initCalendroid();
				getMonthWorkData();
				break;
			case R.id.img_right://后一个月
				Calendar calendar1 = Calendar.getInstance();
				calendar1.setTime(curDate);
				calendar1.add(Calendar.MONTH, 1); // 设置为后一个月
				curDate = calendar1.getTime();
				initTime();
				initCalendroid();
				getMonthWorkData();
				break;
			// The action depends on the last known leave state: "2" asks for leave, "3" cancels
			// it.
			case R.id.rl_leave:
				//请假或者销假
				if(!isQingJia){//请假
					onSigned("2");
				}else{
					onSigned("3");
				}
				break;
			case R.id.rl_sign://预约
				onScheduling();
				break;
		}
	}
	/**
	 * 考勤
	 */
	private void onScheduling() {
		PanelManage.getInstance().PushView(PanelInfo.ID_Scheduling,null);
	}
	/**
	 * 查询是否请假
	 */
	private void isLeave(Date date){
		// The result arrives in apiListener.isLeave, which sets the button label.
		String startTime = TimeTools.dateToString(date, "yyyy-MM-dd");
		mApiService.isLeave(Constants.userBean.getUser_id(),Constants.userBean.getToken(),startTime,false, null, apiListener);
	}
	/**
	 * 考勤
	 */
	private void onSigned(final String type) {
		// 在使用该定位工具类进行定位时需要在主线程进行初始化定位（设置定位参数）
		aMapLocation.initAMapLocation(this, 5000, new AMapLocationUtils.AMapLocationSuccessListener() {
			@Override
			public void onSuccess() {
				aMapLocation.onDestroy();//停止定位
				//当定位结束时可调用getLatitude、getLongtitude方法获取当前位置经纬度
				if (Constants.Longitude != 0 && Constants.Latitude != 0) {
					Calendar todayDate = Calendar.getInstance();

					// 当前签到的时间
					Date date = calendar.getTime();
					// Milliseconds from now to the tapped day, divided by 86,400,000 and truncated
					// toward zero. A tap on yesterday gives about -1 and is refused. An hour
					// earlier today gives 0 and passes.
					long time = date.getTime() - todayDate.getTime().getTime();
					// 与今天相差的天数
					int days = (int) ((time)/(1000*3600*24));
					if (days < 0){
						ShowMessage.showToast(context, "您选择的日期已经过完，不能在请假了!");
						return;
					}
					// Leave needs confirmation in a dialog that cannot be dismissed by back or
					// outside touch, and the request goes out only on confirm. Cancelling leave is
					// sent straight away.
					if("2".equals(type)){
						final ReleieveDialog extraDialog = new ReleieveDialog(context,true,"请假后，预约时间为当天的所有订单将全部返回平台。请及时与业主联系，修改上门订单时间。","确定请假");
						extraDialog.setClicklistener(new ReleieveDialog.ClickListenerInterface() {
							@Override
							public void doConfirm() {
								String startTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
								mApiService.signin(Constants.userBean.getUser_id(), Constants.userBean.getToken(),type,startTime, Constants.Longitude, Constants.Latitude, apiListener);
								extraDialog.dismiss();
							}
						});
						extraDialog.setCancelable(false);
						extraDialog.setCanceledOnTouchOutside(false);
						extraDialog.show();
					}else{
						String startTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
						mApiService.signin(Constants.userBean.getUser_id(), Constants.userBean.getToken(),type,startTime, Constants.Longitude, Constants.Latitude, apiListener);
					}
				} else {
					ShowMessage.showToast(context, "定位失败，请检查是否开启定位权限");
				}
			}

			@Override
			public void onFail() {
				//当定位失败时提醒用户，此时调用getLatitude、getLongtitude方法获取的均为0
				if (Constants.Longitude == 0 || Constants.Latitude == 0) {
					ShowMessage.showToast(context, "定位失败，请检查是否开启定位权限");
				}
				aMapLocation.onDestroy();//停止定位
			}
		});
	}

	/**
	 * 初始化日历事件
	 */
	private void initCalendroid() {
		// Exceptions are printed and swallowed, so a failure leaves mData and the grid unchanged.
		try
		{
			getMonthTaskAndAttendance(TimeTools.dateToString(curDate, "yyyyMM"));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 设置日历数据
	 */
	private void initData() {
		// 设置日历监听
		calendroid_view.setOnItemClickListener(new CalendroidProView.OnItemClickListener()
		{
			@Override
			public void onItemClickListener(int year, int month, int day) {
				// The listener gives a 1-based month, while Calendar months are 0-based: month 3
				// becomes index 2. Hour and minute keep their earlier values.
				calendar.set(year, month - 1, day);
				isLeave(calendar.getTime());
			}
		});
		//获取本月工作量
		getMonthWorkData();
		//获取当日工作量
		getDayWorkData();
		//查询当前是否请假
		isLeave(curDate);
	}
	/**
	 * 获取日工作量
	 */
	private void getDayWorkData(){
		// Called only from initData, so the day counts always refer to the day the screen opened.
		String startTime = TimeTools.dateToString(curDate, "yyyyMMdd");
		mApiService.getDayWorkload(Constants.userBean.getUser_id(), Constants.userBean.getToken(), startTime, apiListener);
	}
	/**
	 * 获取月工作量
	 */
	private void getMonthWorkData(){

		try
		{
			String startTime = TimeTools.longToString(curDate.getTime(), "yyyyMM");
			mApiService.getMonthWorkload(Constants.userBean.getUser_id(), Constants.userBean.getToken(), startTime, apiListener);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 初始化时间
	 */
	private void initTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		// Calendar.MONTH is 0-based and is passed to getMonthToString as it is.
		tv_time.setText(calendar.get(Calendar.YEAR) + "年" + "-"
				+ TimeTools.getMonthToString(calendar.get(Calendar.MONTH) ));
	}

	/**
	 * 更新日历事件
	 */
	private void updataCalendroid() {
		// 当前时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		// 设置时区为东8区
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// 把当前月的第一天作为日历的第一天
		calendar.set(Calendar.DATE, 1);
		// 当前月的总天数
		int mMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 当前月第一天属于周的第几天
		int mFirstDay = calendar.get(Calendar.DAY_OF_WEEK);
		// 日历的行数
		int mWeekRows = (mFirstDay - 1 + mMaxDay + 6) / 7;
		// 待办集合
		List<Integer> agentlist = new ArrayList<Integer>();
		// 其它任务集合
		List<Integer> otherList = new ArrayList<Integer>();
		// 其它考勤集合
		List<Integer> otherAttendancelist = new ArrayList<Integer>();
		// 签到集合
		List<Integer> sigInlist = new ArrayList<Integer>();
		// Items with a task go to agentlist when it equals "待完成服务", otherwise to otherList. Items
		// without a task but with attendance go to sigInlist for "签到", otherwise to
		// otherAttendancelist. Items with neither are skipped, and dates that fail to parse are
		// dropped silently.
		for (int i = 0; i < mData.size(); i++)
		{
			MonthTaskAndAttendanceBean data = mData.get(i);
			if (!TextUtils.isEmpty(data.getTask()))
			{
				try
				{
					if ("待完成服务".equals(data.getTask()))
					{
						agentlist.add(TimeTools.stringToDay(data.getTime(), "yyyy-MM-dd"));
					} else
					{
						otherList.add(TimeTools.stringToDay(data.getTime(), "yyyy-MM-dd"));
					}
				} catch (ParseException e)
				{
				}
			} else if (!TextUtils.isEmpty(data.getAttendance()))
			{
				try
				{
					if ("签到".equals(data.getAttendance()))
					{
						sigInlist.add(TimeTools.stringToDay(data.getTime(), "yyyy-MM-dd"));
					} else
					{
						otherAttendancelist.add(TimeTools.stringToDay(data.getTime(), "yyyy-MM-dd"));
					}
				} catch (ParseException e)
				{
				}
			}
		}
		// 初始化日历
		calendroid_view.setData(curDate,mMaxDay, mFirstDay, mWeekRows, agentlist, otherList, otherAttendancelist, sigInlist);
	}

	/**
	 * 获取月对应的任务和出勤项
	 *
	 * @param time
	 *            yyyyMM
	 */
	private void getMonthTaskAndAttendance(final String time) {
		// State is reset and mMonth recorded before the requests start. This way, late replies for
		// an earlier month cannot add that month's items to mData.
		isMonthTask = false;
		isMonthAttendance = false;
		mData.clear();
		mMonth = time;
		IHttpApiListener monthListener = new IHttpApiListener() {
			@Override
			public void getMonthTask(MonthTaskAndAttendanceResp rsp) {
				if (time.equals(mMonth)) {
					apiListener.getMonthTask(rsp);
				}
			}

			@Override
			public void getMonthAttendance(MonthTaskAndAttendanceResp rsp) {
				if (time.equals(mMonth)) {
					apiListener.getMonthAttendance(rsp);
				}
			}
		};
		// 获取月对应的任务
		mApiService.getMonthTask(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time, monthListener);
		// 获取月对应的考勤
		mApiService.getMonthAttendance(Constants.userBean.getUser_id(), Constants.userBean.getToken(), time,
				monthListener);
	}

	/**
	 * Shared by every request on this screen. A status of "0" is treated as success.
	 */
	IHttpApiListener apiListener = new IHttpApiListener() {
		// 月工作量
		@Override
		public void getMonthWorkload(MonthWorkResp rsp){
			if (rsp != null && "0".equals(rsp.getStatus())) {
				tv_title.setText("TIP:我的日历(本月待完成订单"+rsp.getNocomplete()+"，已完成订单"+rsp.getComplete()+")");
			} else{
				// A failed or null reply shows zero counts rather than the old ones.
				tv_title.setText("TIP:我的日历(本月待完成订单0，已完成订单0)");
			}
		}
		// 日工作量
		@Override
		public void getDayWorkload(MonthWorkResp rsp){
			if (rsp != null && "0".equals(rsp.getStatus())) {
				tv_agent_num.setText(rsp.getNocomplete()+"");;
				tv_complete_num.setText(rsp.getComplete()+"");;
			} else{
				tv_agent_num.setText("0");;
				tv_complete_num.setText("0");;
			}
		}
		@Override
		public void signin(BaseResp rsp) {
			if (rsp != null) {
				if ("0".equals(rsp.getStatus())) {
					ShowMessage.showToast(context, "操作成功");
					// On success the selection is cleared and the month is reloaded. The leave
					// state is flipped locally instead of being fetched again.
					calendroid_view.setCurSelect(false);
					initCalendroid();
					isQingJia = !isQingJia;
					tv_leave.setText(isQingJia?"销假":"请假");
				} else {
					ShowMessage.showToast(context, "操作失败");
				}
			} else {
				ShowMessage.showToast(context, "操作失败");
			}
		}

		@Override
		public void getMonthTask(MonthTaskAndAttendanceResp rsp) {
			// The flag is set even when the reply is null or failed, so the grid still draws from
			// whatever the other request returned.
			isMonthTask = true;
			// 获取月对应的任务
			if (rsp != null && "0".equals(rsp.getStatus())) {
				mData.addAll(rsp.getMonthTaskAndAttendanceList());
			}
			// 判断是否获取后月对应的考勤
			if (isMonthAttendance) {
				updataCalendroid();
			}
		}

		@Override
		public void getMonthAttendance(MonthTaskAndAttendanceResp rsp) {
			isMonthAttendance = true;
			// 获取后月对应的考勤
			if (rsp != null && "0".equals(rsp.getStatus())) {
				mData.addAll(rsp.getMonthTaskAndAttendanceList());
			}
			// 判断是否获取后月对应的任务
			if (isMonthTask) {
				// 更新日历
				updataCalendroid();
			}
		}
		@Override
		public void isLeave(BaseResp rsp, boolean isLoadMore, Object extra) {
			// Only status "1" means on leave. A null reply or any other status resets the state to
			// not on leave.
			isQingJia = false;
			if(rsp != null){
				String status = rsp.getStatus();
				if("1".equals(status)){
					isQingJia = true;
				}
			}
			tv_leave.setText(isQingJia?"销假":"请假");
		}
	};

}
