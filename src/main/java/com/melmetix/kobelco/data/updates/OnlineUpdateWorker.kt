/*
 * Runs an app update as a background WorkManager job and shows a low-priority progress
 * notification while it works. The worker posts notification 1, runs UpdateProcess with the
 * application context, then clears and cancels that notification. It returns the update's result
 * string in its output data under resultKey, or a failure result if any exception is thrown.
 */
package com.melmetix.kobelco.data.updates

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.melmetix.kobelco.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnlineUpdateWorker(appContext: Context, workerParams: WorkerParameters):
    CoroutineWorker(appContext, workerParams) {

    companion object {
        val uniqueName = "OnlineUpdateWorker"
        /**
         * The update's result string, which may be null, is stored under this key in the output
         * Data.
         */
        val resultKey = "ONLINE_UPDATE_RESULT"
    }

    private val TAG = "OnlineUpdateWorker"

    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        try {

            val notificationBuilder = NotificationCompat.Builder(applicationContext, "Update-Notification-Channel")
            notificationBuilder.setContentTitle(applicationContext.getString(R.string.update_title))
            notificationBuilder.setSmallIcon(R.drawable.ic_baseline_sync_24)
            notificationBuilder.priority = NotificationCompat.PRIORITY_LOW
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            // With the indeterminate flag set, the bar animates continuously instead of showing a
            // percentage.
            notificationBuilder.setProgress(100, 0, true)
            notificationManager.notify(1, notificationBuilder.build())

            val updateResult = UpdateProcess().run(applicationContext)
            if (updateResult != null)
                Log.i(TAG, updateResult)

            // Zero values with the indeterminate flag off remove the progress bar before the
            // notification is cancelled.
            notificationBuilder.setProgress(0, 0, false)
            notificationManager.notify(1, notificationBuilder.build())
            notificationManager.cancel(1)

            val outputData = Data.Builder()
                .put(resultKey, updateResult)
                .build()

            Result.success(outputData)

        } catch (e: Exception){
            Log.e(TAG, "Error Updating App", e)
            // A failed run returns no output data, so resultKey is absent.
            Result.failure()
        }
    }
}
