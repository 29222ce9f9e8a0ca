package recover.deleted.messages.messagesrestore.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of every page fragment: its view is the binding's root. The binding is null while the
 * fragment has no view.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {

    @JvmField
    var binding: B? = null

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new binding is made each time the view is created, e.g. when coming back from the back
        // stack.
        val viewBinding = inflateBinding(inflater) as B
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it drops the view references once the view is gone, while the fragment instance
        // lives on.
        binding = null
    }
}
