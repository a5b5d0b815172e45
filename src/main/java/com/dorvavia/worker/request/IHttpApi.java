/*
 * Declares the server's REST calls for Retrofit, which generates an implementation where each
 * method sends one HTTP POST to a path under the shared bsmjm/rest/ prefix. Paths are resolved
 * against the base URL the Retrofit instance was built with. Most calls take an OkHttp RequestBody
 * from the caller, so the encoding and content type are fixed wherever that body is built. Each
 * call returns an RxJava 2 Observable of the raw ResponseBody, and parsing the reply is left to
 * the subscriber. Nothing is sent until the Observable is subscribed, and each new subscription
 * sends the request again.
 */
package com.dorvavia.worker.request;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit can return io.reactivex.Observable only when an RxJava 2 call adapter factory is added
 * to its builder. Without one, creating these methods fails. The paths have no leading slash, so
 * any path segment already in the base URL is kept in front of bsmjm/rest/, and Retrofit requires
 * that base URL to end with a slash.
 */
public interface IHttpApi {


    /**
     * 添加帐号
     */
    @POST("bsmjm/rest/addAccount.do")
    Observable<ResponseBody> addAccount(@Body RequestBody json);

    @POST("bsmjm/rest/auditingTeamMember.do")
    Observable<ResponseBody> auditingTeamMember(@Body RequestBody json);

    /**
     * On a reply outside the 200 to 299 range, the RxJava 2 adapter calls onError with an
     * HttpException and does not call onNext. Any error payload therefore has to be read from that
     * exception's response, not from the ResponseBody parameter of onNext.
     */
    @POST("bsmjm/rest/bindingMobile.do")
    Observable<ResponseBody> bindingMobile(@Body RequestBody json);

    /**
     * 实名认证
     */
    @POST("bsmjm/rest/certification.do")
    Observable<ResponseBody> certification(@Body RequestBody json);

    /**
     * A network or I/O failure also reaches onError, as an IOException. Subscribers that show
     * results should handle both kinds of error, because neither one reaches onNext.
     */
    @POST("bsmjm/rest/completeOrder.do")
    Observable<ResponseBody> completeOrder(@Body RequestBody json);

    @POST("bsmjm/rest/confirmBillInformation.do")
    Observable<ResponseBody> confirmBillInformation(@Body RequestBody json);

    @POST("bsmjm/rest/createTeam.do")
    Observable<ResponseBody> createTeam(@Body RequestBody json);

    /**
     * 删除帐号
     */
    @POST("bsmjm/rest/delAccount.do")
    Observable<ResponseBody> delAccount(@Body RequestBody json);

    /**
     * 删除图片
     */
    @POST("bsmjm/rest/delPic.do")
    Observable<ResponseBody> delPic(@Body RequestBody json);

    @POST("bsmjm/rest/delTeam.do")
    Observable<ResponseBody> delTeam(@Body RequestBody json);

    /**
     * 用户登录
     */
    @POST("bsmjm/rest/login.do")
    Observable<ResponseBody> doLogin(@Body RequestBody json);

    /**
     * 用户注册
     */
    @POST("bsmjm/rest/register.do")
    Observable<ResponseBody> doRegister(@Body RequestBody json);

    /**
     * 意见与建议
     */
    @POST("bsmjm/rest/feedbackSuggest.do")
    Observable<ResponseBody> feedbackSuggest(@Body RequestBody json);

    /**
     * The Java name is spelled forgetPssword, while the request goes to forgetPassword.do. Callers
     * must use the name as written. Renaming the method changes every call site but not the
     * request itself.
     */
    @POST("bsmjm/rest/forgetPassword.do")
    Observable<ResponseBody> forgetPssword(@Body RequestBody json);

    /**
     * The reply is a raw ResponseBody stream that can be read only once. The subscriber must read
     * or close it, because OkHttp keeps the connection until the body is consumed or closed.
     */
    @POST("bsmjm/rest/getAPPVersion.do")
    Observable<ResponseBody> getAPPVersion(@Body RequestBody json);

    @POST("bsmjm/rest/getAccountInfoList.do")
    Observable<ResponseBody> getAccountInfoList(@Body RequestBody json);

    @POST("bsmjm/rest/getAccountList.do")
    Observable<ResponseBody> getAccountList(@Body RequestBody json);

    @POST("bsmjm/rest/getActivateStatus.do")
    Observable<ResponseBody> getActivateStatus(@Body RequestBody json);

    @POST("bsmjm/rest/getActivity.do")
    Observable<ResponseBody> getActivity(@Body RequestBody json);

    @POST("bsmjm/rest/getAllMember.do")
    Observable<ResponseBody> getAllMember(@Body RequestBody json);

