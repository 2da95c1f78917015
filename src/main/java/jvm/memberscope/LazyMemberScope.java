/*
 * Indexes the members of one JavaClass by Name so that lookups need not rescan the class. The
 * constructor eagerly fills three LinkedHashMaps with members that pass the caller's memberFilter.
 * Methods also pass through MemberFilter, which drops toString(), hashCode() and equals(Object)
 * when an interface declares them. The find methods read the maps, while getMethodNames and
 * getPropertyNames rescan jClass on each call with the same filters.
 */
package jvm.memberscope;

import java.util.Iterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * 名前から記述子を引くメンバー検索スコープ。
 */
public final class LazyMemberScope implements MemberScope {
    /**
     * Read in the constructor and again by getMethodNames and getPropertyNames, so those two
     * reflect the class at call time.
     */
    public final JavaClass jClass;
    /**
     * Maps a method name to an ArrayList of every accepted method with that name; overloads share
     * one list in encounter order.
     */
    public final LinkedHashMap functionsByName;
    /**
     * Holds accepted JavaField entries keyed by field name.
     */
    public final LinkedHashMap propertiesByName;
    /**
     * Holds accepted JavaRecordComponent entries keyed by component name; getFieldNames returns
     * its key set.
     */
    public final LinkedHashMap fieldsByName;
    /**
     * Caller-supplied predicate that every method, field and record component must pass.
     */
    public final kotlin.jvm.functions.Function1<JavaMember, Boolean> memberFilter;
    /**
     * Method predicate that combines memberFilter with the interface Object-method exclusion;
     * getMethodNames reuses it.
     */
    public final MemberFilter objectMethodFilter;

