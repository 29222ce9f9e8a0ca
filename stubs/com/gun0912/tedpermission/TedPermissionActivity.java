// Stand-in for TedPermission, which is not served here: it asks the platform through the given activity, with no dialogs of its own.
package com.gun0912.tedpermission;

import android.app.Activity;

/** The library's own permission screen. This stand-in asks through the caller's activity, so nothing starts it. */
public class TedPermissionActivity extends Activity {
}
