/*
 * Builds a LiveData query on the repository's local database, choosing the query by index, and
 * wraps it as a no-argument function so callers can run it when they need it.
 */
package billing

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Lambda
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb

internal class AugmentedSkuQuery(private val repository: BillingRepository, private val index: Int) :
    Lambda<Any?>(0),
    () -> Any? {

    /**
     * The database is opened only on the first call and stored on the repository, so later calls
     * reuse it. The throw fires only if the field is still null after that assignment.
     */
    fun createFlow(): LiveData<*> {
        if (repository.localCacheBillingClient == null) {
            repository.localCacheBillingClient = DataDb.getInstance(repository.application)
        }
        val database: DataDb = repository.localCacheBillingClient
            ?: throw UninitializedPropertyAccessException("lateinit property localCacheBillingClient has not been initialized")
        val purchaseDao: PurchaseDao = database.messageDao()
        // Index 0 follows the remove-ads product; 1 and 2 follow the list of in-app products.
        return when (index) {
            0 -> purchaseDao.getById("remove_ads")
            else -> purchaseDao.getInappSkuDetails()
        }
    }

    override fun invoke(): Any? {
        return createFlow()
    }
}
