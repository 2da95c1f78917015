/*
 * Text view that reads a bold flag and a line height from its styled attributes, takes the
 * typeface for that flag from the injected FontProvider, and applies the line height and a fixed
 * letter spacing.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.transfer.FontProvider
import org.koin.java.KoinJavaComponent.inject
import com.lanretix.android.datatransfer.R.styleable as Styleables

class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val fontRepositoryLazy = inject<FontProvider>(FontProvider::class.java)

    private val fontRepository: FontProvider
        get() = fontRepositoryLazy.value

    init {
        attrs.let {
            context.obtainStyledAttributes(it, Styleables.CustomTextView)?.let { typedArray ->
                val isBold = typedArray.getBoolean(0, false)
                val lineHeight = typedArray.getDimension(1, textSize * 1.5f)
                typedArray.recycle()

                getContext()?.let {
                    fontRepository.getTypeface(isBold)?.apply { typeface = this }
                }

                // The extra spacing is line height minus text size; with the default of 1.5 times
                // the size, 20px text gets 10px added.
                setLineSpacing(lineHeight - textSize, 1f)
                letterSpacing = LETTER_SPACE
            }
        }
    }

    companion object {
        /**
         * Letter spacing is in ems, so 0.05 adds a twentieth of the text size.
         */
        private const val LETTER_SPACE = .05f
    }
}
