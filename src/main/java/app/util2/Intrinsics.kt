/*
 * Gathers unrelated helpers in one class. The companion holds null checks that throw with messages
 * naming the failing parameter or value, and stripFrame trims each thrown exception's stack trace
 * so it starts below this class. Instance methods build slash-separated JVM internal names and
 * member signature strings, and recompute a card's background and padding when its radius is set.
 * The class also gives no-op or minimal implementations of InstanceFactory, AnalyticsEventLogger
 * and the OkHttp Callback. INSTANCE and SECOND_INSTANCE are two separate objects of this class.
 */
package app.util2

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import android.os.Bundle
import android.util.Log
import cardview.CardDelegate as a
import cardview.CardBackground
import cardview.CardDelegate
import cardview.CardPadding
import components.DefaultInstance
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import provider.InstanceFactory

class Intrinsics : InstanceFactory, AnalyticsEventLogger, Callback {
    companion object {
        @JvmField
        val INSTANCE = Intrinsics()
        @JvmField
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")
        val NULL_ENUM_ENTRY = kotlinx.coroutines.internal.Symbol("NULL")
        @JvmField
        val SECOND_INSTANCE = Intrinsics()

        /**
         * Uses ==, so two nulls are equal and any other pair is compared through equals.
         */
        @JvmStatic
        fun areEqual(a: Any?, b: Any?): Boolean {
            return a == b
        }

        /**
         * The null checks differ only in exception type and message. This one throws a
         * NullPointerException with no message. The message overload throws an
         * IllegalStateException ending in must not be null. checkNotNul throws a
         * NullPointerException that carries the message as given.
         */
        @JvmStatic
        fun checkNotNull(param: Any?) {
            if (param == null) {
                NullPointerException().stripFrame(Intrinsics::class.java.name).run { throw this }
            }
        }

        @JvmStatic
        fun checkNotNull(param: Any?, message: String) {
            if (param == null) {
                throw IllegalStateException("$message must not be null").stripFrame(Intrinsics::class.java.name)
            }
        }

        @JvmStatic
        fun checkNotNul(param: Any?, message: String) {
            if (param == null) {
                throw NullPointerException(message).stripFrame(Intrinsics::class.java.name)
            }
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException("$message must not be null").stripFrame(Intrinsics::class.java.name)
            }
        }

        @JvmStatic
        fun checkNotNullParameter(param: Any?, parameterName: String) {
            if (param == null) {
                throw NullPointerException(buildException(parameterName)).stripFrame(Intrinsics::class.java.name)
            }
        }

        @JvmStatic
        fun checkParameterIsNotNull(param: Any?, parameterName: String) {
            if (param == null) {
                throw IllegalArgumentException(buildException(parameterName)).stripFrame(Intrinsics::class.java.name)
            }
        }

        /**
         * Returns only -1, 0 or 1, never a difference; for example compare(7, 3) is 1.
         */
        @JvmStatic
        fun compare(a: Int, b: Int): Int {
            return when {
                a < b -> -1
                a == b -> 0
                else -> 1
            }
        }

