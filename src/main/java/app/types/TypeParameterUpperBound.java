/*
 * A zero-argument function that computes a type parameter's upper bound each time it is invoked.
 * It asks the context's upper bound factory, passing the resolver's nullability and a copy of the
 * attributes whose default type comes from the type constructor's declaration descriptor.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;


import descriptors.FunctionLike;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeParameterUpperBound extends Lambda implements Function0 {

    public final TypeContext context;
    public final TypeParameterDescriptor typeParameter;
    public final FunctionLike typeResolver;
    public final JavaTypeAttributes attributes;
    public final TypeConstructor defaultTypeProvider;

    @Override
    public final Object invoke() {
        UpperBoundFactory upperBoundFactory = this.context.upperBoundFactory;
        boolean nullable = this.typeResolver.isNullable();
        ClassifierDescriptor defaultType = this.defaultTypeProvider.getDeclarationDescriptor();
        // Mask 15 sets bits 1, 2, 4 and 8, so usage, flexibility, flag and visited set are kept.
        // Bit 16 is clear, so defaultType is the argument, which is null when the constructor has
        // no declaration descriptor.
        KotlinType computeUpperBound = upperBoundFactory.computeUpperBound(this.typeParameter, nullable, JavaTypeAttributes.copy$default(this.attributes, 0, null, defaultType != null ? defaultType.getDefaultType() : null, 15));
        // A null bound from the factory throws here instead of being returned.
        Intrinsics.checkNotNullExpressionValue(computeUpperBound, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return computeUpperBound;
    }

    public TypeParameterUpperBound(TypeContext typeContext, TypeParameterDescriptor typeParameterDescriptor, FunctionLike functionLike, JavaTypeAttributes javaTypeAttributes, TypeConstructor defaultTypeProvider) {
        // Arity 0 matches Function0.
        super(0);
        this.context = typeContext;
        this.typeParameter = typeParameterDescriptor;
        this.typeResolver = functionLike;
        this.attributes = javaTypeAttributes;
        this.defaultTypeProvider = defaultTypeProvider;
    }

}
