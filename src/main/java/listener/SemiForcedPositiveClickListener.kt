package listener

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * The optional right button of the optional update dialog ("later"): closes the dialog; the start
 * screen underneath then goes on (the version check is already marked done).
 */
class SemiForcedPositiveClickListener(private val fragment: DialogFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int)
    {
        fragment.dismiss()
    }
}
