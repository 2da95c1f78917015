/*
 * Declares the suspending insert and clear-all operations for temporary picture rows.
 */
package app.media.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import media.info.PictureTemporaryInfo;

public interface PictureTemporaryInfoDao {

	Object insert(final PictureTemporaryInfo info, final Continuation<? super Unit> c);

	Object deleteAll(final Continuation<? super Unit> c);

}
