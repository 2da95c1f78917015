/*
 * Groups unrelated static helpers behind one stateless singleton: building kotlin-reflect Callers
 * for property getters and setters, starting and delaying coroutines, editing annotation type
 * attributes, rewriting accessor names, blocking on a Google Play services Task and deriving a
 * split name from an APK file. buildAccessor picks an accessor method, an inline-class unbox
 * method or a field, and hands field cases to createFieldAccessor. Both rely on getDefaultValue
 * for bound receivers, and createFieldAccessor also uses isNotUnitType for setter flags.
 * startCoroutine chains createCoroutine, intercepted and a cancellable resume, and on error
 * reports through createFailure; delay also goes through intercepted. toSetterName is a fixed call
 * into renameAccessor, and awaitTask ends in getResult.
 */
package app.util3;

import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.ma_2;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute;
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttributeKt;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x1_2;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.JvmFunctionSignature;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.JvmPropertySignature;
import kotlin.reflect.jvm.internal.RuntimeTypeMapper;

import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerImpl;
import kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass;
import kotlin.reflect.jvm.internal.calls.ThrowingCaller;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;

import kotlin.Result;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.collections.IntIterator;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import androidx.savedstate.SavedStateRegistryOwner;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.ArrayIteratorKt;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.reflect.KClass;

import org.koin.core.scope.Scope;

public class ViewModelHelper implements u1_2 {
    public static final ViewModelHelper INSTANCE = new ViewModelHelper();