    @POST("bsmjm/rest/getAssistOrder.do")
    Observable<ResponseBody> getAssistOrder(@Body RequestBody json);

    /**
     * Disposing the subscription cancels the underlying OkHttp call. A screen that drops its
     * disposable early may therefore never receive this result.
     */
    @POST("bsmjm/rest/getAuditOrderList.do")
    Observable<ResponseBody> getAuditOrderList(@Body RequestBody json);

    @POST("bsmjm/rest/getBalanceDetail.do")
    Observable<ResponseBody> getBalanceDetail(@Body RequestBody json);

    @POST("bsmjm/rest/getBillInformation.do")
    Observable<ResponseBody> getBillInformation(@Body RequestBody json);

    /**
     * 获取品牌列表的接口
     */
    @POST("bsmjm/rest/getBrandList.do")
    Observable<ResponseBody> getBrandList(@Body RequestBody json);

    @POST("bsmjm/rest/getCardVoucher.do")
    Observable<ResponseBody> getCardVoucher(@Body RequestBody json);

    @POST("bsmjm/rest/getCashDetail.do")
    Observable<ResponseBody> getCashDetail(@Body RequestBody json);

    @POST("bsmjm/rest/getDayWorkload.do")
    Observable<ResponseBody> getDayWorkload(@Body RequestBody json);

    @POST("bsmjm/rest/getFirstMessage.do")
    Observable<ResponseBody> getFirstMessage(@Body RequestBody json);

    /**
     * 接单人接车单列表的接口
     */
    @POST("bsmjm/rest/getGetOrderList.do")
    Observable<ResponseBody> getGetOrderList(@Body RequestBody json);

    /**
     * 抢单首页列表的接口
     */
    @POST("bsmjm/rest/getGrabOrderList.do")
    Observable<ResponseBody> getGrabOrderList(@Body RequestBody json);

    /**
     * 获取抢单状态
     */
    @POST("bsmjm/rest/getGrabOrderStatus.do")
    Observable<ResponseBody> getGrabOrderStatus(@Body RequestBody json);

    /**
     * 消息列表的接口
     */
    @POST("bsmjm/rest/getMessageList.do")
    Observable<ResponseBody> getMessageList(@Body RequestBody json);

    @POST("bsmjm/rest/getMonthAttendance.do")
    Observable<ResponseBody> getMonthAttendance(@Body RequestBody json);

    @POST("bsmjm/rest/getMonthTask.do")
    Observable<ResponseBody> getMonthTask(@Body RequestBody json);

    /**
     * 个人中心-工作业绩（任务量）的接口
     */
    @POST("bsmjm/rest/getMonthWorkload.do")
    Observable<ResponseBody> getMonthWorkload(@Body RequestBody json);

    @POST("bsmjm/rest/getMyTeam.do")
    Observable<ResponseBody> getMyTeam(@Body RequestBody json);

    /**
     * 获取未完成列表列表接口
     */
    @POST("bsmjm/rest/getNoCompleteList.do")
    Observable<ResponseBody> getNoCompleteList(@Body RequestBody json);

    @POST("bsmjm/rest/getNoCompleteOrderCount.do")
    Observable<ResponseBody> getNoCompleteOrderCount(@Body RequestBody json);

    @POST("bsmjm/rest/getNoReadMessageCount.do")
    Observable<ResponseBody> getNoReadMessageCount(@Body RequestBody json);

    @POST("bsmjm/rest/getOrderBugReason.do")
    Observable<ResponseBody> getOrderBugReason(@Body RequestBody json);

    /**
     * The body is passed through as given, so it must already hold whatever order identifier the
     * server expects. This interface neither builds nor checks it.
     */
    @POST("bsmjm/rest/getOrderDetailById.do")
    Observable<ResponseBody> getOrderDetailById(@Body RequestBody json);

    /**
     * 接车单列表的接口
     */
    @POST("bsmjm/rest/getOrderList.do")
    Observable<ResponseBody> getOrderList(@Body RequestBody json);

    @POST("bsmjm/rest/getOrderListWithBill.do")
    Observable<ResponseBody> getOrderListWithBill(@Body RequestBody json);

    @POST("bsmjm/rest/getOrderNum.do")
    Observable<ResponseBody> getOrderNum(@Body RequestBody json);

    @POST("bsmjm/rest/getOrderStatus.do")
    Observable<ResponseBody> getOrderStatus(@Body RequestBody json);

    @POST("bsmjm/rest/getPriceDetail.do")
    Observable<ResponseBody> getPriceDetail(@Body RequestBody json);

    @POST("bsmjm/rest/getProductType.do")
    Observable<ResponseBody> getProductType();

    @POST("bsmjm/rest/getQualityBalanceList.do")
    Observable<ResponseBody> getQualityBalanceList(@Body RequestBody json);

