package com.melmetix.kobelco.data.updates

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.melmetix.kobelco.MelmeTixDatabaseInstance
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.kobelco.data.persistence.media.MediaStorage
import com.melmetix.kobelco.data.persistence.media.MediaStorageImpl
import com.melmetix.kobelco.data.updates.source.clients.HttpKobelcoUpdaterSource
import com.melmetix.kobelco.data.updates.source.clients.KobelcoUpdateSource
import com.melmetix.kobelco.data.updates.source.clients.LocalKobelcoUpdaterSource
import com.melmetix.kobelco.data.updates.updaters.factory.KobelcoUpdaterFactory
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.clients.http.HttpMelmeTixUpdaterSource
import com.melmetix.mobileData.source.clients.http.StandardHttpClient
import com.melmetix.mobileData.source.clients.local.LocalJsonClient
import com.melmetix.mobileData.source.clients.local.LocalMelmeTixUpdaterSource
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactoryImpl
import com.melmetix.mobileData.updater.tools.crypto.AESEncryption
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.updaters.factory.MelmeTixUpdaterFactoryImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO

/**
 * Updates both databases and the media files, from the update server (run) or from the data
 * bundled in the assets (runFromLocal). Each returns an error text, or null when the update went
 * through.
 */
class UpdateProcess {
    companion object {
        private const val TAG = "UpdateProcess"

        /**
         * The stores decrypt localised strings and machine models with this.
         */
        fun cryptable(context: Context): Cryptable = AESEncryption(
            context.getString(R.string.data_key),
            context.getString(R.string.data_iv)
        )

        // A base URL in the default shared preferences takes the place of the one in the settings.
        private fun baseUrl(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString("update_base_url", null)
                ?: context.getString(R.string.update_base_url)
    }

    suspend fun run(context: Context): String? = errorText {
        val baseUrl = baseUrl(context)
        HttpClient(CIO).use { client ->
            val httpClient = StandardHttpClient(client)
            update(
                context,
                HttpKobelcoUpdaterSource(httpClient, baseUrl),
                HttpMelmeTixUpdaterSource(httpClient, baseUrl),
                MediaStorageImpl(DocumentDownloadManager(context))
            )
        }
    }

    suspend fun runFromLocal(context: Context): String? = errorText {
        val localClient = LocalJsonClient(context)
        val kobelcoSource = LocalKobelcoUpdaterSource(localClient)
        val mediaStorage = MediaStorageImpl(BundledDocumentDownloadManager(context, kobelcoSource.mappings()))
        update(context, kobelcoSource, LocalMelmeTixUpdaterSource(localClient), mediaStorage)
    }

    private inline fun errorText(block: () -> Unit): String? = try {
        block()
        null
    } catch (e: Exception) {
        Log.e(TAG, "Update failed", e)
        "Update failed: ${e.message ?: e.javaClass.simpleName}"
    }

    /**
     * The Kobelco root pointer names the root document; the MelmeTix root updater updates from it,
     * with the Kobelco root updater for its extra section.
     */
    private suspend fun update(
        context: Context,
        kobelcoSource: KobelcoUpdateSource,
        melmeTixSource: MelmeTixUpdateSource,
        mediaStorage: MediaStorage
    ) {
        val melmeTixStores = MelmeTixStoreFactoryImpl(MelmeTixDatabaseInstance.getInstance(context), cryptable(context))
        val kobelcoStores = KobelcoStoreFactory(KobelcoDatabaseInstance.get(context))
        val extraUpdater = KobelcoUpdaterFactory(kobelcoSource, kobelcoStores, melmeTixStores, mediaStorage)
            .getRootUpdater()
        val rootHash = kobelcoSource.rootPointer().root
        MelmeTixUpdaterFactoryImpl(melmeTixSource, melmeTixStores).rootUpdater(extraUpdater).update(rootHash)
    }
}
