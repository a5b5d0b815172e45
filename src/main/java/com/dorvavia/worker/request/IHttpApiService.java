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
}
