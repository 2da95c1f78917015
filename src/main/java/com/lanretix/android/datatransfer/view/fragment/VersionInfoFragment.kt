/*
 * Shows the version info screen: third-party library licences built from string resources, grouped
 * by licence and shown through LicenseListAdapter in a vertical RecyclerView. The binding also
 * gets the shared SettingsViewModel. Once the view exists, the screen gives that view model its
 * label and login flags and asks for the notice dialog. Each start reports the screen to the
 * analytics tracker.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import license.LibraryGroup
import license.LibraryInfo
import com.lanretix.android.datatransfer.R
import app.device.AnalyticsTracker
import list.adapters.LicenseListAdapter
import app.databinding.ListTextBinding2
import app.viewmodel.SettingsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VersionInfoFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * see the same settings state.
     */
    val viewModel by sharedViewModel<SettingsViewModel>()
    /**
     * Held as a Lazy and read through value in onStart, so the tracker is resolved on first use.
     */
    private val lazyHost = inject<AnalyticsTracker>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListTextBinding2.inflate(
            inflater,
            container,
            false,
        )

        val androidLibrary = listOf(
            LibraryInfo(getString(R.string.version_info_lib_retrofit), getString(R.string.version_info_lib_retrofit_copyright)),
            LibraryInfo(getString(R.string.version_info_lib_okhttp), getString(R.string.version_info_lib_okhttp_copyright)),
            LibraryInfo(getString(R.string.version_info_lib_moshi), getString(R.string.version_info_lib_moshi_copyright)),
            LibraryInfo(getString(R.string.version_info_lib_coroutine), getString(R.string.version_info_lib_coroutine_copyright)),
            LibraryInfo(getString(R.string.version_info_lib_koin), getString(R.string.version_info_lib_koin_copyright)),
            LibraryInfo(getString(R.string.version_info_lib_google_analytics), getString(R.string.version_info_lib_google_analytics_copyright)),
        )
        val glideLibrary = listOf(LibraryInfo(getString(R.string.version_info_lib_glide), getString(R.string.version_info_lib_glide_url)))
        val libraryList = listOf(
            LibraryGroup(getString(R.string.version_info_lib_apache), getString(R.string.version_info_lib_apache_url), androidLibrary),
            LibraryGroup(getString(R.string.version_info_lib_other), "", glideLibrary),
        )
        val libraryAdapter = LicenseListAdapter(requireContext(), libraryList)

        binding.recyclerView.adapter = libraryAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // With the view lifecycle as owner, bound observable data follows the view's lifecycle
        // rather than the fragment's.
        binding.setItems(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        lazyHost.value.trackScreen(14)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.updateLoginState(getString(R.string.fragment_label_version_info), true, false)
        viewModel.showNoticeDialog(true)
    }
}
