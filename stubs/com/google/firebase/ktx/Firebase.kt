// Stand-in for Firebase, which is not served here: remote config answers from the app's defaults; analytics and crashlytics log locally.
package com.google.firebase.ktx

import com.google.firebase.FirebaseApp

/** Entry point of the Kotlin extensions (Firebase.analytics, Firebase.remoteConfig, Firebase.crashlytics). */
object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