    /**
     * 消息滚动列表的接口
     */
    @POST("bsmjm/rest/getScrollList.do")
    Observable<ResponseBody> getScrollList(@Body RequestBody json);

    @POST("bsmjm/rest/getServiceChangeReason.do")
    Observable<ResponseBody> getServiceChangeReason(@Body RequestBody json);

    @POST("bsmjm/rest/getServiceCustomer.do")
    Observable<ResponseBody> getServiceCustomer(@Body RequestBody json);

    @POST("bsmjm/rest/getServiceGiveupReason.do")
    Observable<ResponseBody> getServiceGiveupReason(@Body RequestBody json);

    @POST("bsmjm/rest/getServiceHangupReason.do")
    Observable<ResponseBody> getServiceHangupReason(@Body RequestBody json);

    @POST("bsmjm/rest/getServiceList.do")
    Observable<ResponseBody> getServiceList(@Body RequestBody json);

    /**
     * The Java name differs from the endpoint: getServiceType posts to
     * getServiceAndProductType.do. Like getProductType and getWorkYear, it sends no body.
     */
    @POST("bsmjm/rest/getServiceAndProductType.do")
    Observable<ResponseBody> getServiceType();

    @POST("bsmjm/rest/getSettlementOrderList.do")
    Observable<ResponseBody> getSettlementOrderList(@Body RequestBody json);

    @POST("bsmjm/rest/getShareList.do")
    Observable<ResponseBody> getShareList(@Body RequestBody json);

    @POST("bsmjm/rest/getSlideList.do")
    Observable<ResponseBody> getSlideList(@Body RequestBody json);

    @POST("bsmjm/rest/getStatementDate.do")
    Observable<ResponseBody> getStatementDate(@Body RequestBody json);

    /**
     * 获取延迟修车原因接口
     */
    @POST("bsmjm/rest/getSubscribeReason.do")
    Observable<ResponseBody> getSubscribeReason(@Body RequestBody json);

    /**
     * Every call, including this read-style one, uses POST rather than GET. Responses therefore
     * pass through OkHttp's HTTP cache without being stored.
     */
    @POST("bsmjm/rest/getSystemSet.do")
    Observable<ResponseBody> getSystemSet(@Body RequestBody json);

    /**
     * 根据手机号查找团队的接口
     */
    @POST("bsmjm/rest/getTeamByMobile.do")
    Observable<ResponseBody> getTeamByMobile(@Body RequestBody json);

    /**
     * 获取团队详情的接口
     */
    @POST("bsmjm/rest/getTeamDetail.do")
    Observable<ResponseBody> getTeamDetail(@Body RequestBody json);

    @POST("bsmjm/rest/getTeamMember.do")
    Observable<ResponseBody> getTeamMember(@Body RequestBody json);

    @POST("bsmjm/rest/getToCashList.do")
    Observable<ResponseBody> getToCashList(@Body RequestBody json);

    @POST("bsmjm/rest/getUnconfirmedBillCount.do")
    Observable<ResponseBody> getUnconfirmedBillCount(@Body RequestBody json);

    @POST("bsmjm/rest/getUserGuide.do")
    Observable<ResponseBody> getUserGuide(@Body RequestBody json);

    /**
     * Whatever token is used must travel inside the supplied RequestBody, because no header or
     * query parameter is declared on this or any other method here.
     */
    @POST("bsmjm/rest/getUserInfoByToken.do")
    Observable<ResponseBody> getUserInfoByToken(@Body RequestBody json);

    @POST("bsmjm/rest/getWaitSettlementCount.do")
    Observable<ResponseBody> getWaitSettlementCount(@Body RequestBody json);

    @POST("bsmjm/rest/getWaitSettlementOrderList.do")
    Observable<ResponseBody> getWaitSettlementOrderList(@Body RequestBody json);

    @POST("bsmjm/rest/getWalletMoney.do")
    Observable<ResponseBody> getWalletMoney(@Body RequestBody json);

    /**
     * 获取工作年限
     */
    @POST("bsmjm/rest/getWorkYear.do")
    Observable<ResponseBody> getWorkYear();

    @POST("bsmjm/rest/giveupOrder.do")
    Observable<ResponseBody> giveupOrder(@Body RequestBody json);

    /**
     * 挂起订单
     */
    @POST("bsmjm/rest/hangupOrder.do")
    Observable<ResponseBody> hangupOrder(@Body RequestBody json);

    @POST("bsmjm/rest/ifReceiveAssist.do")
    Observable<ResponseBody> ifReceiveAssist(@Body RequestBody json);

    @POST("bsmjm/rest/isLeave.do")
    Observable<ResponseBody> isLeave(@Body RequestBody json);

