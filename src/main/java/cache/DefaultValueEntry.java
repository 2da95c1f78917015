package cache;

import cb.t_2;

import cache.d_2;

/**
 * The entry value is fixed at construction to t_2.r.
 */
public final class DefaultValueEntry extends d_2.h_2<Object> {

    public final Object value;

    @Override
    public final d_2.m_2<Object> newEntry(boolean flag) {
        Object value = this.value;
        // The flag is ignored, and the new entry always gets false.
        return new d_2.m_2<>(value, false);
    }

    public DefaultValueEntry(d_2 cacheWrapper, mb.a_2 supplier) {
        super(cacheWrapper, supplier);
        this.value = t_2.r;
    }
}
