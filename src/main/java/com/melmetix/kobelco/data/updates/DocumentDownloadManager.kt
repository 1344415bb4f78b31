/*
 * Keeps downloaded documents as files in the app's private files directory, named by the caller.
 * download fetches a URL into the cache directory and then renames the finished file into place.
 * delete removes one file, and allFiles lists stored names. Subclasses may override download and
 * TAG; fileDirectory is protected so they can write there too.
 */
package com.melmetix.kobelco.data.updates

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL

open class DocumentDownloadManager(
    context: Context
) {
    protected open val TAG = "DocumentDownloadManager"
    protected val fileDirectory: File = context.filesDir
    private val cacheDirectory: File = context.cacheDir


    fun allFiles(): List<String> {
        // walk also descends into subdirectories, so nested files are listed by bare name, without
        // their directory part.
        return fileDirectory.walk()
            .filter { file -> file.isFile }
            .map { file -> file.name }
            .toList()
    }

    fun getFile(filename: String): File {
        return File(fileDirectory, filename)
    }

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    open fun download(filename: String, url: String) {
        // Download into the cache first, then move the finished file into place
        val outputFile = getFile(filename)
        val cacheFile = File(cacheDirectory, filename)
        if (outputFile.exists()) {
            outputFile.delete()
        }
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
        URL(url).openStream().use { inputStream ->
            FileOutputStream(cacheFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        cacheFile.renameTo(outputFile)
    }

    fun delete(filename: String) {
        File(fileDirectory, filename).delete()
    }
}
