/*
 * Shows the About screen: a vertical list of third-party licenses built once the view exists, and
 * a screen-view analytics event on each resume. Picking an entry either opens its inline text in a
 * bottom sheet or sends its URL to a view intent. If no app can handle the intent, an alert is
 * shown instead. The analytics instance is set in onCreate, which runs before onResume uses it.
 */
package com.melmetix.kobelco.about

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.LONG_TEXT_BOTTOM_SHEET_CONTENT
import com.melmetix.kobelco.components.LONG_TEXT_BOTTOM_SHEET_TITLE
import com.melmetix.kobelco.components.LongTextBottomSheetFragment
import com.melmetix.kobelco.components.SelectorAdapter
import com.melmetix.kobelco.components.SelectorItem

class AboutFragment : Fragment() {
    /**
     * Assigned in onCreate; reading a lateinit before it is assigned throws.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Rebuilt each time the view is created; it maps display items back to their LicenseInfo.
     */
    private lateinit var licensesAdapter: SelectorAdapter<LicenseInfo>
    private lateinit var licensesRecycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before populateLicenses, which attaches the adapter and layout manager to this
        // recycler.
        licensesRecycler = view.findViewById(R.id.recycler_licenses)

        PreferenceManager.getDefaultSharedPreferences(context)

        activity?.title = "About"

        populateLicenses()
    }

    override fun onResume() {
        super.onResume()
        // For this class the simple name is AboutFragment; the screen name is always logged as
        // licenses.
        val screenClass = this::class.java.simpleName
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "licenses")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
    }

    private fun populateLicenses() {
        // Each entry needs license text or a URL; an entry with neither is listed but does nothing
        // when picked.
        val data = listOf<LicenseInfo>(
            LicenseInfo("PhotoView", getString(R.string.about_licenses_photoview)),
            LicenseInfo("Font Awesome", licenseUrl = "https://fontawesome.com/license/free"),
        )

        // Keys are the display items and values the full LicenseInfo, so the listener gets the
        // LicenseInfo. associate keeps insertion order, and when two keys are equal only the last
        // entry is kept.
        val licenseItems = data.associate { SelectorItem(it.title) to it }
        licensesAdapter = SelectorAdapter(licenseItems)
        // Inline license text opens in a bottom sheet, otherwise the license URL is opened
        licensesAdapter.setSelectorItemSelectedListener {
            // Inline text is checked first. PhotoView has only text and opens the sheet; Font
            // Awesome has only a URL and goes to a browser.
            if (it.license != null) {
                showLicense(it.title, it.license)
            } else if (it.licenseUrl != null) {
                openUrl(it.licenseUrl)
            }
        }
        licensesRecycler.adapter = licensesAdapter
        licensesRecycler.layoutManager =
            LinearLayoutManager(
                licensesRecycler.context,
                LinearLayoutManager.VERTICAL,
                false
            )
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            ContextCompat.startActivity(requireContext(), intent, null)
        } catch (ex: ActivityNotFoundException) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.no_web_browser_title)
                .setMessage(R.string.no_web_browser_message)
                .setPositiveButton(R.string.alert_ok) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    private fun showLicense(title: String, license: String) {
        // The title and text go in a Bundle under the shared component keys defined next to
        // LongTextBottomSheetFragment.
        val dialog = LongTextBottomSheetFragment.newInstance(bundleOf(
            LONG_TEXT_BOTTOM_SHEET_TITLE to title,
            LONG_TEXT_BOTTOM_SHEET_CONTENT to license
        ))
        dialog.show(
            parentFragmentManager,
            dialog.tag
        )
    }
}
