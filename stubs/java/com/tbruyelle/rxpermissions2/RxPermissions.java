// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2): runtime permissions as an
// RxJava 2 Observable. On subscribe, request emits true when every permission is already
// granted; otherwise it asks the system for the missing ones and emits false (the app asks
// again next time).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> requestNow(permissions));
    }

    private boolean requestNow(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
        // Emits false without waiting; RxPermissions waits for the user's answer before emitting.
        return false;
    }
}
