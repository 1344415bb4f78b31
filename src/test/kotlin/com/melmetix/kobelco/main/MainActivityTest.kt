/*
 * Tests MainActivity's start and its side menu under Robolectric. One test launches the app at the
 * Loading destination and waits for Home. It then checks that the unpack work succeeded and that
 * the online update exists as unique work. The other tests start at Home and drive the menu
 * through the toolbar's navigation button and the ExpandableListView of MenuModel headers. Headers
 * are found by title and clicked by flat position. isMarked compares a header's text colour with
 * colorPrimary to tell which section is current.
 */
package com.melmetix.kobelco.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.melmetix.kobelco.AppStart
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.kobelco.data.updates.BundleDataUnpackingWorker
import com.melmetix.kobelco.data.updates.OnlineUpdateWorker
import com.melmetix.kobelco.main.menu.MenuModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    /**
     * Getters, because activity is only assigned inside each test.
     */
    private val menuView get() = activity.findViewById<View>(R.id.menu_view)
    private val menuList get() = activity.findViewById<ExpandableListView>(R.id.expandable_menu)
    private val destination get() = AppStart.navController(activity).currentDestination

    /** Runs the main looper over 100 ms of its clock: clicks, layout and transitions take effect. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The navigation button has no id; it is found as the ImageButton whose drawable is the
     * toolbar's navigationIcon, compared by identity.
     */
    private fun toggleMenu() {
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        settle()
    }

    /**
     * first() throws when no header has the title, so a renamed header fails here.
     */
    private fun headerPosition(title: String) =
        (0 until menuList.expandableListAdapter.groupCount).first { (menuList.expandableListAdapter.getGroup(it) as MenuModel).title == title }

    private fun clickHeader(title: String) {
        // Opens the menu only if it is hidden, since toggling an open menu closes it.
        if (menuView.visibility != View.VISIBLE) toggleMenu()
        // The group index is converted to the flat position performItemClick expects; that
        // position shifts when groups above it are expanded.
        val flat = menuList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(headerPosition(title)))
        menuList.performItemClick(null, flat, 0)
        settle()
    }

    private fun isMarked(title: String): Boolean {
        // Builds a new group view from the adapter instead of reading an on-screen row, so the
        // header need not be visible.
        val row = menuList.expandableListAdapter.getGroupView(headerPosition(title), false, null, menuList)
        return row.findViewById<TextView>(R.id.menu_title).currentTextColor == MaterialColors.getColor(row, R.attr.colorPrimary)
    }

    @Test
    fun loadingMovesOnToHomeOnlyOnceTheBundleIsUnpacked() {
        activity = AppStart.launch()
        assertEquals(R.id.LoadingFragment, destination?.id)
        assertNotNull(activity.findViewById(R.id.loading_progress))
        val workManager = WorkManager.getInstance(activity)
        AppStart.idleUntil("Home", 60_000) {
            // Until Home shows the unpack may still run; once it does, it has ended.
            destination?.id == R.id.HomeFragment
        }
        // Exactly one work exists under the unpack's unique name, and it succeeded.
        assertEquals(
            WorkInfo.State.SUCCEEDED,
            workManager.getWorkInfosForUniqueWork(BundleDataUnpackingWorker.uniqueName).get().single().state
        )
        assertTrue(runBlocking { KobelcoStoreFactory(KobelcoDatabaseInstance.get(activity)).getMachineGroupStore().all() }.isNotEmpty())
        // the online update follows the unpack
        assertEquals(1, workManager.getWorkInfosForUniqueWork(OnlineUpdateWorker.uniqueName).get().size)
    }

    @Test
    fun menuOpensClosesAndItsHeadersNavigate() {
        activity = AppStart.toHome()
        val content = activity.findViewById<View>(R.id.content_view)
        toggleMenu()
        assertEquals(View.VISIBLE, menuView.visibility)
        // Opening the menu hides the content, and closing it swaps them back.
        assertEquals(View.GONE, content.visibility)
        assertTrue(isMarked("Home"))
        toggleMenu()
        assertEquals(View.GONE, menuView.visibility)
        assertEquals(View.VISIBLE, content.visibility)

        clickHeader("Dealers")
        assertEquals(R.id.DealersFragment, destination?.id)
        assertEquals(View.GONE, menuView.visibility)
        // DealersFragment sits inside dealers_nav, the header's destination
        assertTrue(isMarked("Dealers"))
        assertFalse(isMarked("Home"))
        clickHeader("Settings")
        assertEquals(R.id.SettingsFragment, destination?.id)
        clickHeader("Home")
        assertEquals(R.id.HomeFragment, destination?.id)
    }

    @Test
    fun excavatorsHeaderListsRangesAndTheirProducts() {
        activity = AppStart.toHome()
        val db = KobelcoStoreFactory(KobelcoDatabaseInstance.get(activity))
        val ranges = runBlocking { db.getMachineGroupStore().all() }.sortedBy { it.order }
        val machines = runBlocking { db.getMachineStore().all() }
        val excavators = headerPosition("Excavators")
        // Waits until the Excavators header has its one child, the nested range list, before
        // expanding it.
        AppStart.idleUntil("the ranges in the menu") { menuList.expandableListAdapter.getChildrenCount(excavators) == 1 }

        clickHeader("Excavators")
        assertTrue(menuList.isGroupExpanded(excavators))
        // ListView children are only the visible rows, so the nested list's index is the header
        // position plus one, less the first visible position.
        val rangeList = menuList.getChildAt(excavators + 1 - menuList.firstVisiblePosition) as ExpandableListView
        val rangeAdapter = rangeList.expandableListAdapter
        // Range titles must follow the groups' order field.
        assertEquals(ranges.map { it.key }, (0 until rangeAdapter.groupCount).map { (rangeAdapter.getGroupView(it, false, null, rangeList) as TextView).text })

        // A click at flat position 0 expands the first range.
        rangeList.performItemClick(null, 0, 0)
        // The expected products are the first range's machines, sorted by their sort field.
        // Expanding the range must also log a view_item_list event under the Analytics tag.
        val products = machines.filter { it.groups.contains(ranges[0].key) }.sortedBy { it.sort }
        assertEquals(products.map { it.model }, (0 until rangeAdapter.getChildrenCount(0)).map { (rangeAdapter.getChildView(0, it, false, null, rangeList) as TextView).text })
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("view_item_list") })
        // the range's first product row shows under it
        AppStart.idleUntil("the range open") { (rangeList.getChildAt(1) as TextView).text == products[0].model }
        (rangeList.getChildAt(1) as TextView).performClick()
        // Clicking the first product row navigates to the product screen with that model, closes
        // the menu and logs select_item.
        AppStart.idleUntil("the product screen") { destination?.id == R.id.ProductFragment }
        assertEquals(products[0].model, AppStart.navController(activity).currentBackStackEntry?.arguments?.getString("model"))
        assertEquals(View.GONE, menuView.visibility)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("select_item") })
    }

    /**
     * The xxhdpi qualifier gives a 3x density, so the padding check below catches a second
     * scaling.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun externalItemsAndSocialButtonsOpenTheirPagesOrSayThereIsNoBrowser() {
        activity = AppStart.toHome()
        val shadow = shadowOf(activity)
        clickHeader("Parts & Service")
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://heavyequipment.example/excavators/parts-and-service", it.dataString)
        }
        val social = activity.findViewById<LinearLayout>(R.id.social_menu)
        // Three social buttons are shown.
        assertEquals(3, social.childCount)
        // padding in pixels at the screen's density (3x), not scaled once more
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.half_padding), social.getChildAt(0).paddingTop)
        social.getChildAt(0).performClick()
        // The first social button opens its page with ACTION_VIEW.
        assertEquals("https://www.facebook.com/heavyequipment", shadow.nextStartedActivity.dataString)

        // nothing handles ACTION_VIEW: a dialog instead of a crash
        shadowOf(activity.application).checkActivities(true)
        // With checkActivities on, nothing handles the third button's intent, so the
        // no-web-browser dialog must appear instead.
        social.getChildAt(2).performClick()
        AppStart.idleUntil("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            activity.getString(R.string.no_web_browser_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()
        )
    }
}