    public LazyMemberScope(JavaClass jClass, kotlin.jvm.functions.Function1<? super JavaMember, Boolean> memberFilter) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
        // Must be assigned before the method sequence below is iterated, because MemberFilter
        // reads it through the outer instance on every call.
        this.memberFilter = (kotlin.jvm.functions.Function1<JavaMember, Boolean>) memberFilter;
        this.objectMethodFilter = new MemberFilter();
        // The sequence is lazy, so the filter actually runs inside the loop below, one method at a
        // time.
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(this.jClass.getMethods()), this.objectMethodFilter);
        LinkedHashMap methodsByName = new LinkedHashMap();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Name key = ((JavaMethod) element).getName();
            // The first method with a given name creates the list and later overloads append to
            // it; two methods named run give one key with a two-element list.
            Object list = methodsByName.get(key);
            if (list == null) {
                list = new ArrayList();
                methodsByName.put(key, list);
            }
            ((List) list).add(element);
        }

        this.functionsByName = methodsByName;
        // Fields pass through memberFilter alone; the Object-method check applies only to methods.
        sequence = kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(this.jClass.getFields()), this.memberFilter);
        LinkedHashMap membersByName = new LinkedHashMap();
        iterator = sequence.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // put overwrites, so when two accepted fields share a name only the last one can be
            // found.
            membersByName.put(((JavaField) element).getName(), element);
        }

        this.propertiesByName = membersByName;
        // Record components are filtered into a list first, so that its size can set the map's
        // initial capacity.
        Iterable components = (Iterable) this.jClass.getRecordComponents();
        kotlin.jvm.functions.Function1<JavaMember, Boolean> filter = this.memberFilter;
        ArrayList filtered = new ArrayList();
        for (Object element : components) {
            Boolean accepted = (Boolean) ((kotlin.jvm.functions.Function1) filter).invoke(element);
            if (accepted) {
                filtered.add(element);
            }
        }

        // The computed capacity is raised to at least 16, so a class with two accepted components
        // still gets a map with 16 slots.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int minCapacity = 16;
        if (capacity < minCapacity) {
            capacity = minCapacity;
        }

        LinkedHashMap destination = new LinkedHashMap(capacity);

        for (Object element : filtered) {
            Object key = ((JavaRecordComponent) element).getName();
            destination.put(key, element);
        }

        this.fieldsByName = destination;
    }

    @Override
    public final Set<Name> getMethodNames() {
        // Rescans jClass instead of reading functionsByName's keys; the result equals those keys
        // only while the class's methods and memberFilter's answers stay unchanged.
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(this.jClass.getMethods()), this.objectMethodFilter);
        LinkedHashSet<Name> names = new LinkedHashSet<>();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            names.add(((JavaMethod) iterator.next()).getName());
        }

        return names;
    }

    @Override
    public final Set<Name> getPropertyNames() {
        // Rebuilt from jClass's fields on every call in the same way, not read from
        // propertiesByName.
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(this.jClass.getFields()), this.memberFilter);
        LinkedHashSet<Name> names = new LinkedHashSet<>();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            names.add(((JavaField) iterator.next()).getName());
        }

        return names;
    }

    @Override
    public final JavaField findPropertyByName(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Null when no accepted field has that name.
        return (JavaField) this.propertiesByName.get(name);
    }

    @Override
    public final Set<Name> getFieldNames() {
        // Returns the map's own key view, not a copy.
        return (Set<Name>) this.fieldsByName.keySet();
    }

    @Override
    public final Collection<JavaMethod> findFunctionsByName(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        List list = (List) this.functionsByName.get(name);
        // An absent name gives an empty list, never null, so callers can iterate without a check.
        if (list == null) {
            list = (List) kotlin.collections.EmptyList.INSTANCE;
        }

        return (Collection) list;
    }

    @Override
    public final JavaRecordComponent findFieldByName(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return (JavaRecordComponent) this.fieldsByName.get(name);
    }

    /**
     * memberFilter を通るメソッドのうち、条件に当たる toString / hashCode / equals(Object) を除外するフィルタ。
     */
    public final class MemberFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public final Object invoke(Object argument) {
            JavaMethod m = (JavaMethod) argument;
            Intrinsics.checkNotNullParameter(m, "m");
            // The caller's filter runs first, and a method it rejects is excluded without any name
            // checks.
            boolean accepted = LazyMemberScope.this.memberFilter.invoke(m).booleanValue();
            boolean result = false;
            if (accepted) {
                boolean isObjectMethod;
                // Only methods whose containing class is an interface can be excluded; a class's
                // own toString is kept.
                if (m.getContainingClass().isInterface()) {
                    String methodName = m.getName().asString();
                    boolean matches;
                    // The hash code only narrows the choice; the equals call in each case confirms
                    // the name, since different strings can share a hash.
                    switch (methodName.hashCode()) {
                        case -1776922004:
                            if (methodName.equals("toString")) {
                                // toString matches only with no parameters; toString(int), for
                                // instance, is kept. hashCode below follows the same rule.
                                matches = m.getValueParameters().isEmpty();
                            } else {
                                matches = false;
                            }
                            break;
                        case -1295482945:
                            if (methodName.equals("equals")) {
                                // singleOrNull gives null for zero or several parameters, so
                                // equals() and equals(a, b) never match.
                                JavaValueParameter parameter = kotlin.collections.CollectionsKt.singleOrNull(m.getValueParameters());
                                JavaType type;
                                if (parameter != null) {
                                    type = parameter.getType();
                                } else {
                                    type = null;
                                }
                                JavaClassifierType classifierType;
                                if (type instanceof JavaClassifierType) {
                                    classifierType = (JavaClassifierType) type;
                                } else {
                                    classifierType = null;
                                }
                                if (classifierType == null) {
                                    matches = false;
                                } else {
                                    JavaClassifier classifier = classifierType.getClassifier();
                                    FqName fqName;
                                    // Matches only when the single parameter's type resolves to a
                                    // JavaClass named java.lang.Object; equals(Foo) on an
                                    // interface stays in the scope.
                                    if (classifier instanceof JavaClass && (fqName = ((JavaClass) classifier).getFqName()) != null
                                            && Intrinsics.areEqual(fqName.asString(), "java.lang.Object")) {
                                        matches = true;
                                    } else {
                                        matches = false;
                                    }
                                }
                            } else {
                                matches = false;
                            }
                            break;
                        case 147696667:
                            if (methodName.equals("hashCode")) {
                                matches = m.getValueParameters().isEmpty();
                            } else {
                                matches = false;
                            }
                            break;
                        default:
                            matches = false;
                    }

                    if (matches) {
                        isObjectMethod = true;
                    } else {
                        isObjectMethod = false;
                    }
                } else {
                    isObjectMethod = false;
                }

                // A method is accepted only if memberFilter passed it and it is not one of the
                // three excluded Object methods.
                if (!isObjectMethod) {
                    result = true;
                }
            }
            return result;
        }

        MemberFilter() {
            super(1);
        }
    }
}
