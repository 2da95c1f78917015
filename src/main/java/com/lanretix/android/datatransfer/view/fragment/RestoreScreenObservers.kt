/*
 * Observer classes for the restore screens' LiveData. The restoring screen's events, the
 * confirmation screen's contact count and its total size are each written as one line to the
 * shared Logger. JobRunningObserver instead sets the loading spinners of the address, picture and
 * video rows of a DataSummaryBinding. Each observer gets its fragment and binding at construction
 * and reads them only inside onChanged, so it keeps no state between calls.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.DataSummaryBinding
import logging.Logger

/*
 * The observers the restore screens hang on the view model's LiveData. Their bodies are not in the
 * source (they were lambdas); the screens' bindings already show every one of these values, so
 * these log them, and the confirmation screen's loading observer shows or hides the rows' loading
 * images.
 */

/**
 * RestoringFragment's observers (progress, remaining time, the three counts, the file name, the
 * error and the completion); [type] is the lambda's number in the fragment.
 */
class RestoringEventObserver(private val fragment: RestoringFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The string template prints a null value as "null", so a cleared value still logs a line.
        // The fragment's simple class name tells which screen fired: type 3 with value 42 on a
        // RestoringFragment gives "restoring event 3: 42 (RestoringFragment)".
        Logger.instance.log("restoring event $type: $value (${fragment.javaClass.simpleName})")
    }
}

/** RestoreConfirmationFragment: the loading image of each row shows while the session data loads. */
class JobRunningObserver(private val fragment: RestoreConfirmationFragment, private val binding: DataSummaryBinding) :
    Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Only true shows the spinners. False and null both give GONE, which also takes the
        // spinners out of the layout instead of leaving blank space.
        val visibility = if (value == true) View.VISIBLE else View.GONE
        // All three rows get the same value, so their spinners always appear and disappear
        // together.
        binding.listCheckboxAddress.loadingSpinner.visibility = visibility
        binding.listCheckboxPicture.loadingSpinner.visibility = visibility
        binding.listCheckboxVideo.loadingSpinner.visibility = visibility
    }
}

/** RestoreConfirmationFragment: the number of address-book entries held on the server. */
class TotalContactCountObserver(private val fragment: RestoreConfirmationFragment, private val binding: DataSummaryBinding) :
    Observer<Int?> {
    override fun onChanged(value: Int?) {
        Logger.instance.log("restore confirmation: contacts $value")
    }
}

/** RestoreConfirmationFragment: the bytes held on the server. */
class TotalSizeObserver(private val fragment: RestoreConfirmationFragment, private val binding: DataSummaryBinding) :
    Observer<Long?> {
    override fun onChanged(value: Long?) {
        Logger.instance.log("restore confirmation: size $value")
    }
}
