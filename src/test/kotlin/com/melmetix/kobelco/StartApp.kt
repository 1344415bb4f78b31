package com.melmetix.kobelco

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melmetix.kobelco.data.updates.OnlineUpdateWorker
import com.melmetix.kobelco.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * The app's start on this host (not a test: its name keeps `mvn test` from running it):
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` (README, "Start").
 * Does the host's part of a device's start and no more: installs the manifest's start-up provider
 * (which sets up WorkManager) and puts the device on Wi-Fi. Then runs MainActivity until Loading
 * has moved on to Home and the online update it started has ended, prints the texts on screen and
 * the update's outcome, and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.melmetix.kobelco.androidx-startup")
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppStart.idleUntil("Home", 60_000) { AppStart.navController(activity).currentDestination?.id == R.id.HomeFragment }
        var update: WorkInfo? = null
        AppStart.idleUntil("the online update", 60_000) {
            update = WorkManager.getInstance(context).getWorkInfosForUniqueWork(OnlineUpdateWorker.uniqueName).get().firstOrNull()
            update?.state?.isFinished == true
        }
        // Home reads its groups from the database in the background.
        AppStart.idleUntil("Home's lists") { views(activity.findViewById(R.id.content_view)).any { it is RecyclerView && it.childCount > 0 } }
        var steps = 0
        AppStart.idleUntil("the images and animations") { ++steps > 25 }

        val root = activity.window.decorView
        println("Screen texts:")
        views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }
            .forEach { println("  " + (it as TextView).text.toString().replace('\n', ' ')) }
        val png = File("target/start/screen.png").absoluteFile
        png.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot (${root.width}x${root.height}): $png")
        println("Online update: ${update!!.state}, result: ${update!!.outputData.getString(OnlineUpdateWorker.resultKey) ?: "none"}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf()
}
