// Stand-in for firebase-analytics-ktx: Firebase.analytics and logEvent(name) { param(...) } over the
// FirebaseAnalytics stand-in.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * A single instance built without a Context, which the real Firebase.analytics needs.
 */
private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics get() = instance

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Array<Bundle>) = bundle.putParcelableArray(key, value)
}

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
