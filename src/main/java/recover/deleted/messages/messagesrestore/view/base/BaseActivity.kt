package recover.deleted.messages.messagesrestore.view.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.util.Locale
import unnamed.LocaleHelper

/**
 * Base of every screen: inflates the screen's binding, sets it as the content view and then
 * calls [setupViews]. The saved language is applied to the screen's context before anything
 * is inflated.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    lateinit var binding: B
        /**
         * JvmName keeps the Java getter as binding(), so getBinding() can be declared below
         * without a clash.
         */
        @JvmName("binding") get
        private set

    /** The same binding, for callers that ask for it as getBinding(). */
    fun getBinding(): B = binding

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    /** Runs before super.onCreate, while window features can still be requested. */
    open fun setupWindow() {}

    /** Runs after super.onCreate and before the binding is inflated. */
    open fun applyLocale() {}

    /** Runs once the binding is the content view. */
    open fun setupViews() {}

    fun activity(): B = binding

    override fun attachBaseContext(newBase: Context) {
        // The configuration is copied, so the base context's resources keep their own
        // configuration.
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(LocaleHelper.getLanguage(newBase)))
        // The saved language is applied before super, so every resource this screen loads uses it.
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        super.onCreate(savedInstanceState)
        applyLocale()
        // The cast is unchecked. An inflateBinding of another type fails only where binding is
        // used as B.
        binding = inflateBinding(layoutInflater) as B
        setContentView(binding.root)
        setupViews()
    }
}
