/*
 * Button that reads a bold flag and a line height from its styled attributes, applies the typeface
 * the injected FontProvider returns for that flag, and sets line spacing to reach the requested
 * height.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.transfer.FontProvider
import org.koin.java.KoinJavaComponent.inject
import com.lanretix.android.datatransfer.R.styleable as Styleables

class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    private val fontRepositoryLazy = inject<FontProvider>(FontProvider::class.java)

    private val fontRepository: FontProvider
        get() = fontRepositoryLazy.value

    init {
        attrs.let {
            context.obtainStyledAttributes(it, Styleables.CustomButton)?.let { typedArray ->
                val isBold = typedArray.getBoolean(0, false)
                // Defaults to 1.5 times the text size; setLineSpacing adds the difference, so 16px
                // text gets 8px extra.
                val lineHeight = typedArray.getDimension(1, textSize * 1.5f)
                typedArray.recycle()

                getContext()?.let {
                    fontRepository.getTypeface(isBold)?.apply { typeface = this }
                    setLineSpacing(lineHeight - textSize, 1f)
                }
            }
        }
    }
}
