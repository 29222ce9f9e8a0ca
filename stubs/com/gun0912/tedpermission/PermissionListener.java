// Stand-in for TedPermission, which is not served here: it asks the platform through the given activity, with no dialogs of its own.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
