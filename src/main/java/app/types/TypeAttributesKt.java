/*
 * Helpers that build type projections and attribute records for Java type parameters.
 * createAttributes wraps one visited type parameter in a single-element set and yields attributes
 * with flexibility 1 and no default type.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.jvm.internal.Intrinsics;


import kotlin.collections.SetsKt;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

public final class TypeAttributesKt {

    public static final FqName javaLangClassId = new FqName("java.lang.Class");

    public static final TypeProjection createTypeParameterType(TypeParameterDescriptor typeParameter, JavaTypeAttributes attr) {
        Intrinsics.checkParameterIsNotNull(typeParameter, "typeParameter");
        Intrinsics.checkParameterIsNotNull(attr, "attr");
        // Usage code 1 yields a projection over the parameter's star-projection type; any other
        // code yields a StarProjectionImpl for the parameter.
        if (attr.usage == 1) {
            return new TypeProjectionImpl(StarProjectionImplKt.starProjectionType(typeParameter));
        }
        return new StarProjectionImpl(typeParameter);
    }

    // Set bits of mask select default values instead of the given arguments.
    public static JavaTypeAttributes createAttributes(int howThisTypeIsUsed, boolean isForAnnotationParameter, TypeParameterDescriptor visitedTypeParameter, int mask) {
        boolean forAnnotationParameter;
        Set visitedTypeParameters = null;
        // Bit 1 forces the flag to false; bit 2 drops the visited parameter, which leaves the set
        // null.
        if ((mask & 1) != 0) {
            forAnnotationParameter = false;
        } else {
            forAnnotationParameter = isForAnnotationParameter;
        }
        if ((mask & 2) != 0) {
            visitedTypeParameter = null;
        }
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "<this>");
        if (visitedTypeParameter != null) {
            visitedTypeParameters = SetsKt.setOf(visitedTypeParameter);
        }
        // Mask 18 sets bits 2 and 16, but the masked constructor acts only on bits 4 and 8, so the
        // flag and set computed above pass through unchanged.
        return new JavaTypeAttributes(howThisTypeIsUsed, forAnnotationParameter, visitedTypeParameters, 18);
    }

}