    /**
     * Chooses a Caller for the property's getter when getter is true, otherwise for its setter,
     * based on how the property maps to JVM members. The candidates are a Kotlin accessor method,
     * an inline-class unbox method, a Java field or method, or a mapped accessor. Bound properties
     * get Bound variants that carry getDefaultValue's receiver, and a missing setter, accessor or
     * field ends in KotlinReflectionInternalError.
     */
    public static final Caller buildAccessor(KPropertyImpl.Accessor defaultCaller, boolean getter) {
        Caller result;
        KDeclarationContainerImpl.Companion companion = KDeclarationContainerImpl.Companion;
        // Local properties match this signature and get ThrowingCaller without any member lookup.
        if (companion.getLOCAL_PROPERTY_SIGNATURE$kotlin_reflection().matches(defaultCaller.getProperty().getSignature())) {
            result = ThrowingCaller.INSTANCE;
        } else {
            Method method;
            RuntimeTypeMapper mapper = RuntimeTypeMapper.INSTANCE;
            JvmPropertySignature kind = mapper.mapPropertySignature(defaultCaller.getProperty().getDescriptor());
            Caller caller;
            Field field;
            if (kind instanceof JvmPropertySignature.KotlinProperty) {
                JvmPropertySignature.KotlinProperty kotlinKind = (JvmPropertySignature.KotlinProperty) kind;
                boolean hasGetter;
                JvmProtoBuf.JvmPropertySignature signature = kotlinKind.getSignature();
                JvmProtoBuf.JvmMethodSignature methodSig;
                // Takes the getter or the setter signature from the protobuf; hasGetter then holds
                // whether the chosen accessor, getter or setter, has a signature.
                if (getter) {
                    if (signature.hasGetter()) {
                        methodSig = signature.getGetter();
                    } else {
                        methodSig = null;
                    }
                    hasGetter = methodSig != null;
                } else {
                    if (signature.hasSetter()) {
                        methodSig = signature.getSetter();
                    } else {
                        methodSig = null;
                    }
                    hasGetter = methodSig != null;
                }
                if (!hasGetter) {
                    method = null;
                } else {
                    // The name and descriptor are stored as indexes into the name resolver's
                    // strings, so both are decoded before the container is searched; a null method
                    // falls through to the inline-class and field branches below.
                    method = defaultCaller.getProperty().getContainer().findMethodBySignature(kotlinKind.getNameResolver().getString(methodSig.getName()), kotlinKind.getNameResolver().getString(methodSig.getDesc()));
                }
                if (method != null) {
                    Method method2 = method;
                    // Non-static accessors are instance calls. Static ones whose property is
                    // annotated @JvmStatic become object-member calls, and any other static one is
                    // a plain static call, which takes the bound receiver only in its Bound form.
                    if (!Modifier.isStatic(method2.getModifiers())) {
                        caller = defaultCaller.isBound() ? new CallerImpl.Method.BoundInstance(method2, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Instance(method2);
                    } else if (defaultCaller.getProperty().getDescriptor().getAnnotations().hasAnnotation(UtilKt.getJVM_STATIC())) {
                        caller = defaultCaller.isBound() ? new CallerImpl.Method.BoundJvmStaticInObject(method2) : new CallerImpl.Method.JvmStaticInObject(method2);
                    } else {
                        caller = defaultCaller.isBound() ? new CallerImpl.Method.BoundStatic(method2, false, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Static(method2);
                    }
                } else if (InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(defaultCaller.getProperty().getDescriptor())
                        && Intrinsics.areEqual(defaultCaller.getProperty().getDescriptor().getVisibility(), DescriptorVisibilities.INTERNAL)) {
                    // An internal underlying property of an inline class has no accessor to find,
                    // so the class's unbox method reads the value; a containing declaration that
                    // maps to no inline class is an internal error.
                    Class runtimeClass = ValueClassAwareCallerKt.toInlineClass(defaultCaller.getProperty().getDescriptor().getContainingDeclaration());
                    if (runtimeClass == null) {
                        throw new KotlinReflectionInternalError("Underlying property of inline class " + defaultCaller.getProperty() + " should have a field");
                    }
                    method = ValueClassAwareCallerKt.getInlineClassUnboxMethod(runtimeClass, defaultCaller.getProperty().getDescriptor());
                    caller = defaultCaller.isBound() ? new InternalUnderlyingValOfInlineClass.Bound(method, getDefaultValue(defaultCaller)) : new InternalUnderlyingValOfInlineClass.Unbound(method);
                } else {
                    // Last resort for Kotlin properties: the backing Java field, read or written
                    // through createFieldAccessor.
                    field = defaultCaller.getProperty().getJavaField();
                    if (field == null) {
                        throw new KotlinReflectionInternalError("No accessors or field is found for property " + defaultCaller.getProperty());
                    }
                    caller = createFieldAccessor(defaultCaller, getter, field);
                }
            } else if (kind instanceof JvmPropertySignature.JavaField) {
                // Java fields seen as properties go straight to a field accessor.
                field = ((JvmPropertySignature.JavaField) kind).getField();
                caller = createFieldAccessor(defaultCaller, getter, field);
            } else {
                Method setter;
                if (kind instanceof JvmPropertySignature.JavaMethodProperty) {
                    // Java method properties use the getter for reads and require a setter for
                    // writes; in both cases the call is an instance call, bound or not.
                    setter = ((JvmPropertySignature.JavaMethodProperty) kind).getGetterMethod();
                    if (getter) {
                        method = setter;
                    } else {
                        method = ((JvmPropertySignature.JavaMethodProperty) kind).getSetterMethod();
                        if (method == null) {
                            throw new KotlinReflectionInternalError("No source found for setter of Java method property: " + ((JvmPropertySignature.JavaMethodProperty) kind).getGetterMethod());
                        }
                    }
                    setter = method;
                    Method it = setter;
                    caller = defaultCaller.isBound() ? new CallerImpl.Method.BoundInstance(it, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Instance(it);
                } else if (kind instanceof JvmPropertySignature.MappedKotlinProperty) {
                    // Mapped Kotlin properties carry their own getter or setter signature, and the
                    // method must exist in the container. The caller is returned at once, so this
                    // path is not passed through createValueClassAwareCallerIfNeeded below.
                    JvmFunctionSignature.KotlinFunction accessor;
                    if (getter) {
                        accessor = ((JvmPropertySignature.MappedKotlinProperty) kind).getGetterSignature();
                    } else {
                        accessor = ((JvmPropertySignature.MappedKotlinProperty) kind).getSetterSignature();
                        if (accessor == null) {
                            throw new KotlinReflectionInternalError("No setter found for property " + defaultCaller.getProperty());
                        }
                    }
                    setter = defaultCaller.getProperty().getContainer().findMethodBySignature(accessor.getMethodName(), accessor.getMethodDesc());
                    if (setter == null) {
                        throw new KotlinReflectionInternalError("No accessor found for property " + defaultCaller.getProperty());
                    }
                    Modifier.isStatic(setter.getModifiers());
                    return defaultCaller.isBound() ? new CallerImpl.Method.BoundInstance(setter, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Instance(setter);
                } else {
                    // Any other signature kind is not handled and throws.
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Lets kotlin-reflect adapt the chosen caller for value-class parameters or results of
            // this descriptor before it is returned.
            result = ValueClassAwareCallerKt.createValueClassAwareCallerIfNeeded(caller, defaultCaller.getDescriptor(), false);
        }
        return result;
    }

    /**
     * Blocks the calling thread until the task finishes, then returns its result or throws
     * ExecutionException through getResult; an interrupt during the wait surfaces as
     * InterruptedException.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException {
        Object obj;
        Objects.requireNonNull(task, "Task must not be null");
        boolean complete;
        // Reads completion under the task's monitor; a task that is already complete skips the
        // latch entirely.
        synchronized (task) {
            complete = task.isComplete();
        }
        if (complete) {
            obj = getResult(task);
        } else {
            CountDownLatch completion = new CountDownLatch(1);
            // The direct executor runs both listeners on whichever thread delivers completion, so
            // the caller must not be that thread. Either listener releases the one-count latch,
            // and a second countDown at zero does nothing.
            Executor listener = Runnable::run;
            task.addOnCompleteListener(listener, done -> completion.countDown());
            task.addOnFailureListener(listener, failure -> completion.countDown());
            completion.await();
            obj = getResult(task);
        }
        return obj;
    }

    /**
     * Builds a getter or setter Caller over a field, choosing static or instance access from where
     * the property lives and from the field's modifiers. Every setter receives isNotUnitType's
     * flag, and bound instance callers receive the coerced bound receiver.
     */
    public static final Caller createFieldAccessor(KPropertyImpl.Accessor defaultCaller, boolean getter, Field field) {
        PropertyDescriptor descriptor = defaultCaller.getProperty().getDescriptor();
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(container, "containingDeclaration");
        boolean isClassOrObject = DescriptorUtils.isCompanionObject(container);
        // 1 when the field belongs to a companion object and is accessed through its instance
        int i = 0;
        if (isClassOrObject) {
            // A companion of an ordinary class always selects instance access. A companion of an
            // interface or annotation class does so only for deserialized properties flagged as
            // moved from the interface companion.
            DeclarationDescriptor outer = container.getContainingDeclaration();
            if (!DescriptorUtils.isInterface(outer) && !DescriptorUtils.isAnnotationClass(outer)
                    || descriptor instanceof DeserializedPropertyDescriptor && JvmProtoBufUtil.isMovedFromInterfaceCompanion(((DeserializedPropertyDescriptor) descriptor).getProto())) {
                i = 1;
            }
        }
        // Static field outside those companion cases: @JvmStatic properties use object-style
        // callers, others use plain static callers, which take no bound receiver.
        if (i == 0 && Modifier.isStatic(field.getModifiers())) {
            if (defaultCaller.getProperty().getDescriptor().getAnnotations().hasAnnotation(UtilKt.getJVM_STATIC())) {
                if (getter) {
                    return defaultCaller.isBound() ? new CallerImpl.FieldGetter.BoundJvmStaticInObject(field) : new CallerImpl.FieldGetter.JvmStaticInObject(field);
                } else {
                    return defaultCaller.isBound() ? new CallerImpl.FieldSetter.BoundJvmStaticInObject(field, isNotUnitType(defaultCaller)) : new CallerImpl.FieldSetter.JvmStaticInObject(field, isNotUnitType(defaultCaller));
                }
            } else {
                return getter ? new CallerImpl.FieldGetter.Static(field) : new CallerImpl.FieldSetter.Static(field, isNotUnitType(defaultCaller));
            }
        } else if (getter) {
            return defaultCaller.isBound() ? new CallerImpl.FieldGetter.BoundInstance(field, getDefaultValue(defaultCaller)) : new CallerImpl.FieldGetter.Instance(field);
        } else {
            return defaultCaller.isBound() ? new CallerImpl.FieldSetter.BoundInstance(field, isNotUnitType(defaultCaller), getDefaultValue(defaultCaller)) : new CallerImpl.FieldSetter.Instance(field, isNotUnitType(defaultCaller));
        }
    }

    /**
     * Suspending delay. A tick of zero or less returns Unit at once without suspending; otherwise
     * a cancellable continuation wraps the intercepted caller and is scheduled to resume after
     * tick milliseconds.
     */
    public static final Object delay(long tick, Continuation continuation) {
        if (tick <= 0) {
            return Unit.INSTANCE;
        }
        Continuation fastSetter = intercepted(continuation);
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(fastSetter, 1);
        // initCancellability runs before any scheduling, so the wait is linked to cancellation of
        // the job in the continuation's context.
        cancellableContinuationImpl.initCancellability();
        // For Long.MAX_VALUE nothing is scheduled, so the call stays suspended until the
        // continuation is cancelled.
        if (tick < Long.MAX_VALUE) {
            Delay source;
            CoroutineContext.Element it = cancellableContinuationImpl.getContext().get(ContinuationInterceptor.Key);
            // The interceptor in the context acts as the timer when it implements Delay; otherwise
            // the default delay does.
            if (it instanceof Delay) {
                source = (Delay) it;
            } else {
                source = null;
            }
            (source != null ? source : DefaultExecutorKt.getDefaultDelay()).scheduleResumeAfterDelay(tick, cancellableContinuationImpl);
        }
        Object result = cancellableContinuationImpl.getResult();
        // COROUTINE_SUSPENDED is passed up so the caller suspends; any other result returns Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a Koin view-model factory for clazz in scope, with owner as the store owner and the
     * remaining ViewModelParameter slots left null.
     */
    public static final ViewModelProvider.Factory createViewModelProvider(ViewModelStoreOwner owner, KClass clazz, Scope scope) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        ViewModelParameter params = new ViewModelParameter(clazz, null, null, null, owner, null);
        SavedStateRegistryOwner registry = params.getRegistryOwner();
        return new DefaultViewModelFactory(scope, params);
    }

    /**
     * For a ContinuationImpl, returns its intercepted form and asks the context's
     * ContinuationInterceptor only when that form is null. With no interceptor, or one returning
     * null, the continuation itself is used; continuations of other types come back unchanged.
     */
    public static final Continuation intercepted(Continuation continuation) {
        Continuation result = continuation;
        Intrinsics.checkParameterIsNotNull(continuation, "<this>");
        ContinuationImpl impl = null;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        }
        if (impl != null) {
            result = impl.intercepted();
            if (result == null) {
                CoroutineContext context = impl.getContext();
                Intrinsics.checkNotNull(context);
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(key);
                if (interceptor == null || (result = interceptor.interceptContinuation(impl)) == null) {
                    result = impl;
                }
                // ContinuationImpl keeps this cache in a private field, which intercepted() above fills.
            }
        }
        return result;
    }

    /**
     * Rewrites an accessor name that begins with easing followed by anything but a lowercase ASCII
     * letter, and returns null for special names, names that don't match and invalid results. Flag
     * bit 8 drops newPrefix and bit 4 enables decapitalizing. When newPrefix is set it replaces
     * easing; when it is not set and bit 4 is clear, the name is returned unchanged.
     */
    public static Name renameAccessor(Name methodName, String easing, String newPrefix, int flags) {
        boolean addPrefix = (flags & 4) != 0;
        if ((flags & 8) != 0) {
            newPrefix = null;
        }
        if (!methodName.isSpecial()) {
            String identifier = methodName.getIdentifier();
            Intrinsics.checkNotNullExpressionValue(identifier, "methodName.identifier");
            // The name must be longer than easing, and the next character must lie outside 'a' to
            // 'z' ('{' follows 'z'): with easing "set", "settle" gives null but "setName" goes on.
            if (StringsKt.startsWith(identifier, easing, false) && identifier.length() != easing.length()) {
                char next = identifier.charAt(easing.length());
                if (!('a' <= next && next < '{')) {
                    String result;
                    if (newPrefix != null) {
                        result = newPrefix + StringsKt.removePrefix(identifier, easing);
                        return Name.identifier(result);
                    }
                    if (!addPrefix) {
                        return methodName;
                    }
                    // Decapitalizes the remainder; a single leading capital is lowered, so "Name"
                    // becomes "name".
                    result = StringsKt.removePrefix(identifier, easing);
                    if (!(result.length() == 0) && isUpperCaseCharAt(result, 0)) {
                        // For a run of capitals the loop stops at the first other character, index
                        // 4 in "URLValue", so "URL" is lowered and "Value" kept, giving
                        // "urlValue". An all-capital remainder such as "URL" has no such index and
                        // is lowered whole.
                        if (result.length() != 1 && isUpperCaseCharAt(result, 1)) {
                            // find the first index that is not an upper-case letter
                            IntIterator iterator = new IntRange(0, result.length() - 1).iterator();
                            Object object;
                            do {
                                if (!((IntProgressionIterator) iterator).hasNext()) {
                                    object = null;
                                    break;
                                }
                                object = iterator.next();
                            } while (isUpperCaseCharAt(result, ((Number) object).intValue()));
                            Integer index = (Integer) object;
                            if (index != null) {
                                int end = index.intValue() - 1;
                                String obj = result.substring(0, end);
                                Intrinsics.checkNotNullExpressionValue(obj, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                String lowered = CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(obj);
                                String substring2 = result.substring(end);
                                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                                result = lowered + substring2;
                            } else {
                                result = CapitalizeDecapitalizeKt.toLowerCaseAsciiOnly(result);
                            }
                        } else if (!(result.length() == 0)) {
                            char first = result.charAt(0);
                            if ('A' <= first && first < '[') {
                                char lower = Character.toLowerCase(first);
                                String substring = result.substring(1);
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                                result = lower + substring;
                            }
                        }
                    }
                    // Only a valid identifier becomes a Name; anything else falls through to null.
                    if (Name.isValidIdentifier(result)) {
                        return Name.identifier(result);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the annotations attribute in origin with one holding itemToMove, and returns origin
     * unchanged if it already carries exactly that annotations object. Any existing annotations
     * attribute is filtered out, and a new one is added only when itemToMove is not empty, so an
     * empty itemToMove just strips annotations. Example: {A, annotations(x)} with y gives {A,
     * annotations(y)}.
     */
    public static final TypeAttributes withOrigin(TypeAttributes origin, Annotations itemToMove) {
        Intrinsics.checkParameterIsNotNull(origin, "<this>");
        if (AnnotationsTypeAttributeKt.getAnnotations(origin) == itemToMove) {
            return origin;
        }
        AnnotationsTypeAttribute nameHolder = AnnotationsTypeAttributeKt.getAnnotationsAttribute(origin);
        if (nameHolder != null) {
            TypeAttributes annotations;
            if (!origin.isEmpty()) {
                ArrayList list = new ArrayList<>();
                // Copies every attribute except the old annotations one; a new TypeAttributes is
                // built only if that removed something.
                for (Object element : origin) {
                    if (!Intrinsics.areEqual(element, nameHolder)) {
                        list.add(element);
                    }
                }
                if (list.size() != CollectionsKt.count(origin)) {
                    annotations = TypeAttributes.Companion.create(list);
                } else {
                    annotations = origin;
                }
            } else {
                annotations = origin;
            }
            if (annotations != null) {
                origin = annotations;
            }
        }
        if (itemToMove.iterator().hasNext() || !itemToMove.isEmpty()) {
            nameHolder = new AnnotationsTypeAttribute(itemToMove);
            TypeAttributes.Companion factory = TypeAttributes.Companion;
            int index = factory.getId(nameHolder.getKey());
            // Adds the new attribute unless an equal one is already present, building a
            // one-element set when origin is empty.
            if (!origin.contains(nameHolder)) {
                if (origin.isEmpty()) {
                    origin = TypeAttributes.Companion.create(CollectionsKt.listOf(nameHolder));
                } else {
                    origin = factory.create(CollectionsKt.plus(CollectionsKt.toMutableSet(origin), nameHolder));
                }
            }
        }
        return origin;
    }

    /**
     * Starts the coroutine at once. If creating or resuming it throws, completion is resumed with
     * the failure before the throwable is rethrown.
     */
    public static void startCoroutine(Function2 receiver, Object value, Continuation completion) {
        try {
            // The coroutine starts when its intercepted continuation is resumed with Unit, so the
            // context's dispatcher decides where the body runs.
            Continuation probeCompletion = createCoroutine(receiver, value, completion);
            Continuation it = intercepted(probeCompletion);
            DispatchedContinuationKt.resumeCancellableWith(it, Unit.INSTANCE, null);
        } catch (Throwable th) {
            Object result2 = createFailure(th);
            completion.resumeWith(result2);
            throw th;
        }
    }

    /**
     * Empty annotations map to the shared empty TypeAttributes, and any others to a set holding
     * one AnnotationsTypeAttribute, the same form withOrigin adds.
     */
    public static final TypeAttributes toSet(Annotations annotations) {
        Intrinsics.checkParameterIsNotNull(annotations, "<this>");
        TypeAttributes result;
        if (annotations.isEmpty()) {
            result = TypeAttributes.Companion.getEmpty();
        } else {
            result = TypeAttributes.Companion.create(CollectionsKt.listOf(new AnnotationsTypeAttribute(annotations)));
        }
        return result;
    }

    @Override
    public Object zza() {
        w1_2 request = x1_2.b;
        return ma_2.s.zza().c();
    }

    /**
     * A null parent makes this a root job that is not tied to any other job.
     */
    public static CompletableJob createJob() {
        return new JobImpl(null);
    }

    /**
     * Cancels the context's Job with receiver as the cause; a context without a Job is left alone.
     */
    public static final void cancelJob(CoroutineContext context, CancellationException receiver) {
        Job job;
        Job.Key key = Job.Key;
        job = (Job) context.get(key);
        if (job != null) {
            job.cancel(receiver);
        }
    }

    /**
     * True when the property's declared type is non-nullable; createFieldAccessor hands this flag
     * to every field setter it builds.
     */
    public static final boolean isNotUnitType(KPropertyImpl.Accessor accessor) {
        return !TypeUtils.isNullableType(accessor.getProperty().getDescriptor().getType());
    }

    /**
     * Creates the coroutine for receiver without starting or intercepting it: a lambda that is a
     * BaseContinuationImpl builds it through create, and any other Function2 goes through
     * createCoroutineUnintercepted.
     */
    public static final Continuation createCoroutine(Function2 receiver, Object value, Continuation completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "<this>");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        Continuation lambdaContinuation;
        if (receiver instanceof BaseContinuationImpl) {
            lambdaContinuation = ((BaseContinuationImpl) receiver).create(value, completion);
        } else {
            CoroutineContext context = completion.getContext();
            if (context == EmptyCoroutineContext.INSTANCE) {
                lambdaContinuation = IntrinsicsKt.createCoroutineUnintercepted(receiver, value, completion);
            } else {
                lambdaContinuation = IntrinsicsKt.createCoroutineUnintercepted(receiver, value, completion);
            }
        }
        return lambdaContinuation;
    }

    /**
     * Wraps exception in Result.Failure, the boxed form that resumeWith and throwOnFailure treat
     * as a failure.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        return new Result.Failure(exception);
    }

    /**
     * Looks up a class by id using the current metadata version; a null lookup gives null,
     * otherwise the result's binary class is returned.
     */
    public static final KotlinJvmBinaryClass findClass(KotlinClassFinder finder, ClassId classId) {
        Intrinsics.checkParameterIsNotNull(finder, "<this>");
        Intrinsics.checkParameterIsNotNull(classId, "classId");
        KotlinClassFinder.Result result = finder.findKotlinClassOrContent(classId, kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion.INSTANCE);
        KotlinJvmBinaryClass classLike = null;
        if (result != null) {
            classLike = result.toKotlinJvmBinaryClass();
        }
        return classLike;
    }

    /**
     * Gives the receiver that Bound callers hold: the property's bound receiver, coerced by
     * kotlin-reflect to the type its descriptor expects.
     */
    public static final Object getDefaultValue(KPropertyImpl.Accessor receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "<this>");
        KPropertyImpl property = receiver.getProperty();
        return ValueClassAwareCallerKt.coerceToExpectedReceiverType(property.getBoundReceiver(), property.getDescriptor());
    }

    /**
     * Iterator over array in index order; a null array fails the check.
     */
    public static final Iterator arrayIterator(Object[] array) {
        Intrinsics.checkParameterIsNotNull(array, "array");
        return ArrayIteratorKt.iterator(array);
    }

    /**
     * Rewrites a setter name through renameAccessor with bit 4 on: "setFoo" becomes "isFoo" when
     * isOpen is true and "foo" otherwise. A name not led by "set" plus a non-lowercase character
     * gives null.
     */
    public static final Name toSetterName(Name methodName, boolean isOpen) {
        return renameAccessor(methodName, "set", isOpen ? "is" : null, 4);
    }

    /**
     * Throws the exception held by a Result.Failure, checked or not, through sneakyThrow; any
     * other value, including a success value, returns normally.
     */
    public static final void throwOnFailure(Object receiver) {
        try {
            if (receiver instanceof Result.Failure) {
                throw ((Result.Failure) receiver).exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Class loadClassOrNull(ClassLoader loader, String fqName) {
        Intrinsics.checkParameterIsNotNull(loader, "<this>");
        Intrinsics.checkParameterIsNotNull(fqName, "fqName");
        Class cls = null;
        try {
            // Loads the class without running static initializers, because initialize is false;
            // only ClassNotFoundException becomes null, and other errors propagate.
            cls = Class.forName(fqName, false, loader);
        } catch (ClassNotFoundException unused) {
        }
        return cls;
    }

    public static String getSplitName(File apk) {
        if (!apk.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        String fileName = apk.getName();
        String replacement = "";
        // Strips the first ".apk" together with an optional "_digits" before it, so
        // "feature_2.apk" gives "feature".
        String name = fileName.replaceFirst("(_\\d+)?\\.apk", "");
        // The base master and main APKs map to the empty name, and "base-xxhdpi" becomes
        // "config.xxhdpi". Other names turn each "-" into ".config.", then drop ".config.master"
        // and ".config.main", so "feature-master" and "feature-main" give "feature" while
        // "feature-xxhdpi" gives "feature.config.xxhdpi".
        if (!name.equals("base-master") && !name.equals("base-main")) {
            String target = "base-";
            if (name.startsWith("base-")) {
                replacement = "config.";
            } else {
                name = name.replace("-", ".config.").replace(".config.master", "");
                target = ".config.main";
            }
            return name.replace(target, replacement);
        }
        return "";
    }

    public static Object getResult(Task task) throws ExecutionException {
        // Returns the result of a successful task; a failed or cancelled task throws
        // ExecutionException wrapping getException.
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    // CapitalizeDecapitalizeKt.isUpperCaseCharAt(asciiOnly = true) is private in kotlin-reflect.
    private static boolean isUpperCaseCharAt(String string, int index) {
        char c = string.charAt(index);
        // Only ASCII 'A' to 'Z' count, so non-ASCII capitals are not treated as upper case here.
        return 'A' <= c && c <= 'Z';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
