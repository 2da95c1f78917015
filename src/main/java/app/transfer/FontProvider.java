/*
 * Declares a suspending font load and a lookup that returns a Typeface chosen by the isBold flag.
 */
package app.transfer;

import android.graphics.Typeface;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FontProvider {
    Object loadFont(Continuation<? super Unit> cont);

    Typeface getTypeface(boolean isBold);
}
