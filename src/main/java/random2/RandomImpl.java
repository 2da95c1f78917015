/*
 * Kotlin platform random backed by the calling thread's ThreadLocalRandom. nextInt draws from min
 * inclusive to maxValueExclusive exclusive and throws IllegalArgumentException unless min is below
 * the bound.
 */
package random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomImpl extends kotlin.random.AbstractPlatformRandom {

	@Override
	public int nextInt(int min, int maxValueExclusive) {
		return ThreadLocalRandom.current().nextInt(min, maxValueExclusive);
	}

	@Override
	public Random getImpl() {
		Random current = ThreadLocalRandom.current();
		return current;
	}
}
