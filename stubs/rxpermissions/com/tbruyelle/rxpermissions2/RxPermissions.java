// Stand-in for RxPermissions 0.9's com.tbruyelle.rxpermissions2.RxPermissions: granted permissions answer at once, others are asked through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                // Given no permissions this emits false, unlike the library, which throws
                // IllegalArgumentException.
                return !results.isEmpty();
            }
        }).toObservable();
    }

    /** Emits one Permission per name, asking the user for those not yet granted. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> known = new ArrayList<>();
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        known.add(new Permission(name, true, false));
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        known.add(new Permission(name, false, false));
                    } else {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.fromIterable(known);
                }
                return Observable.concat(Observable.fromIterable(known),
                        fragment().request(missing.toArray(new String[0])));
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
