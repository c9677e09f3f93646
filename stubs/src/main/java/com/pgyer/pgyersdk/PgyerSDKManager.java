/* Stand-in for the Pgyer SDK's PgyerSDKManager. There is no Pgyer service: reported exceptions go
   to the log, and the update check answers "no update" with a toast. */
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class PgyerSDKManager {
    private static final String TAG = "PgyerSDKManager";

    private PgyerSDKManager() {
    }

    public static void reportException(Exception e) {
        Log.e(TAG, "reportException", e);
    }

    public static void checkSoftwareUpdate(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
