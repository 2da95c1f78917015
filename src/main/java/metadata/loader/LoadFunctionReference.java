/*
 * Kotlin function-reference object for MemberDeserializer.loadFunction, usable wherever a
 * two-argument Function2 is expected. The first argument is the receiver and the second is the
 * ProtoBuf.Function to load. getOwner, getSignature and getName supply the reflection data, and
 * INSTANCE is the single shared object.
 */
package metadata.loader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.reflect.KDeclarationContainer;

public final class LoadFunctionReference extends FunctionReference implements Function2 {
    public static final LoadFunctionReference INSTANCE;

    public LoadFunctionReference() {
        // Arity 2 counts the receiver plus the one parameter of loadFunction.
        super(2);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer.class);
    }

    @Override
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Arguments of the wrong type fail here with ClassCastException; null arguments pass the
        // casts and are rejected by the checks below.
        MemberDeserializer deserializer = (MemberDeserializer) first;
        ProtoBuf.Function proto = (ProtoBuf.Function) second;
        Intrinsics.checkParameterIsNotNull(deserializer, "p0");
        Intrinsics.checkParameterIsNotNull(proto, "p1");
        return deserializer.loadFunction(proto);
    }

    static {
        LoadFunctionReference reference = new LoadFunctionReference();
        INSTANCE = reference;
    }
}
