/*
 * Shows one machine's product page: quick specs, a tabbed spec pager, a gallery that can expand to
 * full screen, and a brochure download button. The view model is scoped to the product_nav graph
 * and holds the page state; the fragment pushes user input into it and redraws from its LiveData.
 * onViewCreated builds the factory, binds views, syncs the spec-level preference, attaches the
 * observers, and only then writes the model name from the navigation arguments. The spec and
 * gallery adapters are created once per view and detached again in onDestroyView.
 */
package com.melmetix.kobelco.product

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.DownloadButton
import com.melmetix.kobelco.components.DownloadButtonDelegate
import com.melmetix.kobelco.components.OnBeginDownloadListener
import com.melmetix.kobelco.components.OnOpenDownloadedFileListener
import com.melmetix.kobelco.data.domain.models.FullMediaItem
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.files.FileSharing
import com.melmetix.kobelco.main.KobelcoViewModelFactory
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory
import java.io.File

class ProductFragment : Fragment(), OnOpenDownloadedFileListener, OnGalleryItemClickListener,
    OnBeginDownloadListener {

    /**
     * navGraphViewModels reads this factory lazily, on the first access to viewModel, so it must
     * be assigned before that access or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Bound to the fragment lifecycle, not the view lifecycle, so it outlives view recreation and
     * is only rebound to the new button.
     */
    private lateinit var brochureDownloadDelegate: DownloadButtonDelegate

    private lateinit var motionLayout: MotionLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var quickSpecsEngine: TextView
    private lateinit var quickSpecsWeight: TextView
    private lateinit var brochureDownload: DownloadButton

    private lateinit var viewPager: ViewPager2
    private lateinit var gallery: FrameLayout
    private lateinit var galleryExpandIcon: ImageView
    private lateinit var galleryIndicator: TabLayout
    private lateinit var galleryPager: ViewPager2

    private lateinit var firebaseAnalytics: FirebaseAnalytics


    private val args: ProductFragmentArgs by navArgs()
    /**
     * Shared with the other destinations of the product_nav graph, so layout state, tab index and
     * machine survive this fragment's view being destroyed and recreated.
     */
    private val viewModel: ProductViewModel by navGraphViewModels(R.id.product_nav) { viewModelFactory }

    /**
     * Read fresh from the default shared preferences on each access; an unset key yields
     * "Summary", and only the exact value "Detailed" turns detailed specs on.
     */
    private val specLevel: String?
        get() = PreferenceManager.getDefaultSharedPreferences(context).getString("spec_level", "Summary")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics = Firebase.analytics
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serviceFactory = KobelcoServiceFactory(this.requireContext())
        // Must run before anything below touches viewModel, because the lazy view model lookup
        // uses this factory.
        viewModelFactory = KobelcoViewModelFactory(serviceFactory)

        // Get view references
        motionLayout = view.findViewById(R.id.product_constraint_layout)
        quickSpecsEngine = view.findViewById(R.id.product_quickspecs_engine)
        quickSpecsWeight = view.findViewById(R.id.product_quickspecs_weight)

        setupDownload(view)
        setupTabs(view)
        setupGallery(view)

        // Sync the spec level preference, only when it changed
        val showDetailed = specLevel == "Detailed"
        // Writes only on a real change, because setting a LiveData value notifies observers even
        // when it is equal; for example, a stored "Detailed" with showDetailedSpecs already true
        // causes no write.
        if (viewModel.showDetailedSpecs.value != showDetailed) viewModel.showDetailedSpecs.value = showDetailed

        // Add listeners for model data goes here
        viewModel.layoutState.observe(viewLifecycleOwner) {
            updateLayout(it)
        }

        viewModel.machine.observe(viewLifecycleOwner) {
            setMachine(it)
        }

        viewModel.brochure.observe(viewLifecycleOwner) {
            // A null brochure clears the delegate's file and hides the button.
            brochureDownloadDelegate.file = it?.mediaItem
            brochureDownload.visibility = if (it == null) View.GONE else View.VISIBLE
        }

        // The pager callback in setupTabs writes into tabSelected, so this observer closes a loop.
        // Example: a tap on tab 2 makes the mediator select page 2, onPageSelected(2) sets
        // tabSelected to 2, and here currentItem is already 2, so setCurrentItem is skipped. After
        // a view is recreated, a stored index of 2 moves the new pager straight to page 2 without
        // animation. Each emission also logs a SELECT_CONTENT event.
        viewModel.tabSelected.observe(viewLifecycleOwner) { index ->
            // Log tab change in firebase
            (viewPager.adapter as? ProductPagesAdapter)?.let {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
                    param(FirebaseAnalytics.Param.ITEM_ID, args.model)
                    param(FirebaseAnalytics.Param.CONTENT_TYPE, it.getTabName(index, requireContext()))
                }
            }

            if (viewPager.currentItem != index) viewPager.setCurrentItem(index, false)
        }

        // Get the model from args
        viewModel.model.value = args.model

    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, with the model string as the screen name and the runtime class
        // name as the screen class.
        val pageName = this::class.java.simpleName
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, args.model)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, pageName)
        }
    }

    private fun setupDownload(view: View) {
        // Set the download button delegate (Maybe replace with lazy)
        brochureDownload = view.findViewById(R.id.product_brochure)
        // The delegate persists across views, so its listeners are registered only once; each new
        // view only attaches the existing delegate to its button.
        if (!this::brochureDownloadDelegate.isInitialized) {
            brochureDownloadDelegate =
                DownloadButtonDelegate(requireContext(), lifecycle)
            brochureDownloadDelegate.setOnOpenDownloadedFileListener(this)
            brochureDownloadDelegate.setOnBeginDownloadListener(this)
        }
        brochureDownload.setAdapter(brochureDownloadDelegate)
    }

    private fun setupGallery(view: View) {
        gallery = view.findViewById(R.id.product_gallery)
        gallery.setOnClickListener {
            viewModel.toggleGallery()
        }
        galleryExpandIcon = view.findViewById(R.id.product_gallery_expand)
        galleryIndicator = view.findViewById(R.id.product_gallery_indicator)
        galleryPager = view.findViewById(R.id.product_gallery_pager)
    }

    private fun setupTabs(view: View) {
        viewPager = view.findViewById(R.id.product_pager)
        // Swiping is disabled, so pages change only through the tabs or through tabSelected.
        viewPager.isUserInputEnabled = false
        tabLayout = view.findViewById(R.id.product_tabs)
        // Every page change is stored in the view model, which then becomes the source of truth
        // read by the tabSelected observer.
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.tabSelected.value = position
            }
        })

    }

    /**
     * The MotionLayout has two transitions, gallery and specs. Each full-screen state sets its
     * transition first and then runs it to the end. Default only runs the currently set transition
     * back to its start. TabsFullScreen leaves the gallery icon unchanged, and any other state
     * does nothing.
     */
    private fun updateLayout(state: ProductViewModel.LayoutState) {
        when (state) {
            ProductViewModel.LayoutState.Default -> {
                motionLayout.transitionToStart()
                galleryExpandIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_fullscreen_24
                    )
                )
            }
            ProductViewModel.LayoutState.GalleryFullScreen -> {
                motionLayout.setTransition(R.id.transition_product_gallery)
                motionLayout.transitionToEnd()
                galleryExpandIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_fullscreen_exit_24
                    )
                )
            }
            ProductViewModel.LayoutState.TabsFullScreen -> {
                motionLayout.setTransition(R.id.transition_product_specs)
                motionLayout.transitionToEnd()
            }
            else -> Unit
        }
    }

    private fun setMachine(machine: KobelcoMachine) {
        // Set the page title
        activity?.title = machine.model

        // Set the data
        quickSpecsEngine.text = machine.quickSpecs.engine
        quickSpecsWeight.text = machine.quickSpecs.operatingWeight

        // Set the tab pager
        if (viewPager.adapter == null) {
            // The adapter is built only for the first machine of this view. Later emissions only
            // replace its machine, so the tab mediator is attached once. The adapter uses the
            // child fragment manager and the view lifecycle.
            val adapter = ProductPagesAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            adapter.machine = machine
            viewPager.adapter = adapter
            // Each tab label comes from the adapter's getTabName for that position.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = adapter.getTabName(position, requireContext())
            }.attach()
        } else
            (viewPager.adapter as? ProductPagesAdapter)?.machine = machine

        // Set the gallery pager
        populateGallery(machine)
    }

    private fun populateGallery(machine: KobelcoMachine) {
        // Set the gallery pager
        if (galleryPager.adapter == null) {
            // Built with the same once-per-view rule as the spec pager; later machines only update
            // the adapter's data.
            val adapter = ProductGalleryAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            adapter.machine = machine
            galleryPager.adapter = adapter
            // The indicator tabs carry no text
            TabLayoutMediator(galleryIndicator, galleryPager) { _, _ -> }.attach()
        } else {
            (galleryPager.adapter as? ProductGalleryAdapter)?.machine = machine
        }
    }

    override fun onOpenDownloadedFileListener(info: FullMediaItem, file: File) {
        // setting up an uri of our file with a file provider
        val uri = FileSharing.getFileURI(requireContext(), info.filename, file)

        if (uri == null) {
            Toast.makeText(context, "Unable to open file.", Toast.LENGTH_SHORT).show()
            return
        }

        // setting the MIME data type of our file
        val type = requireContext().contentResolver.getType(uri) ?: "application/pdf"

        // firing the intent
        val newIntent = Intent(Intent.ACTION_VIEW)
        newIntent.setDataAndType(uri, type)
        // The read-URI grant lets the chosen app open the content URI. NO_HISTORY keeps the viewer
        // activity out of the back stack once the user leaves it.
        newIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            .or(Intent.FLAG_ACTIVITY_NO_HISTORY)

        // If no activity can handle the chooser intent, startActivity throws
        // ActivityNotFoundException, which is shown as a dialog instead of a crash.
        val intent = Intent.createChooser(newIntent, "Open With")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app is found to handle this file type
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.download_nopdf_title)
                .setMessage(R.string.download_npdf_message)
                .setPositiveButton(R.string.alert_ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * A click on a gallery page toggles the layout exactly as a click on the gallery frame does.
     */
    override fun galleryItemClicked() {
        viewModel.toggleGallery()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches both adapters from the pagers of the view being destroyed. The next view gets
        // new adapters through the null checks in setMachine and populateGallery.
        galleryPager.adapter = null
        viewPager.adapter = null
    }

    override fun onBeginDownload(info: FullMediaItem) {
        // A custom analytics event records the brochure URL and the machine model when a download
        // starts.
        firebaseAnalytics.logEvent("download_brochure") {
            param("file_url", info.url)
            param("model", args.model)
        }
    }

    companion object {
        const val GALLERY_STATE = "gallery_state"
    }
}
