package billing

import g2.e0_2
import g2.g0_2
import kotlin.jvm.internal.Lambda
import recover.deleted.messages.messagesrestore.model.data_source.database.DataDb

internal class AugmentedSkuQuery(private val repository: BillingRepository, private val index: Int) :
    Lambda<Any?>(0),
    () -> Any? {

    /**
     * Builds a query result for the repository's local database, opening the database on first use
     * and reusing it after that.
     */
    fun createFlow(): g0_2 {
        if (repository.localCacheBillingClient == null) {
            repository.localCacheBillingClient = DataDb.getInstance(repository.application)
        }
        // Null here only if getInstance returned null, since the field was just assigned when it
        // was empty.
        val database: DataDb = repository.localCacheBillingClient
            ?: throw UninitializedPropertyAccessException("lateinit property localCacheBillingClient has not been initialized")
        val purchaseDao: PurchaseDao = database.messageDao()
        when (index) {
            0 -> {
                // Index 0 reads the single row whose sku is "remove_ads", bound as argument 1 of
                // 1.
                val statement: e0_2 = e0_2.i(1, "SELECT * FROM AugmentedSkuDetails WHERE sku = ?")
                statement.l(1, "remove_ads")
                // The table list names what the query reads; the callable variant (2) differs for
                // each index.
                return purchaseDao.db.e.b(
                    arrayOf("AugmentedSkuDetails"),
                    AugmentedSkuDetailsCallable(purchaseDao, statement, 2)
                )
            }
            // Indexes 1 and any other value run the same 'inapp' query and differ only in the
            // callable variant, 0 or 1.
            1 -> {
                val statement = e0_2.i(
                    0,
                    "SELECT `AugmentedSkuDetails`.`canPurchase` AS `canPurchase`, `AugmentedSkuDetails`.`sku` AS `sku`, `AugmentedSkuDetails`.`isPurchaseInserted` AS `isPurchaseInserted`, `AugmentedSkuDetails`.`type` AS `type`, `AugmentedSkuDetails`.`price` AS `price`, `AugmentedSkuDetails`.`title` AS `title`, `AugmentedSkuDetails`.`description` AS `description`, `AugmentedSkuDetails`.`trialPeriod` AS `trialPeriod`, `AugmentedSkuDetails`.`subscriptionPeriod` AS `subscriptionPeriod`, `AugmentedSkuDetails`.`originalJson` AS `originalJson` FROM AugmentedSkuDetails WHERE type = 'inapp'"
                )
                return purchaseDao.db.e.b(
                    arrayOf("AugmentedSkuDetails"),
                    AugmentedSkuDetailsCallable(purchaseDao, statement, 0)
                )
            }
            else -> {
                val statement: e0_2 =
                    e0_2.i(0, "SELECT `AugmentedSkuDetails`.`canPurchase` AS `canPurchase`, `AugmentedSkuDetails`.`sku` AS `sku`, `AugmentedSkuDetails`.`isPurchaseInserted` AS `isPurchaseInserted`, `AugmentedSkuDetails`.`type` AS `type`, `AugmentedSkuDetails`.`price` AS `price`, `AugmentedSkuDetails`.`title` AS `title`, `AugmentedSkuDetails`.`description` AS `description`, `AugmentedSkuDetails`.`trialPeriod` AS `trialPeriod`, `AugmentedSkuDetails`.`subscriptionPeriod` AS `subscriptionPeriod`, `AugmentedSkuDetails`.`originalJson` AS `originalJson` FROM AugmentedSkuDetails WHERE type = 'inapp'")
                return purchaseDao.db.e.b(
                    arrayOf("AugmentedSkuDetails"),
                    AugmentedSkuDetailsCallable(purchaseDao, statement, 1)
                )
            }
        }
    }

    /**
     * Each call returns a new result from createFlow.
     */
    override fun invoke(): Any? {
        return createFlow()
    }
}
