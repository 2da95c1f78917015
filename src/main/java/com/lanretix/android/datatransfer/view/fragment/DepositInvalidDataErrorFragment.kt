/*
 * Builds the error screen that lists data which could not be deposited. The view model's error
 * groups are flattened into one list of typed rows (a leading message, section headers, address
 * entries, thumbnails and spacer rows). An InvalidInfoAdapter draws these rows in a
 * GridLayoutManager that uses InvalidInfoSpanSizeLookup. Thumbnail taps go through a click
 * listener built with this fragment, and showFileInfoDialog stores a message in the shared view
 * model before opening the file info dialog. The next button leads to the failure result screen,
 * and destroying the fragment asks DepositService to stop.
 */
package com.lanretix.android.datatransfer.view.fragment

import list.adapters.InvalidInfoAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.DepositService
import app.databinding.ButtonLayoutBinding3 as FragmentDepositInvalidDataErrorBinding
import ui.setOnSingleClickListener
import item.GridPosition
import invalid.InvalidInfo
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preference.PreferenceKey
import app.ui.callbacks.DepositInvalidDataClickListener as FileInfoClickListener
import app.ui.callbacks.GridSpanSizeLookup as InvalidInfoSpanSizeLookup
import thumbnail.ThumbnailData
import app.device.AnalyticsTracker as AnalyticsLogger
import util.DisplayUtil
import app.viewmodel.MainViewModel as DepositViewModel
import widget.InvalidDataListView

class DepositInvalidDataErrorFragment : Fragment() {

    private val viewModel by sharedViewModel<DepositViewModel>()
    private val analyticsLogger by inject<AnalyticsLogger>()
    /**
     * Exposes the injected analytics logger to code outside the fragment.
     */
    fun getReporter() = analyticsLogger

    /**
     * Rows in display order, passed to the adapter; the field lives as long as the fragment, not
     * its view.
     */
    val items = arrayListOf<InvalidInfo>()

