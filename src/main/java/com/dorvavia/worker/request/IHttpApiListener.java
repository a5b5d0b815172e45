/*
 * Defines a callback adapter for HTTP API results, with one method per server call, grouped under
 * the section comments for register, login, home and mine. Each method receives the parsed
 * response for its call. Every method has an empty body and the class declares no abstract
 * members, so a subclass overrides only the callbacks it needs and the rest do nothing. Most
 * response parameters carry @NonNull, which tells callers and lint that a real object is expected.
 * Some callbacks receive extra values alongside the response.
 */
package com.dorvavia.worker.request;

import android.support.annotation.NonNull;

import com.dorvavia.worker.model.resp.AccountInfoListResp;
import com.dorvavia.worker.model.resp.AccountListResp;
import com.dorvavia.worker.model.resp.ActiveResp;
import com.dorvavia.worker.model.resp.AssistOrderListResp;
import com.dorvavia.worker.model.resp.AvatarResp;
import com.dorvavia.worker.model.resp.BalanceListResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.BillInformationResp;
import com.dorvavia.worker.model.resp.BugReasonListResp;
import com.dorvavia.worker.model.resp.CardVoucherListResp;
import com.dorvavia.worker.model.resp.CashDetailResp;
import com.dorvavia.worker.model.resp.CustomerBean;
import com.dorvavia.worker.model.resp.GradMsgListResp;
import com.dorvavia.worker.model.resp.GradOrderListResp;
import com.dorvavia.worker.model.resp.InstructionBean;
import com.dorvavia.worker.model.resp.MessageBean;
import com.dorvavia.worker.model.resp.MessageCountBean;
import com.dorvavia.worker.model.resp.MessageListResp;
import com.dorvavia.worker.model.resp.MonthTaskAndAttendanceResp;
import com.dorvavia.worker.model.resp.MonthWorkResp;
import com.dorvavia.worker.model.resp.NoCompleteOrderBean;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.OrderListResp;
import com.dorvavia.worker.model.resp.OrderNumBean;
import com.dorvavia.worker.model.resp.PriceDetailResp;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.ScrollADListResp;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.model.resp.ServiceListResp;
import com.dorvavia.worker.model.resp.SettlementOrderResp;
import com.dorvavia.worker.model.resp.ShareListResp;
import com.dorvavia.worker.model.resp.SlideBean;
import com.dorvavia.worker.model.resp.StatementDateResp;
import com.dorvavia.worker.model.resp.StatusBean;
import com.dorvavia.worker.model.resp.SystemSetResp;
import com.dorvavia.worker.model.resp.TeamDetailResp;
import com.dorvavia.worker.model.resp.TeamListResp;
import com.dorvavia.worker.model.resp.TeamMemberListResp;
import com.dorvavia.worker.model.resp.TeamMobileListResp;
import com.dorvavia.worker.model.resp.TypeBean;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.model.resp.VersionBean;
import com.dorvavia.worker.model.resp.WaitSettlementCountResp;
import com.dorvavia.worker.model.resp.WalletMoneyListResp;
import com.dorvavia.worker.model.resp.WelfareListResp;
import com.dorvavia.worker.model.resp.WorkYearBean;

import java.util.List;

public abstract class IHttpApiListener {
    /*注册*/
    public void doRegister(@NonNull UserBean resp) {
    }

    /**
     * Callbacks typed with BaseResp get the shared base response type rather than a dedicated
     * subclass, so an override sees only what BaseResp itself exposes.
     */
    public void isRegister(@NonNull BaseResp resp) {
    }

    public void sendSMS(@NonNull SendSMSResp resp) {
    }

    /*登陆*/
    public void doLogin(@NonNull UserBean resp) {
    }

    public void thirdLogin(@NonNull UserBean resp) {
    }

    public void thirdBind(@NonNull UserBean resp) {
    }

    public void bindingMobile(@NonNull BaseResp resp) {
    }

    public void updatePssword(@NonNull BaseResp resp) {
    }

    public void forgetPssword(@NonNull BaseResp resp) {
    }

    public void isSetPassword(@NonNull BaseResp resp) {
    }

    public void setPassword(@NonNull BaseResp resp) {
    }

