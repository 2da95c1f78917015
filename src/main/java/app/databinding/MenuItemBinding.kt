/*
 * Binds one menu row, made of a label, an icon and a divider held by SelectableItemBinding, to
 * three values: visible, text and required. Each setter stores its value, sets one bit in
 * _dirtyFlags under the object's lock, notifies a property id and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits were
 * set. The secondary constructor fills the bindings array with mapBindings, and the primary
 * constructor takes its views from slots 1 to 4.
 */
package app.databinding

import adapters.BindingAdapters
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.custom.CustomTextView

class MenuItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SelectableItemBinding(
    bindingComponent,
    root,
    bindings[3] as View?,
    bindings[2] as ImageView?,
    bindings[4] as ConstraintLayout?,
    bindings[1] as CustomTextView?
) {
    /**
     * Bit 1 stands for visible, 2 for text, 4 for required and 8 for a full refresh. The value is
     * -1 only until init calls invalidateAll, which sets it to 8.
     */
    var _dirtyFlags = -1L

    /**
     * Clears the view tags and stores this binding under R.id.dataBinding on the root.
     * invalidateAll then makes the first executeBindings update every view.
     */
    init {
        divider.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        icon.setTag(null)
        label.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setRequired(z: Boolean?) {
        required = z
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 4
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    /**
     * Always sets visible to true, so the next bind uses the none dimension for the divider
     * margins.
     */
    override fun showItem() {
        visible = true
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 1
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    override fun setText(str: String?) {
        text = str
        synchronized(this) {
            _dirtyFlags = _dirtyFlags.or(2)
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    /**
     * Assigns 8 instead of OR-ing it in, because bit 8 on its own already selects all three
     * updates in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (_dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun onFieldChange(id: Int, source: Any?, field: Int): Boolean {
        return false
    }

    /**
     * Copies and clears the flags under the lock, so a setter that runs during the bind sets fresh
     * bits for the next pass. Masks 9, 12 and 10 pair each value's bit with bit 8. After only
     * setText the flags are 2: 2 and 10 is nonzero while 2 and 9 and 2 and 12 are zero, so only
     * the label changes.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            _dirtyFlags.also { dirtyFlags = it; _dirtyFlags = 0 }
        }
        var f = 0f
        val state = visible
        val text = this.text
        val state2 = required
        val j2 = dirtyFlags and 9
        if (j2 != 0L) {
            // safeUnbox turns a null visible into false, which picks list_item_margin_horizontal.
            var z: Boolean = safeUnbox(state)
            if (j2 != 0L) {
                dirtyFlags = dirtyFlags or if (z) 32L else 16L
            }
            val resources: Resources = divider.resources
            f = resources.getDimension(if (z) R.dimen.none else R.dimen.list_item_margin_horizontal)
        }
        val visibility: Int
        val j3 = dirtyFlags and 12
        if (j3 != 0L) {
            var z2: Boolean = safeUnbox(state2)
            if (j3 != 0L) {
                dirtyFlags = dirtyFlags or if (z2) 128L else 64L
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the icon shows only when required is
            // true; a null required counts as false.
            visibility = if (z2) 0 else 8
        } else {
            visibility = 0
        }
        if (j2 != 0L) {
            // The dimension is truncated to whole pixels and set as both the left and right
            // margins, while the top and bottom margins are kept.
            val layoutParams = divider.layoutParams as ViewGroup.MarginLayoutParams
            val i3 = f.toInt()
            layoutParams.setMargins(i3, layoutParams.topMargin, i3, layoutParams.bottomMargin)
            divider.layoutParams = layoutParams
        }
        if (j3 != 0L) {
            icon.visibility = visibility
        }
        if (dirtyFlags.and(10) != 0L) {
            BindingAdapters.setText(label, text)
        }
    }

    companion object {
        @JvmField
        val VIEW_ID_INDICES = SparseIntArray()

        init {
            // Gives these two view ids slots 4 and 5 in the six-slot array that mapBindings
            // builds; the primary constructor passes slot 4 on as the content layout.
            VIEW_ID_INDICES.put(R.id.menu_item_content, 4)
            VIEW_ID_INDICES.put(R.id.arrow_link, 5)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(
        bindingComponent,
        root,
        6,
        null,
        VIEW_ID_INDICES
    ))
}
