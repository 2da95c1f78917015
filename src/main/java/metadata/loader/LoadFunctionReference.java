package metadata.loader;

import app.util2.Intrinsics;

import functions.Function2;

import internal.FunctionBase;

import internal.Reflection;

import deserialization.FunctionDeserializer;

import protobuf.model.FunctionProto;

import reflect.DeclarationContainer;

/**
 * Callable reference to FunctionDeserializer.loadFunction. Its arity of 2 counts the receiver and
 * the proto.
 */
public final class LoadFunctionReference extends FunctionBase implements Function2 {
    public static final LoadFunctionReference INSTANCE;

    public LoadFunctionReference() {
        super(2);
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FunctionDeserializer.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the referenced method; it must match that method's parameter and
        // return types.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Arguments of the wrong type fail here with ClassCastException, before the null checks
        // run.
        FunctionDeserializer deserializer = (FunctionDeserializer) first;
        FunctionProto proto = (FunctionProto) second;
        Intrinsics.checkParameterIsNotNull(deserializer, "p0");
        Intrinsics.checkParameterIsNotNull(proto, "p1");
        return deserializer.loadFunction(proto);
    }

    static {
        LoadFunctionReference reference = new LoadFunctionReference();
        INSTANCE = reference;
    }
}
