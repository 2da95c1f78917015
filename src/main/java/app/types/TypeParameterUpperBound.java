package app.types;

import classifiers.TypeBound;
import classifiers.TypeParameterDescriptor;

import util.Checks;

import descriptors.FunctionLike;

import functions.Producer;

import lambdas.Lambda;

import typesystem.DefaultTypeProvider;
import typesystem.KotlinType;

public final class TypeParameterUpperBound extends Lambda implements Producer {

    /**
     * All inputs are fixed at construction, and computeType reads them on each call.
     */
    public final TypeContext context;
    public final TypeParameterDescriptor typeParameter;
    public final FunctionLike typeResolver;
    public final JavaTypeAttributes attributes;
    public final DefaultTypeProvider defaultTypeProvider;

    @Override
    public final Object computeType() {
        UpperBoundFactory upperBoundFactory = this.context.upperBoundFactory;
        boolean nullable = this.typeResolver.isNullable();
        TypeBound defaultType = this.defaultTypeProvider.getDefaultType();
        // Mask 15 = 1+2+4+8 keeps usage, flexibility, the annotation flag and the visited set from
        // attributes. defaultType is replaced by the provider's type, or null when it gives none.
        KotlinType computeUpperBound = upperBoundFactory.computeUpperBound(this.typeParameter, nullable, JavaTypeAttributes.copy$default(this.attributes, 0, null, defaultType != null ? defaultType.getType() : null, 15));
        Checks.checkNotNullWithFormattedMessage(computeUpperBound, "typeParameterUpperBoundE\u2026efaultType)\n            )");
        return computeUpperBound;
    }

    public TypeParameterUpperBound(TypeContext typeContext, TypeParameterDescriptor typeParameterDescriptor, FunctionLike functionLike, JavaTypeAttributes javaTypeAttributes, DefaultTypeProvider defaultTypeProvider) {
        super(0);
        this.context = typeContext;
        this.typeParameter = typeParameterDescriptor;
        this.typeResolver = functionLike;
        this.attributes = javaTypeAttributes;
        this.defaultTypeProvider = defaultTypeProvider;
    }

}
