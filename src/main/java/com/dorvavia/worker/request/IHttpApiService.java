/*
 * Turns each screen request into a JSON or multipart POST on one shared Retrofit proxy, and routes
 * the reply back by reflection. A public method builds its body with body() or picture(), then
 * post() looks up the matching IHttpApiListener method before sending, by name and argument count.
 * send() runs the call and the JSON parse on the io scheduler and switches to the main thread.
 * There read() builds whatever the callback's first parameter asks for, and deliver() invokes the
 * callback with it plus any extra values the caller passed along. A few calls skip read() and
 * decode their answer by hand.
 */
package com.dorvavia.worker.request;

import android.content.Context;

import com.dorvavia.worker.model.resp.AvatarResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.MessageCountBean;
import com.dorvavia.worker.sys.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The calls of IHttpApi as the screens make them. Each method posts its arguments as one JSON
 * object and answers through the IHttpApiListener method of the same name (unless another is
 * named), on the main thread. That method's first parameter says how the answer is read: a
 * BaseResp subclass parses the whole answer, a List parses the "result" array item by item, any
 * other bean parses the "result" object. It gets null when the call or the parse fails. Every
 * screen holds its own instance, so unSubscribe() drops only that screen's pending calls.
 */
public class IHttpApiService {
    /**
     * Content type of every body() request; the JSON text is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One proxy shared by all instances, created on first use by api() and never replaced.
     */
    private static IHttpApi sApi;
    /**
     * Holds every in-flight subscription of this instance, so unSubscribe() can cancel them
     * together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Returns a fresh instance with its own empty disposable set on every call; only the Retrofit
     * proxy behind api() is shared.
     */
    public static IHttpApiService getInstance(Context context) {
        return new IHttpApiService();
    }