    /*首页*/
    public void getSlideList(@NonNull List<SlideBean> resp) {
    }


    public void getScrollList(@NonNull ScrollADListResp resp) {
    }

    public void getOrderStatus(@NonNull List<StatusBean> resps) {
    }


    public void getOrderList(@NonNull OrderListResp resp) {
    }


    public void smsVerify(@NonNull BaseResp resp) {
    }

    public void certification(@NonNull BaseResp resp) {
    }


    public void signin(@NonNull BaseResp resp) {
    }

    public void getGetOrderList(@NonNull GradOrderListResp resp) {
    }

    public void getNoCompleteList(@NonNull GradOrderListResp resp) {
    }

    public void getBrandList(@NonNull List<SlideBean> resp) {
    }
    public void getGrabOrderList(@NonNull GradMsgListResp resp) {
    }

    /*我的*/

    public void getUserInfoByToken(@NonNull UserBean resp) {
    }

    public void updatePersonalInfo(@NonNull BaseResp resp) {
    }

    public void getSubscribeReason(@NonNull List<StatusBean> lists) {
    }

    public void getMyTeam(@NonNull TeamListResp resp) {
    }

    public void getTeamDetail(@NonNull TeamDetailResp resp) {
    }

    /**
     * The String after the response is passed through unchanged; the base body ignores both, so
     * its meaning is settled only between the code that invokes this and the override that reads
     * it.
     */
    public void scheduling(@NonNull BaseResp resp, String result) {
    }

    /**
     * Delivers a boolean and an untyped Object alongside the response; an override must cast obj
     * itself, and nothing here constrains its runtime type or rules out null.
     */
    public void isLeave(@NonNull BaseResp resp, boolean isleave, Object obj) {
    }

    /**
     * Passes a String order id together with the result; robOrder and giveupOrder use the same
     * (response, orderId) shape.
     */
    public void receiveOrder(@NonNull BaseResp resp, String orderId) {
    }

    public void ifReceiveAssist(@NonNull BaseResp resp) {
    }

    public void getServiceList(@NonNull ServiceListResp resp) {
    }

    public void getOrderDetailById(@NonNull OrderBean resp) {
    }

    public void updateServiceInfo(@NonNull BaseResp resp) {
    }

    public void getFirstMessage(@NonNull List<MessageBean> lists) {
    }

    /**
     * Besides the list of count beans, an int named price is passed; the base method discards it,
     * so how it is used is up to the override.
     */
    public void getNoReadMessageCount(@NonNull List<MessageCountBean> countBeans, int price) {
    }

    public void getMessageList(@NonNull MessageListResp resp) {
    }

    public void getOrderNum(@NonNull OrderNumBean resp) {
    }

    public void updateMessageStatus(@NonNull BaseResp resp) {
    }

    public void updateAllMessageStatus(@NonNull BaseResp resp) {
    }

    public void getServiceGiveupAssignReason(@NonNull List<StatusBean> lists) {
    }

    public void getServiceCustomer(@NonNull List<CustomerBean> lists) {
    }

    public void getServiceType(@NonNull List<TypeBean> lists) {
    }

    public void getServiceHangupReason(@NonNull List<StatusBean> lists) {
    }

    public void getAPPVersion(@NonNull VersionBean resp) {
    }

    public void getServiceGiveupReason(@NonNull List<StatusBean> lists) {
    }

    /**
     * Receives the upload response together with a path String and an int type, both forwarded as
     * they were given.
     */
    public void uploadCompletePic(@NonNull AvatarResp resp, String path, int type) {
    }

    public void getProductType(@NonNull List<ProductTypeBean> lists) {
    }

    public void completeOrder(@NonNull BaseResp resp) {
    }

    public void getTeamMember(@NonNull TeamMemberListResp resp) {
    }

    public void getServiceChangeReason(@NonNull List<StatusBean> lists) {
    }

    public void getAllMember(@NonNull TeamMemberListResp resp) {
    }

    public void auditingTeamMember(@NonNull BaseResp resp) {
    }

    public void createTeam(@NonNull BaseResp resp) {
    }

    public void delTeam(@NonNull BaseResp resp) {
    }

    public void joinTeam(@NonNull BaseResp resp) {
    }

