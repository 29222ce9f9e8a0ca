package billing

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A product of the store with what the app knows of it; canPurchase is false once the user owns it.
 */
@Entity(tableName = "AugmentedSkuDetails")
data class AugmentedSkuDetails(
    @JvmField val canPurchase: Boolean,
    @JvmField @PrimaryKey val sku: String,
    @JvmField val isPurchaseInserted: Boolean,
    @JvmField val type: String?,
    @JvmField val price: String?,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val trialPeriod: String?,
    @JvmField val subscriptionPeriod: String?,
    @JvmField val originalJson: String?
)
