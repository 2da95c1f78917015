/*
 * Shows each ItemViewModel in restoreAccountList as a radio-button row through data binding. A new
 * row gets a freshly inflated binding stored in its tag, a recycled row has it read back from the
 * tag, and either way the binding is pointed at the item for that position. Count, items and ids
 * come straight from restoreAccountList.
 */
package list.adapters

import item.ItemViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.SimpleItemBase
import com.lanretix.android.datatransfer.R

class RestoreAccountAdapter(
    context: Context,
    val restoreAccountList: List<ItemViewModel>
) :
    ArrayAdapter<Any>(context, 0, restoreAccountList) {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val restoreAccount: SimpleItemBase
        if (view == null) {
            restoreAccount =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.part_list_radiobutton,
                    parent,
                    false
                )
            // Later reuse of this row depends on this tag, since the else branch casts it back to
            // SimpleItemBase.
            restoreAccount.getRoot().tag = restoreAccount
        } else {
            restoreAccount = view.tag as SimpleItemBase
        }
        // Rebinding on every call replaces whatever item a recycled row showed before.
        restoreAccount.viewModel = restoreAccountList[position]
        return restoreAccount.getRoot()
    }

    override fun getCount(): Int {
        return restoreAccountList.size
    }

    override fun getItem(i: Int): Any {
        return restoreAccountList[i]
    }

    /**
     * The id equals the position, e.g. the third row gets id 2.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
