/*
 * A single-method interface, so a Java lambda or a Kotlin SAM conversion can supply the bound
 * computation that TypeContext holds.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Computes a type parameter's erased upper bound, as kotlin-reflect's
 * TypeParameterUpperBoundEraser.getErasedUpperBound(parameter, isRaw, attributes) does, but for
 * this package's JavaTypeAttributes.
 */
public interface UpperBoundFactory {

    KotlinType computeUpperBound(TypeParameterDescriptor typeParameter, boolean isRaw, JavaTypeAttributes attributes);
}
