/*
 * Registers the application context in a KoinModule as a single-instance provider under the root
 * scope qualifier, and adds it to the module's eager instances when the module is createdAtStart.
 * invoke only forwards to declare, so the object can serve as the module's setup function.
 */
package app.di3

import android.app.Application
import android.content.Context
import app.di.KoinScopeRegistry
import provider.SingleInstanceProvider
import recover.deleted.messages.messagesrestore.AppClass
import scope.definition.BeanDefinition
import scope.helper.KoinHelper
import scope.module.KoinModule

/**
 * Module body that registers the application context as a singleton.
 */
class AppModule(
    ac: AppClass,
    private val variant: Int,
) : Function1<KoinModule, Unit> {
    private val context: Context = ac

    fun declare(module: KoinModule) {
        val rootQualifier = KoinScopeRegistry.rootScopeQualifier
        // Variant 0 binds the context with Application as the primary type plus extra type
        // mappings; any other value, such as 1, binds it as Context only, with no extra mappings.
        when (variant) {
            0 -> {
                val definition = BeanDefinition(rootQualifier, Application::class, ContextDefinition(context, 0), 1)
                val factory = SingleInstanceProvider(definition)
                module.indexPrimaryType(factory)
                if (module.createdAtStart) {
                    module.eagerInstances.add(factory)
                }
                // Also bind the singleton to Context and Application
                val classes = arrayOf(Context::class, Application::class)
                definition.secondaryTypes = definition.secondaryTypes + classes
                for (clazz in classes) {
                    // Each class gets its own index key, built from the class, qualifier and scope
                    // qualifier, and every key points at the same provider object.
                    module.saveMapping(
                        KoinHelper.indexKey(clazz, definition.qualifier, definition.scopeQualifier),
                        factory,
                        true,
                    )
                }
            }
            else -> {
                val definition = BeanDefinition(rootQualifier, Context::class, ContextDefinition(context, 1), 1)
                val factory = SingleInstanceProvider(definition)
                module.indexPrimaryType(factory)
                if (module.createdAtStart) {
                    module.eagerInstances.add(factory)
                }
            }
        }
    }

    override fun invoke(module: KoinModule) {
        declare(module)
    }
}
