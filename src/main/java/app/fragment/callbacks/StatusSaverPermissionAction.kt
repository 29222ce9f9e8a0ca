/*
 * Performs one permission step for a StatusSaverFragment, chosen by kind. Kinds 0 and 4 call
 * checkFolderPermission, and 0 also logs. Kind 1 and any kind outside 0 to 4 set the shared
 * repository's permissionState to true. Kinds 2 and 3 both request storage read and write
 * permission through TedPermission, with the fragment's permissionCallback as listener.
 */
package app.fragment.callbacks

import android.util.Log
import com.gun0912.tedpermission.TedPermission
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment

class StatusSaverPermissionAction(
    private val fragment: StatusSaverFragment,
    private val kind: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                Log.d("CheckForPermission", "permissionsHandling: check for permission 4.1")
                fragment.checkFolderPermission()
            }
            1 -> {
                Log.d("CheckForPermission", "permissionsHandling: check for permission 4.2")
                fragment.sharedViewModel.dataRepo.permissionState.value = true
            }
            2 -> {
                // Builds the request from the fragment's context; check() starts it, the result
                // goes to permissionCallback, and the denied message is used when the user
                // refuses.
                var dialog = TedPermission.with(fragment.context)
                dialog.setPermissionListener(fragment.permissionCallback)
                dialog.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                dialog.setPermissions(*arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                dialog.check()
            }
            3 -> {
                var dialog = TedPermission.with(fragment.context)
                dialog.setPermissionListener(fragment.permissionCallback)
                dialog.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                dialog.setPermissions(*arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                dialog.check()
            }
            4 -> {
                fragment.checkFolderPermission()
            }
            else -> {
                fragment.sharedViewModel.dataRepo.permissionState.value = true
            }
        }
    }
}