    @POST("bsmjm/rest/isRegister.do")
    Observable<ResponseBody> isRegister(@Body RequestBody json);

    @POST("bsmjm/rest/isSetPassword.do")
    Observable<ResponseBody> isSetPassword(@Body RequestBody json);

    @POST("bsmjm/rest/joinTeam.do")
    Observable<ResponseBody> joinTeam(@Body RequestBody json);

    @POST("bsmjm/rest/judgePayPassword.do")
    Observable<ResponseBody> judgePayPassword(@Body RequestBody json);

    /**
     * 快速登陆
     */
    @POST("bsmjm/rest/quickLogin.do")
    Observable<ResponseBody> quickLogin(@Body RequestBody json);

    /**
     * Each subscription sends a new request. Resubscribing, for example through a retry operator,
     * posts the order action again.
     */
    @POST("bsmjm/rest/receiveOrder.do")
    Observable<ResponseBody> receiveOrder(@Body RequestBody json);

    @POST("bsmjm/rest/recharge.do")
    Observable<ResponseBody> recharge(@Body RequestBody json);

    /**
     * 抢单
     */
    @POST("bsmjm/rest/robOrder.do")
    Observable<ResponseBody> robOrder(@Body RequestBody json);

    /**
     * 排班
     */
    @POST("bsmjm/rest/scheduling.do")
    Observable<ResponseBody> scheduling(@Body RequestBody json);

    @POST("bsmjm/rest/secondaryVisitDoor.do")
    Observable<ResponseBody> secondaryVisitDoor(@Body RequestBody json);

    /**
     * sendSMS and smsVerify are separate POSTs with their own bodies. Nothing in this interface
     * links them, so any order between them must be kept by the callers.
     */
    @POST("bsmjm/rest/sendSMS.do")
    Observable<ResponseBody> sendSMS(@Body RequestBody json);

    @POST("bsmjm/rest/setPassword.do")
    Observable<ResponseBody> setPassword(@Body RequestBody json);

    /**
     * Like receiveOrder, this changes server state and returns a cold Observable. Sharing one
     * subscription between observers avoids sending the same settlement twice.
     */
    @POST("bsmjm/rest/settlement.do")
    Observable<ResponseBody> settlement(@Body RequestBody json);

    @POST("bsmjm/rest/signin.do")
    Observable<ResponseBody> signin(@Body RequestBody json);

    @POST("bsmjm/rest/smsVerify.do")
    Observable<ResponseBody> smsVerify(@Body RequestBody json);

    @POST("bsmjm/rest/thirdBind.do")
    Observable<ResponseBody> thirdBind(@Body RequestBody json);

    /**
     * 第三方登陆
     */
    @POST("bsmjm/rest/thirdLogin.do")
    Observable<ResponseBody> thirdLogin(@Body RequestBody json);

    /**
     * The amount and any other fields go only in the caller's body. The returned Observable emits
     * at most one ResponseBody and then completes.
     */
    @POST("bsmjm/rest/toCash.do")
    Observable<ResponseBody> toCash(@Body RequestBody json);

    @POST("bsmjm/rest/updateAllMessageStatus.do")
    Observable<ResponseBody> updateAllMessageStatus(@Body RequestBody json);

    /**
     * 更新消息状态
     */
    @POST("bsmjm/rest/updateMessageStatus.do")
    Observable<ResponseBody> updateMessageStatus(@Body RequestBody json);

    @POST("bsmjm/rest/updatePersonalInfo.do")
    Observable<ResponseBody> updatePersonalInfo(@Body RequestBody json);

    /**
     * The Java name is spelled updatePssword, while the request goes to updatePassword.do.
     * Searches for callers must use the name as written.
     */
    @POST("bsmjm/rest/updatePassword.do")
    Observable<ResponseBody> updatePssword(@Body RequestBody json);

    /**
     * All methods share the same return type, ResponseBody. The compiler therefore cannot catch a
     * reply from one endpoint being parsed as another's, and each caller's parser must match its
     * path.
     */
    @POST("bsmjm/rest/updateRegistrationID.do")
    Observable<ResponseBody> updateRegistrationID(@Body RequestBody json);

    @POST("bsmjm/rest/updateServiceInfo.do")
    Observable<ResponseBody> updateServiceInfo(@Body RequestBody json);

    @POST("bsmjm/rest/uploadCompletePic.do")
    Observable<ResponseBody> uploadCompletePic(@Body RequestBody json);

    /**
     * 上传用户头像
     * */
    @POST("bsmjm/rest/uploadUserAvatar.do")
    Observable<ResponseBody> uploadUserAvatar(@Body RequestBody json);

    /**
     * 到达门店
     */
    @POST("bsmjm/rest/visitDoor.do")
    Observable<ResponseBody> visitDoor(@Body RequestBody json);


}
