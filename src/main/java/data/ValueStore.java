/*
 * Reads values by int id. Accessor's getBoolean returns a boxed Boolean, so callers must allow for
 * null.
 */
package data;

/**
 * Values looked up by numeric id, as RequestParams.requireBoolean reads them.
 */
public interface ValueStore {

    interface Accessor {
        Boolean getBoolean(int id);
    }
}