    /**
     * Thumbnails per grid row; the column logic below picks START, CENTER or END from the
     * remainder of division by this value.
     */
    private val spanCount: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view: View =
            FragmentDepositInvalidDataErrorBinding.inflate(
                inflater,
                group,
                false
            )
                .apply {
                    depositInvalidDataErrorNextButton.setOnSingleClickListener {
                        // Navigating only from this destination keeps a fast second tap, or a tap
                        // after leaving, from firing an action the current destination does not
                        // have, which the Navigation library rejects with an exception.
                        if (findNavController().currentDestination?.id == R.id.invalid_data_error_fragment) {
                            findNavController().navigate(R.id.action_invalid_data_error_to_transfer_failure_result)
                            analyticsLogger.sendEvent(31, 55)
                        }
                    }
                    setViewModel(this@DepositInvalidDataErrorFragment.viewModel)
                    lifecycleOwner = viewLifecycleOwner
                }
                .run {
                    val invalidDataListView = InvalidDataListView(inflater.context)
                    val invalidDataGroups =
                        this@DepositInvalidDataErrorFragment.viewModel.depositUseCase.errorList
                    // Cleared because onCreateView runs again when the view is recreated, and the
                    // old rows would otherwise be duplicated.
                    items.clear()
                    // A type 0 row with its message visible always leads the list.
                    items.add(
                        InvalidInfo(
                            0,
                            messageVisible = true
                        )
                    )
                    for (invalidDataGroup in invalidDataGroups) {
                        var isFirstData = true
                        var gridIndex = 0
                        for (invalidData in invalidDataGroup) {
                            // An address entry gets its own header and a type 3 row with its
                            // label, and skips the grid, so it neither advances gridIndex nor
                            // clears isFirstData.
                            if (invalidData.isAddress) {
                                val message = context?.getString(
                                    R.string.deposit_invalid_data_error_address
                                )

                                items.add(
                                    InvalidInfo(
                                        1,
                                        headerTitle = message
                                    )
                                )
                                items.add(
                                    InvalidInfo(
                                        3,
                                        fileName = invalidData.label
                                    )
                                )
                                continue
                            }

                            // Only the first non-address item of a group adds a header, titled
                            // with that item's label.
                            if (isFirstData) {
                                items.add(
                                    InvalidInfo(
                                        1,
                                        headerTitle = invalidData.label
                                    )
                                )
                                isFirstData = false
                            }

                            val invalidInfo = InvalidInfo(
                                2,
                                thumbnailItem = ThumbnailData(
                                    invalidData.uri,
                                    invalidData.fileName,
                                    invalidData.takenDate,
                                    invalidData.mimeType,
                                    invalidData.duration,
                                    invalidData.mediaType
                                ),
                                gridPosition = (gridIndex % spanCount).run {
                                    // With spanCount 3, gridIndex 0, 3, 6 map to START, 1, 4 map
                                    // to CENTER and 2, 5 map to END.
                                    if (this == 0) {
                                        GridPosition.START
                                    } else if (this == spanCount - 1) {
                                        GridPosition.END
                                    } else {
                                        GridPosition.CENTER
                                    }
                                }
                            )

                            // Surround the thumbnail with spacer items depending on its column
                            when (invalidInfo.gridPosition) {
                                GridPosition.START -> {
                                    items.add(InvalidInfo(4))
                                    items.add(invalidInfo)
                                }
                                GridPosition.CENTER -> {
                                    // With spanCount 3, remainder 1 is the only CENTER column, so
                                    // a middle thumbnail gets a type 5 spacer on both sides; a
                                    // full row becomes 4, START, 5, CENTER, 5, END, 4.
                                    if (gridIndex % spanCount == 1) {
                                        items.add(InvalidInfo(5))
                                    }
                                    items.add(invalidInfo)
                                    items.add(InvalidInfo(5))
                                }

                                else -> {
                                    items.add(invalidInfo)
                                    items.add(InvalidInfo(4))
                                }
                            }
                            // Counts only thumbnails within this group, so each group's grid
                            // starts again at START.
                            gridIndex++
                        }

                        // Reading element 0 assumes every error group is non-empty; an empty group
                        // would throw here.
                        Logger.debug("depositInvalidDataLabel = ${invalidDataGroup[0].label}, depositInvalidDataCount = ${invalidDataGroup.size}")

                        // Sends one event per group, carrying the group's label and its item count
                        // as a string.
                        analyticsLogger.sendEventWithParam(
                            30,
                            57,
                            invalidDataGroup[0].label,
                            29,
                            invalidDataGroup.size.toString()
                        )
                    }

                    // The adapter is null when the fragment has no context, and the list view is
                    // then added without an adapter or layout manager.
                    val invalidInfoAdapter = context?.let { context ->
                        InvalidInfoAdapter(
                            items,
                            context
                        )
                    }

                    if (invalidInfoAdapter != null) {
                        val recyclerView = invalidDataListView.recyclerView
                        // The grid uses one span per pixel of screen width
                        val screenWidth = DisplayUtil().getScreenWidth(requireContext())
                        val margin =
                            (20 * requireContext().resources.displayMetrics.density).toInt()
                        val space =
                            (1 * requireContext().resources.displayMetrics.density).toInt()
                        // For a 1080 px screen at density 3, margin is 60 and space is 3, so
                        // thumbnailWidth is (1080 - 120 - 9 - 1) / 3 = 316 px.
                        val thumbnailWidth =
                            (screenWidth - margin * 2 - space * spanCount - 1) / spanCount

                        recyclerView.adapter = invalidInfoAdapter
                        // The span count is screenWidth, so span sizes returned by the lookup are
                        // measured against the screen width in pixels.
                        recyclerView.layoutManager =
                            GridLayoutManager(requireContext(), screenWidth).also { gridLayoutManager ->
                                gridLayoutManager.spanSizeLookup = InvalidInfoSpanSizeLookup(
                                    invalidInfoAdapter,
                                    screenWidth,
                                    thumbnailWidth,
                                    margin,
                                    space
                                )
                            }
                        invalidInfoAdapter.thumbnailClickListener =
                            FileInfoClickListener(this@DepositInvalidDataErrorFragment)
                    }

                    depositInvalidDataErrorContainer.addView(invalidDataListView)

                    root
                }

        return view
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.apply {
            // The user id is reported only when it is not the preference default; the screen view
            // is sent on every resume.
            if (viewModel.getUserId() != PreferenceKey.USER_ID.defaultValue) {
                setUserProperty(1, viewModel.getUserId().toString())
            }
            sendScreenView(35)
        }
    }

    fun showFileInfoDialog(fileName: String, takenDate: String) {
        // An empty takenDate selects the message that shows only the file name.
        val messageText = if (takenDate.isNotEmpty()) {
            getString(R.string.deposit_file_info_message, fileName, takenDate)
        } else {
            getString(R.string.deposit_file_info_message_file_name_only, fileName)
        }

        // The message is stored in the shared view model before navigating, and navigation is
        // guarded by the same destination check as the next button.
        viewModel.fileInfoMessage = messageText
        if (findNavController().currentDestination?.id == R.id.invalid_data_error_fragment) {
            findNavController().navigate(R.id.action_invalid_data_error_to_file_info_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back key is disabled on this screen, while the failure result screen enables it.
        viewModel.setBackKeyEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends the same TERMINATE_SERVICE action as the failure result screen, here when the
        // fragment is destroyed rather than when it is created.
        requireActivity().startService(Intent(context, DepositService::class.java).apply {
            action = "TERMINATE_SERVICE"
        })
    }
}
