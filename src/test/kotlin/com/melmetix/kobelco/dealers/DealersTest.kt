/*
 * Checks the dealers screen under Robolectric on a 1000dp-tall configuration. On the list page it
 * checks a tab per country, dealers grouped by state and a card for the tapped dealer. On the map
 * page it checks one coloured marker per dealer and a legend. It also checks a location button
 * that keeps the nearest ten, and the card's dial, website and directions buttons. openDealers
 * starts the app at Home, optionally stores extra dealers, navigates to the dealers graph and
 * waits until the map has markers; the other helpers read views from the fragment it returns. The
 * main looper is idled after each click, so posted work and fragment changes land before
 * asserting.
 */
package com.melmetix.kobelco.dealers

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.material.tabs.TabLayout
import com.melmetix.kobelco.AppStart
import com.melmetix.kobelco.NavGraphDirections
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.DealerInformationCard
import com.melmetix.kobelco.data.domain.models.NewDealer
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // every state of a country on screen
class DealersTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The app started to Home, more dealers stored beside the bundled ones, then dealers_nav with its map ready. */
    private fun openDealers(vararg more: NewDealer): DealersFragment {
        val activity = AppStart.toHome()
        // Only when extras are given: set receives the full list, with the existing dealers copied
        // field by field into NewDealer and the extras appended.
        if (more.isNotEmpty()) runBlocking {
            val store = KobelcoStoreFactory(KobelcoDatabaseInstance.get(app)).getDealerStore()
            store.set(store.all().map { NewDealer(it.name, it.streetAddress, it.city, it.state, it.postalCode, it.country, it.phone, it.website, it.type, it.location) } + more)
        }
        AppStart.navController(activity).navigate(NavGraphDirections.actionGlobalDealersFragment())
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_view)!!
        // Waits until the map page has a view and the map holds markers. The as? cast gives null
        // while another fragment is primary, and == true turns a null chain into false.
        AppStart.idleUntil("dealers on the map") {
            val dealers = host.childFragmentManager.primaryNavigationFragment as? DealersFragment
            dealers?.childFragmentManager?.fragments?.any { it is DealersMapFragment && it.view != null } == true && map(dealers).markers.isNotEmpty()
        }
        return host.childFragmentManager.primaryNavigationFragment as DealersFragment
    }

    /**
     * single() fails when there are no children of the type or more than one, so a duplicated page
     * fails the test.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * The getMapAsync callback runs once the main looper is idled; map is set by then, or the !!
     * fails.
     */
    private fun map(dealers: DealersFragment): GoogleMap {
        var map: GoogleMap? = null
        dealers.child<DealersMapFragment>().requireView().findViewById<MapView>(R.id.map_dealers).getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    /** The shown region's groups: state to its dealers' names. */
    private fun shownGroups(list: DealersListFragment): Map<String, List<String>> {
        // Several region pages can exist at once; the resumed one is the page on screen.
        val page = list.childFragmentManager.fragments.filterIsInstance<DealersRegionListFragment>().single { it.isResumed }
        val groups = page.requireView().findViewById<RecyclerView>(R.id.dealers_list)
        // Only attached children are read, so every state group must fit on screen; this is what
        // the 1000dp height is for.
        return (0 until groups.childCount).map { groups.getChildAt(it) }.associate { group ->
            val rows = group.findViewById<RecyclerView>(R.id.nested_selector)
            group.findViewById<TextView>(R.id.selector_group_title).text.toString() to
                (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.selector_title).text.toString() }
        }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** A French dealer to store beside the bundled ones. */
    private fun dealer(name: String, city: String, location: List<Double>, website: String = "https://d.example") =
        NewDealer(name, "1 Rue Haute", city, "Ile-de-France", "75001", "France", "+33 1 99 00 00 00", website, "mini", location)

    @Test
    fun listHasATabPerCountryWithDealersByStateAndShowsATappedDealerOnTheCard() {
        val dealers = openDealers()
        // The floating button switches the dealers screen from its map to its list.
        dealers.requireView().findViewById<View>(R.id.fab_dealers_page_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dealers.child<DealersListFragment>()
        // showTab returns every title before selecting: two tabs, United Kingdom first.
        assertEquals(listOf("United Kingdom", "United States"), showTab(list, "United Kingdom"))
        assertEquals(mapOf("England" to listOf("Northgate Plant Sales", "Severn Mini Diggers"), "Scotland" to listOf("Highland Parts Depot"),
            "Wales" to listOf("Cardiff Excavator Centre")), shownGroups(list))
        val card = list.requireView().findViewById<DealerInformationCard>(R.id.dealer_information)
        // The card stays hidden until a row is tapped and is hidden again by its close button.
        assertEquals(View.GONE, card.visibility)
        tapRow(list, "Highland Parts Depot")
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Highland Parts Depot", text(card, R.id.dealer_header))
        assertEquals("Unit 7, Longman Estate\nInverness, Scotland \nUnited Kingdom", text(card, R.id.dealer_address))
        card.findViewById<View>(R.id.button_close_dealer_info).performClick()
        assertEquals(View.GONE, card.visibility)

        showTab(list, "United States")
        assertEquals(mapOf("Georgia" to listOf("Peach State Parts"), "Ohio" to listOf("Buckeye Compact Machines"),
            "Texas" to listOf("Gulf Coast Mini", "Lone Star Equipment")), shownGroups(list))
    }

    @Test
    fun mapHasAMarkerPerDealerInItsTypesColourALegendAndACardForTheTappedMarker() {
        val dealers = openDealers()
        val map = map(dealers)
        // Titles are unique, so associate keeps one entry per marker, and a size of 8 means every
        // dealer has a marker.
        val hues = map.markers.associate { it.title to it.icon!!.hue }
        assertEquals(8, hues.size)
        assertEquals(listOf(200f, 0f, 40f), listOf("Northgate Plant Sales", "Severn Mini Diggers", "Highland Parts Depot").map { hues[it] })
        val page = dealers.child<DealersMapFragment>().requireView()
        val legend = page.findViewById<LinearLayout>(R.id.map_legend)
        // One TextView per dealer type, in this order.
        assertEquals(listOf("full-line", "mini", "parts"), (0 until legend.childCount).map { (legend.getChildAt(it) as TextView).text.toString() })
        // No location permission has been granted here, and the location button stays invisible.
        assertEquals(View.INVISIBLE, dealers.requireView().findViewById<View>(R.id.fab_dealers_location_toggle).visibility)

        val motion = page.findViewById<MotionLayout>(R.id.info_motion_layout)
        val card = page.findViewById<DealerInformationCard>(R.id.dealer_information)
        // The marker click fills the card. settle then runs the transition until progress reaches
        // 1, with the card's bottom inside the layout.
        map.performMarkerClick(map.markers.single { it.title == "Gulf Coast Mini" })
        assertEquals("Gulf Coast Mini", text(card, R.id.dealer_header))
        assertTrue(settle(motion) == 1f && card.bottom <= motion.height)
        // Another marker closes the first one's info window; the card stays and shows the new dealer.
        val buckeye = map.markers.single { it.title == "Buckeye Compact Machines" }
        map.performMarkerClick(buckeye)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Buckeye Compact Machines", text(card, R.id.dealer_header))
        // The card stays open at progress 1 and is refilled for the new dealer.
        assertEquals(1f, settle(motion))

        card.findViewById<View>(R.id.button_close_dealer_info).performClick()
        // Closing runs the transition back to 0 and moves the card below the layout. It also
        // closes the marker's info window.
        assertTrue(settle(motion) == 0f && card.top >= motion.height)
        assertFalse(buckeye.isInfoWindowShown)
    }

    @Test
    fun withAKnownLocationTheButtonKeepsTheTenNearestDealersOnMapAndList() {
        // A granted permission, an enabled GPS provider and a last known fix in London give the
        // screen a location; the location button needs one to be shown.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12 })
        // From London: four UK and four French dealers, then Columbus and Atlanta; Houston and Corpus Christi are farthest.
        val dealers = openDealers(*(1..4).map { dealer("Paris $it", "Paris", listOf(48.85, 2.35 + it / 100.0)) }.toTypedArray())
        val map = map(dealers)
        // The eight bundled dealers plus the four added ones.
        assertEquals(12, map.markers.size)
        assertTrue(map.isMyLocationEnabled)

        val toggle = dealers.requireView().findViewById<View>(R.id.fab_dealers_location_toggle)
        assertEquals(View.VISIBLE, toggle.visibility)
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ten nearest dealers are kept, so the two Texas dealers drop out.
        assertEquals(10, map.markers.size)
        assertFalse(map.markers.any { it.title == "Lone Star Equipment" || it.title == "Gulf Coast Mini" })

        dealers.requireView().findViewById<View>(R.id.fab_dealers_page_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dealers.child<DealersListFragment>()
        // Tabs follow the dealers' order: nearest country first.
        assertEquals(listOf("United Kingdom", "France", "United States"), showTab(list, "United States"))
        // Of the US dealers, only those in Georgia and Ohio are among the ten.
        assertEquals(setOf("Georgia", "Ohio"), shownGroups(list).keys)

        // Toggling again restores every dealer, and the tabs return to their unfiltered order.
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("United Kingdom", "United States", "France"), showTab(list, "United States"))
        assertEquals(setOf("Georgia", "Ohio", "Texas"), shownGroups(list).keys)
    }

    @Test
    fun theCardDialsOpensTheWebsiteAndTheAddressOrSaysWhenNothingCan() {
        // The website has no scheme, to check that the card adds one.
        val dealers = openDealers(dealer("Rive Gauche", "Paris", listOf(48.85, 2.34), website = "rive-gauche.example"))
        dealers.requireView().findViewById<View>(R.id.fab_dealers_page_toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = dealers.child<DealersListFragment>()
        val card = list.requireView().findViewById<DealerInformationCard>(R.id.dealer_information)
        // Clicks a card button and returns the intent it started. nextStartedActivity removes that
        // intent from the queue, so each call sees only its own.
        fun started(button: Int): Intent {
            card.findViewById<View>(button).performClick()
            return shadowOf(app).nextStartedActivity
        }

        tapRow(list, "Highland Parts Depot")
        val call = started(R.id.button_dealer_phone)
        assertEquals(Intent.ACTION_DIAL to "tel:+44 1632 960103", call.action to call.data.toString())
        val site = started(R.id.button_dealer_website)
        assertEquals(Intent.ACTION_VIEW to "https://highland-parts.example", site.action to site.data.toString())
        val directions = started(R.id.dealer_address_container)
        // Directions point at the dealer's coordinates, with the address form-encoded as the
        // query: spaces as +, comma as %2C, newline as %0A.
        assertEquals(Intent.ACTION_VIEW to "geo:57.48,-4.22?q=Unit+7%2C+Longman+Estate%0AInverness%2C+Scotland+%0AUnited+Kingdom",
            directions.action to directions.data.toString())

        showTab(list, "France")
        tapRow(list, "Rive Gauche")
        assertEquals("http://rive-gauche.example", started(R.id.button_dealer_website).data.toString())

        // checkActivities(true) makes starting an activity with no matching handler throw. Each
        // button then shows a dialog, and its title names what is missing.
        shadowOf(app).checkActivities(true)
        val titles = listOf(R.id.button_dealer_phone, R.id.button_dealer_website, R.id.dealer_address_container).map {
            card.findViewById<View>(it).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // Each dialog is dismissed before the next button is clicked.
            text(dialog.window!!.decorView, androidx.appcompat.R.id.alertTitle).also { dialog.dismiss() }
        }
        assertEquals(listOf("No phone app", "No web browser", "No maps app"), titles)
    }

    /** Runs the card's transition to its end; MotionLayout moves in draw passes, which Robolectric makes none of. */
    private fun settle(motion: MotionLayout): Float {
        // A 1x1 bitmap is enough, because the canvas only serves to run draw passes.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Draws repeatedly until progress equals the target position, then returns the progress
        // reached.
        AppStart.idleUntil("the card's transition") { motion.draw(canvas); motion.progress == motion.targetPosition }
        return motion.progress
    }

    /** Selects the country's tab and gives every tab's title. */
    private fun showTab(list: DealersListFragment, country: String): List<String> {
        val tabs = list.requireView().findViewById<TabLayout>(R.id.tabs_dealers_regions)
        // Titles are read before selecting so their order can be asserted. indexOf gives -1 for a
        // missing country, getTabAt(-1) returns null, and the !! fails.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        tabs.getTabAt(titles.indexOf(country))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return titles
    }

    private fun tapRow(list: DealersListFragment, name: String) {
        // Only the resumed region page is the one on screen.
        val page = list.childFragmentManager.fragments.filterIsInstance<DealersRegionListFragment>().single { it.isResumed }
        // touchables can include views without a title, hence ?.text. single fails when no row has
        // the name or when two rows do.
        val rows = page.requireView().findViewById<RecyclerView>(R.id.dealers_list).touchables
        rows.single { it.findViewById<TextView>(R.id.selector_title)?.text == name }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
