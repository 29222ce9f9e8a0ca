package recover.deleted.messages.messagesrestore.view.activities

/**
 * The store products the splash asks the billing cache about: the one-time "remove ads" product
 * (the id the billing repository sells) and its subscription form.
 */
object Constants {
    /**
     * These ids must match the product ids set up in the Play Console.
     */
    const val productId = "remove_ads"
    const val productIdSubscription = "remove_ads_subscription"
}
