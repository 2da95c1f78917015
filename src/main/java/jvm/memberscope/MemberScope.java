/*
 * Declares lookups by Name for a class's methods, fields and record components, plus an EmptyScope
 * that finds nothing. In both LazyMemberScope and EmptyScope, an absent name gives null from the
 * single-result finders and an empty collection from findFunctionsByName, so callers handle both
 * shapes the same way for either scope.
 */
package jvm.memberscope;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.name.Name;

// 抽象的なメンバー検索スコープ。
public interface MemberScope {
    /**
     * 指定のプロパティ名に対応する記述子を返します。
     */
    public JavaField findPropertyByName(Name prop);

    /**
     * このスコープに属するメソッド名一覧を返します。
     */
    public Set<Name> getMethodNames();

    /**
     * このスコープに属するフィールド名一覧を返します。
     */
    public Set<Name> getFieldNames();

    /**
     * このスコープに属するプロパティ名一覧を返します。
     */
    public Set<Name> getPropertyNames();

    /**
     * 指定名の関数記述子をすべて返します。
     */
    public Collection<JavaMethod> findFunctionsByName(Name fun);

    /**
     * 指定名のフィールド記述子を返します。
     */
    public JavaRecordComponent findFieldByName(Name field);

    /** メンバーが空のスコープ実装。 */
    final class EmptyScope implements MemberScope {
        /**
         * One shared instance, created in the static initialiser; EmptyScope holds no state, so
         * every caller can use the same object.
         */
        public static final EmptyScope INSTANCE;
        @Override
        public final JavaField findPropertyByName(Name name) {
            // The name must still be non-null even though it is never used, as in LazyMemberScope.
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }
        /**
         * The name sets returned here are the Kotlin runtime's shared empty set rather than new
         * collections.
         */
        @Override
        public final Set<Name> getMethodNames() {return (Set) kotlin.collections.EmptySet.INSTANCE;}
        @Override
        public final Set<Name> getFieldNames() {return (Set) kotlin.collections.EmptySet.INSTANCE;}
        @Override
        public final Set<Name> getPropertyNames() {return (Set) kotlin.collections.EmptySet.INSTANCE;}
        @Override
        public final Collection findFunctionsByName(Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return (Collection) kotlin.collections.EmptyList.INSTANCE;
        }
        @Override
        public final JavaRecordComponent findFieldByName(Name name) {
            Intrinsics.checkNotNullParameter(name, "name");
            return null;
        }
        static {EmptyScope scope = new EmptyScope();INSTANCE = scope;}
    }
}
