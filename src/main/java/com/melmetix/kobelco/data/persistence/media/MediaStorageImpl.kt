/*
 * Implements MediaStorage by forwarding each call unchanged to the injected
 * DocumentDownloadManager, so behaviour comes from whichever manager subclass is supplied.
 */
package com.melmetix.kobelco.data.persistence.media

import com.melmetix.kobelco.data.updates.DocumentDownloadManager
import java.io.FileNotFoundException
import java.net.MalformedURLException

class MediaStorageImpl(
    private val downloadManager: DocumentDownloadManager,
) : MediaStorage {

    override fun allFiles(): List<String> = downloadManager.allFiles()

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    override fun download(filename: String, url: String) {
        // Exceptions thrown by the manager's download are not caught here and reach the caller.
        downloadManager.download(filename, url)
    }

    override fun delete(filename: String) {
        downloadManager.delete(filename)
    }
}
