/*
 * Immutable attributes for how a Java type is used: a usage code, a flexibility code, an
 * annotation-parameter flag, the type parameters already visited and an optional default type.
 * Both integer codes are 1-based, so code n stands for the enum constant at index n-1, as toString
 * shows. Instances come from the full constructor, the masked constructor or copy$default, where
 * each set mask bit takes one field from an existing instance. withFlexibility is such a copy that
 * swaps only the flexibility. equals and hashCode cover all five fields, so instances can serve as
 * map keys.
 */
package app.types;

import kotlin.jvm.internal.Intrinsics;


import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;

import kotlin.reflect.jvm.internal.impl.types.TypeUsage;


import java.util.Objects;
import java.util.Set;


import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class JavaTypeAttributes {

    /**
     * 1-based code into the TypeUsage constants.
     */
    public final int usage;
    /**
     * 1-based code into the JavaTypeFlexibility constants.
     */
    public final int flexibility;
    public final boolean forAnnotationParameter;
    /**
     * May be null; equals and hashCode treat null as an ordinary value, hashing to 0.
     */
    public final Set<TypeParameterDescriptor> visitedTypeParameters;
    public final SimpleType defaultType;

    public String toString() {
        StringBuilder builder = new StringBuilder("JavaTypeAttributes(howThisTypeIsUsed=");
        // Subtracting 1 turns the stored code into an enum index, for example usage 2 prints
        // TypeUsage.values()[1].
        builder.append(TypeUsage.values()[this.usage - 1]);
        builder.append(", flexibility=");
        builder.append(JavaTypeFlexibility.values()[this.flexibility - 1]);
        builder.append(", isForAnnotationParameter=");
        builder.append(this.forAnnotationParameter);
        builder.append(", visitedTypeParameters=");
        builder.append(this.visitedTypeParameters);
        builder.append(", defaultType=");
        builder.append(this.defaultType);
        builder.append(')');
        return builder.toString();
    }

    public JavaTypeAttributes(int usage, int flexibility, boolean forAnnotationParameter, Set<TypeParameterDescriptor> visitedTypeParameters, SimpleType defaultType) {
        Intrinsics.checkNotNullParameter(usage, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        this.usage = usage;
        this.flexibility = flexibility;
        this.forAnnotationParameter = forAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    // Set bits of mask select default values instead of the given arguments.
    public JavaTypeAttributes(int usage, boolean forAnnotationParameter, Set visitedTypeParameters, int mask) {
        // Flexibility is always 1, since there is no argument for it. Bit 4 forces false and bit 8 forces
        // null. Bits 1 and 2 are ignored, and defaultType is always null.
        this(usage, 1, (mask & 4) != 0 ? false : forAnnotationParameter, (mask & 8) != 0 ? null : visitedTypeParameters, null);
    }

    // Set bits of mask take the value from the source instance instead of the given argument.
    public static JavaTypeAttributes copy$default(JavaTypeAttributes javaTypeAttributes, int flexibility, Set set, SimpleType simpleType, int mask) {
        int usage;
        // With bit 1 clear, usage becomes 0 and no usage argument exists to replace it.
        if ((mask & 1) != 0) {
            usage = javaTypeAttributes.usage;
        } else {
            usage = 0;
        }
        if ((mask & 2) != 0) {
            flexibility = javaTypeAttributes.flexibility;
        }
        // When bit 4 is clear the flag is false, because there is no flag parameter to take a
        // value from.
        boolean isForAnnotationParameter = (mask & 4) != 0 ? javaTypeAttributes.forAnnotationParameter : false;
        if ((mask & 8) != 0) {
            set = javaTypeAttributes.visitedTypeParameters;
        }
        if ((mask & 16) != 0) {
            simpleType = javaTypeAttributes.defaultType;
        }
        Objects.requireNonNull(javaTypeAttributes);
        Intrinsics.checkNotNullParameter(usage, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        return new JavaTypeAttributes(usage, flexibility, isForAnnotationParameter, set, simpleType);
    }

    public final JavaTypeAttributes withFlexibility(int flexibility) {
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        // Mask 29 sets bits 1, 4, 8 and 16, so usage, flag, visited set and default type come from
        // this instance. Bit 2 is clear, so only flexibility takes the argument and both null
        // arguments are discarded.
        return copy$default(this, flexibility, null, null, 29);
    }

    public boolean equals(Object obj) {
        // Identical references are equal at once; otherwise all five fields must match, with the
        // set and default type compared null-safely.
        if (this != obj) {
            if (!(obj instanceof JavaTypeAttributes)) {
                return false;
            }
            JavaTypeAttributes other = (JavaTypeAttributes) obj;
            if (this.usage != other.usage) {
                return false;
            }
            if (this.flexibility != other.flexibility) {
                return false;
            }
            if (this.forAnnotationParameter != other.forAnnotationParameter) {
                return false;
            }
            if (!Intrinsics.areEqual(this.visitedTypeParameters, other.visitedTypeParameters)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.defaultType, other.defaultType)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in equals order with the usual multiply-by-31 chain, keeping equal
        // instances at equal hashes.
        int hashOf = ((Integer.hashCode(this.usage) * 31) + Integer.hashCode(this.flexibility)) * 31;
        boolean annotationFlag = this.forAnnotationParameter;
        if (annotationFlag) {
            annotationFlag = true;
        }
        // The flag adds 1 when true and 0 when false.
        int withFlag = (hashOf + (annotationFlag ? 1 : 0)) * 31;
        Set<TypeParameterDescriptor> set = this.visitedTypeParameters;
        int defaultTypeHash = 0;
        int hashCode = (withFlag + (set != null ? set.hashCode() : 0)) * 31;
        SimpleType simpleType = this.defaultType;
        if (simpleType != null) {
            defaultTypeHash = simpleType.hashCode();
        }
        return hashCode + defaultTypeHash;
    }

}