    /**
     * synchronized so that two threads calling it first cannot build two proxies; after that it
     * just returns sApi.
     */
    private static synchronized IHttpApi api() {
        if (sApi == null) {
            // BASEURL is read only here, so changing it after the first call does not affect the
            // proxy. Retrofit rejects a base URL that does not end in "/". No converter factory is
            // added, so request and response bodies stay raw RequestBody and ResponseBody, which
            // is why bodies are built and answers parsed by hand below.
            sApi = new Retrofit.Builder().baseUrl(HttpUtils.BASEURL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(IHttpApi.class);
        }
        return sApi;
    }

    /**
     * clear() disposes the pending calls but keeps the set usable, so the same instance can send
     * again afterwards; a cancelled call never reaches its listener.
     */
    public void unSubscribe() {
        mDisposables.clear();
    }

    /**
     * pairs alternates key and value, each key a String: body("token", "t", "page", 1) yields
     * {"token":"t","page":1}, with ints, doubles and booleans kept as JSON numbers and booleans.
     */
    private static RequestBody body(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            // Steps two at a time, so pairs must have an even length.
            for (int i = 0; i < pairs.length; i += 2) {
                // JSONObject.put with a null value removes the key instead of writing null, so a
                // null argument is simply absent from the body.
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // put throws for a null key or a non-finite double such as NaN, which could come
            // through signin's lng and lat. That surfaces as an unchecked exception at the call
            // site, before anything is sent.
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * What to do with an answer, on the main thread; json is null when the call or its parse
     * failed.
     */
    private interface Reply {
        void answer(JSONObject json);
    }

    /**
     * The io scheduler runs both the network call and the JSON parse, so the main thread only ever
     * sees a finished JSONObject or null.
     */
    private void send(Observable<ResponseBody> call, final Reply reply) {
        // The observer returned by subscribeWith is registered in mDisposables, so unSubscribe()
        // can cancel it any time until the answer is delivered.
        mDisposables.add(call.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, JSONObject>() {
                    @Override
                    public JSONObject apply(ResponseBody body) throws Exception {
                        // body.string() reads the whole response. Text that is not a JSON object
                        // throws here and ends in onError, so the reply sees null just as for a
                        // network failure.
                        return new JSONObject(body.string());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        reply.answer(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether no connection, an HTTP error status or unparsable
                        // text, arrives here and is reported as a null answer; the exception
                        // itself is dropped.
                        reply.answer(null);
                    }

                    // A Retrofit call emits at most once, so there is nothing left to do on
                    // completion.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Sends the call and hands its answer to listener.callback(answer, extra...). A null listener
     * only sends it.
     */
    private void post(Observable<ResponseBody> call, final IHttpApiListener listener, String callback, final Object... extra) {
        // The callback is resolved on the calling thread before the request goes out, so a wrong
        // name throws at once rather than when the answer comes. Its parameter count is one for
        // the answer plus the extras: receiveOrder passes one extra, so it needs
        // receiveOrder(bean, orderId). A null listener skips the lookup, which is why
        // updateRegistrationID can pass a null name.
        final Method method = listener == null ? null : callbackOf(callback, extra.length + 1);
        send(call, new Reply() {
            @Override
            public void answer(JSONObject json) {
                Object bean = null;
                try {
                    // A null answer or a null listener skips parsing. Exceptions from read() are
                    // caught so that the listener still hears back, with null.
                    bean = json == null || method == null ? null : read(method, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // deliver() runs even when bean is null, so each call with a listener ends in one
                // callback unless it was cancelled.
                deliver(listener, method, bean, extra);
            }
        });
    }

    /**
     * Matches by name and parameter count only; parameter types are not compared, so two callbacks
     * with the same name must differ in count.
     */
    private static Method callbackOf(String name, int count) {
        for (Method m : IHttpApiListener.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == count) {
                return m;
            }
        }
        // Reached from post() on the caller's thread, never on the answer path.
        throw new IllegalArgumentException("IHttpApiListener has no " + name);
    }

    /**
     * The shape comes from the callback's declared first parameter, not from the JSON. For a
     * parameter declared List<ScrollADBean>, each element of "result" becomes new
     * ScrollADBean(element).
     */
    private static Object read(Method method, JSONObject json) throws Exception {
        // Index 0 is the answer slot; the extras fill the remaining parameters.
        Type type = method.getGenericParameterTypes()[0];
        if (type instanceof ParameterizedType) {
            // Only the first type argument counts, and it must be a plain class.
            Class<?> item = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            // A missing or non-array "result" yields an empty list, not null, so a list callback
            // gets null only when the call or an item fails.
            JSONArray array = json.optJSONArray("result");
            for (int i = 0; array != null && i < array.length(); i++) {
                // Each item type needs a public constructor taking one JSONObject. An item class
                // without one, or an element that is not an object, throws here, and post() turns
                // the whole list into null.
                list.add(item.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i)));
            }
            return list;
        }
        Class<?> bean = (Class<?>) type;
        // BaseResp subclasses take the whole answer because their constructors read status and msg
        // as well as their own fields.
        JSONObject source = BaseResp.class.isAssignableFrom(bean) ? json : json.optJSONObject("result");
        // No "result" object, or a "result" that is an array or a string, gives null without
        // calling the constructor.
        return source == null ? null : bean.getConstructor(JSONObject.class).newInstance(source);
    }

    /**
     * Runs on the main thread, inside the observer's onNext.
     */
    private static void deliver(IHttpApiListener listener, Method method, Object answer, Object[] extra) {
        // With no listener there is nothing to call; the request has still been made.
        if (listener == null) {
            return;
        }
        // Example: hangupOrder posts with extras order_id, remark and secondary, so args becomes
        // {bean, order_id, remark, secondary}, and the listener's four-parameter hangupOrder
        // receives them in that order.
        Object[] args = new Object[extra.length + 1];
        args[0] = answer;
        System.arraycopy(extra, 0, args, 1, extra.length);
        try {
            // invoke unboxes a Boolean or Integer extra to match a boolean or int parameter; an
            // argument that does not fit the declared type makes invoke throw
            // IllegalArgumentException.
            method.invoke(listener, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A runtime exception from the callback is rethrown unchanged rather than wrapped in
            // InvocationTargetException, so its stack points at the listener code.
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void doLogin(String mobile, String user_pwd, IHttpApiListener listener) {
        post(api().doLogin(body("mobile", mobile, "user_pwd", user_pwd)), listener, "doLogin");
    }

    public void thirdLogin(String type, String openid, IHttpApiListener listener) {
        post(api().thirdLogin(body("type", type, "openid", openid)), listener, "thirdLogin");
    }

    public void getUserInfoByToken(String token, IHttpApiListener listener) {
        post(api().getUserInfoByToken(body("token", token)), listener, "getUserInfoByToken");
    }

    public void getActivateStatus(String user_id, String token, IHttpApiListener listener) {
        post(api().getActivateStatus(body("user_id", user_id, "token", token)), listener, "getActivateStatus");
    }

    /**
     * Sends the push registration id that MyReceiver saved; nobody listens for the answer.
     */
    public void updateRegistrationID(String user_id, String token) {
        // With a null listener post() never resolves a callback, so the null name is not looked
        // up. Constants.RegistrationId is read at call time and left out of the body if it is
        // null.
        post(api().updateRegistrationID(body("user_id", user_id, "token", token,
                "registration_id", Constants.RegistrationId)), null, null);
    }

    public void getSlideList(String user_id, String token, IHttpApiListener listener) {
        post(api().getSlideList(body("user_id", user_id, "token", token)), listener, "getSlideList");
    }

    public void getGrabOrderList(String user_id, String token, IHttpApiListener listener) {
        post(api().getGrabOrderList(body("user_id", user_id, "token", token)), listener, "getGrabOrderList");
    }

    public void getBrandList(String user_id, String token, String province, IHttpApiListener listener) {
        post(api().getBrandList(body("user_id", user_id, "token", token, "province", province)), listener, "getBrandList");
    }

    public void getOrderNum(String user_id, String token, String province, IHttpApiListener listener) {
        post(api().getOrderNum(body("user_id", user_id, "token", token, "province", province)), listener, "getOrderNum");
    }

    public void quickLogin(String mobile, String verify_no, String code, IHttpApiListener listener) {
        // Answers through doLogin, not quickLogin, so password login and code login share one
        // callback and answer type.
        post(api().quickLogin(body("mobile", mobile, "verify_no", verify_no, "code", code)), listener, "doLogin");
    }

    public void thirdBind(String type, String openid, String mobile, String verify_no, String code, IHttpApiListener listener) {
        post(api().thirdBind(body("type", type, "openid", openid, "mobile", mobile, "verify_no", verify_no, "code", code)), listener, "thirdBind");
    }

    public void isRegister(String mobile, IHttpApiListener listener) {
        post(api().isRegister(body("mobile", mobile)), listener, "isRegister");
    }

    public void sendSMS(String mobile, String type, IHttpApiListener listener) {
        post(api().sendSMS(body("mobile", mobile, "type", type)), listener, "sendSMS");
    }

    public void smsVerify(String verify_no, String code, IHttpApiListener listener) {
        post(api().smsVerify(body("verify_no", verify_no, "code", code)), listener, "smsVerify");
    }

    /**
     * Sixteen fields go in one body; any that are null are left out rather than sent as null.
     */
    public void doRegister(String mobile, String user_pwd, String service_area, String user_name, String verify_no, String code, String user_sex, String native_place, String present_place, String address, String service_type, String main_product_type, String main_year, String second_product_type, String second_year, String invite_code, IHttpApiListener listener) {
        post(api().doRegister(body("mobile", mobile, "user_pwd", user_pwd, "service_area", service_area, "user_name", user_name, "verify_no", verify_no, "code", code, "user_sex", user_sex, "native_place", native_place, "present_place", present_place, "address", address, "service_type", service_type, "main_product_type", main_product_type, "main_year", main_year, "second_product_type", second_product_type, "second_year", second_year, "invite_code", invite_code)), listener, "doRegister");
    }

    public void bindingMobile(String user_id, String mobile, String token, String verify_no, String code, IHttpApiListener listener) {
        post(api().bindingMobile(body("user_id", user_id, "mobile", mobile, "token", token, "verify_no", verify_no, "code", code)), listener, "bindingMobile");
    }

    public void updatePssword(String user_id, String user_pwd, String code, String verify_no, String token, IHttpApiListener listener) {
        post(api().updatePssword(body("user_id", user_id, "user_pwd", user_pwd, "code", code, "verify_no", verify_no, "token", token)), listener, "updatePssword");
    }

    public void updatePersonalInfo(String user_id, String address, String user_sex, String native_place, String present_place, String service_type, String main_product_type, String main_year, String second_product_type, String second_year, String service_area, String token, IHttpApiListener listener) {
        post(api().updatePersonalInfo(body("user_id", user_id, "address", address, "user_sex", user_sex, "native_place", native_place, "present_place", present_place, "service_type", service_type, "main_product_type", main_product_type, "main_year", main_year, "second_product_type", second_product_type, "second_year", second_year, "service_area", service_area, "token", token)), listener, "updatePersonalInfo");
    }

    public void certification(String user_id, String token, String real_name, String card_id, String card_type, IHttpApiListener listener) {
        post(api().certification(body("user_id", user_id, "token", token, "real_name", real_name, "card_id", card_id, "card_type", card_type)), listener, "certification");
    }

    public void getProductType(IHttpApiListener listener) {
        // getProductType, getServiceType and getWorkYear take no arguments, so these requests
        // carry no body.
        post(api().getProductType(), listener, "getProductType");
    }

    public void getServiceType(IHttpApiListener listener) {
        post(api().getServiceType(), listener, "getServiceType");
    }

    public void getWorkYear(IHttpApiListener listener) {
        post(api().getWorkYear(), listener, "getWorkYear");
    }

    public void getOrderStatus(String user_id, String token, IHttpApiListener listener) {
        post(api().getOrderStatus(body("user_id", user_id, "token", token)), listener, "getOrderStatus");
    }

    public void getServiceHangupReason(String user_id, String token, IHttpApiListener listener) {
        post(api().getServiceHangupReason(body("user_id", user_id, "token", token)), listener, "getServiceHangupReason");
    }

    public void getServiceChangeReason(String user_id, String token, IHttpApiListener listener) {
        post(api().getServiceChangeReason(body("user_id", user_id, "token", token)), listener, "getServiceChangeReason");
    }

    public void getUserGuide(String user_id, String token, IHttpApiListener listener) {
        post(api().getUserGuide(body("user_id", user_id, "token", token)), listener, "getUserGuide");
    }

    public void getServiceGiveupReason(String user_id, String token, IHttpApiListener listener) {
        // type "1" selects the ordinary give-up reasons. The variant below sends "2" to the same
        // endpoint and answers through its own callback.
        post(api().getServiceGiveupReason(body("user_id", user_id, "token", token, "type", "1")), listener, "getServiceGiveupReason");
    }

    /**
     * The reasons for giving up an order that was pushed to the worker: the give-up reasons of
     * type "2".
     */
    public void getServiceGiveupAssignReason(String user_id, String token, IHttpApiListener listener) {
        post(api().getServiceGiveupReason(body("user_id", user_id, "token", token, "type", "2")), listener, "getServiceGiveupAssignReason");
    }

    public void getAPPVersion(String user_id, String type, String token, IHttpApiListener listener) {
        post(api().getAPPVersion(body("user_id", user_id, "type", type, "token", token)), listener, "getAPPVersion");
    }

    public void getSystemSet(String type, IHttpApiListener listener) {
        post(api().getSystemSet(body("type", type)), listener, "getSystemSet");
    }

    /**
     * page and limit are ints, so they go as JSON numbers: page 2 with limit 10 gives
     * "page":2,"limit":10.
     */
    public void getShareList(String user_id, String token, int page, int limit, IHttpApiListener listener) {
        post(api().getShareList(body("user_id", user_id, "token", token, "page", page, "limit", limit)), listener, "getShareList");
    }

    public void getOrderList(String user_id, String token, String order_status, int page, int limit, IHttpApiListener listener) {
        post(api().getOrderList(body("user_id", user_id, "token", token, "order_status", order_status, "page", page, "limit", limit)), listener, "getOrderList");
    }

    public void receiveOrder(String user_id, String order_id, String order_status, String reason, String token, String assist_ids, String assist_price, IHttpApiListener listener) {
        // order_id comes back as the callback's second argument, so the screen knows which row the
        // answer belongs to; giveupOrder, scheduling and robOrder do the same.
        post(api().receiveOrder(body("user_id", user_id, "order_id", order_id, "order_status", order_status, "reason", reason, "token", token, "assist_ids", assist_ids, "assist_price", assist_price)), listener, "receiveOrder", order_id);
    }

    public void giveupOrder(String user_id, String order_id, String reason, String token, IHttpApiListener listener) {
        post(api().giveupOrder(body("user_id", user_id, "order_id", order_id, "reason", reason, "token", token)), listener, "giveupOrder", order_id);
    }

    public void getServiceList(String user_id, String token, String keyword, String order_status, int list_type, int page, int limit, IHttpApiListener listener) {
        // list_type goes out under the key "type", after page and limit.
        post(api().getServiceList(body("user_id", user_id, "token", token, "keyword", keyword, "order_status", order_status, "page", page, "limit", limit, "type", list_type)), listener, "getServiceList");
    }

    public void getOrderDetailById(String order_id, String user_id, String token, IHttpApiListener listener) {
        post(api().getOrderDetailById(body("order_id", order_id, "user_id", user_id, "token", token)), listener, "getOrderDetailById");
    }

    public void updateServiceInfo(String user_id, String order_id, String reason, String time, String token, IHttpApiListener listener) {
        post(api().updateServiceInfo(body("user_id", user_id, "order_id", order_id, "reason", reason, "time", time, "token", token)), listener, "updateServiceInfo");
    }

    public void visitDoor(String user_id, String order_id, String address, String location, String token, IHttpApiListener listener) {
        post(api().visitDoor(body("user_id", user_id, "order_id", order_id, "address", address, "location", location, "token", token)), listener, "visitDoor");
    }

    public void hangupOrder(String user_id, String order_id, String reason, String token, String remark, boolean secondary, IHttpApiListener listener) {
        // secondary is sent as the string "1" or "0", but it is handed back to the callback as the
        // original boolean, together with order_id and remark.
        post(api().hangupOrder(body("user_id", user_id, "order_id", order_id, "reason", reason, "token", token, "remark", remark, "secondary", secondary ? "1" : "0")), listener, "hangupOrder", order_id, remark, secondary);
    }

    public void secondaryVisitDoor(String user_id, String order_id, String remark, String token, IHttpApiListener listener) {
        // Only remark is returned with the answer, not order_id.
        post(api().secondaryVisitDoor(body("user_id", user_id, "order_id", order_id, "remark", remark, "token", token)), listener, "secondaryVisitDoor", remark);
    }

    public void scheduling(String user_id, String order_id, String token, IHttpApiListener listener) {
        post(api().scheduling(body("user_id", user_id, "order_id", order_id, "token", token)), listener, "scheduling", order_id);
    }

    public void completeOrder(String user_id, String order_id, String token, String verify_no, String verify_code, IHttpApiListener listener) {
        // The code is sent under verify_no and verify_code, not under the "code" key that the
        // SMS-checked calls use.
        post(api().completeOrder(body("user_id", user_id, "order_id", order_id, "token", token, "verify_no", verify_no, "verify_code", verify_code)), listener, "completeOrder");
    }

    public void getPriceDetail(String user_id, String token, String order_id, IHttpApiListener listener) {
        post(api().getPriceDetail(body("user_id", user_id, "token", token, "order_id", order_id)), listener, "getPriceDetail");
    }

    public void getNoCompleteList(String user_id, String token, String date, IHttpApiListener listener) {
        post(api().getNoCompleteList(body("user_id", user_id, "token", token, "date", date)), listener, "getNoCompleteList");
    }

    public void getServiceCustomer(String user_id, String token, IHttpApiListener listener) {
        post(api().getServiceCustomer(body("user_id", user_id, "token", token)), listener, "getServiceCustomer");
    }

    /**
     * examine and bean are handed back to the listener with the answer.
     */
    public void isLeave(String user_id, String token, String date, boolean examine, Object bean, IHttpApiListener listener) {
        post(api().isLeave(body("user_id", user_id, "token", token, "date", date)), listener, "isLeave", examine, bean);
    }

    public void getGetOrderList(String user_id, String token, IHttpApiListener listener) {
        post(api().getGetOrderList(body("user_id", user_id, "token", token)), listener, "getGetOrderList");
    }

    public void getNoCompleteOrderCount(String user_id, String token, Object bean, IHttpApiListener listener) {
        // bean is passed through untouched as the callback's second argument.
        post(api().getNoCompleteOrderCount(body("user_id", user_id, "token", token)), listener, "getNoCompleteOrderCount", bean);
    }

    public void robOrder(String user_id, String order_id, String assist_ids, String assist_price, String token, IHttpApiListener listener) {
        post(api().robOrder(body("user_id", user_id, "order_id", order_id, "assist_ids", assist_ids, "assist_price", assist_price, "token", token)), listener, "robOrder", order_id);
    }

    public void signin(String user_id, String token, String type, String time, double lng, double lat, IHttpApiListener listener) {
        // lng and lat are doubles and go as JSON numbers.
        post(api().signin(body("user_id", user_id, "token", token, "type", type, "time", time, "lng", lng, "lat", lat)), listener, "signin");
    }

    public void getMonthTask(String user_id, String token, String month, IHttpApiListener listener) {
        post(api().getMonthTask(body("user_id", user_id, "token", token, "month", month)), listener, "getMonthTask");
    }

    public void getMonthAttendance(String user_id, String token, String month, IHttpApiListener listener) {
        post(api().getMonthAttendance(body("user_id", user_id, "token", token, "month", month)), listener, "getMonthAttendance");
    }

    public void getMonthWorkload(String user_id, String token, String time, IHttpApiListener listener) {
        post(api().getMonthWorkload(body("user_id", user_id, "token", token, "time", time)), listener, "getMonthWorkload");
    }

    public void getDayWorkload(String user_id, String token, String time, IHttpApiListener listener) {
        post(api().getDayWorkload(body("user_id", user_id, "token", token, "time", time)), listener, "getDayWorkload");
    }

    public void getFirstMessage(String user_id, String token, IHttpApiListener listener) {
        post(api().getFirstMessage(body("user_id", user_id, "token", token)), listener, "getFirstMessage");
    }

    public void getMessageList(String user_id, String token, String type, int page, int limit, IHttpApiListener listener) {
        post(api().getMessageList(body("user_id", user_id, "token", token, "type", type, "page", page, "limit", limit)), listener, "getMessageList");
    }

    public void updateMessageStatus(String user_id, String message_id, String isread, String isdel, String token, IHttpApiListener listener) {
        post(api().updateMessageStatus(body("user_id", user_id, "message_id", message_id, "isread", isread, "isdel", isdel, "token", token)), listener, "updateMessageStatus");
    }

    public void updateAllMessageStatus(String user_id, String token, String type, IHttpApiListener listener) {
        post(api().updateAllMessageStatus(body("user_id", user_id, "token", token, "type", type)), listener, "updateAllMessageStatus");
    }

    public void getStatementDate(String user_id, String token, IHttpApiListener listener) {
        post(api().getStatementDate(body("user_id", user_id, "token", token)), listener, "getStatementDate");
    }

    public void getWaitSettlementCount(String user_id, String token, String month, IHttpApiListener listener) {
        post(api().getWaitSettlementCount(body("user_id", user_id, "token", token, "month", month)), listener, "getWaitSettlementCount");
    }

    public void getWaitSettlementOrderList(String user_id, String token, String month, String type, int page, int limit, IHttpApiListener listener) {
        post(api().getWaitSettlementOrderList(body("user_id", user_id, "token", token, "month", month, "type", type, "page", page, "limit", limit)), listener, "getWaitSettlementOrderList");
    }

    public void getAuditOrderList(String user_id, String token, String month, int page, int limit, IHttpApiListener listener) {
        post(api().getAuditOrderList(body("user_id", user_id, "token", token, "month", month, "page", page, "limit", limit)), listener, "getAuditOrderList");
    }

    public void getOrderBugReason(String user_id, String token, IHttpApiListener listener) {
        post(api().getOrderBugReason(body("user_id", user_id, "token", token)), listener, "getOrderBugReason");
    }

    public void settlement(String user_id, String token, String id, String type, String reason, String desc, IHttpApiListener listener) {
        post(api().settlement(body("user_id", user_id, "token", token, "id", id, "type", type, "reason", reason, "desc", desc)), listener, "settlement");
    }

    public void getBillInformation(String user_id, String token, String month, IHttpApiListener listener) {
        post(api().getBillInformation(body("user_id", user_id, "token", token, "month", month)), listener, "getBillInformation");
    }

    public void getOrderListWithBill(String user_id, String token, String month, int page, int limit, IHttpApiListener listener) {
        post(api().getOrderListWithBill(body("user_id", user_id, "token", token, "month", month, "page", page, "limit", limit)), listener, "getOrderListWithBill");
    }

    public void confirmBillInformation(String user_id, String token, String id, IHttpApiListener listener) {
        post(api().confirmBillInformation(body("user_id", user_id, "token", token, "id", id)), listener, "confirmBillInformation");
    }

    public void getWalletMoney(String user_id, String token, IHttpApiListener listener) {
        post(api().getWalletMoney(body("user_id", user_id, "token", token)), listener, "getWalletMoney");
    }

    public void getAccountInfoList(String user_id, String token, int page, int limit, IHttpApiListener listener) {
        post(api().getAccountInfoList(body("user_id", user_id, "token", token, "page", page, "limit", limit)), listener, "getAccountInfoList");
    }

    public void getToCashList(String user_id, String token, int page, int limit, IHttpApiListener listener) {
        post(api().getToCashList(body("user_id", user_id, "token", token, "page", page, "limit", limit)), listener, "getToCashList");
    }

    public void getCashDetail(String user_id, String token, String id, IHttpApiListener listener) {
        post(api().getCashDetail(body("user_id", user_id, "token", token, "id", id)), listener, "getCashDetail");
    }

    public void judgePayPassword(String user_id, String pay_password, String token, IHttpApiListener listener) {
        post(api().judgePayPassword(body("user_id", user_id, "pay_password", pay_password, "token", token)), listener, "judgePayPassword");
    }

    public void isSetPassword(String user_id, String token, IHttpApiListener listener) {
        post(api().isSetPassword(body("user_id", user_id, "token", token)), listener, "isSetPassword");
    }

    public void setPassword(String user_id, String pay_password, String verify_no, String code, String token, IHttpApiListener listener) {
        post(api().setPassword(body("user_id", user_id, "pay_password", pay_password, "verify_no", verify_no, "code", code, "token", token)), listener, "setPassword");
    }

    public void toCash(String user_id, String cash, String pay_type, String card_number, String token, IHttpApiListener listener) {
        post(api().toCash(body("user_id", user_id, "cash", cash, "pay_type", pay_type, "card_number", card_number, "token", token)), listener, "toCash");
    }

    public void recharge(String user_id, String money, String type, String remark, String token, IHttpApiListener listener) {
        post(api().recharge(body("user_id", user_id, "money", money, "type", type, "remark", remark, "token", token)), listener, "recharge");
    }

    public void getAccountList(String user_id, String token, IHttpApiListener listener) {
        post(api().getAccountList(body("user_id", user_id, "token", token)), listener, "getAccountList");
    }

    public void addAccount(String user_id, String account_num, String account_type, String account_name, String account_tel, String token, IHttpApiListener listener) {
        post(api().addAccount(body("user_id", user_id, "account_num", account_num, "account_type", account_type, "account_name", account_name, "account_tel", account_tel, "token", token)), listener, "addAccount");
    }

    public void delAccount(String user_id, String account_id, String token, IHttpApiListener listener) {
        post(api().delAccount(body("user_id", user_id, "account_id", account_id, "token", token)), listener, "delAccount");
    }

    public void getAllMember(String user_id, String token, IHttpApiListener listener) {
        post(api().getAllMember(body("user_id", user_id, "token", token)), listener, "getAllMember");
    }

    public void createTeam(String user_id, String token, String service_type, String product_type, String user_name, String summary, IHttpApiListener listener) {
        post(api().createTeam(body("user_id", user_id, "token", token, "service_type", service_type, "product_type", product_type, "user_name", user_name, "summary", summary)), listener, "createTeam");
    }

    public void getTeamDetail(String user_id, String token, String team_id, IHttpApiListener listener) {
        post(api().getTeamDetail(body("user_id", user_id, "token", token, "team_id", team_id)), listener, "getTeamDetail");
    }

    public void getTeamMember(String user_id, String token, String team_id, String status, IHttpApiListener listener) {
        post(api().getTeamMember(body("user_id", user_id, "token", token, "team_id", team_id, "status", status)), listener, "getTeamMember");
    }

    public void delTeam(String user_id, String token, String team_id, IHttpApiListener listener) {
        post(api().delTeam(body("user_id", user_id, "token", token, "team_id", team_id)), listener, "delTeam");
    }

    public void getTeamByMobile(String user_id, String token, String mobile, IHttpApiListener listener) {
        post(api().getTeamByMobile(body("user_id", user_id, "token", token, "mobile", mobile)), listener, "getTeamByMobile");
    }

    public void joinTeam(String user_id, String token, String team_id, String mobile, IHttpApiListener listener) {
        post(api().joinTeam(body("user_id", user_id, "token", token, "team_id", team_id, "mobile", mobile)), listener, "joinTeam");
    }

    public void getAssistOrder(String user_id, String token, int page, int limit, IHttpApiListener listener) {
        post(api().getAssistOrder(body("user_id", user_id, "token", token, "page", page, "limit", limit)), listener, "getAssistOrder");
    }

    public void ifReceiveAssist(String user_id, String token, String order_id, String type, String reason, IHttpApiListener listener) {
        post(api().ifReceiveAssist(body("user_id", user_id, "token", token, "order_id", order_id, "type", type, "reason", reason)), listener, "ifReceiveAssist");
    }

    public void getMyTeam(String user_id, String token, int page, int limit, IHttpApiListener listener) {
        post(api().getMyTeam(body("user_id", user_id, "token", token, "page", page, "limit", limit)), listener, "getMyTeam");
    }

    public void auditingTeamMember(String user_id, String token, String team_id, String member_id, String status, IHttpApiListener listener) {
        post(api().auditingTeamMember(body("user_id", user_id, "token", token, "team_id", team_id, "member_id", member_id, "status", status)), listener, "auditingTeamMember");
    }

    public void getScrollList(String user_id, String token, IHttpApiListener listener) {
        post(api().getScrollList(body("user_id", user_id, "token", token)), listener, "getScrollList");
    }

    public void getWelfare(String user_id, String token, IHttpApiListener listener) {
        // Calls the getActivity endpoint but answers through getWelfare.
        post(api().getActivity(body("user_id", user_id, "token", token)), listener, "getWelfare");
    }

    public void feedbackSuggest(String user_id, String content, String token, IHttpApiListener listener) {
        post(api().feedbackSuggest(body("user_id", user_id, "content", content, "token", token)), listener, "feedbackSuggest");
    }

    public void forgetPssword(String mobile, String user_pwd, String verify_no, String code, IHttpApiListener listener) {
        post(api().forgetPssword(body("mobile", mobile, "user_pwd", user_pwd, "verify_no", verify_no, "code", code)), listener, "forgetPssword");
    }

    public void uploadUserAvatar(String image, String user_id, String token, IHttpApiListener listener) {
        // image goes as a string field inside the JSON body, not as a multipart file.
        post(api().uploadUserAvatar(body("image", image, "user_id", user_id, "token", token)), listener, "uploadUserAvatar");
    }

    /**
     * Skips read(). The answer is true only when "result" is an object whose is_open reads "1",
     * and optString makes a numeric 1 read as "1" too. A failed call, a missing "result" or any
     * other value gives false. listener must not be null here.
     */
    public void getGrabOrderStatus(String user_id, String token, final IHttpApiListener listener) {
        send(api().getGrabOrderStatus(body("user_id", user_id, "token", token)), new Reply() {
            @Override
            public void answer(JSONObject json) {
                JSONObject result = json == null ? null : json.optJSONObject("result");
                listener.getGrabOrderStatus(result != null && "1".equals(result.optString("is_open")));
            }
        });
    }

    /**
     * Answers with the month of the earliest unconfirmed bill ("yyyy-MM") and the number of
     * unconfirmed bills; null and 0 when the call fails.
     */
    public void getUnconfirmedBillCount(String user_id, String token, final IHttpApiListener listener) {
        send(api().getUnconfirmedBillCount(body("user_id", user_id, "token", token)), new Reply() {
            @Override
            public void answer(JSONObject json) {
                JSONObject result = json == null ? null : json.optJSONObject("result");
                // optString gives "" and optInt gives 0 when the key is missing; optInt also
                // accepts a numeric string, so "count":"3" yields 3.
                listener.getUnconfirmedBillCount(result == null ? null : result.optString("month"),
                        result == null ? 0 : result.optInt("count"));
            }
        });
    }

    /**
     * Answers with the unread count of each message type and their sum; null and 0 when the call
     * fails.
     */
    public void getNoReadMessageCount(String user_id, String token, final IHttpApiListener listener) {
        send(api().getNoReadMessageCount(body("user_id", user_id, "token", token)), new Reply() {
            @Override
            public void answer(JSONObject json) {
                JSONArray array = json == null ? null : json.optJSONArray("result");
                // counts stays null when there is no "result" array, and is an empty list with
                // total 0 when the array is empty.
                List<MessageCountBean> counts = array == null ? null : new ArrayList<MessageCountBean>();
                int total = 0;
                try {
                    for (int i = 0; array != null && i < array.length(); i++) {
                        MessageCountBean count = new MessageCountBean(array.getJSONObject(i));
                        // Example: items with mcount 2 and 3 give a list of two and a total of 5.
                        total += count.getMcount();
                        counts.add(count);
                    }
                } catch (JSONException e) {
                    // One bad item discards everything read so far, so the listener never sees a
                    // partial list or sum.
                    counts = null;
                    total = 0;
                }
                listener.getNoReadMessageCount(counts, total);
            }
        });
    }

    /**
     * Deletes an uploaded picture; the answer carries img_type back in imgType.
     */
    public void delPic(final int img_type, String user_id, String token, String id, final IHttpApiListener listener) {
        send(api().delPic(body("img_type", img_type, "user_id", user_id, "token", token, "id", id)), new Reply() {
            @Override
            public void answer(JSONObject json) {
                AvatarResp resp = null;
                try {
                    resp = json == null ? null : new AvatarResp(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resp != null) {
                    // imgType is set after parsing so the screen can tell which picture slot was
                    // emptied; nothing is set when the answer is null.
                    resp.imgType = img_type;
                }
                // A null listener just drops the answer.
                if (listener != null) {
                    listener.delPic(resp);
                }
            }
        });
    }

    /**
     * Uploads an order's picture (img_type 1 finished work, 2 receipt, 3 the worker's photo) as
     * multipart form data; the listener gets path and img_type back with the answer.
     */
    public void uploadCompletePic(Context context, int img_type, String path, String order_id, String user_id, String token, IHttpApiListener listener) {
        // order_id joins the form fields and img_type is sent as text. path and img_type come back
        // to the callback as extras, with img_type boxed to Integer.
        post(api().uploadCompletePic(picture(path, "user_id", user_id, "token", token, "order_id", order_id,
                "img_type", String.valueOf(img_type))), listener, "uploadCompletePic", path, img_type);
    }

    /**
     * Uploads an ID card picture (img_type 1 front, 2 back, 3 held in hand) the same way, without
     * an order.
     */
    public void uploadCardPic(Context context, int img_type, String path, String user_id, String token, IHttpApiListener listener) {
        // Posts to the same endpoint and answers through the same uploadCompletePic callback; the
        // only difference in the request is that no order_id field is sent.
        post(api().uploadCompletePic(picture(path, "user_id", user_id, "token", token,
                "img_type", String.valueOf(img_type))), listener, "uploadCompletePic", path, img_type);
    }

    /**
     * fields alternate name and value like body(), but every value is text. The file part always
     * comes last, named "file", with the file name taken from path and the type image/jpeg
     * whatever the actual format.
     */
    private static RequestBody picture(String path, String... fields) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1]);
        }
        // The file is read only when the request is written on the io thread, so a missing file
        // fails the call and the listener gets null.
        File file = new File(path);
        return form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
    }
}
