/*
 * Holds a Firebase component factory together with static helpers. The companion stores a
 * saved-state registry owner on a view as a tag. It compares Kotlin type markers structurally
 * through a TypeSystemContext, with areTypesEqual and areEqual calling each other to walk nested
 * type arguments. It also copies collections into arrays, trusting the iterator over the reported
 * size. Instances hand component creation to AnalyticsConnectorRegistrar, and the class has no
 * fields, so they share no state.
 */
package app.collections

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.lanretix.android.datatransfer.R
import java.util.Arrays
import java.util.Objects
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.measurement.x1_2
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

class AnalyticsComponents : ComponentFactory<Any>, u1_2
{

    companion object
    {
        // The class keeps no state, so INSTANCE and SECOND_INSTANCE behave identically and differ
        // only as references.
        @JvmField
        val INSTANCE = AnalyticsComponents()

        @JvmField
        val SECOND_INSTANCE = AnalyticsComponents()

        @JvmStatic
        fun set(
            target: View,
            registryOwner: SavedStateRegistryOwner?
        )
        {
            // The owner is kept under the view_tree_saved_state_registry_owner tag id; passing
            // null stores null, so the view has no owner under that key.
            target.setTag(R.id.view_tree_saved_state_registry_owner, registryOwner)
        }

        @JvmStatic
        fun areEqual(
            context: TypeSystemContext,
            first: RigidTypeMarker,
            second: RigidTypeMarker,
        ): Boolean
        {
            // Cheap shape checks come first: the same argument count, the same nullable mark, both
            // or neither definitely-not-null, and equal constructors. Any mismatch returns false
            // below.
            if (context.argumentsCount(first) == context.argumentsCount(second)
                && context.isMarkedNullable(first) == context.isMarkedNullable(second)
                && (context.asDefinitelyNotNullType(first) == null) == (context.asDefinitelyNotNullType(second) == null)
                && context.areEqualTypeConstructors(context.typeConstructor(first), context.typeConstructor(second)))
            {
                if (context.identicalArguments(first, second))
                {
                    return true
                }
                val count = context.argumentsCount(first)
                for (index in 0 until count)
                {
                    val firstArgument = context.getArgument(first, index)
                    val secondArgument = context.getArgument(second, index)
                    // A star projection only equals another star projection; star pairs carry no
                    // variance or type, so they are skipped.
                    if (context.isStarProjection(firstArgument) != context.isStarProjection(secondArgument))
                    {
                        return false
                    }
                    if (!context.isStarProjection(firstArgument))
                    {
                        if (context.getVariance(firstArgument) != context.getVariance(secondArgument))
                        {
                            return false
                        }
                        // Nested argument types recurse through areTypesEqual; the !! throws
                        // NullPointerException if a non-star argument has no type.
                        if (!areTypesEqual(context, context.getType(firstArgument)!!, context.getType(secondArgument)!!))
                        {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun areTypesEqual(context: TypeSystemContext, first: KotlinTypeMarker, second: KotlinTypeMarker): Boolean
        {
            if (first === second)
            {
                return true
            }
            val firstSimple = context.asRigidType(first)
            val secondSimple = context.asRigidType(second)
            // Two rigid types compare directly. Any other pair falls to the flexible check, and
            // unless both sides are flexible the result is false.
            if (firstSimple != null && secondSimple != null)
            {
                return areEqual(context, firstSimple, secondSimple)
            }
            val firstFlexible = context.asFlexibleType(first)
            val secondFlexible = context.asFlexibleType(second)
            if (firstFlexible != null && secondFlexible != null)
            {
                // Flexible types are equal only when both their lower and upper bounds are equal.
                return areEqual(context, context.lowerBound(firstFlexible), context.lowerBound(secondFlexible))
                        && areEqual(context, context.upperBound(firstFlexible), context.upperBound(secondFlexible))
            }
            return false
        }

        // A zero-length array cannot be changed, so one shared instance serves every empty result.
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?>
        {
            // The reported size only sizes the first buffer; the iterator decides the real count.
            // If size reports 4 and two elements arrive, the loop stops at next = 2 and copies to
            // length 2. If five arrive, the full buffer grows to (4*3+1) ushr 1 = 6 and is then
            // trimmed to 5.
            val size = collection.size
            if (size != 0)
            {
                val iterator = collection.iterator()
                if (iterator.hasNext())
                {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true)
                    {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size)
                        {
                            if (!iterator.hasNext())
                            {
                                return result
                            }
                            // The collection yielded more elements than its size reported: grow by half.
                            var newSize = (next * 3 + 1) ushr 1
                            // newSize drops to next or below only when next*3+1 wraps past 32
                            // bits, that is for next of 1431655765 or more. The size is then
                            // capped at 2147483645, and OutOfMemoryError is thrown once next
                            // already reaches that cap.
                            if (newSize <= next)
                            {
                                if (next >= 2147483645)
                                {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        }
                        else if (!iterator.hasNext())
                        {
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @JvmStatic
        fun toTypedArray(
            collection: Collection<*>,
            destination: Array<Any?>?
        ): Array<Any?>
        {
            // A null destination throws NullPointerException here, before the collection is read.
            val target: Array<Any?> = Objects.requireNonNull<Array<Any?>>(destination)
            val size = collection.size
            var i = 0
            // For an empty collection, a null is written into slot 0 when the destination has
            // room, and the destination itself is returned.
            if (size == 0)
            {
                if (target.isNotEmpty())
                {
                    target[0] = null
                }
            }
            else
            {
                val iterator = collection.iterator()
                if (iterator.hasNext())
                {
                    // The caller's array is filled in place when it can hold the reported size.
                    // Otherwise reflection makes a new array with the same runtime component type
                    // as the destination.
                    var result: Array<Any?> =
                        if (size <= target.size)
                            target
                        else
                        {
                            @Suppress("UNCHECKED_CAST")
                            java.lang.reflect.Array.newInstance(
                                target.javaClass.componentType,
                                size
                            ) as Array<Any?>
                        }
                    while (true)
                    {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size)
                        {
                            if (!iterator.hasNext())
                            {
                                return result
                            }
                            // The collection yielded more elements than its size reported: grow by half.
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next)
                            {
                                if (next >= 2147483645)
                                {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        }
                        else if (!iterator.hasNext())
                        {
                            // With a destination of length 5 and three elements, next = 3, so slot
                            // 3 is nulled and the destination is returned. A new or grown array is
                            // trimmed to next instead.
                            if (result === target)
                            {
                                // Mark the end of the elements inside the caller's larger array.
                                target[next] = null
                                return target
                            }
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                // Reached only when size is non-zero but the iterator is empty, which is then
                // treated like an empty collection.
                if (target.isNotEmpty())
                {
                    target[0] = null
                }
            }
            return target
        }
    }

    // Creation is handed entirely to AnalyticsConnectorRegistrar's component lambda, with the
    // container passed through unchanged.
    override fun create(container: ComponentContainer): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun zza(): Any?
    {
        val holder: w1_2 = x1_2.b
        return ma_2.s.zza().c()
    }
}
