/*
 * Shows each NoticeItem as a row built from a data-binding layout. getView inflates a binding for
 * a new row and keeps it in the row's tag, then rebinds recycled rows to the item at the position.
 * getItem, getCount and getItemId all read informationList directly.
 */
package list.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractTwoTextBinding
import com.lanretix.android.datatransfer.R
import app.model.NoticeItem

class PartInformationAdapter(
    context: Context,
    val informationList: List<NoticeItem>
) : ArrayAdapter<NoticeItem>(context, 0, informationList) {
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val simpleItem: AbstractTwoTextBinding = if (convertView == null) {
            DataBindingUtil.inflate<AbstractTwoTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.part_information_list_item,
                parent,
                false
            ).apply {
                // The tag holds the binding so a recycled row can get it back in the else branch;
                // without it that cast would fail.
                root.tag = this
            }
        } else {
            convertView.tag as AbstractTwoTextBinding
        }
        simpleItem.viewModel = getItem(position)
        return simpleItem.root
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside informationList.
     */
    override fun getItem(position: Int): NoticeItem {
        return informationList[position]
    }

    override fun getCount(): Int {
        return informationList.size
    }

    /**
     * The id is the position itself, so it follows the row slot, not the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
