package com.melmetix.kobelco.components

/**
 * Defines the status of a download operation, which can be `Progress`, `Success`, or `Error`.
 */
sealed class DownloadStatus {
    /**
     * Represents progress in a download status for a particular file.
     *
     * @property progress The download completion, represented as a float value.
     */
    data class Progress(val progress: Float) : DownloadStatus()

    /**
     * Represents the success status of a download operation.
     */
    object Success : DownloadStatus()

    /**
     * Represents an error encountered during a download operation.
     *
     * @property message The error message.
     * @property exception The exception that caused the error, if any.
     */
    data class Error(val message: String, val exception: Exception? = null) : DownloadStatus()
}
