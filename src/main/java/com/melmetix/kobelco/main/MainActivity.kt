/*
 * Hosts the app's navigation and switches between a full-screen menu panel and the content panel,
 * driven by a toolbar hamburger icon. Setup runs in two stages: onCreate wires views, analytics
 * and the NavController, then the first arrival at any destination other than LoadingFragment
 * builds the main menu, the social buttons and the machine range submenu, and schedules a
 * background update job, all once. Every destination change updates the menu's current destination
 * and closes the menu if it is open. Machine data is read from the database on an IO coroutine and
 * handed back on the main thread to a range adapter, whose range and product taps are logged to
 * Firebase Analytics through this activity's listener callbacks.
 */
package com.melmetix.kobelco.main

import android.animation.ValueAnimator
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.melmetix.kobelco.NavGraphDirections
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.kobelco.data.updates.OnlineUpdateWorker
import com.melmetix.kobelco.main.menu.KobelcoMenuExpandableListAdapter
import com.melmetix.kobelco.main.menu.MenuItemType
import com.melmetix.kobelco.main.menu.MenuModel
import com.melmetix.kobelco.main.menu.RangeMenuExpandableListAdapter
import com.melmetix.kobelco.main.menu.RangeMenuInteractionListener
import com.melmetix.kobelco.main.menu.SocialItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Implements RangeMenuInteractionListener so taps in the machine range submenu arrive here as
 * analytics events.
 */
class MainActivity : AppCompatActivity(), RangeMenuInteractionListener {
    /**
     * Guards appReady so menus and the update job are built once per activity instance; as a plain
     * field it starts false again when the activity is recreated, so setup then repeats.
     */
    private var initialised: Boolean = false
    private var navController: NavController? = null
    private var toolbar: MaterialToolbar? = null
    private var container: ViewGroup? = null
    private var hamburger: DrawerArrowDrawable? = null
    /**
     * Drives the hamburger's progress from 0 to 1 and back; switchView starts it when opening the
     * menu and reverses it when closing.
     */
    private var hamburgerAnimator: ValueAnimator? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private var mainMenu: NavigationView? = null
    private lateinit var socialMenu: LinearLayout
    private var kobelcoMenuExpandableListView: ExpandableListView? = null

    /**
     * menuView and activeContentView are the two panels switchView swaps; each time it runs it
     * leaves one VISIBLE and the other GONE.
     */
    private var menuView: View? = null
    private var activeContentView: View? = null

    private var kobelcoMenuExpandableListAdapter: KobelcoMenuExpandableListAdapter? = null
    private var rangeMenuAdapter: RangeMenuExpandableListAdapter? = null
    /**
     * The ExpandableListView's group position indexes straight into this list, so its order must
     * match what the adapter displays.
     */
    var headerList: MutableList<MenuModel> = mutableListOf()
    var socialList: MutableList<SocialItem> = mutableListOf()
    /**
     * A null value and a missing key both read as null, and the child click listener treats either
     * as "no children".
     */
    var childList: HashMap<MenuModel, List<MenuModel>?> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any other setup so the channel exists before later code can post to it;
        // creating a channel whose id already exists does not make a duplicate.
        registerNotifications()
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        AppCenter.start(
            application,
            "<APPCENTER_APP_SECRET>",
            Analytics::class.java,
            Crashes::class.java
        )
        firebaseAnalytics = Firebase.analytics
        container = findViewById(R.id.container)
        menuView = findViewById(R.id.menu_view)
        activeContentView = findViewById(R.id.content_view)
        mainMenu = findViewById(R.id.navigation)
        socialMenu = findViewById(R.id.social_menu)
        kobelcoMenuExpandableListView = findViewById(R.id.expandable_menu)

        // The cast throws if content_view does not hold a NavHostFragment, and the later
        // navController!! relies on it succeeding.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.content_view) as NavHostFragment
        navController = navHostFragment.navController
        // Keeps the NavigationView's checked item in step with the current destination.
        mainMenu?.setupWithNavController(navController!!)

