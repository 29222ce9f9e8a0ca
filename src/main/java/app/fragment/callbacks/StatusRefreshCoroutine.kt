package app.fragment.callbacks

import android.view.View
import recover.deleted.messages.messagesrestore.view.fragments.StatusDownloadFragment

/**
 * Replaces the adapter's items with dataList and stops the refresh indicator.
 */
fun statusRefreshCoroutine(fragment: StatusDownloadFragment, dataList: Collection<Any?>) {
    fragment.binding?.swipeRefresh?.isRefreshing = false

    fragment.adapter?.items?.clear()
    fragment.adapter?.items?.addAll(dataList)
    fragment.adapter?.notifyDataSetChanged()

    // Throws if the adapter or its items are null, though the calls above skip silently.
    if (fragment.adapter!!.items!!.size > 0) {
        fragment.binding?.emptyImage?.visibility = View.GONE
        fragment.binding?.emptyLayout?.visibility = View.GONE
        fragment.binding?.listView?.visibility = View.GONE
    } else {
        fragment.binding?.emptyImage?.visibility = View.VISIBLE
        fragment.binding?.emptyLayout?.visibility = View.VISIBLE
        fragment.binding?.listView?.visibility = View.VISIBLE

    }

}
