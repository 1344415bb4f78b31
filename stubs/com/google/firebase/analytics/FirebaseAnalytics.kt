// Plain analytics stand-in for Firebase Analytics' FirebaseAnalytics: each event is logged with its parameters
// (android.util.Log, tag "Analytics") instead of going to Google's servers.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        // No checks are made on the event name or parameters here: everything is logged as given,
        // unlike the real class, which enforces naming rules.
        Log.i("Analytics", "$name ${params?.keySet()?.joinToString(prefix = "{", postfix = "}") { "$it=${text(params.get(it))}" }}")
    }

    private fun text(value: Any?): Any? = if (value is Array<*>) value.map(::text) else value

    object Event {
        const val SCREEN_VIEW = "screen_view"
        const val SELECT_CONTENT = "select_content"
        const val SELECT_ITEM = "select_item"
        const val VIEW_ITEM_LIST = "view_item_list"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEMS = "items"
        const val ITEM_BRAND = "item_brand"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_ID = "item_id"
        const val ITEM_LIST_ID = "item_list_id"
        const val ITEM_LIST_NAME = "item_list_name"
        const val ITEM_NAME = "item_name"
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
    }
}
