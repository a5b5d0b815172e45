package com.dorvavia.worker.request;

import android.content.Context;

import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.sys.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static IHttpApi sApi;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static IHttpApiService getInstance(Context context) {
        return new IHttpApiService();
    }

    private static synchronized IHttpApi api() {
        if (sApi == null) {
            sApi = new Retrofit.Builder().baseUrl(HttpUtils.BASEURL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(IHttpApi.class);
        }
        return sApi;
    }

    public void unSubscribe() {
        mDisposables.clear();
    }

    private static RequestBody body(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * Sends the call and hands its answer to listener.callback(answer, extra...). A null listener
     * only sends it.
     */
    private void post(Observable<ResponseBody> call, final IHttpApiListener listener, String callback, final Object... extra) {
        final Method method = listener == null ? null : callbackOf(callback, extra.length + 1);
        mDisposables.add(call.subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Object[]>() {
                    @Override
                    public Object[] apply(ResponseBody body) throws Exception {
                        String text = body.string();
                        return new Object[]{method == null ? null : read(method, new JSONObject(text))};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object[]>() {
                    @Override
                    public void onNext(Object[] answer) {
                        deliver(listener, method, answer[0], extra);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deliver(listener, method, null, extra);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private static Method callbackOf(String name, int count) {
        for (Method m : IHttpApiListener.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == count) {
                return m;
            }
        }
        throw new IllegalArgumentException("IHttpApiListener has no " + name);
    }

    private static Object read(Method method, JSONObject json) throws Exception {
        Type type = method.getGenericParameterTypes()[0];
        if (type instanceof ParameterizedType) {
            Class<?> item = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            JSONArray array = json.optJSONArray("result");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(item.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i)));
            }
            return list;
        }
        Class<?> bean = (Class<?>) type;
        JSONObject source = BaseResp.class.isAssignableFrom(bean) ? json : json.optJSONObject("result");
        return source == null ? null : bean.getConstructor(JSONObject.class).newInstance(source);
    }

    private static void deliver(IHttpApiListener listener, Method method, Object answer, Object[] extra) {
        if (listener == null) {
            return;
        }
        Object[] args = new Object[extra.length + 1];
        args[0] = answer;
        System.arraycopy(extra, 0, args, 1, extra.length);
        try {
            method.invoke(listener, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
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

    public void getShareList(String user_id, String token, int page, int limit, IHttpApiListener listener) {
        post(api().getShareList(body("user_id", user_id, "token", token, "page", page, "limit", limit)), listener, "getShareList");
    }
}