        /**
         * String?.plus writes a null receiver or a null argument as the text null, so
         * stringPlus(null, 5) is null5.
         */
        @JvmStatic
        fun stringPlus(string: String?, other: Any?) = string + other

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String) {
            throw UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
                .stripFrame(Intrinsics::class.java.name)
        }

        /**
         * Reads the frame at index 4 of the current thread's stack trace. The class and method it
         * names therefore depend on how many calls sit between the method with the null parameter
         * and this one.
         */
        @JvmStatic
        fun buildException(
            parameterName: String
        ): String {
            val ste = Thread.currentThread().stackTrace[4]

            return "Parameter specified as non-null is null: " +
                    "method ${ste.className}.${ste.methodName}, parameter $parameterName"
        }

        // Drops every frame up to the last one that belongs to the given class
        @JvmStatic
        fun <T : Throwable> T.stripFrame(javaClassName: String): T {
            val stackTrace = stackTrace
            val size = stackTrace.size

            // end stays -1 when no frame matches, and then copyOfRange(0, size) keeps the whole
            // trace. With frames Intrinsics, Intrinsics, Caller, Main, end becomes 1 and the
            // result starts at Caller. A matching frame further down the trace would drop
            // everything above it as well.
            var end = -1
            for (i in 0 until size) {
                if (javaClassName == stackTrace[i].className) {
                    end = i
                }
            }

            this.stackTrace = stackTrace.copyOfRange(end + 1, size)

            return this
        }
    }

    /**
     * Turns a simple name into JVM internal form; for example String becomes java/lang/String.
     */
    fun toLangInternalName(s: String): String {
        return "java/lang/$s"
    }

    fun toUtilInternalName(s: String): String {
        return "java/util/$s"
    }

    fun toFunctionInternalName(s: String): String {
        return "java/util/function/$s"
    }

    /**
     * The background is changed and redrawn only when the radius, the view's compat-padding
     * setting or the value from a() differs from what the background holds. Without compat
     * padding, zeros are passed to b. Otherwise both paddings come from CardPadding using the
     * current radius and shadow size, are rounded up with ceil, and are passed as horizontal,
     * vertical, horizontal, vertical; 3.2 and 5.0 give 4, 5, 4, 5.
     */
    fun setRadius(delegate: CardDelegate, f: Float) {
        val rcBackground = getCardBackground(delegate)
        val cardDelegate = delegate as a
        val useCompatPadding = cardDelegate.cardView.getUseCompatPadding()
        val preventCornerOverlap = cardDelegate.a()
        if (f != rcBackground.radius || rcBackground.useCompatPadding != useCompatPadding
            || rcBackground.preventCornerOverlap != preventCornerOverlap
        ) {
            rcBackground.radius = f
            rcBackground.useCompatPadding = useCompatPadding
            rcBackground.preventCornerOverlap = preventCornerOverlap
            rcBackground.updateBounds(null)
            rcBackground.invalidateSelf()
        }
        if (!cardDelegate.cardView.getUseCompatPadding()) {
            cardDelegate.b(0, 0, 0, 0)
            return
        }
        val radius = getRadius(delegate)
        val shadowSize = getShadowSize(delegate)
        val horizontalPadding = CardPadding.horizontalPadding(
            radius,
            shadowSize,
            cardDelegate.a()
        )
        val i = Math.ceil(horizontalPadding.toDouble()).toInt()
        val verticalPadding = CardPadding.verticalPadding(
            radius,
            shadowSize,
            cardDelegate.a()
        )
        val i2 = Math.ceil(verticalPadding.toDouble()).toInt()
        cardDelegate.b(i, i2, i, i2)
    }

    /**
     * Casts both the delegate and its a value, so a delegate of another type, or a background of
     * another type, throws ClassCastException.
     */
    fun getCardBackground(delegate: CardDelegate): CardBackground {
        return (delegate as a).a as CardBackground
    }

    fun getRadius(delegate: CardDelegate): Float {
        return getCardBackground(delegate).radius
    }

    fun getShadowSize(delegate: CardDelegate): Float {
        return getCardBackground(delegate).shadowSize
    }

    fun buildConstructorSignatures(vararg descriptors: String?): Array<String> {
        val temp = ArrayList<String>(descriptors.size)
        for (str in descriptors) {
            temp.add("<init>($str)V")
        }
        val array = temp.toTypedArray()
        return array
    }

    /**
     * The LinkedHashSet keeps the given order and drops repeats. For example,
     * buildLangSignatures(String, length()I) yields java/lang/String.length()I.
     */
    fun buildMemberSignatures(internalName: String, vararg signatures: String): Set<String> {
        val temp = linkedSetOf<String>()
        for (signature in signatures) {
            temp.add("$internalName.$signature")
        }
        return temp
    }

    fun buildLangSignatures(s: String, vararg signatures: String): Set<String> {
        val param = toLangInternalName(s)
        return buildMemberSignatures(param, *signatures)
    }

    fun buildUtilSignatures(s: String, vararg types: String): Set<String> {
        val param = toUtilInternalName(s)
        return buildMemberSignatures(param, *types)
    }

    /**
     * Returns a new DefaultInstance on every call.
     */
    override fun createNewInstance(): Any {
        return DefaultInstance()
    }

    /**
     * Both callbacks are empty, so failures and responses of calls using this callback are
     * ignored.
     */
    override fun onFailure(call: Call, e: java.io.IOException) {}

    override fun onResponse(call: Call, response: Response) {}

    /**
     * Ignores the event name and bundle. The debug line is written only when the
     * FirebaseCrashlytics tag is loggable at level 3, which is Log.DEBUG.
     */
    override fun logEvent(name: String, bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}
