/*
 * Builds a login screen in code and installs it as an activity's content view. applyToActivity
 * sets a white root, adds the nav bar, then a container under it holding the logo, the
 * number/slogan/login-button block, the privacy row at the bottom and the configured custom views,
 * returning false if any step throws. The container sits below the nav bar through the nav bar's
 * fixed id 1002, so that id and the rule must change together. Styling comes from the
 * JVerifyUIConfig fetched in the constructor. startLoading and stopLoading use views that
 * applyToActivity creates, so they must follow it.
 */
package cn.jiguang.verifysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifySDK;
import cn.jiguang.verifysdk.model.AuthPageParams;
import cn.jiguang.verifysdk.model.CustomViewItem;
import cn.jiguang.verifysdk.utils.Logger;
import cn.jiguang.verifysdk.utils.ResourceHelper;

import java.util.ArrayList;

/**
 * Holds screen state that outlives the build: the dialogs opened from the privacy text, and the
 * login button and spinner toggled by startLoading/stopLoading.
 */
public class LoginUIHelper {
    private String number;
    AuthPageParams callback;
    private OperatorType operator;
    JVerifyUIConfig uiConfig;
    /**
     * Set by createMainLayout; null until applyToActivity has run, so startLoading/stopLoading
     * before that throw NullPointerException.
     */
    RelativeLayout loginButton;
    private LoadingView loadingView;
    private String logoImagePath;
    private View.OnClickListener clickListener;
    /**
     * protocolDialog is rebuilt on every createPrivacyLayout call; the two clause dialogs are
     * created only when the config has a URL for them and otherwise keep their previous value,
     * null on a fresh helper.
     */
    WebDialog protocolDialog;
    WebDialog clauseDialog;
    WebDialog clauseTwoDialog;

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 9dp at density 1.5 is 13.5 +
     * 0.5 = 14px. If reading the density throws, as for a null context, the dp value itself is
     * returned truncated.
     */
    public static int dpToPx(Context context, float dp) {
        int pxValue;
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            pxValue = (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            pxValue = (int) dp;
        }
        return pxValue;
    }

