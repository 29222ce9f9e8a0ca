/*
 * Shows the stored messages of one sender, named by the intent's "name" and "package" extras, in a
 * list anchored to its bottom. The list is filled page by page from adsManager.getMessages.
 * loadDetailsFromIntent guards each request with isLoadingDetails and detailsLoaded, and
 * loadDetailMessages puts each page above the rows already listed, oldest first, then advances
 * loadedCount. Selection mode swaps the sender subtitle for a header with a count: showHeaderViews
 * shows that header, and updateSelection and hideSelectionMode update or remove it. Ad observers
 * are attached only when the "purchased" flag is false and a network is connected.
 */
package recover.deleted.messages.messagesrestore.view.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.ItemEventHandler
import app.ui.callbacks.ListScrollListener
import app.ads.AdsManager
import app.callbacks.MessagesAdLoadCallback
import app.callbacks.MessagesAdObserver
import app.callbacks.MessagesClickListener
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import app.binding.StatusListBinding
import app.adapter.MessageLogAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import app.ui.events.RecyclerTouchListener
import app.viewmodel.ItemViewModel
import app.viewmodel.SearchViewModel
import app.logging.Analytics
import app.media.CallbackDispatcher
import app.media.createPreviewTimer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagesActivity : BaseActivity<StatusListBinding>() {
    val adsManager: AdsManager = get()

    var selectionMode = false
    val messageAdapter = MessageLogAdapter(0)
    val messagesAdapter get() = messageAdapter
    /**
     * The JvmName annotations make Java callers see isSelectionModeOn and setSelectionModeOn; both
     * accessors read and write selectionMode.
     */
    @get:JvmName("isSelectionModeOn") @set:JvmName("setSelectionModeOn")
    var isSelectionMode: Boolean
        get() = selectionMode
        set(value) { selectionMode = value }
    val itemViewModel: ItemViewModel by viewModel()
    /**
     * While a page request is in flight this is true. detailsLoaded turns true once an empty page
     * comes back. Either one makes loadDetailsFromIntent return without fetching.
     */
    var isLoadingDetails = false
    var detailsLoaded = false
    var isConnected = false
    var isLoadingMore = false
    /**
     * The number of messages already listed, used as the offset of the next page; updateUi resets
     * it to 0.
     */
    var loadedCount = 0
    private val searchViewModel: SearchViewModel by viewModel()
    val handler = Handler(Looper.getMainLooper())
    /**
     * This is the page size: after two full pages loadedCount is 100, and the next request asks
     * for 50 messages from offset 100.
     */
    val maxMessages = 50
    override fun setupViews() {
    }

    fun finishIfLastActivity() {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Only the first of up to ten task entries is checked. If this screen is that task's only
        // activity, DashBoardAtivity is started before finishing, so closing here still leaves the
        // dashboard.
        val taskList = am.getRunningTasks(10)
        if (taskList[0].numActivities == 1 && taskList[0].topActivity!!.className == MessagesActivity::class.java.name) {
            Log.i("Last", "This is last activity in the stack")
            startActivity(Intent(this,DashBoardAtivity::class.java))
        }
        finish()
    }

    fun getItemViewModelAccessor(): ItemViewModel {
        return itemViewModel
    }

    /** Whether the header's select-all toggle has selected every message. */
    @JvmField var allSelected = false

    /**
     * After selected messages were deleted: once the delete launched on the view model's scope has
     * landed, lists the chat again from its newest page.
     */
    fun updateUi() = lifecycleScope.launch {
        // Waits for every child job of the view model's scope, the delete among them, so the
        // reload does not read messages that are still being removed.
        itemViewModel.viewModelScope.coroutineContext.job.children.forEach { it.join() }
        messageAdapter.items.clear()
        messageAdapter.notifyDataSetChanged()
        // Resetting both fields lets loadDetailsFromIntent fetch again from offset 0 into the
        // emptied list.
        loadedCount = 0
        detailsLoaded = false
        loadDetailsFromIntent()
    }

    /** Shows the header for the current selection: its count, or the plain header when none is selected. */
    fun updateMenu() = updateSelection(messageAdapter.getSelectedPositions().size)

    fun loadAds() {
        // The !! throws if tinyDB returns null for "purchased".
        val pur = getItemViewModelAccessor().dataRepo.tinyDB.getBoolean("purchased")!!
        if (!pur) {
            val connMgr =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                // isConnected is set only on this path; the observers are registered only when
                // online and not purchased.
                isConnected = true
                searchViewModel.dataRepo.viewerLive.observe(this, MessagesAdObserver(this, 2))
                getItemViewModelAccessor().dataRepo.syncLive.observe(this, MessagesAdObserver(this, 0))
            }
        }
    }

    fun updateSelection(count: Int) {
        // A count of 0 leaves selection mode entirely; otherwise the title shows the selected
        // string, a space and the count.
        if (count == 0) hideSelectionMode() else binding.titleText.text =
            getString(R.string.selected) + " " + count
    }

    /**
     * Loads the messages of one sender once, when the intent carries
     * the "name" and "package" extras.
     */
    fun loadDetailsFromIntent() {
        val sender = intent.getStringExtra("name")
        val packageName = intent.getStringExtra("package")

        // A missing extra, a request already running or a finished paging all end the call here.
        if (packageName == null || sender == null || isLoadingDetails || detailsLoaded) return
        isLoadingDetails = true

        lifecycleScope.launch {
            loadDetailMessages(sender, packageName)
        }
    }

    /**
     * One page of the chat's messages (maxMessages from loadedCount, newest first from the
     * repository), put above those already listed, oldest first; an empty page ends the paging.
     */
    suspend fun loadDetailMessages(sender: String, packageName: String) {
        // Asks for maxMessages messages starting at offset loadedCount, then switches to the main
        // thread before touching the adapter and views.
        val page = adsManager.getMessages(sender, packageName, maxMessages, loadedCount)
        withContext(Dispatchers.Main) {
            isLoadingDetails = false
            if (page.isEmpty()) {
                detailsLoaded = true
                return@withContext
            }
            // Inserting at index 0 puts older messages above newer ones, and sortedBy time keeps
            // the page itself in ascending order.
            messageAdapter.items.addAll(0, page.sortedBy { it.time })
            messageAdapter.notifyDataSetChanged()
            // On the first page of 50 this scrolls to index 49, the newest message. On a later
            // page of 50 it scrolls to index 50, the row that was at the top before the insert, so
            // the reader keeps their place.
            binding.recyclerView.scrollToPosition(if (loadedCount == 0) messageAdapter.items.size - 1 else page.size)
            loadedCount += page.size
        }
    }

    fun hideSelectionMode() {
        selectionMode = false
        binding.actionImage.visibility = View.GONE
        binding.backImage.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The result is set before any branch, so the caller gets RESULT_OK with result_key
        // whenever this activity finishes.
        val resultIntent = Intent().apply {
            putExtra("result_key", "back_activity_result")
        }
        Log.d("ResultCheck", "Returning result to caller activity")
        setResult(RESULT_OK, resultIntent)
        // In selection mode, back only clears the selection and restores the header. Otherwise a
        // loaded previewInterstitial is shown, and only when there is none does the screen close
        // through finishIfLastActivity.
        if (selectionMode) {
            messageAdapter.clearSelection()
            hideSelectionMode()
            hideSelectionMode()
        } else if (getItemViewModelAccessor().dataRepo.previewInterstitial != null) {
            getItemViewModelAccessor().dataRepo.previewInterstitial?.show(this)
        } else {
            finishIfLastActivity()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("DetailMessagesActivity")
        Analytics.logEvent("DetailMessagesActivity")
        Log.d("Check", "adMobExtensionFunction: fragment MessageActivity")
        // With stackFromEnd the rows fill from the bottom, which matches the newest-last order
        // that loadDetailMessages builds.
        val layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = messageAdapter
        loadAds()
        binding.closeImage.setOnClickListener(MessagesClickListener(this, 0))
        binding.recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                this,
                binding.recyclerView,
                ItemEventHandler(this, 0)
            )
        )
        binding.actionImage.setOnClickListener(MessagesClickListener(this, 1))
        binding.backImage.setOnClickListener(MessagesClickListener(this, 2))
        // The timer work runs on the io scheduler and is delivered on the main thread to the
        // CallbackDispatcher.
        createPreviewTimer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(5, MessagesAdLoadCallback(this, 1)))

        adsManager.manageAccountLive.observe(this, MessagesAdObserver(this, 1))
    }

    override fun inflateBinding(inflater: LayoutInflater): StatusListBinding {
        val binding = StatusListBinding.inflate(inflater)

        return binding
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on handler. Any dialog tagged
        // "DialogFragment_FLAG" is dismissed with state loss allowed, because state may already be
        // saved at this point.
        handler.removeCallbacksAndMessages(null)
        val dialog = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (dialog != null && dialog is DialogFragment) dialog.dismissAllowingStateLoss()
        super.onDestroy()
    }

    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        // onPause does the same cleanup as onDestroy, so no posted work or dialog outlives the
        // visible screen.
        val dialog = supportFragmentManager.findFragmentByTag("DialogFragment_FLAG")
        if (dialog != null && dialog is DialogFragment) dialog.dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onResume() {
        val sender = intent.getStringExtra("name")

        binding.subtitleText.setText(sender)
        intent.getBooleanExtra("istext", false)
        // A new ListScrollListener is added on every resume, not only the first.
        binding.recyclerView.addOnScrollListener(ListScrollListener(this, 2))
        // The first page is requested here. A later resume loads nothing while a request is still
        // running or once paging has ended.
        loadDetailsFromIntent()

        super.onResume()

    }

    override fun onRestart() {

        super.onRestart()
    }

    companion object {
        const val FLAG_NONE = 0
        /**
         * This is the reverse of hideSelectionMode: it shows the action, back and title views and
         * hides the subtitle. It does not set selectionMode, so the caller must do that.
         */
        fun showHeaderViews(activity: MessagesActivity) {
            activity.binding.actionImage.visibility = View.VISIBLE
            activity.binding.backImage.visibility = View.VISIBLE
            activity.binding.titleText.visibility = View.VISIBLE
            activity.binding.subtitleText.visibility = View.GONE
        }
    }
}
