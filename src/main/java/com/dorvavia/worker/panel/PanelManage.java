/*
 * Keeps an app-wide stack of bound Panel objects, each wrapping an Activity, and drives screen
 * navigation through it. Screens are addressed by integer PanelInfo IDs, which panelInfolist maps
 * to activity class names. PushView resolves a name with Class.forName and starts that activity
 * from the one on top of the stack. Panels join the stack through bindPanel and leave through
 * RemovePanel, PopView, PushViewFromStack or the staryX reset methods; the reset methods launch a
 * new root and then finish everything else. A double-press exit check with a two-second timer, and
 * the exit dialog listener, both end in exitApp, which finishes the top activity.
 */
package com.dorvavia.worker.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.AppDownloadItem;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.sys.MyApplication;
import com.dorvavia.worker.ui.components.ExitDialog;
import com.dorvavia.worker.utils.ApkController;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PanelManage {

    public static final String Bundle_Key = "finishdata";
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static PanelManage panelmgr;
    /**
     * Package whose app_url names the file that the exit dialog installs on flag 0; while it is
     * null, that branch does nothing.
     */
    AppDownloadItem mDownloadApp = null;
    /**
     * True during the two seconds after a first back press; a second RequestExit call while it is
     * set exits the app. The timer task clears it.
     */
    private boolean isExiting = false;
    /**
     * Created on the first RequestExit call and reused for every later reset task.
     */
    private Timer exitTimer = null;
    private TimerTask task = null;

    /**
     * Navigation stack in bind order: index 0 is the root, and the last element is the top, whose
     * activity is used as the context for launching new screens.
     */
    private ArrayList<Panel> panelcontext = null;

    /**
     * Handler for ExitDialog: flag 0 installs the downloaded package when one is set and returns
     * without exiting; any other flag exits the app.
     */
    ExitDialog.OnExitListener mMessageListener = new ExitDialog.OnExitListener() {

        @Override
        public void onMessage(String message, int flag) {
            if (flag == 0) {
                if (mDownloadApp != null) {
                    // Keeps only the file name after the last '/', so an app_url of a/b/app.apk
                    // gives Constants.mAppDir followed by app.apk.
                    String temp_app = Constants.mAppDir + mDownloadApp.app_url.substring(mDownloadApp.app_url.lastIndexOf("/") + 1);
                    ApkController.install(temp_app, MyApplication.context);
                }
                return;
            } else {
                exitApp();
            }
        }
    };

    /**
     * Protected, so outside the package and subclasses the instance comes only from getInstance.
     */
    protected PanelManage() {
        super();
        panelcontext = new ArrayList<>();
    }

    /**
     * Lookup table from PanelInfo ID to fully qualified activity class name. GetClassName scans it
     * in order, so if an ID appears twice the first entry wins.
     */
    private PanelInfo[] panelInfolist = new PanelInfo[]{
            new PanelInfo(PanelInfo.ID_Welcome, "com.dorvavia.worker.ui.activitys.WelcomeActivity"),
            new PanelInfo(PanelInfo.ID_Main, "com.dorvavia.worker.ui.activitys.MainActivity"),
            new PanelInfo(PanelInfo.ID_Login, "com.dorvavia.worker.ui.activitys.LoginUserActivity"),
            new PanelInfo(PanelInfo.ID_Register, "com.dorvavia.worker.ui.activitys.RegisterActivity"),
            new PanelInfo(PanelInfo.ID_Register_Result, "com.dorvavia.worker.ui.activitys.RegisterResultActivity"),
            new PanelInfo(PanelInfo.ID_CALENDROID, "com.dorvavia.worker.ui.activitys.CalendroidActivity"),
            new PanelInfo(PanelInfo.ID_CALENDROIDPRO, "com.dorvavia.worker.ui.activitys.CalendroidProActivity"),
            new PanelInfo(PanelInfo.ID_WALLET, "com.dorvavia.worker.ui.activitys.WalletActivity"),
            new PanelInfo(PanelInfo.ID_RECHARGE, "com.dorvavia.worker.ui.activitys.RechargeActivity"),
            new PanelInfo(PanelInfo.ID_PASSWORD, "com.dorvavia.worker.ui.activitys.PassWordActivity"),
            new PanelInfo(PanelInfo.ID_SET, "com.dorvavia.worker.ui.activitys.SetActivity"),
            new PanelInfo(PanelInfo.ID_FEEDBACK, "com.dorvavia.worker.ui.activitys.FeedBackActivity"),
            new PanelInfo(PanelInfo.ID_Instructions, "com.dorvavia.worker.ui.activitys.InstructionsActivity"),
            new PanelInfo(PanelInfo.ID_Speed_Login, "com.dorvavia.worker.ui.activitys.SpeedLoginActivity"),
            new PanelInfo(PanelInfo.ID_Service_Detail, "com.dorvavia.worker.ui.activitys.ServiceDetailActivity"),
            new PanelInfo(PanelInfo.ID_User_Info, "com.dorvavia.worker.ui.activitys.UserInfoActivity"),
            new PanelInfo(PanelInfo.ID_User_Detail, "com.dorvavia.worker.ui.activitys.UserInfoEditActivity"),
            new PanelInfo(PanelInfo.ID_CHANGE_PASSWORD, "com.dorvavia.worker.ui.activitys.ChangePassWordActivity"),
            new PanelInfo(PanelInfo.ID_ACOUNT, "com.dorvavia.worker.ui.activitys.AcountActivity"),
            new PanelInfo(PanelInfo.ID_TRADE, "com.dorvavia.worker.ui.activitys.TradeActivity"),
            new PanelInfo(PanelInfo.ID_CASH, "com.dorvavia.worker.ui.activitys.CashActivity"),
            new PanelInfo(PanelInfo.ID_TEAM, "com.dorvavia.worker.ui.activitys.TeamActivity"),
            new PanelInfo(PanelInfo.ID_RefundReason, "com.dorvavia.worker.ui.activitys.RefundReasonActivity"),
            new PanelInfo(PanelInfo.ID_PirceDetail, "com.dorvavia.worker.ui.activitys.PirceDetailActivity"),
            new PanelInfo(PanelInfo.ID_ServiceVerification, "com.dorvavia.worker.ui.activitys.ServiceVerificationActivity"),
            new PanelInfo(PanelInfo.ID_Welfare, "com.dorvavia.worker.ui.activitys.WelfareActivity"),
            new PanelInfo(PanelInfo.ID_Evaluation, "com.dorvavia.worker.ui.activitys.EvaluationActivity"),
            new PanelInfo(PanelInfo.ID_SystemSet, "com.dorvavia.worker.ui.activitys.SystemSetActivity"),
            new PanelInfo(PanelInfo.ID_AccountInfo, "com.dorvavia.worker.ui.activitys.AccountInfoActivity"),
            new PanelInfo(PanelInfo.ID_AddAccount, "com.dorvavia.worker.ui.activitys.AddAccountActivity"),
            new PanelInfo(PanelInfo.ID_Web, "com.dorvavia.worker.ui.activitys.WebActivity"),
            new PanelInfo(PanelInfo.ID_TransactionPassword, "com.dorvavia.worker.ui.activitys.TransactionPasswordActivity"),
            new PanelInfo(PanelInfo.ID_Create_TEAM, "com.dorvavia.worker.ui.activitys.TeamCreateActivity"),
            new PanelInfo(PanelInfo.ID_Verify, "com.dorvavia.worker.ui.activitys.VerifyActivity"),
            new PanelInfo(PanelInfo.ID_TeamDetail, "com.dorvavia.worker.ui.activitys.TeanDetailActivity"),
            new PanelInfo(PanelInfo.ID_MemberAdd, "com.dorvavia.worker.ui.activitys.MemberAddActivity"),
            new PanelInfo(PanelInfo.ID_TeamMessage, "com.dorvavia.worker.ui.activitys.TeanPushMessageActivity"),
            new PanelInfo(PanelInfo.ID_Product, "com.dorvavia.worker.ui.activitys.ProductActivity"),
            new PanelInfo(PanelInfo.ID_Scheduling, "com.dorvavia.worker.ui.activitys.SchedulingActivity"),
            new PanelInfo(PanelInfo.ID_RegAgreement, "com.dorvavia.worker.ui.activitys.RegAgreementActivity"),
            new PanelInfo(PanelInfo.ID_CashResult, "com.dorvavia.worker.ui.activitys.CashResultActivity"),
            new PanelInfo(PanelInfo.ID_GuideActivity, "com.dorvavia.worker.ui.activitys.GuideActivity"),
            new PanelInfo(PanelInfo.ID_UserVerify, "com.dorvavia.worker.ui.activitys.UserVerifyActivity"),
            new PanelInfo(PanelInfo.ID_ThirdBing, "com.dorvavia.worker.ui.activitys.ThirdBingActivity"),
            new PanelInfo(PanelInfo.ID_Employer, "com.dorvavia.worker.ui.activitys.EmployerActivity"),
            new PanelInfo(PanelInfo.ID_GlideNoThum, "com.dorvavia.worker.ui.activitys.GlideNoThumActivity"),
            new PanelInfo(PanelInfo.ID_NewDetail, "com.dorvavia.worker.ui.activitys.NewDetailActivity"),
            new PanelInfo(PanelInfo.ID_Share, "com.dorvavia.worker.ui.activitys.ShareActivity"),
            new PanelInfo(PanelInfo.ID_ShareStatistics, "com.dorvavia.worker.ui.activitys.ShareStatisticActivity"),
            new PanelInfo(PanelInfo.ID_Statistics, "com.dorvavia.worker.ui.activitys.StatisticsActivity"),
            new PanelInfo(PanelInfo.ID_Province, "com.dorvavia.worker.ui.activitys.ProvinceActivity"),
            new PanelInfo(PanelInfo.ID_BalanceDetail, "com.dorvavia.worker.ui.activitys.BalanceDetailActivity"),
            new PanelInfo(PanelInfo.ID_SearchOrder, "com.dorvavia.worker.ui.activitys.SearchOrderActivity"),
            new PanelInfo(PanelInfo.ID_FORGET, "com.dorvavia.worker.ui.activitys.ForgetActivity"),
            new PanelInfo(PanelInfo.ID_SETTLE, "com.dorvavia.worker.ui.activitys.SettleActivity"),
            new PanelInfo(PanelInfo.ID_ERROR, "com.dorvavia.worker.ui.activitys.ErrorActivity"),
            new PanelInfo(PanelInfo.ID_ERROR_REPORT, "com.dorvavia.worker.ui.activitys.ErrorReportActivity"),
            new PanelInfo(PanelInfo.ID_Order_Detail, "com.dorvavia.worker.ui.activitys.OrderDetailActivity"),
            new PanelInfo(PanelInfo.ID_Service_Map, "com.dorvavia.worker.ui.activitys.ServiceMapActivity"),
            new PanelInfo(PanelInfo.ID_Certification, "com.dorvavia.worker.ui.activitys.CertificationActivity"),
            new PanelInfo(PanelInfo.ID_IDCard, "com.dorvavia.worker.ui.activitys.IDCardActivity"),
            new PanelInfo(PanelInfo.ID_ServiceAddress, "com.dorvavia.worker.ui.activitys.ServiceAddressAtivity"),
            new PanelInfo(PanelInfo.ID_ORDERMAP, "com.dorvavia.worker.ui.activitys.OrderMapActivity"),
            new PanelInfo(PanelInfo.ID_MessageList, "com.dorvavia.worker.ui.activitys.MessageListActivity"),
            new PanelInfo(PanelInfo.ID_MessageDetail, "com.dorvavia.worker.ui.activitys.MessageDetailActivity"),
            new PanelInfo(PanelInfo.ID_Register_Detail, "com.dorvavia.worker.ui.activitys.RegisterDeatilActivity"),
            new PanelInfo(PanelInfo.ID_Service_Main, "com.dorvavia.worker.ui.activitys.ServiceMainActivity"),
            new PanelInfo(PanelInfo.ID_Service_Second, "com.dorvavia.worker.ui.activitys.ServiceSecondActivity"),
            new PanelInfo(PanelInfo.ID_Address, "com.dorvavia.worker.ui.activitys.AddressActivity"),
            new PanelInfo(PanelInfo.ID_User_Info_set, "com.dorvavia.worker.ui.activitys.UserInfoSetActivity"),
            new PanelInfo(PanelInfo.ID_User_Info_Detail, "com.dorvavia.worker.ui.activitys.UserInfoDetailActivity"),
            new PanelInfo(PanelInfo.ID_User_Info_Certification, "com.dorvavia.worker.ui.activitys.UserInfoCertificationActivity"),
            new PanelInfo(PanelInfo.ID_User_Info_Service, "com.dorvavia.worker.ui.activitys.UserInfoServiceActivity"),
            new PanelInfo(PanelInfo.ID_Hand_Certification, "com.dorvavia.worker.ui.activitys.CertificationHandActivity")
    };

    /**
     * Linear search of panelInfolist. It returns an empty string for an ID with no entry, and
     * PushView and PushViewForResult treat that as a request to do nothing.
     */
    private String GetClassName(int vPanelID) {
        String toret = "";
        for (PanelInfo temp : panelInfolist) {
            if (temp.panelid == vPanelID) {
                toret = temp.panelname;
                break;
            }
        }
        return toret;
    }

    /**
     * Returns the first bound panel with the given ID, searching from the root, or null when no
     * such panel is bound.
     */
    public Panel getPanel(int vPanelID) {
        Panel ret = null;
        for (Panel mPanel : panelcontext) {
            if (mPanel.getPanelID() == vPanelID) {
                ret = mPanel;
                break;
            }
        }
        return ret;
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * instances; every later call returns the same object.
     */
    public static synchronized PanelManage getInstance() {

        if (panelmgr == null) {
            panelmgr = new PanelManage();
        }
        return panelmgr;
    }

    /**
     * Starts the login screen, clears the signed-in user in Constants and the stored UserInfo and
     * AccountBean preferences, then finishes every panel on the stack.
     */
    public void staryLogin(Bundle vBundle) {
        // 2：登录页
        PushView(PanelInfo.ID_Login, vBundle);
        // The push has to come before the stack is cleared: PushView launches from the top
        // activity and does nothing when the stack is empty.
        Constants.userBean = null;
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        SharedPreferencesUtils.getInstance().put("AccountBean", "");
        // Finishes from the root upward; the loop ends only once each remove call actually takes
        // an entry out of panelcontext.
        while (panelcontext.size() > 0) {
            Activity act = panelcontext.get(0).getActivity();
            act.finish();
            panelcontext.remove(act);
        }
    }

    public void staryLogin() {
        staryLogin(null);
    }

    /**
     * Same reset pattern as staryLogin, with the statistics screen as the new root, but the stored
     * user data is left untouched.
     */
    public void staryStatistics() {
        // 50：统计页
        PushView(PanelInfo.ID_Statistics, null);
        while (panelcontext.size() > 0) {
            Activity act = panelcontext.get(0).getActivity();
            act.finish();
            panelcontext.remove(act);
        }
    }

    /**
     * Same reset pattern, with the main screen as the new root.
     */
    public void staryMain() {
        // 1：主页
        PushView(PanelInfo.ID_Main, null);
        while (panelcontext.size() > 0) {
            Activity act = panelcontext.get(0).getActivity();
            act.finish();
            panelcontext.remove(act);
        }
    }

    /**
     * Size of the stack, or 0 if the list is null.
     */
    public int getActivityNum() {
        return panelcontext == null ? 0 : panelcontext.size();
    }

    /**
     * Returns the top activity, or null when no panel is bound. exitApp and PushViewFromStack use
     * the result without a null check, so they need a non-empty stack.
     */
    public Activity getLastWyActivity() {
        return (this.panelcontext.size() >= 1 ? this.panelcontext.get(this.panelcontext.size() - 1).getActivity() : null);
    }

    // 无返回值的页面跳转
    public void PushView(int vTargePanelID, Bundle vBundle) {
        // Unknown IDs are ignored before any work is done. Nothing is launched when the stack is
        // empty either, because the intent needs a current activity as its context.
        if (GetClassName(vTargePanelID).length() <= 0) {
            return;
        }
        // 调用栈未空
        if (panelcontext.size() > 0) {
            int position = panelcontext.size() - 1;
            if (position <= 0) {
                position = 0;
            }
            Activity vactivity = panelcontext.get(position).getActivity();
            Intent vintent = new Intent();
            try {
                // The class is looked up by name on every push; a lookup failure is only printed.
                vintent.setClass(vactivity, Class.forName(GetClassName(vTargePanelID)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (vBundle != null) {
                vintent.putExtras(vBundle);
            }
            vactivity.startActivity(vintent);
            // Applies the fade animation through the reflective helper further down.
            overridePendingTransition(vactivity, R.anim.fade_in, R.anim.fade_out);
        }
    }

    // 有返回值的页面跳转
    public void PushViewForResult(int vTargePanelID, Bundle vBundle) {
        // Unlike PushView, this has no empty-stack check: with no bound panel, get(-1) throws
        // IndexOutOfBoundsException. The request code is always 0, so the caller's
        // onActivityResult cannot tell these launches apart by code.
        if (GetClassName(vTargePanelID).length() <= 0) {
            return;
        }
        Activity vactivity = panelcontext.get(panelcontext.size() - 1).getActivity();
        Intent vintent = new Intent();
        try {
            vintent.setClass(vactivity, Class.forName(GetClassName(vTargePanelID)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vBundle != null) {
            vintent.putExtras(vBundle);
        }
        vactivity.startActivityForResult(vintent, 0);
    }

    // 运行回退栈中的页面资源
    public void PushViewFromStack(int vSourcePanelID, Bundle vBundle) {
        // Searches from the root for the first panel with the ID. mPanel is reset to null on every
        // miss, so after the loop it is non-null only on a match, and position then holds the
        // match's index.
        int position = 0;
        Panel mPanel = null;
        for (int i = 0; i < panelcontext.size(); i++) {
            mPanel = panelcontext.get(i);
            position = i;
            if (mPanel.getPanelID() == vSourcePanelID)
                break;
            else {
                mPanel = null;
            }
        }
        // If the panel is not bound, a fresh instance is opened with PushView.
        if (mPanel == null) {
            // 如果该页面不在回退栈中，则新页面打开
            PushView(vSourcePanelID, vBundle);
        } else {
            if (position < 0) {
                return;
            }
            // Example: with five panels and a match at index 1, the loop finishes indices 4 and 3.
            // The activity at index 2 then becomes the top, receives vBundle as a RESULT_CANCELED
            // result and is finished, leaving the match on top. When the match is already the top,
            // nothing changes.
            if (position < panelcontext.size() - 1) {
                // 如果该页面在回退栈中，则逐次关闭页面到该页面结束
                for (int i = panelcontext.size() - 1; i > (position + 1); i--) {
                    mPanel = panelcontext.get(i);
                    mPanel.getActivity().finish();
                    panelcontext.remove(i);
                }
                Activity vactivity = getLastWyActivity();
                if (vBundle != null) {
                    Intent vIntent = new Intent();
                    vIntent.putExtras(vBundle);
                    vactivity.setResult(Activity.RESULT_CANCELED, vIntent);
                }
                vactivity.finish();
                panelcontext.remove(vactivity);
            }
        }
    }

    /**
     * Two presses within two seconds exit the app. The first press only shows a toast and arms a
     * timer task that clears isExiting after 2000 ms.
     */
    public void RequestExit() {
        if (exitTimer == null) {
            exitTimer = new Timer();
        }
        if (!isExiting) {
            isExiting = true;
            ShowMessage.showToast(MyApplication.context, "再按一次退出");
            // A new task is created each time, because a TimerTask cannot be scheduled a second
            // time.
            task = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not on the UI thread.
                    isExiting = false;
                }
            };
            try {
                // Exceptions from schedule are only printed; isExiting then has no pending reset,
                // so the next call exits.
                exitTimer.schedule(task, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 获取上次显示的时间戳
            String time = SharedPreferencesUtils.getInstance().get("LastTipTime");
            // LastTipTime holds epoch milliseconds as a string. Push is stopped only when the
            // stored time is more than 24 hours old (3600 * 24 * 1000 = 86,400,000 ms), and the
            // stamp is then renewed. A missing or non-positive stamp is simply set to now.
            if (!TextUtils.isEmpty(time)) {
                long lastTime = System.currentTimeMillis();
                try {
                    // An unparsable value leaves lastTime at the current time, which is never a
                    // day old, so in that case nothing is written and push is not stopped.
                    lastTime = Long.parseLong(time);
                } catch (NumberFormatException e) {
                }
                if (lastTime > 0) {
                    if (lastTime + 3600 * 24 * 1000 < System.currentTimeMillis()) {
                        SharedPreferencesUtils.getInstance().put("LastTipTime", System.currentTimeMillis() + "");
                        // 停止推送
                        JPushInterface.stopPush(MyApplication.context);
                    }
                } else {
                    SharedPreferencesUtils.getInstance().put("LastTipTime", System.currentTimeMillis() + "");
                }
            } else {
                SharedPreferencesUtils.getInstance().put("LastTipTime", System.currentTimeMillis() + "");
            }
            exitApp();
        }
    }

    /**
     * Marks the app as no longer open and finishes only the top activity. getLastWyActivity
     * returns null on an empty stack, so this expects at least one bound panel.
     */
    private void exitApp() {
        Constants.isAppOpening = false;
        getLastWyActivity().finish();
    }

    // 带返回值带页面跳转（页面跳转的参数为该页面的返回值）
    public void PopView(Bundle vBundle, int requestCode) {
        // Compared with PopView(Bundle), this variant sets RESULT_CANCELED, removes the panel
        // before finishing it, and neither hides the keyboard nor plays the fade animation.
        if (this.panelcontext.size() >= 2) {
            Activity vactivity = panelcontext.get(this.panelcontext.size() - 1).getActivity();
            if (vBundle != null) {
                Intent vIntent = new Intent();
                vIntent.putExtras(vBundle);
                vactivity.setResult(Activity.RESULT_CANCELED, vIntent);
            }
            this.panelcontext.remove(vactivity);
            vactivity.finish();
        } else if (this.panelcontext.size() == 1) {
            // 1：主页，2：登录页
            if ((this.panelcontext.get(0).getPanelID() == PanelInfo.ID_Main)
                    || (this.panelcontext.get(0).getPanelID() == PanelInfo.ID_Login)) {
                // When the root is the main or login screen, leaving it goes through the
                // double-press exit check instead of closing the last screen.
                RequestExit();
            } else {
                // Any other root is replaced: the login screen is launched if no user is signed
                // in, otherwise the main screen. The old root at index 0 is then finished and
                // removed.
                if (Constants.userBean == null) {
                    PushView(PanelInfo.ID_Login, vBundle);
                    Activity vactivity = panelcontext.get(0).getActivity();
                    vactivity.finish();
                    panelcontext.remove(vactivity);
                } else {
                    PushView(PanelInfo.ID_Main, vBundle);
                    Activity vactivity = panelcontext.get(0).getActivity();
                    vactivity.finish();
                    panelcontext.remove(vactivity);
                }
            }
        } else {
            // Stack is empty: the login or main screen is chosen by whether Constants.userBean is
            // set.
            if (Constants.userBean == null) {
                PushView(PanelInfo.ID_Login, vBundle);
            } else {
                PushView(PanelInfo.ID_Main, vBundle);
            }
        }
    }

    // 带返回值带页面跳转（页面跳转的参数为该页面的返回值）
    public void PopView(Bundle vBundle) {
        if (this.panelcontext.size() >= 2) {
            // The top panel closes and hands vBundle back as a RESULT_OK result. The keyboard is
            // hidden first, while the activity still has its focused view.
            Activity vactivity = panelcontext.get(this.panelcontext.size() - 1).getActivity();
            hideSoftKeyboard(vactivity);
            if (vBundle != null) {
                Intent vIntent = new Intent();
                vIntent.putExtras(vBundle);
                vactivity.setResult(Activity.RESULT_OK, vIntent);
            }
            vactivity.finish();
            this.panelcontext.remove(vactivity);
            // The animation call comes after finish, which Android allows for the closing
            // transition.
            overridePendingTransition(vactivity, R.anim.fade_in, R.anim.fade_out);
        } else if (this.panelcontext.size() == 1) {
            // 1：主页，2：登录页
            if ((this.panelcontext.get(0).getPanelID() == PanelInfo.ID_Main)
                    || (this.panelcontext.get(0).getPanelID() == PanelInfo.ID_Login)) {
                // Same root handling as PopView(Bundle, int): a main or login root goes through
                // the exit check, and any other root is replaced.
                RequestExit();
            } else {
                if (Constants.userBean == null) {
                    PushView(PanelInfo.ID_Login, vBundle);
                    Activity vactivity = panelcontext.get(0).getActivity();
                    vactivity.finish();
                    panelcontext.remove(vactivity);
                } else {
                    PushView(PanelInfo.ID_Main, vBundle);
                    Activity vactivity = panelcontext.get(0).getActivity();
                    vactivity.finish();
                    panelcontext.remove(vactivity);
                }
            }
        } else {
            if (Constants.userBean == null) {
                PushView(PanelInfo.ID_Login, vBundle);
            } else {
                PushView(PanelInfo.ID_Main, vBundle);
            }
        }
    }

    /**
     * Calls Activity.overridePendingTransition(int, int) through reflection. getMethod finds it
     * because the method is public and inherited, and any failure is printed and otherwise
     * ignored.
     */
    private void overridePendingTransition(Activity vact, int Inmode, int outmode) {
        try {
            Class<?> tempClass = vact.getClass();
            Method rd = tempClass.getMethod("overridePendingTransition", Integer.TYPE, Integer.TYPE);
            rd.invoke(vact, Inmode, outmode);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Adds a panel on top unless an equal panel is already bound, so binding the same panel twice
     * does not duplicate it.
     */
    public void bindPanel(Panel vPanel) {
        if (!panelcontext.contains(vPanel)) {
            panelcontext.add(vPanel);
        }
    }

    /**
     * Null or unbound panels are ignored. Otherwise the panel is removed from wherever it sits in
     * the stack, not only the top, and its activity is finished.
     */
    public void RemovePanel(Panel vPanel) {
        if (vPanel != null && panelcontext.contains(vPanel)) {
            panelcontext.remove(vPanel);
            vPanel.getActivity().finish();
        }
    }

    /**
     * Does nothing when the activity is null or no view has focus, because the hide request needs
     * the focused view's window token.
     */
    public static void hideSoftKeyboard(Activity vActivity) {
        if (vActivity == null) {
            return;
        }
        View currentFocus = vActivity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) vActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
