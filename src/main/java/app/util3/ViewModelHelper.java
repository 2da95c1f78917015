package app.util3;

import strings.CursorCloser;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import descriptors.ClassKind;
import descriptors.DeclarationDescriptor;
import descriptors.PropertyDescriptor;
import descriptors.Types;

import coroutines.CancellableContinuation;
import coroutines.CancellableContinuationImpl;
import coroutines.CodeFormatter;
import coroutines.CompletableJob;
import coroutines.DefaultDelay;
import coroutines.Delay;
import coroutines.Job;
import coroutines.JobImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.util2.Intrinsics;
import app.util2.MetadataLoader;

import types.Annotations;
import types.NameHolder;
import types.TypeUtils;
import types.Visibilities;

import annotations.TypeName;

import metadata.MetadataProvider;
import metadata.MetadataRequest;
import metadata.MetadataRequests;

import reflection.KotlinReflect;
import reflection.Platform;
import reflection.PropertyAccessors;
import reflection.PropertyException;
import reflection.PropertyImpl;
import reflection.PropertyKind;
import reflection.PropertyMapper;

import callers.Caller;
import callers.CallerImpl;
import callers.InlineClassCaller;
import callers.NoReceiverCaller;

import proto.JvmProtoBuf;

import jvm.JvmFlags;

import core.Result;
import core.UnmatchedResultException;
import core.Unit;

import text.CharSequenceUtils;
import text.TextUtils2;

import collections.Collections;
import collections.IntIterator;

import ranges.IntProgressionIterator;
import ranges.IntRange;

import names.ClassId;
import names.Name;

import finder.ClassFinder;
import finder.ClassLike;

import continuation.Continuation;
import continuation.ContinuationInterceptor;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;

import intrinsics.ContextLambdaContinuation;
import intrinsics.CoroutineSuspended;
import intrinsics.LambdaContinuation;

import app.coroutines.ContinuationImpl;
import jvminternal.CoroutineCreator;

import registry.ScopeRegistry;

import params.ViewModelParams;
import factory.ScopedViewModelProvider;

import functions.Function2;

import iterators.ArrayIterator;

import deserialized.JavaPropertyDescriptor;

import resolve.DescriptorUtils;
import resolve.InlineClasses;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import classes.KClass;

import qualifiers.Qualifier;

/**
 * Static helpers for building property accessors, suspending, awaiting tasks, renaming accessor
 * names and naming split APKs; the shared instance also serves as a MetadataProvider.
 */
public class ViewModelHelper implements MetadataProvider {
    public static final ViewModelHelper INSTANCE = new ViewModelHelper();