    public void feedbackSuggest(BaseResp resp) {

    }

    public void getSystemSet(@NonNull SystemSetResp resp) {
    }

    public void getTeamByMobile(TeamMobileListResp resp) {
    }

    public void judgePayPassword(@NonNull BaseResp resp) {

    }

    public void getAccountList(@NonNull AccountListResp resp) {

    }

    public void delAccount(@NonNull BaseResp resp) {

    }

    public void addAccount(@NonNull BaseResp resp) {
    }

    public void getCardVoucher(@NonNull CardVoucherListResp resp) {

    }

    public void getBalanceDetail(@NonNull BalanceListResp resp) {

    }

    public void recharge(@NonNull BaseResp resp) {
    }

    public void getStatementDate(@NonNull StatementDateResp resp) {
    }

    public void getSettlementOrderList(@NonNull AccountInfoListResp resp) {
    }

    public void getToCashList(@NonNull AccountInfoListResp resp) {
    }

    public void getAccountInfoList(@NonNull AccountInfoListResp resp) {

    }

    public void getWelfare(@NonNull WelfareListResp resp) {
    }

    public void toCash(@NonNull BaseResp resp) {
    }

    public void settlement(@NonNull BaseResp resp) {
    }

    public void uploadUserAvatar(@NonNull AvatarResp resp) {
    }

    public void getUserGuide(@NonNull List<InstructionBean> resp) {
    }

    public void getWalletMoney(@NonNull WalletMoneyListResp resp) {

    }

    public void getWorkYear(@NonNull List<WorkYearBean> resp) {

    }

    public void secondaryVisitDoor(@NonNull BaseResp resp,String msg) {

    }

    public void getOrderListWithBill(@NonNull SettlementOrderResp resp) {
    }

    public void getBillInformation(@NonNull BillInformationResp resp) {

    }

    public void getUnconfirmedBillCount(String allCount, int unCount) {

    }

    public void confirmBillInformation(@NonNull BaseResp resp) {
    }

    /**
     * The untyped Object after the response follows the same pattern as isLeave; the override
     * casts it as needed.
     */
    public void getNoCompleteOrderCount(@NonNull NoCompleteOrderBean resp, Object obj) {

    }

    public void getQualityBalanceList(@NonNull AccountInfoListResp resp) {

    }

    public void getMonthTask(@NonNull MonthTaskAndAttendanceResp resp) {
    }

    public void getMonthAttendance(@NonNull MonthTaskAndAttendanceResp resp) {
    }

    public void getOrderBugReason(@NonNull BugReasonListResp resp) {

    }

    public void getPriceDetail(@NonNull PriceDetailResp resp) {
    }

    public void getMonthWorkload(@NonNull MonthWorkResp resp) {
    }

    public void getDayWorkload(@NonNull MonthWorkResp resp) {
    }

    public void getWaitSettlementCount(@NonNull WaitSettlementCountResp resp) {

    }

    public void getWaitSettlementOrderList(@NonNull SettlementOrderResp resp) {

    }

    public void getAuditOrderList(@NonNull SettlementOrderResp resp) {

    }

    public void getActivateStatus(@NonNull ActiveResp resp) {
    }

    public void getCashDetail(@NonNull CashDetailResp resp) {

    }

    /**
     * Reuses AvatarResp, the same type as the avatar and completion-picture upload callbacks, so
     * changing that class affects all three.
     */
    public void delPic(@NonNull AvatarResp resp) {
    }

    public void robOrder(@NonNull BaseResp resp, String orderId) {
    }

    public void visitDoor(@NonNull BaseResp resp) {

    }

    public void getShareList(@NonNull ShareListResp resp) {
    }

    public void getAssistOrder(@NonNull AssistOrderListResp resp) {
    }

    public void giveupOrder(@NonNull BaseResp resp, String orderId) {
    }

    /**
     * Receives just a boolean, with no response object.
     */
    public void getGrabOrderStatus(boolean isRob) {
    }

    /**
     * Four values arrive together: the response, a String order id, a remark and a boolean named
     * date; as with every method in this class, the default body drops them all.
     */
    public void hangupOrder(@NonNull BaseResp resp, String orderId, String remark, boolean date) {
    }

}