        // Fires on every destination change, including the first one shown after launch.
        navController?.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            kobelcoMenuExpandableListAdapter?.setCurrentDestination(destination)
            // Menu setup waits until the app has moved past the loading screen, so the first
            // change to, say, HomeFragment calls appReady once.
            if (destination.id != R.id.LoadingFragment) {
                checkAppInitialised()
            }
            // Closing the menu here means a menu tap both navigates and returns the user to the
            // content panel.
            if (isMenuViewShowing()) {
                switchView()
            }
        }
    }

    /**
     * The flag is set only after appReady returns, so if appReady throws, the next destination
     * change tries again.
     */
    private fun checkAppInitialised() {
        if (!initialised) {
            appReady()
            initialised = true
        }
    }

    /**
     * Order matters: the menu lists are filled before populateExpandableList hands them to the
     * adapter, and that adapter must exist before prepareMachineData's main-thread block, whose ?.
     * call would skip attaching the range adapter while it is still null.
     */
    private fun appReady() {
        setupHamburgerIcon()

        prepareMenuData()
        prepareSocialData()
        populateExpandableList()
        populateSocialItems()
        prepareMachineData()

        scheduleUpdater()
    }

    private fun setupHamburgerIcon() {
        hamburger = DrawerArrowDrawable(this)
        // Falls back to Color.BLUE when the theme does not resolve colorPrimary.
        hamburger?.color = MaterialColors.getColor(
            this,
            R.attr.colorPrimary,
            Color.BLUE
        )
        toolbar?.navigationIcon = hamburger
        toolbar?.setNavigationOnClickListener {
            switchView()
        }
        // Progress 0 draws the hamburger and 1 the arrow; reverse() runs back from wherever the
        // animation currently is.
        hamburgerAnimator =
            ValueAnimator.ofFloat(0F, 1F).apply {
                addUpdateListener {
                    hamburger?.progress = it.animatedValue as Float
                }
            }
    }

    private fun registerNotifications() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                "Update-Notification-Channel",
                getString(R.string.channel_update_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = getString(R.string.channel_update_description)
                (this@MainActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    this
                )
            }
        }
    }

    /**
     * Visibility is read before anything changes, and the transition must begin before the
     * visibility updates so it captures the old state and animates into the new one.
     */
    private fun switchView() {
        val isMenuShowing = isMenuViewShowing()
        // The forward flag equals isMenuShowing, so closing the menu plays the Y-axis transition
        // forward and opening it plays backward.
        val materialSharedAxis = createTransition(isMenuShowing)
        TransitionManager.beginDelayedTransition(container!!, materialSharedAxis)

        if (isMenuShowing) {
            hamburgerAnimator?.reverse()
        } else {
            hamburgerAnimator?.start()
        }

        // Example: with the menu visible, this call hides the menu, shows the content and reverses
        // the icon to a hamburger.
        this.menuView?.visibility = if (isMenuShowing) View.GONE else View.VISIBLE
        this.activeContentView?.visibility = if (isMenuShowing) View.VISIBLE else View.GONE
    }

    private fun createTransition(
        forward: Boolean
    ): MaterialSharedAxis {
        val materialSharedAxis =
            MaterialSharedAxis(
                MaterialSharedAxis.Y,
                forward
            )
        // Targeting only the two panels keeps the toolbar and other views out of the animation.
        menuView?.let { materialSharedAxis.addTarget(it) }

        activeContentView?.let { materialSharedAxis.addTarget(it) }

        return materialSharedAxis
    }

    private fun isMenuViewShowing(): Boolean {
        // A null menuView, and both INVISIBLE and GONE, count as not showing.
        return menuView?.visibility == View.VISIBLE
    }

    private fun prepareMenuData() {
        var menuModel = MenuModel(
            "Home",
            true,
            false,
            R.id.HomeFragment,
            R.drawable.ic_baseline_home_24
        )
        headerList.add(menuModel)
        // Only this first entry gets an explicit null child mapping; the entries below get no key
        // at all, which lookups treat the same way.
        if (!menuModel.hasChildren) {
            childList[menuModel] = null
        }
        menuModel = MenuModel(
            "Excavators",
            true,
            true,
            R.id.ProductFragment,
            R.drawable.ic_baseline_format_list_bulleted_24,
            MenuItemType.products
        )
        // No childList entry is added for this products entry.
        headerList.add(menuModel)

        menuModel = MenuModel(
            "Dealers",
            true,
            false,
            R.id.dealers_nav,
            R.drawable.ic_baseline_pin_drop_24
        )
        headerList.add(menuModel)

        // Entries with a null destination and the external type open their URL through
        // navigateForMenuItem instead of navigating.
        menuModel = MenuModel(
            "Parts & Service",
            true,
            false,
            null,
            R.drawable.ic_baseline_construction_24,
            MenuItemType.external,
            "https://heavyequipment.example/excavators/parts-and-service"
        )
        headerList.add(menuModel)

        menuModel = MenuModel(
            "Heavyequipment.example",
            true,
            false,
            null,
            R.drawable.ic_baseline_language_24,
            MenuItemType.external,
            "https://heavyequipment.example"
        )
        headerList.add(menuModel)

        menuModel = MenuModel(
            "Settings",
            true,
            false,
            R.id.SettingsFragment,
            R.drawable.ic_baseline_settings_24
        )
        headerList.add(menuModel)

        menuModel = MenuModel(
            "Dealer Portal",
            true,
            false,
            null,
            R.drawable.ic_baseline_lock_24,
            MenuItemType.external,
            "https://www.dealerportal.example/usa/"
        )
        headerList.add(menuModel)
    }

    /**
     * Each item becomes one button in populateSocialItems, in this order.
     */
    private fun prepareSocialData() {
        socialList.add(
            SocialItem(
                "Facebook",
                R.drawable.ic_facebook_24,
                "https://www.facebook.com/heavyequipment"
            )
        )
        socialList.add(
            SocialItem(
                "Instagram",
                R.drawable.ic_instagram_24,
                "https://www.instagram.com/heavyequipment"
            )
        )
        socialList.add(
            SocialItem(
                "LinkedIn",
                R.drawable.ic_linkedin_24,
                "https://www.linkedin.com/company/heavyequipment"
            )
        )
    }

    /**
     * A non-null destination always wins; an item with neither a destination nor the external type
     * does nothing.
     */
    private fun navigateForMenuItem(item: MenuModel) {
        if (item.destination != null) {
            navController?.navigate(item.destination!!)
        } else if (item.type == MenuItemType.external) {
            openUrl(item.externalUrl)
        }
    }

    private fun openUrl(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        try {
            // ActivityNotFoundException means nothing on the device handles ACTION_VIEW for the
            // URL, so the user sees a dialog instead.
            ContextCompat.startActivity(this, intent, null)
        } catch (exception: ActivityNotFoundException) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.no_web_browser_title)
                .setMessage(
                    R.string.no_web_browser_message
                )
                .setPositiveButton(R.string.alert_ok) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    private fun populateExpandableList() {
        kobelcoMenuExpandableListAdapter = KobelcoMenuExpandableListAdapter(this, headerList, childList)
        kobelcoMenuExpandableListAdapter?.setCurrentDestination(navController?.currentDestination)
        kobelcoMenuExpandableListView?.setAdapter(kobelcoMenuExpandableListAdapter)

        //method to check group click
        kobelcoMenuExpandableListView?.setOnGroupClickListener { _, _, groupPosition, _ ->
            val groupObject = headerList[groupPosition]
            // A group with children only expands or collapses, while a leaf group navigates;
            // returning false leaves the list's default expand and collapse handling in place.
            if (groupObject.isGroup && !groupObject.hasChildren) {
                navigateForMenuItem(groupObject)
            }
            false
        }

        kobelcoMenuExpandableListView?.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            if (childList[headerList[groupPosition]] != null) {
                val childModel = childList[headerList[groupPosition]]?.get(childPosition)
                if (childModel != null) {
                    navigateForMenuItem(childModel)

                }
            }
            // Returning false reports the click as not consumed.
            false
        }
    }

    private fun populateSocialItems() {
        // Clearing first stops a repeated call from adding a second set of buttons.
        socialMenu.removeAllViews()

        val standardPaddingPixels = resources.getDimensionPixelOffset(R.dimen.standard_padding)
        val halfPaddingPixels = resources.getDimensionPixelOffset(R.dimen.half_padding)

        // 50 - 15 gives 35 dp, so at density 2.0 size is 70 px; adding standard padding gives the
        // side of each square button.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50 - 15F, resources.displayMetrics).toInt()
        val height = size + standardPaddingPixels

        val textColor = TypedValue()
        // The resolved value's data is used below as the icon tint colour.
        theme.resolveAttribute(R.attr.textColor, textColor, true)

        for (socialItem in socialList) {
            val imageButton = ImageButton(this)

            val drawableIcon = ContextCompat.getDrawable(this, socialItem.icon)
            drawableIcon?.setTint(textColor.data)

            imageButton.setImageDrawable(drawableIcon)
            imageButton.contentDescription = socialItem.title
            imageButton.setOnClickListener {
                openUrl(socialItem.url)
            }
            // A transparent background removes the default button styling, leaving only the icon.
            imageButton.background = ContextCompat.getDrawable(
                this, R.color.transparent
            )
            imageButton.scaleType = ImageView.ScaleType.FIT_CENTER
            imageButton.setPadding(halfPaddingPixels, halfPaddingPixels, halfPaddingPixels, halfPaddingPixels)

            val layoutParams = LinearLayout.LayoutParams(height, height)
            socialMenu.addView(imageButton, layoutParams)
        }

        // Requests a redraw and re-layout after all the buttons have been added.
        socialMenu.invalidate()
        socialMenu.requestLayout()
    }

    private fun prepareMachineData() {
        // The database reads run on the IO dispatcher so they stay off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val storeFactory =
                KobelcoStoreFactory(KobelcoDatabaseInstance.get(this@MainActivity))
            val rangesStore = storeFactory.getMachineGroupStore()
            val rangeList = rangesStore.all().sortedBy { it.order }
            val productStore = storeFactory.getMachineStore()
            val productList = productStore.all()

            // A product is listed under every range whose key it has in groups, sorted by sort; a
            // range with no products maps to an empty list.
            val mapping = rangeList.associateWith { range ->
                productList.filter { product -> product.groups.contains(range.key) }
                    .sortedBy { product ->
                        product.sort
                    }.toMutableList()
            }

            // The UI work switches back to the main thread, and because it runs in lifecycleScope
            // it is cancelled if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                val rangeListPassable = rangeList.toMutableList()
                // The copy into a HashMap does not keep range order, so display order comes from
                // rangeListPassable.
                val mappingPassable = hashMapOf(*mapping.toList().toTypedArray())
                rangeMenuAdapter = RangeMenuExpandableListAdapter(this@MainActivity, rangeListPassable, mappingPassable)
                kobelcoMenuExpandableListAdapter?.setRangeMenuAdapter(rangeMenuAdapter)
                // A product tap navigates to the product screen with the machine's model as the
                // argument.
                rangeMenuAdapter?.setProductSelectListener { kobelcoMachine ->
                    navController?.navigate(
                        NavGraphDirections.actionGlobalProductFragment(
                            kobelcoMachine.model
                        )
                    )
                }
                rangeMenuAdapter?.setRangeMenuInteractionListener(this@MainActivity)
            }
        }
    }

    private fun scheduleUpdater() {
        // Work runs only on an unmetered network.
        val constraints= Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
        // Runs about hourly, with the first run at least one hour after it is enqueued.
        val repeatingRequest= PeriodicWorkRequestBuilder<OnlineUpdateWorker>(1, TimeUnit.HOURS)
            .setConstraints(constraints).setInitialDelay(1, TimeUnit.HOURS).build()
        // With KEEP, an existing job named updateData is left as it is and this request is
        // dropped, so a recreated activity does not reset the schedule.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "updateData",
                ExistingPeriodicWorkPolicy.KEEP,
                repeatingRequest)
    }

    override fun onRangeProductSelected(range: KobelcoMachineGroup, product: KobelcoMachine) {
        val categoryName = range.key
        val productName = product.model
        val bundle = Bundle()
        // The model serves as both item id and name, and the range key as the category, inside a
        // one-item SELECT_ITEM event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productName)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Menu")
        }
    }

    override fun onRangeSelected(range: KobelcoMachineGroup, children: List<KobelcoMachine>) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST) {
            // Builds one bundle per product in the range; an empty children list logs an empty
            // items array.
            val bundleArray = children.map { product ->
                val categoryName = range.key
                val productName = product.model
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productName)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
                bundle
            }
            param(FirebaseAnalytics.Param.ITEMS, bundleArray.toTypedArray())
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Menu")
        }
    }
}
