/*
 * Fills a media adapter's lists from the view model's deleted files, mapped to MediaItems and
 * sorted by path. mediaItems receives every item in order, and items gets one holder per item, its
 * type chosen by the stored "purchased" flag and by the path's extension category.
 */
package app.fragment.callbacks

import app.adapter.CheckedMediaItemHolder
import app.adapter.MediaItemHolder
import app.adapter.MediaItemList
import app.model.MediaItem
import app.viewmodel.FileListViewModel
import recover.deleted.messages.messagesrestore.view.fragments.MediaFragment

/**
 * Rebuilds items and mediaItems from the deleted-file list, sorted by path; a failed listing
 * gives empty lists.
 */
fun MediaFragment.loadMediaCoroutine(v: MediaItemList){
    var rawData: MutableList<MediaItem>

    v.apply {

        // A failed cast of an entry to java.io.File is caught here too and also gives an empty
        // list.
        rawData = try {
            viewModel.listDeletedFiles().map { FileListViewModel.toMediaFile(it as java.io.File) }.toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }

        rawData.sortBy { it.path }

        val purchased = viewModel.dataRepo.preferences.getBoolean("purchased")

        val notPurchased = !purchased

        mediaItems.clear()
        val valid = mutableListOf<MediaItem>()
        items.clear()

        rawData.forEachIndexed { index, item ->

            if (notPurchased) {
                // When not purchased, index 4, 8, 12 and so on always get a
                // CheckedMediaItemHolder. Index 0 and all other indexes use the extension-category
                // rule below.
                if (index % 4 == 0 && index != 0) {
                    valid.add(item)
                    // valid receives every item, so valid.size - 1 equals index, and each holder
                    // refers to its own item's slot in mediaItems.
                    items.add(CheckedMediaItemHolder(this, item, valid.size - 1))
                } else {
                    valid.add(item)
                    items.add(

                        when (MediaItemList.extensionCategory(item.path)) {
                            0  -> CheckedMediaItemHolder(this, item, valid.size - 1)

                            else -> MediaItemHolder(this, item, valid.size - 1)
                        }
                    )
                }
            } else {

                valid.add(item)
                items.add(
                    when (MediaItemList.extensionCategory(item.path)) {
                        0  -> CheckedMediaItemHolder(this, item, valid.size - 1)

                        else -> MediaItemHolder(this, item, valid.size - 1)
                    }
                )
            }

        }

        mediaItems.addAll(valid)

    }

}
