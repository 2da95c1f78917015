/*
 * Declares the suspending insert and clear-all operations for temporary movie rows.
 */
package app.media.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import media.info.MovieTemporaryInfo;

public interface MovieTemporaryInfoDao {

	Object insert(final MovieTemporaryInfo info, final Continuation<? super Unit> c);

	Object deleteAll(final Continuation<? super Unit> c);

}
