/*
 * Constraint layout that implements Checkable by passing every call to its child RadioButton with
 * id radio_button, so the whole row can be checked as one view.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanretix.android.datatransfer.R

class CustomCheckableLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Checkable {

    @JvmField
    var radioButton: RadioButton? = null

    /**
     * The radio button is only looked up in onFinishInflate, so these calls throw if made before
     * inflation finishes.
     */
    override fun isChecked(): Boolean = radioButton!!.isChecked

    override fun onFinishInflate() {
        super.onFinishInflate()
        radioButton = findViewById<View>(R.id.radio_button) as RadioButton
    }

    override fun setChecked(checked: Boolean) {
        radioButton!!.isChecked = checked
    }

    override fun toggle() {
        radioButton!!.toggle()
    }
}
