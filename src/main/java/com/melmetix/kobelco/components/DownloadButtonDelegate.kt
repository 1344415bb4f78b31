package com.melmetix.kobelco.components

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.melmetix.kobelco.data.domain.models.FullMediaItem
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A delegate for a download button that is used to download a file.
 *
 * @property context The context of the download button.
 * @property file The file to be downloaded.
 *
 */
class DownloadButtonDelegate(
    val context: Context,
    lifecycle: Lifecycle,
    val firebaseAnalytics: FirebaseAnalytics? = null
) : View.OnClickListener, View.OnLongClickListener, LifecycleObserver {

    companion object {
        const val BUFFER_SIZE = 8192
        const val TIMEOUT = 30000
    }

    /**
     * The file associated with this object. If the file is not null, its corresponding local file will be checked
     * to determine the state of the file. If the local file exists, the state is set to [DownloadButtonState.Succeeded].
     * Otherwise, the state is set to [DownloadButtonState.Ready].
     *
     * @property value The new value of the file. If the value is not null, the local file state will be checked.
     * @see getLocalFile
     * @see state
     */
    var file: FullMediaItem? = null
        set(value) {
            // Runs only when the item actually changes. Cancelling first keeps a running
            // download's Success branch from renaming into the new item's local file, since that
            // branch reads the current file.
            if (field != value) {
                downloadJob?.cancel()
                field = value
                state = if (getLocalFile()?.exists() == true) {
                    DownloadButtonState.Succeeded
                } else {
                    DownloadButtonState.Ready
                }
            }
        }

    /**
     * The current state of the download button.
     *
     * @see [DownloadButtonState]
     *
     * @property value The new state of the button.
     */
    var state: DownloadButtonState = DownloadButtonState.Ready
        set(value) {
            // Listeners are notified before the field is written, so reading state inside the
            // callback still returns the previous value.
            stateChangedListener?.onDownloadButtonStateChanged(value)
            field = value
        }

    /**
     * The current progress of the download operation.
     *
     * @property value The new progress value.
     */
    var progress: Int = 0
        set(value) {
            // As with state, the listener sees the new value before the field holds it.
            progressChangedListener?.onProgressChanged(value)
            field = value
        }

    private val scope: CoroutineScope

    private var stateChangedListener: OnDownloadButtonStateChangedListener? = null
    internal var progressChangedListener: OnDownloadProgressListener? = null
    private var downloadDeleteRequestedListener: OnDownloadDeleteRequestedListener? = null
    private var openDownloadedFileListener: OnOpenDownloadedFileListener? = null
    private var beginDownloadListener: OnBeginDownloadListener? = null
    private var downloadJob: Job? = null

    init {
        // The file property is still null here, so this always starts as Ready.
        state = if (getLocalFile()?.exists() == true) {
            DownloadButtonState.Succeeded
        } else {
            DownloadButtonState.Ready
        }
        lifecycle.addObserver(this)
        // This scope is cancelled when the lifecycle is destroyed, which also ends any download
        // launched in it.
        scope = lifecycle.coroutineScope
    }

    private fun getLocalFile(): File? {
        // A downloaded item is stored in filesDir under its hash. It is null while no item is set.
        return file?.let { File(context.filesDir, it.hash) }
    }

    fun setOnDownloadButtonStateChangedListener(listener: OnDownloadButtonStateChangedListener) {
        stateChangedListener = listener
    }

    fun setOnDownloadProgressListener(listener: OnDownloadProgressListener) {
        progressChangedListener = listener
    }

    fun setOnDownloadDeleteRequestedListener(listener: OnDownloadDeleteRequestedListener) {
        downloadDeleteRequestedListener = listener
    }

    fun setOnOpenDownloadedFileListener(listener: OnOpenDownloadedFileListener) {
        openDownloadedFileListener = listener
    }

    fun setOnBeginDownloadListener(listener: OnBeginDownloadListener) {
        beginDownloadListener = listener
    }

    /**
     * Downloads the file associated with this object.
     *
     * This function sets the state of the download to [DownloadButtonState.Downloading] and notifies the
     * [beginDownloadListener] with the current file instance. It then starts a new coroutine in the [scope]
     * on the IO dispatcher to handle the file download.
     *
     * During the download, the progress is updated accordingly. If the download was successful, any previous
     * local instance of the file is deleted, the file is moved to the local app's files directory, and the
     * state is set to [DownloadButtonState.Succeeded]. If an error occurs, the state is set to [DownloadButtonState.Failed].
     *
     * @see [file]
     * @see [state]
     * @see [progress]
     * @see [beginDownloadListener]
     * @see [scope]
     */
    private fun beginDownload() {
        file?.let { fileInstance ->
            state = DownloadButtonState.Downloading
            beginDownloadListener?.onBeginDownload(fileInstance)
            // The download goes to cacheDir under the same hash and is only moved to filesDir on
            // success. Deleting any leftover copy makes each attempt start from an empty file.
            val cacheFile = File(context.cacheDir, fileInstance.hash)
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            val client = HttpClient(CIO)
            downloadJob = scope.launch(Dispatchers.IO) {
                // The URL is read from the current file when the coroutine starts, not from
                // fileInstance.
                client.downloadFile(cacheFile, this@DownloadButtonDelegate.file!!.url, BUFFER_SIZE).collect { status ->
                    withContext(Dispatchers.Main) {
                        when (status) {
                            is DownloadStatus.Success -> {
                                // Any earlier local copy is removed before the finished cache file
                                // is renamed into its place.
                                if (getLocalFile()?.exists() != false) getLocalFile()!!.delete()
                                cacheFile.renameTo(getLocalFile()!!)
                                state = DownloadButtonState.Succeeded
                                openFile()
                            }
                            is DownloadStatus.Error -> {
                                state = DownloadButtonState.Failed
                            }
                            is DownloadStatus.Progress -> {
                                // The progress property passes it on to the listener and keeps it
                                // for a button bound later. The float is truncated, e.g. 42.9
                                // becomes 42.
                                progress = status.progress.toInt()
                            }
                        }
                    }
                }
            }
            downloadJob?.invokeOnCompletion { client.close() }
        }
    }

    /**
     *  Stops the ongoing download and resets the download button state to ready.
     *
     *  This function should be called to cancel the current download process.
     *
     */
    private fun stopDownload() {
        downloadJob?.cancel()
        // The next beginDownload deletes whatever this download left in cacheDir.
        state = DownloadButtonState.Ready
    }

    /**
     * Deletes the locally stored file associated with this delegate and resets the state to ready.
     */
    private fun deleteFile() {
        getLocalFile()?.delete()
        state = DownloadButtonState.Ready
    }

    /**
     * Requests deletion of the file associated with this delegate.
     *
     * If a listener was set via [DownloadButtonDelegate.setOnDownloadDeleteRequestedListener],
     * it is handed a callback that deletes the file, otherwise, the file gets deleted immediately.
     */
    private fun confirmDeleteFile() {
        // The listener decides whether to run the callback. If it never does, the file stays and
        // the state stays Succeeded.
        if (downloadDeleteRequestedListener != null) {
            downloadDeleteRequestedListener!!.onDownloadDeleteRequested {
                deleteFile()
            }
        } else {
            deleteFile()
        }
    }

    /**
     * Opens the file associated with this object, if there is both a [file] and [openDownloadedFileListener]
     * defined. Notifies the [openDownloadedFileListener] of the [file].
     *
     * @see [file]
     * @see [openDownloadedFileListener]
     */
    private fun openFile() {
        file?.let {
            openDownloadedFileListener?.onOpenDownloadedFileListener(it, getLocalFile()!!)
        }
    }

    /**
     * Handles the click event for the download button.
     *
     * If the button is in the [DownloadButtonState.Ready] or [DownloadButtonState.Failed] state, it triggers the
     * [beginDownload] method. If it is in the [DownloadButtonState.Downloading] state,
     * it triggers the [stopDownload] method. If it is in the [DownloadButtonState.Succeeded]
     * state, it triggers the [openFile] method.
     *
     * @param v the view that was clicked
     */
    override fun onClick(v: View?) {
        // Unset falls into else, so clicks are ignored in that state.
        when (state) {
            DownloadButtonState.Ready,
            DownloadButtonState.Failed -> beginDownload()
            DownloadButtonState.Downloading -> stopDownload()
            DownloadButtonState.Succeeded -> openFile()
            else -> { }
        }
    }

    /**
     * Handles a long click event on the view associated with this object.
     *
     * If the download button state is not [DownloadButtonState.Succeeded], the function
     * returns false. Otherwise, it calls [confirmDeleteFile] to confirm the deletion of the file
     * associated with this object, and returns true to indicate that the event was handled.
     *
     * @param v the view on which the long click event was triggered.
     * @return true if the event was handled, false otherwise.
     */
    override fun onLongClick(v: View?): Boolean {
        // Returning false in other states lets the view apply its default long-click handling.
        if (state != DownloadButtonState.Succeeded) return false
        confirmDeleteFile()
        return true
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        downloadJob?.cancel()
    }
}
