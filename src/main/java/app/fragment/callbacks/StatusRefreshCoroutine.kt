/*
 * Ends a status refresh: it stops the spinner, replaces the adapter's items with dataList, and
 * shows downloadGoToApp only when the list is then empty.
 */
package app.fragment.callbacks

import android.view.View
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment

fun statusRefreshCoroutine(fragment: StatusDownloadFragment, dataList: Collection<Any?>) {
    fragment.binding?.statusDownSwipe?.isRefreshing = false

    fragment.adapter?.items?.clear()
    fragment.adapter?.items?.addAll(dataList)
    fragment.adapter?.notifyDataSetChanged()

    // Unlike the calls above, this check needs adapter and items to be non-null.
    if (fragment.adapter!!.items!!.size > 0) {
        fragment.binding?.downloadGoToApp?.visibility = View.GONE
    } else {
        fragment.binding?.downloadGoToApp?.visibility = View.VISIBLE

    }

}