    // Makes each 《...》 title in the text clickable, opening the matching dialog
    public static SpannableString buildClauseText(String str, WebDialog webDialog, WebDialog webDialog2, WebDialog webDialog3) {
        SpannableString spannableString = new SpannableString(str);
        ClauseSpan clauseSpan = new ClauseSpan(webDialog);
        ClauseTwoSpan clauseTwoSpan = null;
        if (webDialog2 != null) {
            clauseTwoSpan = new ClauseTwoSpan(webDialog2);
        }
        ClauseThreeSpan clauseThreeSpan = null;
        // The text must contain at least one 《…》 pair: with none, indexOf yields -1 and setSpan
        // throws on the negative start.
        int first_index = str.indexOf("《"), first_index_end = str.indexOf("》");
        // Span ends are exclusive, so +1 takes in the closing 》; for "登录即同意《X》" 《 is at 5 and 》 at
        // 7, giving span 5..8. The first pair always opens the first dialog.
        spannableString.setSpan(clauseSpan, first_index, first_index_end + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        int second_index = 0, second_index_end = 0;
        // Later pairs go to the non-null dialogs by position: with both, "…《A》和《B》、《C》…" links A,
        // B and C to the three dialogs in order.
        if (webDialog2 != null && webDialog3 != null) {
            int second_index01 = str.indexOf("《", first_index_end);
            int second_index_end01 = str.indexOf("》", first_index_end + 1);
            spannableString.setSpan(clauseTwoSpan, second_index01, second_index_end01 + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Only the indices of the third pair are found here; its span is set below after the
            // -1 check.
            second_index = str.indexOf("《", second_index_end01);
            second_index_end = str.indexOf("》", second_index_end01 + 1);
        } else if (webDialog2 != null) {
            second_index = str.indexOf("《", first_index_end);
            int second_index_end01 = str.indexOf("》", first_index_end + 1);
            spannableString.setSpan(clauseTwoSpan, second_index, second_index_end01 + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spannableString;
        }else if (webDialog3 != null){
            second_index = str.indexOf("《", first_index_end);
            int second_index_end01 = str.indexOf("》", first_index_end + 1);
            second_index_end = second_index_end01;
        }else {
            return spannableString;
        }
        // Skips the last span when either bracket was not found, leaving that text plain instead
        // of failing.
        if (webDialog3 != null && second_index >= 0 && second_index_end >= 0) {
            clauseThreeSpan = new ClauseThreeSpan(webDialog3);
            spannableString.setSpan(clauseThreeSpan, second_index, second_index_end + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Stores the number text to display, the operator that picks slogan, protocol URL and wording,
     * and the listener shared by the back and login buttons.
     */
    public LoginUIHelper(OperatorType operatorType, String str, View.OnClickListener clickListener) {
        this.number = str;
        this.operator = operatorType;
        this.clickListener = clickListener;
        uiConfig = VerifySDK.getInstance().getCustomUIConfig();
    }

    /**
     * Uses the app icon unless logoImagePath names a drawable that resolves; a failed lookup is
     * logged and the app icon kept. Throws NotFoundException when no icon is available, which
     * applyToActivity turns into a false result.
     */
    private ImageView createLogoView(Context context) {
        ImageView logoImg = new ImageView(context);
        RelativeLayout.LayoutParams lLogo = new RelativeLayout.LayoutParams(
                dpToPx(context, this.uiConfig.getLogoWidth()),
                dpToPx(context, this.uiConfig.getLogoHeight()));
        lLogo.addRule(RelativeLayout.BELOW, 1002);
        lLogo.setMargins(0, dpToPx(context, this.uiConfig.getLogoOffsetY()), 0, 0);
        // -1 is RelativeLayout.TRUE, the value that verb-only rules such as CENTER_HORIZONTAL
        // expect.
        lLogo.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        logoImg.setLayoutParams(lLogo);
        logoImg.setId(1003);

        // do not show logo
        if (this.uiConfig.isLogoHidden()) {
            // INVISIBLE rather than GONE keeps the logo's space, and returning before the icon
            // lookup means a hidden logo can't fail on a missing icon.
            logoImg.setVisibility(View.INVISIBLE);
            return logoImg;
        }

        Drawable appIcon = ResourceHelper.getAppIcon(context);
        if (!TextUtils.isEmpty(logoImagePath)) {
            try {
                int logoImgId = ResourceHelper.getDrawableId(context, logoImagePath);
                appIcon = context.getResources().getDrawable(logoImgId);
            } catch (Throwable e) {
                Logger.warn("LoginUIHelper", "logo Image :" + logoImagePath + " not found, error is:" + e);
            }
        }

        if (appIcon == null) {
            throw new Resources.NotFoundException("app icon resource not found ");
        }

        logoImg.setBackgroundDrawable(appIcon);
        return logoImg;
    }

    /**
     * Builds the 49dp top bar: back button id 1001 on the left, a centered 17sp title, and
     * container id 1002 that applyToActivity anchors the main container below. Reads the global UI
     * config itself.
     */
    public static RelativeLayout createNavBar(
            Context context, String navText, View.OnClickListener returnClickListener) {
        JVerifyUIConfig config = VerifySDK.getInstance().getCustomUIConfig();
        RelativeLayout navContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams navLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 49));
        navLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        navContainer.setLayoutParams(navLp);
        ImageButton returnBtn = new ImageButton(context);
        RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        imageLp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        imageLp.setMargins(dpToPx(context, 12), 0, 0, 0);
        returnBtn.setLayoutParams(imageLp);
        if (returnClickListener != null) {
            returnBtn.setOnClickListener(returnClickListener);
        }
        returnBtn.setId(1001);

        returnBtn.setBackgroundColor(Color.TRANSPARENT);
        TextView titleText = new TextView(context);
        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        titleText.setLayoutParams(textLp);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        navContainer.addView(returnBtn);
        navContainer.addView(titleText);
        navContainer.setId(1002);
        navContainer.setBackgroundColor(config.getNavColor());
        titleText.setText(navText);
        titleText.setTextColor(config.getNavTextColor());
        int imageId;
        try {
            imageId = ResourceHelper.getDrawableId(context, config.getNavReturnImgPath());
        } catch (Exception e){
            imageId = ResourceHelper.getDrawableId(context, "umcsdk_return_bg");
        }
        returnBtn.setImageResource(imageId);

        return navContainer;
    }

    /**
     * Each view gets a CustomViewClickListener, replacing any listener it had. Each add has its
     * own try, so one failure, such as a view still attached to an earlier parent, which addView
     * rejects, is logged and the rest are still added.
     */
    private void addCustomViews(Activity activity, RelativeLayout contentContainer) {
        ArrayList<CustomViewItem> customViewItemList = this.uiConfig.getCustomViews();
        for (int i = 0; i < customViewItemList.size(); i++) {
            CustomViewItem viewItem = customViewItemList.get(i);
            try {
                final View view = viewItem.view;
                view.setOnClickListener(new CustomViewClickListener(this, viewItem));
                contentContainer.addView(view);
            } catch (Throwable e) {
                Logger.error("LoginUIHelper", "addCustomView error:" + e);
            }
        }
    }

    /**
     * Builds block id 1004 with the number text (1005, 18sp), operator slogan (1006, 10sp) and
     * login button (1007, 36dp tall, 46dp side margins); each one's vertical place is its own
     * configured offset used as a top margin, so the offsets keep them apart.
     */
    private RelativeLayout createMainLayout(Context context) {
        RelativeLayout mainContainer = new RelativeLayout(context);
        mainContainer.setId(1004);

        RelativeLayout.LayoutParams mainLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        mainContainer.setLayoutParams(mainLp);

        TextView maskText = new TextView(context);
        RelativeLayout.LayoutParams maskLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        maskLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        maskLp.addRule(RelativeLayout.BELOW, 1002);
        maskLp.setMargins(0, dpToPx(context, this.uiConfig.getNumFieldOffsetY()), 0, 0);
        maskText.setGravity(Gravity.CENTER);
        maskText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        maskText.setText(number);
        maskText.setId(1005);
        maskText.setTextColor(uiConfig.getNumberColor());

        mainContainer.addView(maskText, maskLp);

        TextView sloganText = new TextView(context);
        RelativeLayout.LayoutParams sloganLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        sloganLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        sloganLp.addRule(RelativeLayout.BELOW, 1002);
        sloganLp.setMargins(0, dpToPx(context, uiConfig.getSloganOffsetY()), 0, 0);

        sloganText.setLayoutParams(sloganLp);
        sloganText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        sloganText.setTextColor(uiConfig.getSloganTextColor());
        sloganText.setId(1006);
        // Only the two operator values set a slogan; a null operator leaves it blank.
        if (this.operator == OperatorType.OPERATOR_CU) {
            sloganText.setText("中国联通提供认证服务");
        } else if (this.operator == OperatorType.OPERATOR_CT) {
            sloganText.setText("天翼账号提供认证服务");
        }
        mainContainer.addView(sloganText);

        loginButton = new RelativeLayout(context);
        RelativeLayout.LayoutParams loginLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(context, 36)
        );
        loginLp.setMargins(dpToPx(context, 46), dpToPx(context, uiConfig.getLogBtnOffsetY()), dpToPx(context, 46), 0);
        loginLp.addRule(RelativeLayout.BELOW, 1002);
        loginButton.setLayoutParams(loginLp);
        loginButton.setId(1007);
        RelativeLayout.LayoutParams textBtnLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textBtnLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textBtn = new TextView(context);
        textBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textBtn.setLayoutParams(textBtnLp);
        textBtn.setText(uiConfig.getLogBtnText());
        textBtn.setTextColor(uiConfig.getLogBtnTextColor());

        loginButton.addView(textBtn);

        // Spinner sits right-aligned inside the button and starts GONE; startLoading and
        // stopLoading show and hide it.
        loadingView = new LoadingView(context);
        int loadingId = ResourceHelper.getDrawableId(context, "umcsdk_load_dot_white");
        loadingView.setBackgroundResource(loadingId);
        loadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        p.rightMargin = dpToPx(context, 12);
        loginButton.addView(loadingView, p);

        int loginBtnId;
        try {
            loginBtnId = ResourceHelper.getDrawableId(context, uiConfig.getLogBtnBackgroundPath());
        } catch (Throwable e){
            loginBtnId = ResourceHelper.getDrawableId(context, "umcsdk_login_btn_bg");
        }

        loginButton.setBackgroundResource(loginBtnId);
        mainContainer.addView(loginButton);

        // The same listener is set on the back button, so it receives clicks from both views, ids
        // 1001 and 1007.
        if (clickListener != null) {
            loginButton.setOnClickListener(clickListener);
        }
        return mainContainer;
    }

    /**
     * Builds the privacy row: a pre-checked 9dp checkbox and a text whose 《…》 titles open web
     * dialogs, one for the operator's terms and up to two for configured clauses, each dialog with
     * its own key listener.
     */
    private LinearLayout createPrivacyLayout(Context context) {
        String url = "";

        if (operator == OperatorType.OPERATOR_CU) {
            url = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        } else if (operator == OperatorType.OPERATOR_CT) {
            url = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
        }
        protocolDialog = new WebDialog(context, android.R.style.Theme_Translucent_NoTitleBar, url);
        protocolDialog.setOnKeyListener(new DialogKeyListener(this));
        // The text is built from the configured names while links follow the non-null dialogs by
        // position, so a name whose URL is missing is linked to the next dialog that exists, or
        // left plain.
        if (!TextUtils.isEmpty(uiConfig.getClauseUrl())) {
            clauseDialog = new WebDialog(context, android.R.style.Theme_Translucent_NoTitleBar, uiConfig.getClauseUrl());
            clauseDialog.setOnKeyListener(new ClauseKeyListener(this));
        }

        if (!TextUtils.isEmpty(uiConfig.getClauseUrlTwo())){
            clauseTwoDialog = new WebDialog(context, android.R.style.Theme_Translucent_NoTitleBar, uiConfig.getClauseUrlTwo());
            clauseTwoDialog.setOnKeyListener(new ClauseTwoKeyListener(this));
        }

        LinearLayout layout_privacy = new LinearLayout(context);
        layout_privacy.setOrientation(LinearLayout.HORIZONTAL);
        layout_privacy.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        layout_privacy.setGravity(Gravity.TOP);
        CheckBox checkbox = new CheckBox(context);
        checkbox.setChecked(true);
        checkbox.setOnCheckedChangeListener(new CheckedChangeListener(
                this, context, checkbox));
        LinearLayout.LayoutParams cbxLp = new LinearLayout.LayoutParams(
                dpToPx(context, 9), dpToPx(context, 9));
        cbxLp.setMargins(0, dpToPx(context, 9), 0, 0);
        checkbox.setLayoutParams(cbxLp);
        layout_privacy.addView(checkbox);

        TextView tvPrivacy = new TextView(context);
        tvPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams ppLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The privacy offset becomes a bottom margin, lifting the text above the bottom edge the
        // row is aligned to.
        ppLp.setMargins(dpToPx(context, 5), 0, 0, dpToPx(context, uiConfig.getPrivacyOffsetY()));
        tvPrivacy.setLayoutParams(ppLp);
        layout_privacy.addView(tvPrivacy);
        tvPrivacy.setTextColor(uiConfig.getClauseBaseColor());

        // Falls back to the fixed placeholder when the app label can't be read.
        String applicationNameText = "本应用";
        try {
            applicationNameText = context.getPackageManager().getApplicationLabel(
                    context.getPackageManager().getApplicationInfo(
                            context.getPackageName(), 0)).toString();
        } catch (Throwable e) {
            // ignore here
        }

        // The operator's title comes first, so it is the pair linked to protocolDialog.
        String operatorName = "";
        if(operator == OperatorType.OPERATOR_CT)
        {
            operatorName = "登录即同意《天翼账号服务与隐私协议》";
        }
        else if(operator == OperatorType.OPERATOR_CU)
        {
            operatorName = "登录即同意《联通统一认证服务条款》";
        }

        // Names A and B give "…《联通统一认证服务条款》和《A》、《B》"; with an empty operatorName, A becomes the
        // first pair and links to protocolDialog.
        String content = "";
        if(!TextUtils.isEmpty(uiConfig.getClauseName()) && !TextUtils.isEmpty(uiConfig.getClauseNameTwo())) {
            content = operatorName + "和《" + uiConfig.getClauseName() + "》、《"+ uiConfig.getClauseNameTwo() + "》";
        } else if (!TextUtils.isEmpty(uiConfig.getClauseName())){
            content = operatorName + "和《" + uiConfig.getClauseName() + "》";
        } else if (!TextUtils.isEmpty(uiConfig.getClauseNameTwo())){
            content = operatorName + "和《" + uiConfig.getClauseNameTwo() + "》";
        } else {
            content = operatorName;
        }
        content = content + "并授权" + applicationNameText + "获取本机号码";

        // With no 《 anywhere, which happens only for a null operator and no clause names,
        // buildClauseText throws and applyToActivity returns false.
        tvPrivacy.setText(buildClauseText(content, protocolDialog, clauseDialog, clauseTwoDialog));
        tvPrivacy.setLineSpacing(8, 1);
        tvPrivacy.setHighlightColor(context.getResources().getColor(
                android.R.color.transparent));
        // LinkMovementMethod passes touches to the ClickableSpans; without it the titles aren't
        // tappable.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // An empty ColorDrawable removes the default check mark so only the background resource
        // set below draws.
        checkbox.setButtonDrawable(new ColorDrawable());
        int checkboxIconId;
        try {
            checkboxIconId = ResourceHelper.getDrawableId(context, uiConfig.getCheckedImgPath());
        } catch (Exception e){
            checkboxIconId = ResourceHelper.getDrawableId(context, "umcsdk_check_image");
        }
        checkbox.setBackgroundResource(checkboxIconId);

        return layout_privacy;
    }

    /**
     * Detaches each custom view so it can be added again later. Parents are cast to
     * RelativeLayout, matching addCustomViews; one try wraps the whole loop, so the first error is
     * logged and the remaining views stay attached.
     */
    public void removeCustomViews() {
        ArrayList<CustomViewItem> customViewItemList = this.uiConfig.getCustomViews();
        try {
            for (int i = 0; i < customViewItemList.size(); i++) {
                CustomViewItem viewItem = customViewItemList.get(i);
                View v = viewItem.view;
                ViewParent viewParent = v.getParent();
                if (viewParent != null) {
                    ((RelativeLayout) viewParent).removeView(v);
                }
            }
        } catch (Throwable e) {
            Logger.error("LoginUIHelper", "removeCustomView error:" + e);
        }
    }

    public void setCallback(AuthPageParams callback) {
        this.callback = callback;
    }

    public void setLogoImagePath(String path) {
        this.logoImagePath = path;
    }

    /**
     * The content view is set before the try, so on any throwable the error is logged and false
     * returned with the partly built layout still on screen. Custom views are added last, so they
     * draw over the built views.
     */
    public boolean applyToActivity(Activity activity) {
        RelativeLayout contentLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams contentContainer = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentContainer);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        activity.setContentView(contentLayout);

        try {
            RelativeLayout navBar = LoginUIHelper.createNavBar(activity, uiConfig.getNavText(), this.clickListener);
            contentLayout.addView(navBar);

            RelativeLayout mainContainer = new RelativeLayout(activity);
            RelativeLayout.LayoutParams mainContainerLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Works because the nav bar is a sibling in contentLayout.
            mainContainerLp.addRule(RelativeLayout.BELOW, 1002);
            mainContainer.setLayoutParams(mainContainerLp);
            contentLayout.addView(mainContainer);

            ImageView logoView = createLogoView(activity);
            mainContainer.addView(logoView);
            RelativeLayout mainLayout = createMainLayout(activity);
            mainContainer.addView(mainLayout);

            RelativeLayout.LayoutParams privacyLayoutLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            privacyLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            privacyLayoutLp.setMargins(dpToPx(activity, 52), 0, dpToPx(activity, 52), 0);
            LinearLayout privacyLayout = createPrivacyLayout(activity);
            privacyLayout.setLayoutParams(privacyLayoutLp);
            mainContainer.addView(privacyLayout);
            addCustomViews(activity, mainContainer);
        } catch (Throwable e) {
            Logger.error("LoginUIHelper", "UI资源加载异常 :" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Also makes the login button unclickable so repeated taps aren't delivered while loading.
     */
    public void startLoading() {
        loadingView.showSpinner();
        loginButton.setClickable(false);
    }

    public void stopLoading() {
        loadingView.hideSpinner();
        loginButton.setClickable(true);
    }

    /**
     * Selects the slogan, protocol dialog URL and operator title in the privacy text.
     */
    public enum OperatorType {
        OPERATOR_CU,
        OPERATOR_CT
    }

    /**
     * The animation is loaded once at construction, started by showSpinner and cleared by
     * hideSpinner.
     */
    class LoadingView extends ImageView {
        private Animation animation = null;

        public LoadingView(Context context) {
            super(context);
            // If loading the animation throws, createMainLayout propagates it and applyToActivity
            // returns false.
            initAnimation(context);
        }

        public void showSpinner() {
            this.setVisibility(View.VISIBLE);
            this.startAnimation(animation);
        }

        protected void initAnimation(Context context) {
            animation = AnimationUtils.loadAnimation(context, ResourceHelper.getAnimId(context,
                    "umcsdk_anim_loading"));
            LinearInterpolator lin = new LinearInterpolator();
            // Overrides any interpolator from the resource so the animation runs at constant
            // speed.
            animation.setInterpolator(lin);
        }

        public void hideSpinner() {
            this.setVisibility(View.GONE);
            clearAnimation();
        }
    }
}
