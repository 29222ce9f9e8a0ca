package billing

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.android.billingclient.api.ProductDetails

/**
 * Data access for the AugmentedSkuDetails table, the local copy of the store's products; Room
 * generates the implementation.
 */
@Dao
abstract class PurchaseDao(@JvmField val database: RoomDatabase) {

    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    abstract fun getById(sku: String): LiveData<AugmentedSkuDetails?>

    /**
     * Only rows with type 'inapp'; rows created by setEntitlement have a null type and never show
     * here.
     */
    @Query("SELECT `AugmentedSkuDetails`.`canPurchase` AS `canPurchase`, `AugmentedSkuDetails`.`sku` AS `sku`, `AugmentedSkuDetails`.`isPurchaseInserted` AS `isPurchaseInserted`, `AugmentedSkuDetails`.`type` AS `type`, `AugmentedSkuDetails`.`price` AS `price`, `AugmentedSkuDetails`.`title` AS `title`, `AugmentedSkuDetails`.`description` AS `description`, `AugmentedSkuDetails`.`trialPeriod` AS `trialPeriod`, `AugmentedSkuDetails`.`subscriptionPeriod` AS `subscriptionPeriod`, `AugmentedSkuDetails`.`originalJson` AS `originalJson` FROM AugmentedSkuDetails WHERE type = 'inapp'")
    abstract fun getInappSkuDetails(): LiveData<List<AugmentedSkuDetails>>

    /**
     * Blocking read; Room rejects it on the main thread unless the database allows main-thread
     * queries.
     */
    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    abstract fun getSkuDetails(sku: String): AugmentedSkuDetails?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(details: AugmentedSkuDetails)

    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    abstract fun update(sku: String, canPurchase: Boolean)

    /**
     * Stores the store's details of a product; a product already known keeps its canPurchase.
     * Callers run it inside a transaction.
     */
    open fun insertProductDetails(productDetails: ProductDetails) {
        // A product not stored yet starts as purchasable; a stored one keeps its flag, because the
        // REPLACE insert below rewrites the whole row.
        val canPurchase = getSkuDetails(productDetails.productId)?.canPurchase ?: true
        // The rest of the row is rebuilt from the store: isPurchaseInserted goes back to false and
        // both periods to null.
        insert(
            AugmentedSkuDetails(
                canPurchase, productDetails.productId, false, productDetails.productType,
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice, productDetails.title,
                productDetails.description, null, null, productDetails.toString()
            )
        )
    }

    /**
     * Sets whether a product can still be bought; an unknown product gets a row of its own.
     * Callers run it inside a transaction.
     */
    open fun setEntitlement(sku: String, canPurchase: Boolean) {
        if (getSkuDetails(sku) != null) {
            update(sku, canPurchase)
        } else {
            insert(AugmentedSkuDetails(canPurchase, sku, false, null, null, null, null, null, null, null))
        }
    }
}
