/*
 * Runs the local update as a background WorkManager job on the IO dispatcher, showing a
 * low-priority notification while UpdateProcess().runFromLocal works. The string that call returns
 * is logged when non-null and then placed in the output Data under resultKey, where code observing
 * the work can read it. The job reports success even when that string is non-null; only an
 * exception thrown along the way turns into a failure result.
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

class BundleDataUnpackingWorker(appContext: Context, workerParams: WorkerParameters):
    CoroutineWorker(appContext, workerParams) {
    companion object {
        val uniqueName = "BundleDataUnpackingWorker"
        val resultKey = "LOCAL_UPDATE_RESULT"
    }

    private val TAG = "BundleDataUnpackingWorker"

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val notificationBuilder = NotificationCompat.Builder(applicationContext, "Update-Notification-Channel")
            notificationBuilder.setContentTitle(applicationContext.getString(R.string.local_update_title))
            notificationBuilder.setSmallIcon(R.drawable.ic_baseline_sync_24)
            notificationBuilder.priority = NotificationCompat.PRIORITY_LOW    // No Sound
            val notificationManager = NotificationManagerCompat.from(applicationContext)

            // An indeterminate bar is shown because the run gives no progress value to display, so
            // the max of 100 is never used.
            notificationBuilder.setProgress(100, 0, true)
            notificationManager.notify(1, notificationBuilder.build())
            val updateError = UpdateProcess().runFromLocal(applicationContext)
            if (updateError != null) {
                Log.i(TAG, updateError)
            }
            // The same id 1 is used for both notify calls and the cancel, so each one replaces or
            // removes the single update notification.
            notificationBuilder.setProgress(0, 0, false)
            notificationManager.notify(1, notificationBuilder.build())
            notificationManager.cancel(1)

            // The value is passed through as it is, so a null from runFromLocal reaches readers of
            // resultKey as null.
            val result = Data.Builder().put(resultKey, updateError).build()
            Result.success(result)
        } catch (e: Exception) {
            Log.e(TAG, "Error Updating App", e)
            Result.failure()
        }
    }


}
