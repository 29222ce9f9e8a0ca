/*
 * Lists the app's languages, marks the one matching the locale LocaleHelper reports, and lets the
 * user pick another before moving on to the dashboard. onCreate builds LanguageModel rows from two
 * parallel string arrays, gives them to LanguageAdapter, and updates selectedPosition and
 * selectedLanguageCode from its tap callback. The debounced select button and the back press both
 * end in saveAndProceed, while an observer switches between the native ad slot and a shimmer
 * placeholder.
 */
package recover.deleted.messages.messagesrestore.view.activities.language

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityLanguageBinding
import app.viewmodel.ScanViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.base.BaseActivity
import unnamed.LocaleHelper
import language.LanguageAdapter

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    /**
     * Time of the last accepted select-button tap; a tap at 1500 ms after one accepted at 1000 ms
     * is ignored because 500 is below clickInterval.
     */
    var lastClickTime: Long = 0

    private val viewModel: ScanViewModel by viewModel()

    // Minimum time in milliseconds between two accepted clicks on the select button
    val clickInterval = 1000

    override fun inflateBinding(inflater: LayoutInflater) =ActivityLanguageBinding.inflate(inflater)

    override fun setupViews() {


    }
    /**
     * Code saved by saveAndProceed; stays "en" unless the stored locale matches an entry of
     * appLanguageCodes or the user taps a row.
     */
    var selectedLanguageCode: String = "en"
    var selectedPosition = DEFAULT_POSITION // Default to the first language
    companion object {
        const val DEFAULT_POSITION = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            try {

                Log.d(
                    "NewSplashActivityss",
                    "lang scr native ad ${viewModel.dataRepo.nativeSplashAd}"
                )
                Log.d(
                    "SplashAdTest",
                    "onCreate: check loading state ${viewModel.dataRepo.isSplashnativelanguageLoaded}"
                )

                // Each emission re-reads the repository's loaded flag rather than using the
                // emitted value.
                viewModel.dataRepo.getCanShowSplashLoadingNativeAd.observe(this) {

                // Once the language native ad has loaded, the ad slot is shown and the shimmer is
                // hidden but keeps its space; otherwise the slot is removed and the shimmer is
                // shown.
                if (viewModel.dataRepo.isSplashnativelanguageLoaded )
                {
                    binding.languageNavAd.visible()
                    binding.layoutShimmerTwo.root.invisible()
                }
                else if (!viewModel.dataRepo.isSplashnativelanguageLoaded )
                {
                    binding.languageNavAd.gone()
                    binding.layoutShimmerTwo.root.visible()
                }

            }


            val languageList = resources.getStringArray(R.array.appLanguages)
            val languageCodes = resources.getStringArray(R.array.appLanguageCodes)
            val currentLanguageCode = LocaleHelper.getLanguage(this@LanguageActivity)
            // indexOf returns -1 for a code not in the array, so no row is marked and
            // selectedPosition stays 0.
            val currentPosition = languageCodes.indexOf(currentLanguageCode)

            val languages = ArrayList<LanguageModel>()

            // The two arrays are paired by index, so appLanguageCodes needs at least as many
            // entries as appLanguages.
            languageList.forEachIndexed { index, name ->
                val displayName = if (name == "English") {
                    "English (Default language)"
                } else {
                    name // Keep other languages as they are
                }

                val code = languageCodes[index]
                val isSelected = index == currentPosition
                languages.add(LanguageModel(displayName, code, isSelected))
                // Set default selected language
                if (index == currentPosition) {
                    selectedLanguageCode = languageCodes[index]
                    selectedPosition = currentPosition
                }
            }


            // The adapter reports a tap by display name, so the row is found by name; with
            // duplicate names the first match wins.
            val adapter = LanguageAdapter(languages, { name -> val position = languages.indexOfFirst { it.name == name }
                languages.forEachIndexed { index, item -> item.isSelected = index == position }
                languages[selectedPosition].isSelected = false
                languages[position].isSelected = true
                // Keeping these in step with the flags makes the select button save the language
                // last tapped.
                selectedPosition = position
                selectedLanguageCode = languages[position].code

            }, 0)


            binding.rvLanguages?.let {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = adapter
            }


            binding.selectLanguage?.setOnClickListener {
                if (System.currentTimeMillis() - lastClickTime >= clickInterval) {
                    lastClickTime = System.currentTimeMillis()
                    saveAndProceed(true)
                }
            }

            // A saved language at index 7 or later is scrolled into view, e.g. index 9 scrolls to
            // row 9; indexes 0 to 6 stay at the top.
            if (selectedPosition > 6) {
                binding.rvLanguages?.scrollToPosition(selectedPosition)
            }

            }
        catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Leaves the locale unchanged but still records the screen as shown and opens the dashboard.
     */
    override fun onBackPressed() {

        saveAndProceed(false)
    }

    /**
     * Only the button path applies and stores selectedLanguageCode; both paths set
     * Language_Screen_Shown, start DashBoardAtivity and finish this activity.
     */
    private fun saveAndProceed(isFromSelectedButton: Boolean) {
        try {
            if (isFromSelectedButton) {

                LocaleHelper.setLocale(this, selectedLanguageCode)
                viewModel.dataRepo.prefs.putString("Selected_language_code", selectedLanguageCode)
            }
            viewModel.dataRepo.prefs.putBoolean("Language_Screen_Shown", true)

            val intent = Intent(this, DashBoardAtivity::class.java)
            startActivity(intent)
            finish()
        }

        catch (e:Exception)
        {
            e.printStackTrace()
        }


    }

    override fun onDestroy() {
        super.onDestroy()


    }
}
