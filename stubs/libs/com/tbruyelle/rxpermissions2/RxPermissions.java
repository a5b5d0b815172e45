// Stand-in for RxPermissions 0.9.5 (com.tbruyelle.rxpermissions2.RxPermissions): runtime permissions as Observables, asked through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Checks permissions with ContextCompat.checkSelfPermission and asks for the missing ones when
 * subscribed to (on the main thread). Before Android 6.0 everything counts as granted.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Nothing is logged.
     */
    public void setLogging(boolean logging) {
    }

    /**
     * Emits one Boolean: true only if every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission permission : results) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /**
     * Emits one Permission per name, in the given order, then completes. Missing permissions are
     * asked for first, all in one system request.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (!isGranted(mActivity, name)) {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    for (String name : permissions) {
                        emitter.onNext(new Permission(name, true, false));
                    }
                    emitter.onComplete();
                    return;
                }
                fragment().request(permissions, missing.toArray(new String[0]), emitter);
            }
        });
    }

    static boolean isGranted(Activity activity, String name) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that makes the system request and receives its result.
     */
    public static class RequestFragment extends Fragment {
        private final SparseArray<Pending> mPending = new SparseArray<>();
        private int mNextCode = 1;

        public RequestFragment() {
        }

        void request(String[] names, String[] missing, ObservableEmitter<Permission> emitter) {
            int code = mNextCode;
            mNextCode = mNextCode % 255 + 1;
            mPending.put(code, new Pending(names, emitter));
            requestPermissions(missing, code);
        }

        /**
         * Names in the result get its answer (an empty result, as after an interrupted request,
         * refuses them); names that were already granted stay granted.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Pending pending = mPending.get(requestCode);
            if (pending == null) {
                return;
            }
            mPending.remove(requestCode);
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                answers.put(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            for (String name : pending.names) {
                Boolean answer = answers.get(name);
                boolean granted = answer != null ? answer : isGranted(getActivity(), name);
                boolean rationale = !granted && shouldShowRequestPermissionRationale(name);
                pending.emitter.onNext(new Permission(name, granted, rationale));
            }
            pending.emitter.onComplete();
        }
    }

    private static class Pending {
        final String[] names;
        final ObservableEmitter<Permission> emitter;

        Pending(String[] names, ObservableEmitter<Permission> emitter) {
            this.names = names;
            this.emitter = emitter;
        }
    }
}
