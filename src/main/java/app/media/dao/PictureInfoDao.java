/*
 * Declares the suspending operations on stored picture info rows: insert, update, read all and
 * delete all. Each one takes a Continuation and returns Object, which is how Kotlin suspend
 * functions look from Java.
 */
package app.media.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import media.info.PictureInfo;

public interface PictureInfoDao {

	Object insert(final PictureInfo info, final Continuation<? super Unit> c);

	Object update(final PictureInfo info, final Continuation<? super Unit> c);

	Object getAll(final Continuation<? super List<PictureInfo>> c);

	Object deleteAll(final Continuation<? super Unit> c);

}
