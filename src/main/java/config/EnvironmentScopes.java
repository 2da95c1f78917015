/*
 * Fixed lists of release type names and configuration prefixes.
 */
package config;

import java.util.Arrays;
import java.util.List;

public final class EnvironmentScopes {

    /**
     * Arrays.asList gives fixed-size lists: elements can be replaced but not added or removed.
     */
    public static final List<String> releaseTypes =
            Arrays.asList(
                    "release",
                    "test_k1",
                    "test_k3"
            );

    public static final List<String> prefixes =
            Arrays.asList(
                    "",
                    "test."
            );

}
