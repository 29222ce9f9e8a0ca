/*
 * Reacts to observed values for the dashboard activity, with the constructor's kind choosing which
 * branch of onChanged runs. Kinds 0 to 3 and any kind above 5 read a RemoteAdDetails, whose status
 * string decides whether owner.loadInterstitialAd() is called. Kind 1 also requires an active
 * network and no stored "purchased" flag. Kind 5 reads a Boolean and may call
 * owner.setupAdsIfConnected(). All branches share state held on the owner: its showInterAdValue
 * string and its TinyDB stores.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import androidx.lifecycle.Observer
import recover.deleted.messages.messagesrestore.helper.firebase.RemoteAdDetails
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

class AdStatusListener(val owner: DashBoardAtivity, val kind: Int) : Observer<Any?> {

  /**
   * The cast of p1 depends on kind: RemoteAdDetails for kinds 0 to 3 and above 5, Boolean for 4
   * and 5, so a null or differently typed value makes the cast throw.
   */
  override fun onChanged(p1: Any?) {
    when (kind) {
      // Status is matched as an exact string, so any value other than "alwaysOn", "secondTimeOn"
      // or "off" does nothing.
      0 -> {
        val it = p1 as RemoteAdDetails
        if (it.status == "alwaysOn") {
          Log.d(
            "CheckAD",
            "handleAds: remote value always on",
          )
          owner.loadInterstitialAd()
        } else if (it.status == "secondTimeOn") {
          // showInterAdValue must be exactly the string "true"; a value such as "True" or null
          // skips loading.
          if (owner.showInterAdValue == "true") {
            Log.d(
              "CheckAD",
              "onActivityResult: remote value second time on and tapInterAdStatus true",
            )
            if (owner.showInterAdValue == "true") {
              Log.d(
                "CheckAD",
                "onActivityResult: remote value second time on and tapInterAdStatus true",
              )
              owner.loadInterstitialAd()
            } else {
              Log.d(
                "CheckAD",
                "onActivityResult: remote value second time on and tapInterAdStatus false",
              )
            }
          }
        } else if (it.status == "off") {
          Log.d(
            "CheckAD",
            "handleAds: remote value off",
          )
        }
      }

      // Unlike kind 0, both loading statuses here also require a connected network and no
      // purchase.
      1 -> {
        val it = p1 as RemoteAdDetails
        if (it.status == "alwaysOn") {
          Log.d(
            "CheckAD",
            "handleAds: remote value always on",
          )
          // activeNetworkInfo is null when no network is active, and "?.isConnected == true"
          // treats that null as not connected.
          val cm = owner.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
          if (activeNetwork?.isConnected == true) {
            // A stored "purchased" value of true suppresses the ad.
            if (!owner.tinyDB.getBoolean("purchased")) {
              owner.loadInterstitialAd()
            }
          }
        } else if (it.status == "secondTimeOn") {
          Log.d(
            "CheckAD",
            "onActivityResult: remote value second time on",
          )
          val cm = owner.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
          if (activeNetwork?.isConnected == true) {
            if (!owner.tinyDB.getBoolean("purchased")) {
              if (owner.showInterAdValue == "true") {
                Log.d(
                  "CheckAD",
                  "onActivityResult: remote value second time on and tapInterAdStatus true",
                )
                owner.loadInterstitialAd()
              } else {
                Log.d(
                  "CheckAD",
                  "onActivityResult: remote value second time on and tapInterAdStatus false",
                )
              }
            }
          }
        } else if (it.status == "off") {
          Log.d(
            "CheckAD",
            "handleAds: remote value off",
          )
        }
      }

      // This kind has no "secondTimeOn" branch, so that status loads nothing.
      2 -> {
        val it = p1 as RemoteAdDetails
        if (it.status == "alwaysOn") {
          Log.d(
            "CheckAD",
            "handleAds: remote value always on",
          )
          owner.loadInterstitialAd()
        } else if (it.status == "off") {
          Log.d(
            "CheckAD",
            "handleAds: remote value off",
          )
        }
      }

      // Same decision as kind 0, with extra logging for each outcome of the showInterAdValue
      // check.
      3 -> {
        val it = p1 as RemoteAdDetails
        if (it.status == "alwaysOn") {
          Log.d(
            "CheckAD",
            "handleAds: remote value always on",
          )
          owner.loadInterstitialAd()
        } else if (it.status == "secondTimeOn") {
          Log.d(
            "CheckAD",
            "handleAds: remote value second time on",
          )
          if (owner.showInterAdValue == "true") {
            Log.d(
              "CheckAD",
              "handleAds: remote value second time on and tapInterAdStatus true",
            )
            owner.loadInterstitialAd()
          } else {
            Log.d(
              "CheckAD",
              "handleAds: remote value second time on and tapInterAdStatus false",
            )
          }
        } else if (it.status == "off") {
          Log.d(
            "CheckAD",
            "handleAds: remote value off",
          )
        }
      }

      4 -> {
        val loaded = p1 as Boolean
      }

      5 -> {
        val loaded = p1 as Boolean
        // Setup runs only when loaded is true and the owner's networkChecked flag is still false.
        if (loaded && !owner.networkChecked) {
          owner.setupAdsIfConnected()
        }
      }

      else -> {
        // Any other kind loads no ad; it only records "secondTimeAdShown" in the repository's
        // TinyDB when the status is "secondTimeOn" and showInterAdValue is "true".
        val it = p1 as RemoteAdDetails
        if (it.status == "secondTimeOn") {
          if (owner.showInterAdValue == "true") {
            owner.dashboardViewModel.repository.tinyDB.putBoolean(
              "secondTimeAdShown",
              true,
            )
          }
        }
      }
    }
  }
}
