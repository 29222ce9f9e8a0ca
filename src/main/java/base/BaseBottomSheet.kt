package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets: the sheet inflates its binding in [inflateBinding], and [getBinding]
 * gives it back while the view exists.
 */
abstract class BaseBottomSheet<B : ViewBinding> : BottomSheetDialogFragment() {
    private var binding: ViewBinding? = null

    abstract fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding

    fun getBinding(): ViewBinding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Its root becomes the sheet's view.
        val viewBinding = inflateBinding(inflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the sheet keeps no reference to a destroyed view; getBinding returns null
        // from here until onCreateView runs again.
        binding = null
    }
}
