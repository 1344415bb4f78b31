/*
 * Drives the settings screen from Home: it picks one entry in each of two list preferences through
 * their dialogs and checks the stored values. It then opens the third row, which leads to About,
 * where tapping a license row opens a bottom sheet with that license's full text.
 */
package com.melmetix.kobelco.settings

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.AppStart
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.LongTextBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Test
    fun settingsChangeUnitsAndSpecLevelAndLeadToAbout() {
        val activity = AppStart.toHome()
        val nav = AppStart.navController(activity)
        nav.navigate(R.id.action_global_SettingsFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_view) as NavHostFragment
        // The safe cast gives null while the primary fragment is still Home, so the wait holds
        // until Settings has its view.
        AppStart.idleUntil("Settings") { (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.view != null }
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        // findViewHolderForAdapterPosition finds only rows that are laid out, and the !! throws
        // for any other row.
        fun row(position: Int) = settings.listView.findViewHolderForAdapterPosition(position)!!.itemView
        fun choose(position: Int, entry: Int) {
            row(position).performClick()
            // This is the tag under which the preference library adds its dialog fragment.
            AppStart.idleUntil("the choice") { settings.parentFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null }
            val dialog = (settings.parentFragmentManager.findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") as DialogFragment).dialog as AlertDialog
            val list: ListView = dialog.listView
            // The entry index serves as the view position, list position and id alike.
            list.performItemClick(list.getChildAt(entry), entry, entry.toLong())
            // the choice is stored when the dialog's dismissal comes through the looper
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Robolectric's locale is en-US, so units start imperial; spec level starts at Summary.
        assertEquals("Imperial", prefs.getString("units", null))
        assertEquals("Summary", prefs.getString("spec_level", null))
        // Row 0 is units, and its first entry stores Metric.
        choose(0, 0)
        assertEquals("Metric", prefs.getString("units", null))
        // Row 1 is spec level, and its second entry stores Detailed.
        choose(1, 1)
        assertEquals("Detailed", prefs.getString("spec_level", null))

        row(2).performClick()
        // This waits until both license rows are laid out, so position 1 below can be found.
        AppStart.idleUntil("About") { activity.findViewById<RecyclerView>(R.id.recycler_licenses)?.childCount == 2 }
        assertEquals(R.id.AboutFragment, nav.currentDestination?.id)
        val licenses = activity.findViewById<RecyclerView>(R.id.recycler_licenses)
        assertEquals(2, licenses.adapter!!.itemCount)
        // rows sorted by title: Font Awesome, PhotoView
        licenses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The license sheet is added to the nav host's child fragment manager, alongside the
        // screens.
        val aboutManager = host.childFragmentManager
        AppStart.idleUntil("the license") { aboutManager.fragments.any { it is LongTextBottomSheetFragment } }
        val sheet = aboutManager.fragments.first { it is LongTextBottomSheetFragment }.requireView()
        assertEquals("PhotoView", sheet.findViewById<TextView>(R.id.long_text_title).text.toString())
        assertEquals(activity.getString(R.string.about_licenses_photoview), sheet.findViewById<TextView>(R.id.long_text_content).text.toString())
    }
}
