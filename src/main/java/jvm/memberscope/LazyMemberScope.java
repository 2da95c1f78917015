package jvm.memberscope;

import ae.e_2$a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util2.p0_2;

import descriptors.v_2;
import descriptors.w_2;
import descriptors.z_2;

/**
 * 名前から記述子を引くメンバー検索スコープ。
 */
public final class LazyMemberScope implements MemberScope {
    public final rc.g_2 jClass;
    /**
     * Maps each method name to a list of every method with that name, so overloads stay together
     * in the order the sequence yields them.
     */
    public final LinkedHashMap functionsByName;
    /**
     * Maps a name to one member from z(). A later member with the same name replaces an earlier
     * one.
     */
    public final LinkedHashMap propertiesByName;
    /**
     * Maps a name to one member from w(). Here too, the last duplicate name wins.
     */
    public final LinkedHashMap fieldsByName;
    public final mb.l_2<rc.p_2, Boolean> memberFilter;
    public final MemberFilter objectMethodFilter;

    public LazyMemberScope(rc.g_2 jClass, mb.l_2<? super rc.p_2, Boolean> memberFilter) {
        p0_2.h(jClass, "jClass");
        this.jClass = jClass;
        this.memberFilter = (mb.l_2<rc.p_2, Boolean>) memberFilter;
        this.objectMethodFilter = new MemberFilter();
        // Methods pass through objectMethodFilter, which applies memberFilter and then drops the
        // matched toString, hashCode and equals(Object).
        ae.h_2 sequence = ae.l_2.Y(cb.r_2.D(this.jClass.N()), this.objectMethodFilter);
        LinkedHashMap methodsByName = new LinkedHashMap();
        e_2$a iterator = new e_2$a((ae.e_2) sequence);
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ad.f_2 key = ((rc.q_2) element).getName();
            // LinkedHashMap and ArrayList keep both name order and overload order as encountered.
            Object list = methodsByName.get(key);
            if (list == null) {
                list = new ArrayList();
                methodsByName.put(key, list);
            }
            ((List) list).add(element);
        }

        this.functionsByName = methodsByName;
        sequence = ae.l_2.Y(cb.r_2.D(this.jClass.z()), this.memberFilter);
        LinkedHashMap membersByName = new LinkedHashMap();
        iterator = new e_2$a((ae.e_2) sequence);
        while (iterator.hasNext()) {
            Object element = iterator.next();
            membersByName.put(((rc.n_2) element).getName(), element);
        }

        this.propertiesByName = membersByName;
        Iterable components = (Iterable) this.jClass.w();
        mb.l_2<rc.p_2, Boolean> filter = this.memberFilter;
        ArrayList filtered = new ArrayList();
        for (Object element : components) {
            Boolean accepted = (Boolean) ((mb.l_2) filter).y(element);
            if (accepted) {
                filtered.add(element);
            }
        }

        // The capacity never falls below 16, even when no member passes the filter.
        int capacity = e.a_2.c(cb.n_2.x(filtered, 10));
        int minCapacity = 16;
        if (capacity < minCapacity) {
            capacity = minCapacity;
        }

        LinkedHashMap destination = new LinkedHashMap(capacity);

        for (Object element : filtered) {
            Object key = ((v_2) element).getName();
            destination.put(key, element);
        }

