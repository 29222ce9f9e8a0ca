/*
 * Expands a bottom-sheet dialog fully as soon as it is shown. It finds the sheet's internal
 * design_bottom_sheet view and sets its behavior to the expanded state, with kind choosing between
 * two variants.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import recover.deleted.messages.messagesrestore.R

/**
 * Kind 0 quietly does nothing when the sheet view is missing. Any other kind requires that view
 * and also lets a touch outside cancel the dialog.
 */
class BottomSheetShowListener(val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if this listener is attached to a dialog that
                // is not a BottomSheetDialog.
                val sheet = dialogInterface as BottomSheetDialog
                val bottomSheetInternal: View? = sheet.findViewById(R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

            else -> {
                val dialog = dialogInterface as BottomSheetDialog

                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<FrameLayout?> =
                    BottomSheetBehavior.from(bottomSheet!!)
                dialog.setCanceledOnTouchOutside(true)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
