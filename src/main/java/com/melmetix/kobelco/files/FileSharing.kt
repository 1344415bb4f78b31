/*
 * Copies a file into the app cache under the given name, replacing any earlier copy. It then
 * returns a FileProvider content URI for the copy, using the package name plus ".fileprovider" as
 * authority.
 */
package com.melmetix.kobelco.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.microsoft.appcenter.crashes.Crashes
import java.io.File

class FileSharing {
    companion object {
        fun getFileURI(context: Context, fileName: String, originalFile: File): Uri? {
            val sharedFile = File(context.cacheDir, fileName)

            try { originalFile.copyTo(sharedFile, true) }
            catch (e: Exception) {
                // Copy failures are reported to App Center and signalled to callers by returning
                // null.
                Crashes.trackError(e)
                return null
            }

            return FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                sharedFile)
        }
    }
}
