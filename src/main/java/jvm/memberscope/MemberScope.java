package jvm.memberscope;

import java.util.Collection;
import java.util.Set;

import app.util2.p0_2;

import descriptors.v_2;

// 抽象的なメンバー検索スコープ。
public interface MemberScope {
    /**
     * 指定のプロパティ名に対応する記述子を返します。
     */
    public rc.n_2 findPropertyByName(ad.f_2 prop);

    /**
     * このスコープに属するメソッド名一覧を返します。
     */
    public Set<ad.f_2> getMethodNames();

    /**
     * このスコープに属するフィールド名一覧を返します。
     */
    public Set<ad.f_2> getFieldNames();

    /**
     * このスコープに属するプロパティ名一覧を返します。
     */
    public Set<ad.f_2> getPropertyNames();

    /**
     * 指定名の関数記述子をすべて返します。
     */
    public Collection<rc.q_2> findFunctionsByName(ad.f_2 fun);

    /**
     * 指定名のフィールド記述子を返します。
     */
    public v_2 findFieldByName(ad.f_2 field);

    /** メンバーが空のスコープ実装。 */
    final class EmptyScope implements MemberScope {
        /**
         * A stateless singleton created in the static block below. Every lookup gives the same
         * answer whatever name is passed.
         */
        public static final EmptyScope INSTANCE;
        @Override
        public final rc.n_2 findPropertyByName(ad.f_2 name) {
            p0_2.h(name, "name");
            // Unknown names give null here and in findFieldByName, matching LazyMemberScope. The
            // name sets and findFunctionsByName return shared constants, never null.
            return null;
        }
        @Override
        public final Set<ad.f_2> getMethodNames() {return (Set) cb.v_2.r;}
        @Override
        public final Set<ad.f_2> getFieldNames() {return (Set) cb.v_2.r;}
        @Override
        public final Set<ad.f_2> getPropertyNames() {return (Set) cb.v_2.r;}
        @Override
        public final Collection findFunctionsByName(ad.f_2 name) {
            p0_2.h(name, "name");
            return (Collection) cb.t_2.r;
        }
        @Override
        public final v_2 findFieldByName(ad.f_2 name) {
            p0_2.h(name, "name");
            return null;
        }
        static {EmptyScope scope = new EmptyScope();INSTANCE = scope;}
    }
}
