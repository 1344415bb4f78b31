/*
 * Serves downloads from files packaged in the app's assets when the URL is a key of mapping. In
 * that case it copies assets/data/ plus the mapped name into the files directory under the
 * requested filename. Unmapped URLs are logged and fall through to the parent's network download.
 * Unlike the parent, the asset path writes straight to the target file and logs copy errors
 * instead of throwing them.
 */
package com.melmetix.kobelco.data.updates

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.MalformedURLException

class BundledDocumentDownloadManager(
    private val context: Context,
    private val mapping: Map<String, String>
) : DocumentDownloadManager(context) {
    override val TAG = "BundledDocumentDownloadManager"


    @Throws(FileNotFoundException::class, MalformedURLException::class)
    override fun download(filename: String, url: String) {
        val outputFile = File(fileDirectory, filename)
        if (mapping.keys.contains(url)) {
            try {
                context.assets.open("data/" + mapping[url]!!).use { inputStream ->
                    FileOutputStream(outputFile)
                        .use { outputStream -> inputStream.copyTo(outputStream) }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message, e)
            }
        } else {
            Log.i(TAG, "URL not mapped locally: $url")
            super.download(filename, url)
        }
    }
}
