/*
 * Shows the exit bottom sheet. It inflates BottomSheetExitBinding and gives the dialog window the
 * ExitSheetAnimation style. Once the view exists, it hands the native ad preloaded in the view
 * model's dataRepo to ArgBoundLambda kind 9 through runIfActivityAlive. The exit tap view is wired
 * to ClickDispatcher kind 5 with the root view and this fragment.
 */
package app.fragment.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.support.ArgBoundLambda
import app.ui.ClickDispatcher
import androidx.viewbinding.ViewBinding
import base.BaseBottomSheet
import com.google.android.gms.ads.nativead.NativeAd
import databinding.BottomSheetExitBinding
import app.media.runIfActivityAlive
import recover.deleted.messages.messagesrestore.R
import app.viewmodel.ScopedFilesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExitBottomSheetFragment : BaseBottomSheet<BottomSheetExitBinding>() {
    val viewModel by viewModel<ScopedFilesViewModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val inflate = BottomSheetExitBinding.inflate(layoutInflater, null, false)
        return inflate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog or its window can be null here, in which case no animation is set; any
        // exception is printed and the sheet still opens.
        try {
            var value: Window? = null
            val dialog = this.getDialog()
            if (dialog != null) {
                value = dialog.window
            }
            val attrs = value?.attributes
            if (attrs != null) {
                attrs.windowAnimations = R.style.ExitSheetAnimation
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The ad is passed as read, null included, and a failure in that step is only printed, so
        // the exit tap still gets its listener.
        var nativeAd: NativeAd? = viewModel.dataRepo.exitNativeAd
        try {
            runIfActivityAlive(this, ArgBoundLambda(9, nativeAd, this))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val dialogExitSheetExitTap = (this.getBinding() as BottomSheetExitBinding).exitTap
        dialogExitSheetExitTap?.setOnClickListener(
            ClickDispatcher(5, view, this)
        )
    }

    companion object {
        @JvmField
        val PLACEHOLDER_ZERO: Int = 0
    }
}
