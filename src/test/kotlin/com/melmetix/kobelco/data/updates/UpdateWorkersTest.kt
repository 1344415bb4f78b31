/*
 * Runs BundleDataUnpackingWorker and then OnlineUpdateWorker through the WorkManager from
 * AppStart.freshWorkManager, polling each request until it finishes. The unpack must succeed, put
 * no text under its resultKey and leave the bundled machines in the store. The update is pointed
 * at a port with no listener; it still ends SUCCEEDED and carries the failure text in its output
 * data, so errors reach callers as output rather than as a failed work state.
 */
package com.melmetix.kobelco.data.updates

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melmetix.kobelco.AppStart
import com.melmetix.kobelco.MelmeTixDatabaseInstance
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/**
 * Both workers run through WorkManager and hand UpdateProcess's result on as their output.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateWorkersTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Waits for the enqueue to be accepted, then alternately idles Robolectric's main looper and
     * reads the work state until it is finished, for up to 60 seconds. Idling is needed because
     * work posted to the main thread only runs when the test drives the looper.
     */
    private fun WorkManager.runToEnd(request: OneTimeWorkRequest): WorkInfo {
        enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = getWorkInfoById(request.id).get()
            if (info.state.isFinished) return info
            Thread.sleep(50)
        }
        // Throwing turns work that never finishes into a test failure instead of a run that hangs.
        throw AssertionError("work did not finish")
    }

    @Test
    fun workersRunTheUpdateAndReportItsResult() {
        // Static database holders are cleared because they outlive the previous test's
        // Application.
        MelmeTixDatabaseInstance.db = null
        KobelcoDatabaseInstance.db = null
        val workManager = AppStart.freshWorkManager()

        val unpacked = workManager.runToEnd(OneTimeWorkRequestBuilder<BundleDataUnpackingWorker>().build())
        assertEquals(WorkInfo.State.SUCCEEDED, unpacked.state)
        assertNull(unpacked.outputData.getString(BundleDataUnpackingWorker.resultKey))
        // The four machines come from the bundle.
        assertEquals(4, runBlocking { KobelcoStoreFactory(KobelcoDatabaseInstance.get(context)).getMachineStore().all() }.size)

        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("update_base_url", "http://localhost:${ServerSocket(0).use { it.localPort }}/").commit()
        val updated = workManager.runToEnd(OneTimeWorkRequestBuilder<OnlineUpdateWorker>().build())
        assertEquals(WorkInfo.State.SUCCEEDED, updated.state)
        val error = updated.outputData.getString(OnlineUpdateWorker.resultKey)
        assertTrue(error, error!!.startsWith("Update failed"))
    }
}
