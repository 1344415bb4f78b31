/*
 * Starts and observes two background jobs for the loading screen: an online update that waits for
 * an unmetered network, and a bundle unpack with no constraints. Both are enqueued as unique work
 * with KEEP, so a repeat call while a job with that name is pending or running adds nothing. Each
 * job's state is exposed as LiveData holding the first WorkInfo for its unique name.
 */
package com.melmetix.kobelco.loading

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.melmetix.kobelco.data.updates.BundleDataUnpackingWorker
import com.melmetix.kobelco.data.updates.OnlineUpdateWorker

class LoadingViewModel(application: Application):AndroidViewModel(application) {

    val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.UNMETERED)
        .build()

    private val updateWorkRequest = OneTimeWorkRequestBuilder<OnlineUpdateWorker>()
        .setConstraints(constraints)
        .build()

    private val unpackBundleRequest = OneTimeWorkRequestBuilder<BundleDataUnpackingWorker>()
        .build()

    fun launchUpdate(workManager: WorkManager) {
        workManager.enqueueUniqueWork(OnlineUpdateWorker.uniqueName, ExistingWorkPolicy.KEEP, updateWorkRequest)
    }

    fun launchBundleUnpack(workManager: WorkManager) {
        // Flipped to true before enqueueing; nothing in this class sets it back to false.
        unpackStarted.value = true
        workManager.enqueueUniqueWork(BundleDataUnpackingWorker.uniqueName, ExistingWorkPolicy.KEEP, unpackBundleRequest)
    }

    /**
     * firstOrNull yields null while no work exists under this unique name.
     */
    val updateWorkInfo: LiveData<WorkInfo> = Transformations.map(
        WorkManager.getInstance(application.applicationContext).getWorkInfosForUniqueWorkLiveData(OnlineUpdateWorker.uniqueName)
    ) { workInfos -> workInfos.firstOrNull() }

    val unpackWorkInfo: LiveData<WorkInfo> = Transformations.map(
        WorkManager.getInstance(application.applicationContext).getWorkInfosForUniqueWorkLiveData(BundleDataUnpackingWorker.uniqueName)
    ) { workInfos -> workInfos.firstOrNull() }

    val unpackStarted:MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
}
