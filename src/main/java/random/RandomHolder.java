/*
 * Keeps one Random instance for the whole process, reached through a static field.
 */
package random;

import java.util.Random;

/**
 * Holds a shared java.util.Random.
 */
public final class RandomHolder {

    public static final Random random = new Random();
}
