/*
 * Drives the product screen under Robolectric from Home, opened through the global navigation
 * action, and checks its quick specs, tabs, the spec sheet in each unit system and level, the
 * media gallery, the brochure download and the competitor comparison. start() must run first,
 * because it sets the activity and commits the units and spec_level preferences before any screen
 * is opened. open() navigates and returns the live ProductFragment, and page(), tab(), texts() and
 * row() then read that fragment's child pages and views. storeMachine() edits the stored machine
 * record before a screen is opened, so the screen opened afterwards shows the changed data.
 */
package com.melmetix.kobelco.product

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melmetix.kobelco.AppStart
import com.melmetix.kobelco.NavGraphDirections
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.DownloadButton
import com.melmetix.kobelco.components.DownloadStatus
import com.melmetix.kobelco.components.downloadFile
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.kobelco.main.MainActivity
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress

/** The product screen of the bundled machines, opened as Home opens it. */
@RunWith(RobolectricTestRunner::class)
class ProductFragmentTest {
    private lateinit var activity: MainActivity

    /**
     * The defaults give metric units at summary level. commit() writes synchronously, so the
     * values are stored before the next open() builds a screen.
     */
    private fun start(units: String = "Metric", level: String = "Summary") {
        activity = AppStart.toHome()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("units", units).putString("spec_level", level).commit()
    }

