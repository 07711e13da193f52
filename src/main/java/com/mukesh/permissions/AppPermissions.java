/*
 * Wraps ActivityCompat permission checks so callers can test whether one or several runtime
 * permissions are granted and request only the ones still missing. The array request checks each
 * permission, collects the denied ones and makes no request at all when none are missing, so the
 * activity's permission result callback does not fire in that case.
 */
package com.mukesh.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AppPermissions {

    public boolean hasPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first denied permission. An empty array returns true, because the loop never
     * finds a denied entry.
     */
    public boolean hasPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Activity activity, String permission, int permissionRequestCode) {
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionRequestCode);
        }
    }

    public void requestPermission(Activity activity, String[] permissions, int permissionRequestCode) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        if (list.size() > 0) {
            // The result callback receives only the filtered permissions, tagged with
            // permissionRequestCode.
            ActivityCompat.requestPermissions(activity, list.toArray(new String[list.size()]), permissionRequestCode);
        }
    }
}