    /**
     * Picks the Caller for a property's getter or setter. A property whose flags pass the
     * descriptor filter gets the receiver-less caller. Otherwise the mapped PropertyKind decides
     * the source, and PropertyException is thrown when the requested accessor has no method or
     * field behind it.
     */
    public static final Caller buildAccessor(PropertyImpl.Accessor defaultCaller, boolean getter) {
        Caller result;
        KotlinReflect.Companion companion = KotlinReflect.COMPANION;
        if (KotlinReflect.DESCRIPTOR_FILTER.test(defaultCaller.getProperty().flags)) {
            result = NoReceiverCaller.INSTANCE;
        } else {
            Method method;
            PropertyMapper mapper = PropertyMapper.INSTANCE;
            PropertyKind kind = PropertyMapper.map(defaultCaller.getProperty().getDescriptor());
            Caller caller;
            Field field;
            if (kind instanceof PropertyKind.Kotlin) {
                PropertyKind.Kotlin kotlinKind = (PropertyKind.Kotlin) kind;
                boolean hasGetter;
                JvmProtoBuf.PropertySignature signature = kotlinKind.signature;
                JvmProtoBuf.MethodSignature methodSig;
                // hasGetter ends up true whenever the signature has the requested accessor, setter
                // included.
                if (getter) {
                    if (signature.hasGetter()) {
                        methodSig = signature.getter;
                    } else {
                        methodSig = null;
                    }
                    hasGetter = methodSig != null;
                } else {
                    if (signature.hasSetter()) {
                        methodSig = signature.setter;
                    } else {
                        methodSig = null;
                    }
                    hasGetter = methodSig != null;
                }
                if (!hasGetter) {
                    method = null;
                } else {
                    method = defaultCaller.getProperty().reflect.findMethod(kotlinKind.nameResolver.getString(methodSig.name), kotlinKind.nameResolver.getString(methodSig.desc));
                }
                if (method != null) {
                    Method method2 = method;
                    // Bound callers carry the value from getDefaultValue. Unbound callers leave
                    // the receiver to the call site.
                    if (!Modifier.isStatic(method2.getModifiers())) {
                        caller = defaultCaller.hasBoundReceiver() ? new CallerImpl.Method.Bound(method2, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Instance(method2);
                    } else if (defaultCaller.getProperty().getDescriptor().getContainer().isPlatform(Platform.JVM)) {
                        caller = defaultCaller.hasBoundReceiver() ? new CallerImpl.Method.BoundStaticInline(method2) : new CallerImpl.Method.StaticInline(method2);
                    } else {
                        caller = defaultCaller.hasBoundReceiver() ? new CallerImpl.Method.BoundStatic(method2, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Static(method2);
                    }
                } else if (InlineClasses.isInlineClass(defaultCaller.getProperty().getDescriptor())
                        && Intrinsics.areEqual(defaultCaller.getProperty().getDescriptor().getType(), Types.UNIT)) {
                    Class runtimeClass = androidx.activity.m_2.I(defaultCaller.getProperty().getDescriptor().getContainingDeclaration());
                    if (runtimeClass == null) {
                        throw new PropertyException("Underlying property of inline class " + defaultCaller.getProperty() + " should have a field");
                    }
                    method = androidx.activity.m_2.s(runtimeClass, defaultCaller.getProperty().getDescriptor());
                    caller = defaultCaller.hasBoundReceiver() ? new InlineClassCaller.Bound(method, getDefaultValue(defaultCaller)) : new InlineClassCaller.Unbound(method);
                } else {
                    // Last resort for a Kotlin property is its backing Java field.
                    field = defaultCaller.getProperty().getJavaField();
                    if (field == null) {
                        throw new PropertyException("No accessors or field is found for property " + defaultCaller.getProperty());
                    }
                    caller = createFieldAccessor(defaultCaller, getter, field);
                }
            } else if (kind instanceof PropertyKind.Field) {
                field = ((PropertyKind.Field) kind).field;
                caller = createFieldAccessor(defaultCaller, getter, field);
            } else {
                Method setter;
                if (kind instanceof PropertyKind.JavaMethod) {
                    setter = ((PropertyKind.JavaMethod) kind).getter;
                    // A Java method property always has a getter, but the setter is optional, so
                    // only the setter path can fail here.
                    if (getter) {
                        method = setter;
                    } else {
                        method = ((PropertyKind.JavaMethod) kind).setter;
                        if (method == null) {
                            throw new PropertyException("No source found for setter of Java method property: " + ((PropertyKind.JavaMethod) kind).getter);
                        }
                    }
                    setter = method;
                    Method it = setter;
                    caller = defaultCaller.hasBoundReceiver() ? new CallerImpl.Method.Bound(it, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Instance(it);
                } else if (kind instanceof PropertyKind.Accessors) {
                    PropertyAccessors.Accessor accessor;
                    if (getter) {
                        accessor = ((PropertyKind.Accessors) kind).getter;
                    } else {
                        accessor = ((PropertyKind.Accessors) kind).setter;
                        if (accessor == null) {
                            throw new PropertyException("No setter found for property " + defaultCaller.getProperty());
                        }
                    }
                    setter = defaultCaller.getProperty().reflect.findMethod(accessor.nameAndDescriptor.name, accessor.nameAndDescriptor.desc);
                    if (setter == null) {
                        throw new PropertyException("No accessor found for property " + defaultCaller.getProperty());
                    }
                    Modifier.isStatic(setter.getModifiers());
                    // Returns directly, so accessor-based callers skip the wrapping applied to the
                    // other branches below.
                    return defaultCaller.hasBoundReceiver() ? new CallerImpl.Method.Bound(setter, getDefaultValue(defaultCaller)) : new CallerImpl.Method.Instance(setter);
                } else {
                    throw new UnmatchedResultException();
                }
            }
            // Every branch that reaches here is wrapped with the accessor's isDefault flag.
            result = androidx.activity.m_2.g(caller, defaultCaller.isDefault(), false);
        }
        return result;
    }

    /**
     * Blocks the calling thread until the task finishes, then returns its result. Failures surface
     * as ExecutionException, and an interrupted wait throws InterruptedException.
     */
    public static Object awaitTask(Task task) throws InterruptedException, ExecutionException {
        Object obj;
        Objects.requireNonNull(task, "Task must not be null");
        boolean complete;
        // The completion flag is read under the task's lock. An already finished task returns at
        // once, without registering listeners.
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (complete) {
            obj = getResult(task);
        } else {
            TaskCompletionSource completion = new TaskCompletionSource();
            OnCompleteListener listener = TaskExecutors.DIRECT_EXECUTOR;
            // The same source listens for completion and for failure on the direct executor, so it
            // is told of the outcome whichever way the task ends.
            task.addOnCompleteListener(listener, completion);
            task.addOnFailureListener(listener, completion);
            completion.latch.await();
            obj = getResult(task);
        }
        return obj;
    }

    /**
     * Builds a field getter or setter. Static callers are chosen only for a static field whose
     * flag below stays 0; every other field is accessed through an instance, bound or unbound.
     */
    public static final Caller createFieldAccessor(PropertyImpl.Accessor defaultCaller, boolean getter, Field field) {
        PropertyDescriptor descriptor = defaultCaller.getProperty().getDescriptor();
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(container, "containingDeclaration");
        boolean isClassOrObject = DescriptorUtils.isClassOrObject(container);
        // 1 when the field belongs to a companion object and is accessed through its instance
        int i = 0;
        if (isClassOrObject) {
            DeclarationDescriptor outer = container.getContainingDeclaration();
            // A container nested outside an interface or companion object sets the flag, as does a
            // Java property marked as moved from an interface companion.
            if (!DescriptorUtils.isKindOf(outer, ClassKind.INTERFACE) && !DescriptorUtils.isCompanionObject(outer)
                    || descriptor instanceof JavaPropertyDescriptor && JvmFlags.isMovedFromInterfaceCompanion(((JavaPropertyDescriptor) descriptor).proto)) {
                i = 1;
            }
        }
        if (i == 0 && Modifier.isStatic(field.getModifiers())) {
            // On the JVM platform the bound receiver decides between the bound and plain static
            // callers. Elsewhere the inline static callers ignore it.
            if (defaultCaller.getProperty().getDescriptor().getContainer().isPlatform(Platform.JVM)) {
                if (getter) {
                    return defaultCaller.hasBoundReceiver() ? new CallerImpl.FieldGetter.BoundStatic(field) : new CallerImpl.FieldGetter.Static(field);
                } else {
                    // Setters take isNotUnitType, which is true when the property is not private.
                    return defaultCaller.hasBoundReceiver() ? new CallerImpl.FieldSetter.BoundStatic(field, isNotUnitType(defaultCaller)) : new CallerImpl.FieldSetter.Static(field, isNotUnitType(defaultCaller));
                }
            } else {
                return getter ? new CallerImpl.FieldGetter.StaticInline(field) : new CallerImpl.FieldSetter.StaticInline(field, isNotUnitType(defaultCaller));
            }
        } else if (getter) {
            return defaultCaller.hasBoundReceiver() ? new CallerImpl.FieldGetter.Bound(field, getDefaultValue(defaultCaller)) : new CallerImpl.FieldGetter.Unbound(field);
        } else {
            return defaultCaller.hasBoundReceiver() ? new CallerImpl.FieldSetter.Bound(field, isNotUnitType(defaultCaller), getDefaultValue(defaultCaller)) : new CallerImpl.FieldSetter.Unbound(field, isNotUnitType(defaultCaller));
        }
    }

    /**
     * Suspends the coroutine for the given time. A value of 0 or less returns Unit at once without
     * suspending.
     */
    public static final Object delay(long tick, Continuation continuation) {
        if (tick <= 0) {
            return Unit.INSTANCE;
        }
        Continuation fastSetter = intercepted(continuation);
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(fastSetter);
        cancellableContinuationImpl.initCancellability();
        // Long.MAX_VALUE schedules no resume, so the coroutine stays suspended until it is
        // cancelled.
        if (tick < Long.MAX_VALUE) {
            Delay source;
            CoroutineContext.Element it = cancellableContinuationImpl.context.get(ContinuationInterceptor.Key.INSTANCE);
            // Uses the interceptor's own Delay when the interceptor implements it, and
            // DefaultDelay otherwise.
            if (it instanceof Delay) {
                source = (Delay) it;
            } else {
                source = null;
            }
            (source != null ? source : DefaultDelay.INSTANCE).scheduleResumeAfterDelay(tick, cancellableContinuationImpl);
        }
        Object result = cancellableContinuationImpl.getResult();
        // The suspension marker must be passed back unchanged so the caller knows the coroutine
        // suspended.
        if (result == CoroutineSuspended.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * All three arguments must be non-null. The factory resolves view models of the given class
     * within the qualifier's scope.
     */
    public static final ViewModelProvider.Factory createViewModelProvider(ViewModelStoreOwner owner, KClass clazz, Qualifier scope) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        ViewModelParams params = new ViewModelParams(clazz, owner, null);
        ScopeRegistry registry = params.registry;
        return new ScopedViewModelProvider(scope, params);
    }

    /**
     * Returns the intercepted form of a continuation. Any continuation that is not a
     * ContinuationImpl is returned unchanged.
     */
    public static final Continuation intercepted(Continuation continuation) {
        Continuation result = continuation;
        Intrinsics.checkParameterIsNotNull(continuation, "<this>");
        ContinuationImpl impl = null;
        if (continuation instanceof ContinuationImpl) {
            impl = (ContinuationImpl) continuation;
        }
        if (impl != null) {
            result = impl.intercepted;
            // The result is cached on the continuation, so the interceptor is asked at most once.
            // Without an interceptor, or when it returns null, the continuation itself is cached.
            if (result == null) {
                CoroutineContext context = impl.context;
                Intrinsics.checkNotNull(context);
                int i = ContinuationInterceptor.ID;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key.INSTANCE);
                if (interceptor == null || (result = interceptor.interceptContinuation(impl)) == null) {
                    result = impl;
                }
                impl.intercepted = result;
            }
        }
        return result;
    }

    /**
     * Rewrites an accessor name that starts with the given prefix and returns null when no rewrite
     * applies. Flag 4 lowercases the remainder, and flag 8 drops newPrefix. With newPrefix "is",
     * "setEnabled" becomes "isEnabled".
     */
    public static Name renameAccessor(Name methodName, String easing, String newPrefix, int flags) {
        boolean addPrefix = (flags & 4) != 0;
        if ((flags & 8) != 0) {
            newPrefix = null;
        }
        if (!methodName.isSpecial) {
            String identifier = methodName.getIdentifier();
            Intrinsics.checkNotNullExpressionValue(identifier, "methodName.identifier");
            // A name equal to the prefix, such as "set" alone, is rejected.
            if (TextUtils2.startsWith(identifier, easing) && identifier.length() != easing.length()) {
                char next = identifier.charAt(easing.length());
                // A lower-case a–z letter after the prefix ('{' follows 'z') means the prefix is
                // part of a word. For example, "settings" is left alone.
                if (!('a' <= next && next < '{')) {
                    String result;
                    if (newPrefix != null) {
                        result = newPrefix + CharSequenceUtils.removePrefix(identifier, easing);
                        return Name.identifier(result);
                    }
                    // Without a replacement prefix and without flag 4, the name comes back
                    // unchanged.
                    if (!addPrefix) {
                        return methodName;
                    }
                    result = CharSequenceUtils.removePrefix(identifier, easing);
                    // A leading acronym is lowercased except for its last capital. For example,
                    // "URLValue" becomes "urlValue", and "URL" becomes "url".
                    if (!(result.length() == 0) && CursorCloser.isUpperCaseAt(result, 0)) {
                        if (result.length() != 1 && CursorCloser.isUpperCaseAt(result, 1)) {
                            // find the first index that is not an upper-case letter
                            IntIterator iterator = new IntRange(0, result.length() - 1).iterator();
                            Object object;
                            do {
                                if (!((IntProgressionIterator) iterator).hasNext) {
                                    object = null;
                                    break;
                                }
                                object = iterator.next();
                            } while (CursorCloser.isUpperCaseAt(result, ((Number) object).intValue()));
                            Integer index = (Integer) object;
                            if (index != null) {
                                // The first two characters are upper case, so the index is at
                                // least 2 and end is at least 1.
                                int end = index.intValue() - 1;
                                String obj = result.substring(0, end);
                                Intrinsics.checkNotNullExpressionValue(obj, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                String lowered = CursorCloser.toLowerCase(obj);
                                String substring2 = result.substring(end);
                                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                                result = lowered + substring2;
                            } else {
                                result = CursorCloser.toLowerCase(result);
                            }
                        } else if (!(result.length() == 0)) {
                            char first = result.charAt(0);
                            // Only an ASCII capital A–Z ('[' follows 'Z') is lowercased. For
                            // example, "Value" becomes "value".
                            if ('A' <= first && first < '[') {
                                char lower = Character.toLowerCase(first);
                                String substring = result.substring(1);
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                                result = lower + substring;
                            }
                        }
                    }
                    // A result that is not a valid identifier yields null.
                    if (Name.isValidIdentifier(result)) {
                        return Name.identifier(result);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the declared-name entry in the set with one for itemToMove. An identical class id
     * (reference equality) returns the set untouched.
     */
    public static final Annotations withOrigin(Annotations origin, TypeName itemToMove) {
        Intrinsics.checkParameterIsNotNull(origin, "<this>");
        if (TypeUtils.getClassId(origin) == itemToMove) {
            return origin;
        }
        NameHolder nameHolder = TypeUtils.getDeclaredName(origin);
        if (nameHolder != null) {
            Annotations annotations;
            if (!origin.isEmpty()) {
                ArrayList list = new ArrayList<>();
                for (Object element : origin.elements) {
                    if (!Intrinsics.areEqual(element, nameHolder)) {
                        list.add(element);
                    }
                }
                // A new set is created only if the old entry was actually present.
                if (list.size() != origin.elements.getSize()) {
                    annotations = Annotations.FACTORY.create(list);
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
        // An empty itemToMove only removes; nothing is added.
        if (itemToMove.iterator().hasNext() || !itemToMove.isEmpty()) {
            nameHolder = new NameHolder(itemToMove);
            Annotations.Factory factory = Annotations.FACTORY;
            int index = factory.indexOf(nameHolder.getValue());
            // The entry is added only when the factory's slot for it is free, so an existing entry
            // there is kept.
            if (origin.elements.get(index) == null) {
                if (origin.isEmpty()) {
                    origin = new Annotations(CodeFormatter.singletonList(nameHolder));
                } else {
                    origin = factory.create(Collections.plus(Collections.toMutableSet(origin), nameHolder));
                }
            }
        }
        return origin;
    }

    /**
     * Starts the coroutine at once. If creating or resuming it throws, completion, which must then
     * be a CancellableContinuation, is resumed with the failure before the throwable is rethrown.
     */
    public static void startCoroutine(Function2 receiver, Object value, Continuation completion) {
        try {
            Continuation probeCompletion = createCoroutine(receiver, value, completion);
            Continuation it = intercepted(probeCompletion);
            androidx.activity.m_2.E(it, Unit.INSTANCE, null);
        } catch (Throwable th) {
            Object result2 = createFailure(th);
            ((CancellableContinuation) completion).resumeWith(result2);
            throw th;
        }
    }

    /**
     * An empty type name maps to the shared empty set; anything else gives a one-element set.
     */
    public static final Annotations toSet(TypeName annotations) {
        Intrinsics.checkParameterIsNotNull(annotations, "<this>");
        Annotations result;
        if (annotations.isEmpty()) {
            result = Annotations.EMPTY;
        } else {
            result = Annotations.FACTORY.create(CodeFormatter.singletonList(new NameHolder(annotations)));
        }
        return result;
    }

    @Override
    public Object getMetadata() {
        MetadataRequest request = MetadataRequests.DEFAULT;
        // Builds a new value from the default loader's source on every call.
        return MetadataLoader.DEFAULT.getSource().create();
    }

    public static CompletableJob createJob() {
        return new JobImpl(null);
    }

    /**
     * Does nothing when the context holds no Job.
     */
    public static final void cancelJob(CoroutineContext context, CancellationException receiver) {
        Job job;
        int i = Job.ID;
        job = (Job) context.get(Job.Key.INSTANCE);
        if (job != null) {
            job.cancel(receiver);
        }
    }

    /**
     * True when the property is not private, despite the name.
     */
    public static final boolean isNotUnitType(PropertyImpl.Accessor accessor) {
        return !Visibilities.isPrivate(accessor.getProperty().getDescriptor().getVisibility());
    }

    /**
     * A receiver that is a CoroutineCreator builds its own continuation. Other receivers are
     * wrapped, and the context is stored only when it is not the empty context.
     */
    public static final Continuation createCoroutine(Function2 receiver, Object value, Continuation completion) {
        Intrinsics.checkParameterIsNotNull(receiver, "<this>");
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        Continuation lambdaContinuation;
        if (receiver instanceof CoroutineCreator) {
            lambdaContinuation = ((CoroutineCreator) receiver).create(value, completion);
        } else {
            CoroutineContext context = completion.getContext();
            if (context == EmptyCoroutineContext.INSTANCE) {
                lambdaContinuation = (Continuation) new LambdaContinuation(completion, receiver, value);
            } else {
                lambdaContinuation = new ContextLambdaContinuation(completion, context, receiver, value);
            }
        }
        return lambdaContinuation;
    }

    /**
     * Wraps an exception as a result value that throwOnFailure can later rethrow.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final ClassLike findClass(ClassFinder finder, ClassId classId) {
        Intrinsics.checkParameterIsNotNull(finder, "<this>");
        Intrinsics.checkParameterIsNotNull(classId, "classId");
        // Returns null when the finder has no result for the id.
        ClassFinder.Result result = finder.find(classId);
        ClassLike classLike = null;
        if (result != null) {
            classLike = result.getClassLike();
        }
        return classLike;
    }

    public static final Object getDefaultValue(PropertyImpl.Accessor receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "<this>");
        PropertyImpl property = receiver.getProperty();
        return androidx.activity.m_2.e(property.receiver, property.getDescriptor());
    }

    public static final Iterator arrayIterator(Object[] array) {
        Intrinsics.checkParameterIsNotNull(array, "array");
        return new ArrayIterator(array);
    }

    public static final Name toSetterName(Name methodName, boolean isOpen) {
        return renameAccessor(methodName, "set", isOpen ? "is" : null, 4);
    }

    /**
     * Rethrows the exception held by a failure result, checked ones included, without declaring
     * them. Other values pass through.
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
            // Passing false skips static initialization of the class. Only a missing class maps to
            // null; other linkage errors still propagate.
            cls = Class.forName(fqName, false, loader);
        } catch (ClassNotFoundException unused) {
        }
        return cls;
    }

    /**
     * Derives the split name from an APK file name, or returns "" for the base split. For example,
     * "base-xxhdpi.apk" gives "config.xxhdpi", "feature-master_2.apk" gives "feature", and
     * "feature-xxhdpi.apk" gives "feature.config.xxhdpi".
     */
    public static String getSplitName(File apk) {
        if (!apk.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        String fileName = apk.getName();
        String replacement = "";
        // Strips ".apk" and an optional "_<digits>" suffix before it.
        String name = fileName.replaceFirst("(_\\d+)?\\.apk", "");
        if (!name.equals("base-master") && !name.equals("base-main")) {
            String target = "base-";
            if (name.startsWith("base-")) {
                replacement = "config.";
            } else {
                // The "-" becomes ".config.". A "master" or "main" config collapses to the bare
                // feature name, so "feature-main" gives "feature".
                name = name.replace("-", ".config.").replace(".config.master", "");
                target = ".config.main";
            }
            return name.replace(target, replacement);
        }
        return "";
    }

    /**
     * Expects a finished task. Failure is wrapped in ExecutionException with the task's exception
     * as cause.
     */
    public static Object getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            throw new ExecutionException(task.getException());
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
