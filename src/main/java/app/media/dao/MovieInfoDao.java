/*
 * Declares the suspending operations on stored movie info rows: update, insert, read all and
 * delete all. Each one takes a Continuation and returns Object, which is how Kotlin suspend
 * functions look from Java.
 */
package app.media.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import media.info.MovieInfo;

public interface MovieInfoDao {

	Object update(final MovieInfo info, final Continuation<? super Unit> c);

	Object insert(final MovieInfo info, final Continuation<? super Unit> c);

	Object getAll(final Continuation<? super List<MovieInfo>> c);

	Object deleteAll(final Continuation<? super Unit> c);

}
