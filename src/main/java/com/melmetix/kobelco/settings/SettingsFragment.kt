package com.melmetix.kobelco.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.melmetix.kobelco.R
import com.melmetix.kobelco.isMetric
import java.util.Locale

/**
 * The "units" (Metric/Imperial) and "spec_level" (Summary/Detailed) preferences the specs
 * screens read, and the way to About.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Until chosen, units follow the locale, as the specs screen's default does.
        findPreference<ListPreference>("units")?.apply {
            if (value == null) value = if (Locale.getDefault().isMetric()) "Metric" else "Imperial"
        }
        findPreference<Preference>("about")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_SettingsFragment_to_AboutFragment)
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.settings_title)
    }
}