    /** Opens the model's product screen (in place of one already open). */
    private fun open(model: String): ProductFragment {
        val nav = AppStart.navController(activity)
        // Popping first keeps at most one product screen on the back stack, so
        // primaryNavigationFragment below is the newly opened one.
        if (nav.currentDestination?.id == R.id.ProductFragment) nav.popBackStack()
        // The wait below passes only once the new screen sets the title to the model. Without
        // clearing it, reopening the same model would pass at once on the old screen's title.
        activity.title = ""
        nav.navigate(NavGraphDirections.actionGlobalProductFragment(model))
        AppStart.idleUntil(model) { activity.title == model }
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_view) as NavHostFragment
        // The cast throws if the primary fragment is not a ProductFragment.
        return host.childFragmentManager.primaryNavigationFragment as ProductFragment
    }

    private inline fun <reified T : Fragment> ProductFragment.page(): T {
        // This waits until exactly one child fragment of type T exists and its view has been
        // created. While there are none or several, singleOrNull gives null and the wait goes on.
        // The class name serves as the wait's label.
        AppStart.idleUntil(T::class.simpleName!!) { childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()?.view != null }
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * The !! throws for an index past the last tab. Index 1 is Specs and index 2 is Compare, by
     * the tab order asserted in the first test.
     */
    private fun ProductFragment.tab(index: Int) = requireView().findViewById<TabLayout>(R.id.product_tabs).getTabAt(index)!!.select()

    /** The texts shown under a view, in order. */
    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, so text under a GONE or INVISIBLE parent is never
        // counted.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // This walks depth-first, with children in index order, so the list follows layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The spec row titled [title]: its title and value columns. */
    private fun row(table: View, title: String): List<String> {
        // This is a depth-first search for the first attribute_container whose first child's text
        // equals the title. It expects each attribute_container to be a ViewGroup whose first
        // child is a TextView; otherwise the cast throws.
        fun find(v: View): View? = if (v.id == R.id.attribute_container && (v as ViewGroup).getChildAt(0).let { (it as TextView).text == title }) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // It returns an empty list while no such row is bound yet, which lets callers wait on the
        // list's size.
        return find(table)?.let { texts(it) } ?: emptyList()
    }

    /**
     * single throws unless exactly one stored machine has the model. The changed record is written
     * back and returned, so an identity lambda just reads the record and stores it unchanged.
     */
    private fun storeMachine(model: String, change: (KobelcoMachine) -> KobelcoMachine): KobelcoMachine = runBlocking {
        val store = KobelcoStoreFactory(KobelcoDatabaseInstance.get(activity)).getMachineStore()
        change(store.all().single { it.model == model }).also { store.set(it) }
    }

    @Test
    fun overviewQuickSpecsAndTheSpecSheetInUnitsAndLevels() {
        start()
        var product = open("SK58")
        val view = product.requireView()
        // Both power figures agree at about 1.341 hp per kW: 34.1 × 1.341 ≈ 45.7.
        assertEquals(listOf("34.1 kW / 45.7 hp", "5,800 kg"),
            listOf(R.id.product_quickspecs_engine, R.id.product_quickspecs_weight).map { view.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("Overview", "Specs", "Compare"), texts(view.findViewById(R.id.product_tabs)))
        assertTrue(product.page<ProductOverviewFragment>().requireView().findViewById<TextView>(R.id.product_overview).text.startsWith("A compact excavator"))

        // summary in metric units: kobelco-standard attributes only
        product.tab(1)
        var specs = product.page<ProductSpecsFragment>().requireView()
        // Rows are bound after the page appears, so this waits for the row to have two columns,
        // the title and the value.
        AppStart.idleUntil("metric specs") { row(specs, "Max. digging depth").size == 2 }
        assertEquals(listOf("Max. digging depth", "3,730 mm"), row(specs, "Max. digging depth"))
        assertEquals(listOf("Engine model", "D4-34"), row(specs, "Engine model"))
        assertFalse(texts(specs).contains("Transport length"))

        // detailed in imperial units, feet and inches for ft-in; the underline only under nested groups
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("units", "Imperial").putString("spec_level", "Detailed").commit()
        product = open("SK58")
        product.tab(1)
        specs = product.page<ProductSpecsFragment>().requireView()
        AppStart.idleUntil("imperial specs") { row(specs, "Track shoe width").size == 2 }
        // The metric 3,730 mm is 3,730 ÷ 25.4 ≈ 146.85 in, which is 12 ft plus 2.85 in, shown
        // rounded as 2.9 in.
        assertEquals(listOf("Max. digging depth", "12 ft 2.9 in"), row(specs, "Max. digging depth"))
        assertEquals(listOf("Track shoe width", "15.7 in"), row(specs, "Track shoe width"))
        // Transport length is absent at summary level (asserted above) but listed at detailed
        // level.
        assertTrue(texts(specs).containsAll(listOf("Transport length", "Undercarriage")))
        val list = specs.findViewById<RecyclerView>(R.id.product_specs)
        val adapter = list.adapter as AttributeGroupAdapter
        // The holder comes from the live list with view type 0 and is then bound by two standalone
        // adapters that share the same groups.
        val holder = adapter.onCreateViewHolder(list, 0)
        AttributeGroupAdapter(adapter.groups, unitSystem = "Metric", depth = 2).onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.underline.visibility)
        // The same holder is rebound at depth 1, so this checks that binding turns the underline
        // back off rather than leaving the depth-2 state.
        AttributeGroupAdapter(adapter.groups, unitSystem = "Metric", depth = 1).onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.underline.visibility)
    }

    @Test
    fun galleryPagesInOrderAndFullScreen() {
        start()
        fun pages(product: ProductFragment): List<String> {
            val adapter = product.requireView().findViewById<ViewPager2>(R.id.product_gallery_pager).adapter as ProductGalleryAdapter
            // createFragment builds each page without attaching it; only the page's class and
            // arguments are read.
            return (0 until adapter.itemCount).map { adapter.createFragment(it) }.map { page ->
                if (page is ProductGalleryVideoFragment) "video"
                else page.requireArguments().let { it.getString(PRODUCT_GALLERY_IMAGE_ARG_FILENAME) + if (it.getBoolean(PRODUCT_GALLERY_IMAGE_ARG_ISHEROSHOT)) " hero" else "" }
            }
        }
        // This returns the hash of the n-th media item of the type, taken in its order field. It
        // throws when there are fewer than n + 1 such items.
        fun KobelcoMachine.hash(type: String, n: Int = 0) = media.filter { it.type == type }.sortedBy { it.order }[n].mediaItem.hash
        fun KobelcoMachine.without(type: String) = copy(media = media.filter { it.type != type })

        // video, header image (in place of the hero shot), gallery images; image files by their hash
        val product = open("SK95")
        val sk95 = storeMachine("SK95") { it }
        // The header image fills the hero position but carries no " hero" mark.
        assertEquals(listOf("video", sk95.hash("header-image"), sk95.hash("gallery-image"), sk95.hash("gallery-image", 1)), pages(product))

        // a tap on a page opens the gallery full screen, a tap on the gallery closes it (MotionLayout moves on as it draws)
        val view = product.requireView()
        val motion = view.findViewById<MotionLayout>(R.id.product_constraint_layout)
        val gallery = view.findViewById<View>(R.id.product_gallery)
        val expand = view.findViewById<ImageView>(R.id.product_gallery_expand)
        // The bitmap is 1×1 because only the draw calls matter, not what gets drawn.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        product.page<ProductGalleryVideoFragment>().requireView().performClick()
        // The layout is redrawn on each poll. It counts as full screen once the gallery is as tall
        // as the whole layout.
        AppStart.idleUntil("gallery full screen") { motion.draw(canvas); motion.currentState == R.id.product_gallery_full && gallery.height == motion.height }
        // The resource id the drawable was created from tells the fullscreen icon apart from the
        // exit icon.
        assertEquals(R.drawable.ic_baseline_fullscreen_exit_24, shadowOf(expand.drawable).createdFromResId)
        gallery.performClick()
        // Back in the default state, the gallery is 16:9 with integer division; for example, a
        // width of 320 gives 320 × 9 / 16 = 180.
        AppStart.idleUntil("gallery back") { motion.draw(canvas); motion.currentState == R.id.product_default && gallery.height == motion.width * 9 / 16 }
        assertEquals(R.drawable.ic_baseline_fullscreen_24, shadowOf(expand.drawable).createdFromResId)

        // a header image without a hero shot, and a hero shot without a header image
        val sk58 = storeMachine("SK58") { it.without("hero-image") }
        // With its hero image removed, this model's list starts at the header image and has no
        // video entry.
        assertEquals(listOf(sk58.hash("header-image"), sk58.hash("gallery-image"), sk58.hash("gallery-image", 1)), pages(open("SK58")))
        val sk130 = storeMachine("SK130") { it.without("header-image") }
        // Without a header image, the hero image leads the list and is marked " hero".
        assertEquals(listOf(sk130.hash("hero-image") + " hero", sk130.hash("gallery-image"), sk130.hash("gallery-image", 1)), pages(open("SK130")))
    }

    @Test
    fun brochureIsDownloadedOpenedAndDeleted() {
        val pdf = "%PDF-1.4 SK58 brochure".toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address. A
        // backlog of 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // The declared length is exactly the body's size, so the response ends after those
            // bytes.
            createContext("/sk58.pdf") { it.sendResponseHeaders(200, pdf.size.toLong()); it.responseBody.use { body -> body.write(pdf) } }
            start()
        }
        try {
            start()
            val url = "http://localhost:${server.address.port}/sk58.pdf"
            // Only the brochure's URL is changed, so the screen downloads from the local server.
            val sk58 = storeMachine("SK58") { m -> m.copy(media = m.media.map { if (it.type == "brochure") it.copy(mediaItem = it.mediaItem.copy(url = url)) else it }) }
            val brochure = sk58.media.single { it.type == "brochure" }.mediaItem
            val button = open("SK58").requireView().findViewById<DownloadButton>(R.id.product_brochure)
            assertEquals(View.VISIBLE, button.visibility)
            // a button without colour attributes takes the theme's primary colour
            assertEquals(activity.getColor(R.color.kobelco_blue),
                DownloadButton(activity).findViewById<View>(R.id.downloadBackground).backgroundTintList!!.defaultColor)
            // a collector that takes only the first status ends the download cleanly
            assertTrue(runBlocking { HttpClient(CIO).use { it.downloadFile(File(activity.cacheDir, "first"), url).first() } } is DownloadStatus.Progress)
            val fab = button.findViewById<View>(R.id.downloadFab)
            val downloaded = button.findViewById<View>(R.id.downloadedIndicator)
            // This is where the download is expected: under filesDir, named by the media item's
            // hash.
            val file = File(activity.filesDir, brochure.hash)

            // downloaded under its hash, then offered to a PDF viewer through the FileProvider
            fab.performClick()
            var chooser: Intent? = null
            // nextStartedActivity returns null until an activity is started and removes each
            // intent it returns from the queue.
            AppStart.idleUntil("download") { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
            assertTrue(file.readBytes().contentEquals(pdf))
            assertEquals(View.VISIBLE, downloaded.visibility)
            // The started intent is a chooser, and the view intent it offers is carried in
            // EXTRA_INTENT.
            val viewIntent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf(Intent.ACTION_VIEW, "content://com.melmetix.kobelco.fileprovider/shared/${brochure.filename}", "application/pdf"),
                listOf(viewIntent.action, viewIntent.data.toString(), viewIntent.type))
            // The read grant lets the chosen viewer open the content URI.
            assertTrue(viewIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // A copy is made under cacheDir with the same file name that ends the content URI.
            assertTrue(File(activity.cacheDir, brochure.filename).readBytes().contentEquals(pdf))

            // with no app for PDFs a dialog says so
            shadowOf(activity.application).checkActivities(true)
            fab.performClick()
            AppStart.idleUntil("no-PDF dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val noPdf = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(activity.getString(R.string.download_npdf_message), noPdf.findViewById<TextView>(android.R.id.message)!!.text)
            noPdf.dismiss()

            // a long press asks, then deletes the file
            fab.performLongClick()
            // latestDialog is still the dismissed one at first, so the wait needs a new dialog
            // that is showing.
            AppStart.idleUntil("delete dialog") { ShadowDialog.getLatestDialog().let { it != noPdf && it.isShowing } }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The positive button confirms the deletion, and the file's removal is polled for.
            AppStart.idleUntil("deleted") { !file.exists() }
            // The indicator becomes INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, downloaded.visibility)
        } finally {
            // This runs in finally so the server stops even when an assertion fails; 0 means it
            // stops without delay.
            server.stop(0)
        }
    }

    @Test
    fun comparisonShowsAChosenCompetitorBesideTheMachine() {
        start()
        val product = open("SK58")
        product.tab(2)
        val compare = product.page<ProductCompareFragment>()
        val table = compare.requireView().findViewById<View>(R.id.product_compare_table)
        // This waits for the two-column table, before any competitor is chosen.
        AppStart.idleUntil("compare table") { row(table, "Max. digging depth").size == 2 }
        assertEquals(listOf("Compare", "Add a machine", "Kobelco", "SK58"), texts(compare.requireView().findViewById(R.id.product_compare_headers)))

        // The sheet is a child of the compare page, and this gives null while the sheet is closed.
        // The helpers below therefore give null or an empty list until it opens.
        fun sheet() = compare.childFragmentManager.fragments.filterIsInstance<CompetitorSelectBottomSheetFragment>().singleOrNull()
        fun rows(list: Int) = sheet()?.view?.findViewById<RecyclerView>(list)
        fun titles(list: Int) = rows(list)?.let { texts(it) } ?: emptyList()
        // Only the list's laid-out children are searched, and single throws unless exactly one of
        // them has the title.
        fun choose(list: Int, title: String) = rows(list)!!.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
            .single { it.findViewById<TextView>(R.id.selector_title).text == title }.performClick()
        val add = compare.requireView().findViewById<View>(R.id.competitor_header_card)

        // a manufacturer, then its machine
        add.performClick()
        AppStart.idleUntil("manufacturers") { titles(R.id.product_compare_manufacturers).isNotEmpty() }
        assertEquals(listOf("Delvemark", "Quarrow"), titles(R.id.product_compare_manufacturers))
        choose(R.id.product_compare_manufacturers, "Delvemark")
        AppStart.idleUntil("machines") { titles(R.id.product_compare_machines).isNotEmpty() }
        assertEquals("Delvemark", sheet()!!.requireView().findViewById<TextView>(R.id.product_select_machine_header).text)
        assertEquals(listOf("DM60"), titles(R.id.product_compare_machines))
        choose(R.id.product_compare_machines, "DM60")
        // Choosing a machine closes the sheet, and the row gains a third column for the
        // competitor.
        AppStart.idleUntil("DM60 beside SK58") { sheet() == null && row(table, "Max. digging depth").size == 3 }
        assertEquals(listOf("Compare", "Add a machine", "Kobelco", "SK58", "Delvemark", "DM60"), texts(compare.requireView().findViewById(R.id.product_compare_headers)))
        // The columns are the title, then this machine's value, then the competitor's value.
        assertEquals(listOf("Max. digging depth", "3,730 mm", "3,940 mm"), row(table, "Max. digging depth"))

        // the machine compared is no longer offered
        add.performClick()
        AppStart.idleUntil("manufacturers again") { titles(R.id.product_compare_manufacturers).isNotEmpty() }
        // The first manufacturer is no longer offered, because its only listed machine is now
        // being compared.
        assertEquals(listOf("Quarrow"), titles(R.id.product_compare_manufacturers))
    }
}