        this.fieldsByName = destination;
    }

    @Override
    public final Set<ad.f_2> getMethodNames() {
        // This recomputes the set rather than reading functionsByName, so the filters run again on
        // every call.
        ae.h_2 sequence = ae.l_2.Y(cb.r_2.D(this.jClass.N()), this.objectMethodFilter);
        LinkedHashSet<ad.f_2> names = new LinkedHashSet<>();
        e_2$a iterator = new e_2$a((ae.e_2) sequence);
        while (iterator.hasNext()) {
            names.add(((rc.q_2) iterator.next()).getName());
        }

        return names;
    }

    @Override
    public final Set<ad.f_2> getPropertyNames() {
        ae.h_2 sequence = ae.l_2.Y(cb.r_2.D(this.jClass.z()), this.memberFilter);
        LinkedHashSet<ad.f_2> names = new LinkedHashSet<>();
        e_2$a iterator = new e_2$a((ae.e_2) sequence);
        while (iterator.hasNext()) {
            names.add(((rc.n_2) iterator.next()).getName());
        }

        return names;
    }

    @Override
    public final rc.n_2 findPropertyByName(ad.f_2 name) {
        p0_2.h(name, "name");
        return (rc.n_2) this.propertiesByName.get(name);
    }

    @Override
    public final Set<ad.f_2> getFieldNames() {
        // Returns the live key view, not a copy. Removing a name here also removes that field from
        // fieldsByName.
        return (Set<ad.f_2>) this.fieldsByName.keySet();
    }

    @Override
    public final Collection<rc.q_2> findFunctionsByName(ad.f_2 name) {
        p0_2.h(name, "name");
        List list = (List) this.functionsByName.get(name);
        if (list == null) {
            // An unknown name yields the shared cb.t_2.r instead of null, as EmptyScope does.
            list = (List) cb.t_2.r;
        }

        return (Collection) list;
    }

    @Override
    public final v_2 findFieldByName(ad.f_2 name) {
        p0_2.h(name, "name");
        // Returns null when no field of that name passed memberFilter. findPropertyByName behaves
        // the same.
        return (v_2) this.fieldsByName.get(name);
    }

    /**
     * memberFilter を通るメソッドのうち、条件に当たる toString / hashCode / equals(Object) を除外するフィルタ。
     */
    public final class MemberFilter extends nb.j_2 implements mb.l_2 {
        @Override
        public final Object y(Object argument) {
            rc.q_2 m = (rc.q_2) argument;
            p0_2.h(m, "m");
            // A method rejected by memberFilter is excluded before its name is examined.
            boolean accepted = LazyMemberScope.this.memberFilter.y(m).booleanValue();
            boolean result = false;
            if (accepted) {
                boolean isObjectMethod;
                // The name checks run only when m.R().G() holds. Otherwise the accepted method is
                // kept.
                if (m.R().G()) {
                    String methodName = m.getName().i();
                    boolean matches;
                    // Each case confirms its hash with equals, so a different name sharing the
                    // hash gives false.
                    switch (methodName.hashCode()) {
                        case -1776922004:
                            if (methodName.equals("toString")) {
                                // Only the parameterless form is excluded. toString or hashCode
                                // overloads that take arguments are kept.
                                matches = m.n().isEmpty();
                            } else {
                                matches = false;
                            }
                            break;
                        case -1295482945:
                            if (methodName.equals("equals")) {
                                // Excluded only when the parameter from m.n() has a class type
                                // named exactly java.lang.Object. A null parameter or any other
                                // type keeps the method.
                                z_2 parameter = cb.r_2.e0(m.n());
                                w_2 type;
                                if (parameter != null) {
                                    type = parameter.b();
                                } else {
                                    type = null;
                                }
                                rc.j_2 classifierType;
                                if (type instanceof rc.j_2) {
                                    classifierType = (rc.j_2) type;
                                } else {
                                    classifierType = null;
                                }
                                if (classifierType == null) {
                                    matches = false;
                                } else {
                                    rc.i_2 classifier = classifierType.g();
                                    ad.c_2 fqName;
                                    if (classifier instanceof rc.g_2 && (fqName = ((rc.g_2) classifier).e()) != null
                                            && p0_2.c(fqName.b(), "java.lang.Object")) {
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
                                matches = m.n().isEmpty();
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

                if (!isObjectMethod) {
                    result = true;
                }
            }
            // True means keep: memberFilter accepted the method and it is none of the three
            // matched above.
            return result;
        }

        MemberFilter() {
            super(1);
        }
    }
}
