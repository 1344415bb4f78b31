/*
 * Drives the loading screen from work that LoadingViewModel exposes. It launches the bundled-data
 * unpack while unpackStarted reads false. Once that work has finished, it launches the online
 * update and navigates to Home, and it logs the update's state as it changes.
 */
package com.melmetix.kobelco.loading

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.melmetix.kobelco.R

/**
 * Unpacks the bundled data, then starts the online update and moves on to Home.
 */
class LoadingFragment : Fragment() {
    private val viewModel: LoadingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val workManager = WorkManager.getInstance(requireContext())

        viewModel.unpackStarted.observe(viewLifecycleOwner) { started ->
            if (!started) viewModel.launchBundleUnpack(workManager)
        }
        // isFinished is true for succeeded, failed and cancelled work, so a failed unpack also
        // leads to Home. The destination check keeps a repeated emission from launching a second
        // update and navigating again once Home is shown.
        viewModel.unpackWorkInfo.observe(viewLifecycleOwner) { info ->
            // The menu reads the machines when Home shows, so Home waits until the unpack has ended.
            if (viewModel.unpackStarted.value == true && info?.state?.isFinished == true &&
                findNavController().currentDestination?.id == R.id.LoadingFragment
            ) {
                viewModel.launchUpdate(workManager)
                findNavController().navigate(LoadingFragmentDirections.actionLoadingFragmentToHomeFragment())
            }
        }
        // This only logs the update's state; nothing here waits on it.
        viewModel.updateWorkInfo.observe(viewLifecycleOwner) { info ->
            info?.let { Log.i("LoadingFragment", "Online update ${it.state}") }
        }
    }
}
