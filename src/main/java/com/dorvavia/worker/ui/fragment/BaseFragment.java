/*
 * Base for the app's fragments. It sets up the shared API service, Gson, cache, context and
 * EventBus registration in onViewCreated, so a subclass can use them only after
 * super.onViewCreated. It builds a progress dialog in onActivityCreated. Teardown is split:
 * onDestroyView unsubscribes the API service, and onDestroy dismisses the dialog, unregisters from
 * EventBus and destroys the immersion bar.
 */
package com.dorvavia.worker.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.DefineEvent;
import com.dorvavia.worker.request.IHttpApiService;
import com.dorvavia.worker.sys.MyApplication;
import com.dorvavia.worker.utils.ACache;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * fragment基类。统一管理api请求和事件通知
 */
public class BaseFragment extends Fragment {
	private static final String TAG = "BaseFragment";
	/**
	 * Stays null until onViewCreated; subclasses that call it from onActivityCreated depend on
	 * that order.
	 */
	protected IHttpApiService mApiService;
	protected Gson gson;
	protected ACache mACache;
	protected ProgressDialog mProgress;
	protected Context context;
	public ImmersionBar mImmersionBar;


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This always returns false here, so the bar is set up only in subclasses that override
		// isImmersionBarEnabled.
		if (isImmersionBarEnabled()) {
			initImmersionBar();
		}
		/* create an instance of Gson */
		gson = new Gson();
		mACache = ACache.get(getActivity());
		// Built from the application context rather than the activity.
		mApiService = IHttpApiService.getInstance(MyApplication.context);		
		context = getActivity();
		// The guard matters because EventBus throws if the same subscriber registers twice.
		registEventBus();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This is initDatas, a different method from the initData that subclasses such as
		// BalanceFragment define.
		initDatas();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// The null check covers a view that was destroyed before onViewCreated set the service.
		if (null != mApiService) {
			mApiService.unSubscribe();
		}
	}

	@Override
	public void onDestroy() {
		if (null != mProgress) {
			mProgress.dismiss();
			mProgress = null;
		}
		unRegistEventBus();
		super.onDestroy();
		if (mImmersionBar != null){
			mImmersionBar.destroy();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When a hidden fragment is shown again, the white navigation bar is applied again, but
		// only if the bar was created.
		if (!hidden) {
			if (mImmersionBar != null){
				mImmersionBar.navigationBarColor(R.color.white).init();
			}
		}
	}

	protected void initImmersionBar() {
		mImmersionBar = ImmersionBar.with(this);
		// The navigation bar colour is set only on Android N and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			//设置导航栏颜色
			mImmersionBar.navigationBarColor(R.color.white);
		}
		mImmersionBar
				.keyboardEnable(false)
				.navigationBarWithKitkatEnable(false)
				.init();
	}

	protected boolean isImmersionBarEnabled() {
		return false;
	}
	
	protected void initActionBar() {
	}
	
	protected void initDatas() {
		// The dialog is only built here; it is never shown here.
		mProgress = new ProgressDialog(getActivity());
		mProgress.setTitle("");
		mProgress.setMessage(getString(R.string.player_loading_msg));
		mProgress.setIndeterminate(true);
		getScreenWidthAndHeight();
	}
	
	private void getScreenWidthAndHeight() {
		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//显示分辨率对象
	}

	public void registEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void unRegistEventBus() {
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onPostEventBus(DefineEvent event) {
	}

}
