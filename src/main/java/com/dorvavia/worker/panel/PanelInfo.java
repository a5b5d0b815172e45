/*
 * Defines integer IDs for the app's screens and pairs an ID with a name in small PanelInfo
 * records. The constants are distinct and cover 1 to 27, 29 to 74 and 99. They are declared in
 * groups rather than in numeric order, so finding the next free value means scanning the whole
 * list, not just the last line. Panel implementations can return one of these constants from
 * getPanelID.
 */
package com.dorvavia.worker.panel;

public class PanelInfo {

    /**
     * The welcome ID is 99, apart from the run that ends at 74; no constant here takes a value
     * from 75 to 98.
     */
    public final static int ID_Welcome = 99;
    public final static int ID_Main = 1;
    public final static int ID_Login = 2;
    public final static int ID_Register = 3;
    public final static int ID_CALENDROID = 4;
    public final static int ID_CALENDROIDPRO = 5;
    public final static int ID_WALLET = 6;

    /**
     * These five are listed out of order: 18 and 17 come before 7, and 19 and 20 come after it.
     */
    public final static int ID_TRADE = 18;
    public final static int ID_ACOUNT = 17;
    public final static int ID_RECHARGE = 7;
    public final static int ID_CASH = 19;
    public final static int ID_TEAM = 20;

    public final static int ID_PASSWORD = 8;
    public final static int ID_SET = 9;
    public final static int ID_FEEDBACK = 10;
    public final static int ID_Register_Result = 11;

    public final static int ID_Instructions = 12;
    public final static int ID_Speed_Login = 13;
    public final static int ID_Service_Detail = 14;
    public final static int ID_User_Detail = 15;

    public final static int ID_CHANGE_PASSWORD = 16;
    public final static int ID_RefundReason = 21;
    public final static int ID_PirceDetail = 22;
    public final static int ID_ServiceVerification = 23;

    public final static int ID_Welfare = 24;
    public final static int ID_Web = 25;
    public final static int ID_Evaluation = 26;
    public final static int ID_SystemSet = 27;
    public final static int ID_AccountInfo = 29;
    public final static int ID_AddAccount = 30;
    public final static int ID_TransactionPassword= 31;
    public final static int ID_Create_TEAM = 32;
    public final static int ID_Verify = 33;
    public final static int ID_TeamDetail = 34;
    public final static int ID_MemberAdd = 35;
    public final static int ID_TeamMessage = 36;
    public final static int ID_Product = 37;
    public final static int ID_User_Info = 38;
    public final static int ID_Scheduling = 39;  //排班管理
    public final static int ID_RegAgreement = 40; //注册  用户服务协议
    public final static int ID_CashResult = 41; //提现结果页
    public final static int ID_GuideActivity = 42; //引导页
    public final static int ID_UserVerify = 43; //用户认证页
    public final static int ID_ThirdBing = 44; //第三方账号绑定
    public final static int ID_Employer = 45; //自媒体


    /**
     * 60 and 61 are declared before 46 to 59, so reading from top to bottom does not follow the
     * numeric sequence.
     */
    public final static int ID_Certification = 60; //通过支付宝账号认证
    public final static int ID_IDCard = 61;


    public final static int ID_GlideNoThum = 46;
    public final static int ID_NewDetail = 47;
    public final static int ID_Share = 48;
    public final static int ID_ShareStatistics = 49;
    public final static int ID_Statistics = 50;
    public final static int ID_Province = 51; //选择城市
    public final static int ID_BalanceDetail = 52; //提现余额明细
    public final static int ID_SearchOrder = 53; //textview 跳转搜索订单等页面。提现明细搜索订单

    public final static int ID_FORGET = 54; //重置密码
    public final static int ID_SETTLE = 55; //结算
    public final static int ID_ERROR = 56; //投诉
    public final static int ID_ERROR_REPORT = 57; //投诉死信

    public final static int ID_Order_Detail = 58; //填写验证码等
    public final static int ID_Service_Map = 59; //地图
    public final static int ID_ServiceAddress = 62; //服务地点 选择城市定位等
    public final static int ID_ORDERMAP = 63; //地图  包含绘制的区域一起
    public final static int ID_MessageList = 64; //消息列表
    public final static int ID_MessageDetail = 65; //消息详情


    /**
     * The values 66 to 74 are scattered across the remaining lines; for example, 71 comes before
     * 70, and 69 comes after 73.
     */
    public final static int ID_Register_Detail = 66;

    public final static int ID_User_Info_Detail = 71;

    public final static int ID_User_Info_set = 70; //我的设置
    public final static int ID_User_Info_Certification = 72;

    // 服务页面
    public final static int ID_Service_Main = 67;
    public final static int ID_Service_Second = 68;
    public final static int ID_User_Info_Service = 73; //认证界面中服务

    public final static int ID_Address = 69; //往返地址

    public final static int ID_Hand_Certification = 74; //手工认证

    /**
     * Both fields are public and not final, so any holder can rename or renumber a record after it
     * is built.
     */
    public String panelname;
    public int panelid;

    /**
     * Stores the pair as given. The ID is not checked against the constants above, so new
     * PanelInfo(99, "welcome") and new PanelInfo(1000, "x") both succeed.
     */
    public PanelInfo(int id, String name) {
        panelid = id;
        panelname = name;
    }
}
