package com.melmetix.mobileData.source.clients.local

import android.content.Context
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.tools.crypto.NullEncryption
import java.io.IOException

/**
 * Reads update documents bundled in the app's assets; cryptable decrypts them, as in
 * StandardHttpClient.
 */
class LocalJsonClient(
    private val context: Context,
    val cryptable: Cryptable = NullEncryption(),
) {

    /**
     * The asset's text, or null where there is no such asset.
     */
    fun getAssetJsonData(fileName: String): String? = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
