/*
 * Copies the body of an HTTP GET into a file as a cold Flow, emitting percentage progress when the
 * server sends a positive length, then success, or an error on a non-success status or exception.
 * Nothing runs until the flow is collected, and each collection repeats the request and overwrites
 * the file.
 */
package com.melmetix.kobelco.components

import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.io.writeBytes

suspend fun HttpClient.downloadFile(
    file: File,
    url: String,
    byteBufferSize: Int = 100 * 1024,
): Flow<DownloadStatus> = flow {
    try {
        val response = get<HttpResponse>(url)
        // A zero or missing Content-Length becomes null, so no progress is emitted and division by
        // zero cannot happen.
        val totalBytes = response.contentLength()?.takeIf { it > 0 }
        val body: ByteReadChannel = response.receive()

        if (response.status.isSuccess()) {
            val buffer = ByteArray(byteBufferSize)
            var count = 0L
            file.outputStream().use { output ->
                do {
                    // This returns -1 once the body is exhausted, which ends the loop.
                    val currentRead = body.readAvailable(buffer, 0, buffer.size)
                    if (currentRead > 0) {
                        output.write(buffer, 0, currentRead)
                        count += currentRead
                    }
                    if (totalBytes != null) {
                        // For example, 51200 of 204800 bytes gives 25.0.
                        val progress = (count * 100f) / totalBytes
                        emit(DownloadStatus.Progress(progress))
                    }
                } while (currentRead > 0)
            }
            emit(DownloadStatus.Success)
        } else {
            emit(DownloadStatus.Error("File not downloaded"))
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation from being reported as a download error.
        throw e
    } catch (e: Exception) {
        emit(DownloadStatus.Error("File not downloaded: ${e.message}", e))
    }
}

/**
 * These are the same three outcome shapes that downloadFile emits: a progress value, an error with
 * an optional message and cause, and success.
 */
sealed class DownloadFileStatus {
    data class Progress(val value: Float) : DownloadFileStatus()
    data class Error(val message: String? = null, val error: Throwable? = null) : DownloadFileStatus()
    object Success : DownloadFileStatus()
}
