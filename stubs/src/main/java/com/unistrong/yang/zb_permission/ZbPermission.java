/* Stand-in for the zb_permission runtime-permission helper: ZbPermission.with(activity or
   fragment).addRequestCode(n).permissions(...).request(callback) calls back permissionSuccess at
   once when Android already grants every permission, else asks Android for the missing ones
   (ActivityCompat.requestPermissions / Fragment.requestPermissions) and keeps the callback until
   the screen hands the answer to ZbPermission.onRequestPermissionsResult: success if all were
   granted, else permissionFail. */
package com.unistrong.yang.zb_permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZbPermission {

    public interface ZbPermissionCallback {
        void permissionSuccess(int requestCode);

        void permissionFail(int requestCode);
    }

    /** Callbacks waiting for an answer, by request code. */
    private static final Map<Integer, ZbPermissionCallback> PENDING = new HashMap<>();

    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private ZbPermission(Object target) {
        this.target = target;
    }

    public static ZbPermission with(Activity activity) {
        return new ZbPermission(activity);
    }

    public static ZbPermission with(Fragment fragment) {
        return new ZbPermission(fragment);
    }

    public ZbPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ZbPermission permissions(String... permissions) {
        this.permissions = permissions != null ? permissions : new String[0];
        return this;
    }

    public void request(ZbPermissionCallback callback) {
        Context context = target instanceof Activity ? (Activity) target : ((Fragment) target).getActivity();
        if (context == null) {
            if (callback != null) {
                callback.permissionFail(requestCode);
            }
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.permissionSuccess(requestCode);
            }
            return;
        }
        PENDING.put(requestCode, callback);
        String[] ask = missing.toArray(new String[0]);
        if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, ask, requestCode);
        } else {
            ((Fragment) target).requestPermissions(ask, requestCode);
        }
    }

    /**
     * Passes Android's answer on to the waiting callback for requestCode, if any.
     *
     * @param target the activity or fragment that received the answer
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        ZbPermissionCallback callback = PENDING.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            callback.permissionSuccess(requestCode);
        } else {
            callback.permissionFail(requestCode);
        }
    }
}
