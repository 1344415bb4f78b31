/*
 * Defines storage for downloaded media files kept by name: fetching one from a URL, deleting it,
 * and listing all stored names.
 */
package com.melmetix.kobelco.data.persistence.media

import java.io.FileNotFoundException
import java.net.MalformedURLException

interface MediaStorage {
    @Throws(FileNotFoundException::class, MalformedURLException::class)
    fun download(filename: String, url: String)
    fun delete(filename: String)
    fun allFiles(): List<String>
}
