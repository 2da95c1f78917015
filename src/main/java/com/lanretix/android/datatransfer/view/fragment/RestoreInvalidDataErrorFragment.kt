/*
 * Shows the entries of the view model's restore groups as a grid of thumbnails with headings.
 * onCreateView flattens the groups into the flat items list, adding header, spacer and cell
 * entries so the adapter and GridSpanSizeLookupAlt can lay them out, then adds the grid's
 * RecyclerContainer to the binding's container. The next button and showFileInfoMessage navigate
 * onward. onResume reports the elapsed restore time to analytics, and onDestroy sends a terminate
 * action to RestoreService.
 */
package com.lanretix.android.datatransfer.view.fragment

import app.device.logEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ButtonBarBinding
import app.device.AnalyticsTracker
import util.DisplayUtil as ScreenInfo
import app.ui.callbacks.GridSpanSizeLookupAlt
import app.ui.callbacks.RestoreInvalidDataClickListener
import app.viewmodel.MainViewModel
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import thumbnail.ThumbnailItem
import logging.Logger
import widget.InvalidDataListView as RecyclerContainer
import list.adapters.InvalidInfoAdapter
import ui.bind
import invalid.InvalidInfo
import preference.PreferenceKey
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RestoreInvalidDataErrorFragment : Fragment() {

    private val viewModel: MainViewModel by sharedViewModel()

    /**
     * The JvmName gives the private delegate's getter its own JVM name so it does not clash with
     * the public getAnalytics(), which exposes the injected tracker outside the fragment.
     */
    @get:JvmName("analyticsTracker")
    private val analytics: AnalyticsTracker by inject()
    fun getAnalytics() = analytics

    /**
     * The adapter displays this flat list directly; it is cleared and rebuilt on every
     * onCreateView, so a recreated view starts from the current restore groups instead of
     * appending to old entries.
     */
    val items: ArrayList<InvalidInfo> = ArrayList()
    /**
     * Number of columns used to pick each cell's span type and its spacer cells; it is separate
     * from the span count given to the grid layout manager.
     */
    private val spanCount = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.recordStartTime()
        val binding: ButtonBarBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_restore_invalid_data_error, container, false)
        binding.restoreInvalidDataErrorNextButton.bind {
            findNavController().run {
                // Navigates only while this fragment is the current destination, so a second tap
                // after navigation has started does nothing.
                if (currentDestination?.id == R.id.invalid_restore_data_error_fragment) {
                    navigate(R.id.action_invalid_data_error_to_restore_failure_result)
                    analytics.trackEvent(50, 83)
                }
            }
        }

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val mContex = inflater.context;

        val recyclerContainer = RecyclerContainer(mContex)
        val restoreInvalidDataList = viewModel.restoreUseCase.groups
        var restoreInvalidData: InvalidInfo

        this.items.clear()
        // One leading entry of view type 0 is always present, even when there are no groups.
        this.items.add(InvalidInfo(0, isChecked = false))
        // The loop variable shadows the items field: inside the loop, items is the current group
        // and this.items is the list being built.
        for (items in restoreInvalidDataList) {

            var isTitle = true;
            var pos = 0
            for (item in items) {

                // A directory entry adds a header with the address string and one type 3 row, then
                // continues, so it neither clears isTitle nor advances pos.
                if (item.isDirectory) {

                    val strAddress =
                        context?.getString(R.string.restore_invalid_data_error_address)
                    this.items.add(InvalidInfo(1, directoryName = strAddress))
                    this.items.add(
                        InvalidInfo(
                            viewType = 3,
                            fileName = item.title
                        )
                    )
                    continue
                }

                // The first non-directory entry of each group emits a type 1 header that carries
                // that entry's title.
                if (isTitle) {
                    this.items.add(
                        InvalidInfo(
                            viewType = 1,
                            directoryName = item.title
                        )
                    )
                    isTitle = false;
                }

                val thumbnailItem = ThumbnailItem(
                    itemName = item.fileName,
                    createDate = "",
                    filePath = "",
                    extension = "",
                    thumbnailUrl = item.thumbnailUrl,
                    mediaType = item.mediaType
                )

                // pos counts cells within one group, so columns restart for each group: with three
                // columns, pos 0 and 3 give LEFT, 1 and 4 give NORMAL, and 2 and 5 give RIGHT.
                val position = when (pos % spanCount) {
                    0 -> InvalidInfo.SPAN_TYPE_LEFT
                    spanCount - 1 -> InvalidInfo.SPAN_TYPE_RIGHT
                    else -> InvalidInfo.SPAN_TYPE_NORMAL
                }

                restoreInvalidData = InvalidInfo(
                    viewType = 2,
                    thumbnailItem = thumbnailItem,
                    spanType = position

                )

                // Data cells are surrounded by spacer cells depending on their column
                when (restoreInvalidData.spanType) {
                    // Left cell: a type 4 spacer goes in first, and the cell itself is appended by
                    // the add after pos++.
                    InvalidInfo.SPAN_TYPE_LEFT -> {
                        this.items.add(InvalidInfo(4))
                    }

                    // Middle cell: a type 5 spacer goes before the cell, and restoreInvalidData is
                    // swapped to another type 5 so the add after pos++ puts a spacer after it.
                    InvalidInfo.SPAN_TYPE_NORMAL -> {
                        if (pos % spanCount == 1) {
                            this.items.add(InvalidInfo(5))
                        }
                        this.items.add(restoreInvalidData)
                        restoreInvalidData = InvalidInfo(5)
                    }

                    else -> {
                        // Right cell: added here, then swapped to a type 4 spacer for the final
                        // add. A full row of three is therefore 4, c0, 5, c1, 5, c2, 4.
                        this.items.add(restoreInvalidData)
                        restoreInvalidData = InvalidInfo(4)
                    }
                }

                pos++

                this.items.add(restoreInvalidData)
            }

            // Logs and reports each group's first title and its entry count, and that count
            // includes any directory entries.
            Logger.instance.log("restoreInvalidDataLabel = ${items[0].title}" +
                    ", restoreInvalidDataCount = ${items.size}")
            analytics.logEvent(
                endPointType = 49,
                item = 85,
                value = items[0].title,
                itemNumberType = 30,
                itemNumberValue = items.size.toString()
            )
        }

        // The adapter is given this.items itself and is only created while the fragment has a
        // context; without it the grid gets no adapter, but the container is still added.
        val adapter = context?.let { InvalidInfoAdapter(this.items, it) }
        if (adapter != null) {

            with(recyclerContainer.getRecyclerView()) {
                val span = ScreenInfo().spanCount(requireContext())
                val leftRightMargin1 =
                    (20 * requireContext().resources.displayMetrics.density).toInt()
                val leftRightMargin2 =
                    (1 * requireContext().resources.displayMetrics.density).toInt()
                // Width of one cell after removing the side margins and the dividers
                val w = (span - leftRightMargin1 * 2 - leftRightMargin2 * spanCount - 1) / spanCount
                this.adapter = adapter
                layoutManager =
                    GridLayoutManager(requireContext(), span).apply {
                        spanSizeLookup = GridSpanSizeLookupAlt(
                            adapter,
                            span,
                            w,
                            leftRightMargin1,
                            leftRightMargin2
                        )
                    }
            }

            // The click listener is given this fragment.
            adapter.thumbnailClickListener = RestoreInvalidDataClickListener(this)
        }

        binding.container.addView(recyclerContainer)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each destruction of the fragment, not only of its view, sends the TERMINATE_SERVICE
        // action to RestoreService through startService.
        requireActivity().startService(
            Intent(context, RestoreService::class.java).apply {
                action = "TERMINATE_SERVICE"
            })
    }

    override fun onResume() {
        super.onResume()
        // The elapsed time is the view model's end time minus its start time, passed through
        // formatSeconds and then sent as property 9.
        val usedTime = (viewModel.restoreEndTime - viewModel.restoreStartTime).let {
            viewModel.formatSeconds(it)
        }

        with(analytics) {
            // Property 1 is only set when the view model's user id differs from the value of the
            // USER_ID preference key.
            if (viewModel.getUserId() != PreferenceKey.USER_ID.value) {
                setProperty(1, viewModel.getUserId().toString())
            }
            setProperty(9, usedTime)
            trackScreen(53)
        }
    }

    fun showFileInfoMessage(fileName: String, takenDate: String) {
        // An empty takenDate selects the name-only message. The chosen text goes to the view model
        // before the info dialog opens, which happens only while this fragment is current.
        val message = if(takenDate.isNotEmpty()) {
            getString(R.string.restore_file_info_message, fileName, takenDate)
        }else {
            getString(R.string.restore_file_info_message_file_name_only, fileName)
        }
        viewModel.setMessage(message)
        findNavController().run {
            if (currentDestination?.id == R.id.invalid_restore_data_error_fragment){
                navigate(R.id.action_invalid_data_error_to_file_restore_info_dialog)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides the deposit element each time the view is created; super is not called here.
        viewModel.setDepositVisible(false)
    }

}
