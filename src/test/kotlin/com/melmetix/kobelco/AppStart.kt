package com.melmetix.kobelco

import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.kobelco.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Starts the app as a user does, for Robolectric tests: the real MainActivity, its bundled data
 * and WorkManager on a single background thread.
 */
object AppStart {
    /** Fresh databases and WorkManager, then MainActivity created, started and resumed (on Loading). */
    fun launch(): MainActivity {
        MelmeTixDatabaseInstance.db = null
        KobelcoDatabaseInstance.db = null
        freshWorkManager()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * A new WorkManager for this test's application, running work on one background thread.
     * Robolectric keeps WorkManager's instance across tests and WorkManager.initialize runs only
     * once per JVM, so tests set theirs through this.
     */
    fun freshWorkManager(): WorkManager {
        val executor = Executors.newSingleThreadExecutor()
        val config = Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build()
        val context = RuntimeEnvironment.getApplication()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
        return WorkManager.getInstance(context)
    }

    /** launch(), then runs the main looper until Loading has moved on to Home. */
    fun toHome(timeoutMs: Long = 60_000): MainActivity = launch().also { activity ->
        idleUntil("Home", timeoutMs) { navController(activity).currentDestination?.id == R.id.HomeFragment }
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.content_view) as NavHostFragment).navController

    /** Runs the main looper (20 ms of its clock a step) until done() holds; fails after timeoutMs. */
    fun idleUntil(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
