package app.fragment.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.fragment.app.t1_2
import androidx.lifecycle.j1_2
import androidx.viewbinding.ViewBinding
import base.AppSettings
import com.google.android.gms.ads.nativead.NativeAd
import databinding.BottomSheetExitBinding
import app.media.runIfActivityAlive
import recover.deleted.messages.messagesrestore.R
import app.viewmodel.ScopedFilesViewModel

class ExitBottomSheetFragment : AppSettings<BottomSheetExitBinding>() {
    val viewModel: j1_2

    /**
     * Kind 0 builds a ScopedFilesViewModel factory; it must match the class passed alongside it.
     */
    init {
        val storeOwner = t1_2(this, 2)
        val scope = z6.z_2.B(this)
        this.viewModel = i2.a_2.l(
            this,
            ScopedFilesViewModel::class,
            e1.e_2(storeOwner, 1),
            ViewModelFactory(storeOwner, scope, 0),
        )
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val inflate = BottomSheetExitBinding.inflate(layoutInflater, null, false)
        return inflate
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getDialog can be null, and failures here are only logged so the sheet still opens
        // without its custom animation.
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
        // The ad may be null, and it is handed on as it stands.
        var nativeAd: NativeAd? = (this.viewModel.value as ScopedFilesViewModel).dataRepo.exitNativeAd
        try {
            // Runs only while the hosting activity is alive, so nothing touches a destroyed
            // activity.
            runIfActivityAlive(this, y1.a_2(9, nativeAd, this))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // exitTap may be absent from some layout variants, hence the null-safe call.
        val dialogExitSheetExitTap = (this.getBinding() as BottomSheetExitBinding).exitTap
        dialogExitSheetExitTap?.setOnClickListener(
            g5.e_2(5, view, this)
        )
    }

    companion object {
        @JvmField
        val PLACEHOLDER_ZERO: Int = 0
    }
}
