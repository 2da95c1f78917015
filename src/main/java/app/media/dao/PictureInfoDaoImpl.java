/*
 * Runs the picture info operations against a Room database. Each method wraps its SQL work in a
 * Callable and hands it to CoroutinesRoom.execute, so the returned Object is either the result or
 * the suspension marker. Writes open, mark and end their own transaction, so an exception leaves
 * it unmarked and endTransaction rolls it back. The constructor builds the insert, update and
 * delete-all statement holders over the same database, and the write methods borrow statements
 * from them. getAll builds a fresh query on each call and maps every cursor row back into a
 * PictureInfo.
 */
package app.media.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import media.info.PictureInfo;

public final class PictureInfoDaoImpl implements PictureInfoDao {

	/**
	 * Every statement holder is built over this database, and every transaction in this class is
	 * begun and ended on it.
	 */
	public final RoomDatabase database;
	public final PictureInfoInsertAdapter insertAdapter;
	public final PictureInfoUpdateAdapter updateAdapter;
	public final PictureInfoDeleteAllQuery deleteAllQuery;

	public PictureInfoDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new PictureInfoInsertAdapter(this.database);
		// the delete adapter is created but not kept
		new PictureInfoDeleteAdapter(this.database);
		this.updateAdapter = new PictureInfoUpdateAdapter(this.database);
		this.deleteAllQuery = new PictureInfoDeleteAllQuery(this.database);
	}

	@Override
	public Object insert(PictureInfo info, Continuation<? super Unit> c) {
		return CoroutinesRoom.execute(
				this.database, true,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						database.beginTransaction();

						try {
							// The insertion adapter acquires, binds, executes and releases the
							// insert statement in this one call. A constraint clash throws here,
							// so the transaction is never marked and is rolled back.
							insertAdapter.insert(info);
							database.setTransactionSuccessful();

							return Unit.INSTANCE;
						} finally {
							database.endTransaction();
						}
					}
				},
				c
		);
	}

	@Override
	public Object update(PictureInfo info, Continuation<? super Unit> c) {
		// The true argument tells CoroutinesRoom that the callable does transactional write work.
		// The transaction itself is opened inside the callable.
		return CoroutinesRoom.execute(
				this.database, true,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						database.beginTransaction();
						try {
							// bind the entity and run the update statement directly
							final SupportSQLiteStatement statement = updateAdapter.acquire();
							// The statement is released in finally even if binding or executing
							// throws, so the holder can hand it out again.
							try {
								updateAdapter.bind(statement, info);
								// The changed-row count is ignored. An info whose id matches no
								// row changes nothing and raises no error, while an OR ABORT
								// constraint failure throws and skips setTransactionSuccessful.
								statement.executeUpdateDelete();
							} finally {
								updateAdapter.release(statement);
							}
							// This line is reached only if the update did not throw. Without it,
							// endTransaction would roll the update back.
							database.setTransactionSuccessful();

							return Unit.INSTANCE;
						} finally {
							database.endTransaction();
						}
					}
				},
				c
		);
	}

	@Override
	public Object getAll(Continuation<? super List<PictureInfo>> c) {
		// The query has no bind arguments, hence 0. It is acquired on the calling thread and
		// returned to Room in the callable's finally.
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from picture_info", 0);

		// The false argument makes this a plain read with no transaction.
		return CoroutinesRoom.execute(
				this.database, false,
				new CancellationSignal(),
				new Callable<List<PictureInfo>>() {
					@Override
					public List<PictureInfo> call() {
						// The false argument asks DBUtil not to copy the cursor into memory before
						// returning it.
						final Cursor cursor = DBUtil.query(database, query, false, null);

						try {
							// Column positions are looked up by name once, before the loop.
							// getColumnIndexOrThrow throws if a column is absent, and the finally
							// block still closes the cursor.
							final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
							final int mediaIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
							final int displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
							final int fileSizeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
							final int dateTakenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_taken");
							final int dateAddedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
							final int dateModifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
							final int hashColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
							final int hashPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash_path");
							final int lastDirectoryColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_directory");
							final int restoreNotApplicableFlagsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "restore_not_applicable_flags");

							// The list is sized from the row count, so an empty table yields an
							// empty list and never null.
							final List<PictureInfo> result = new ArrayList<PictureInfo>(cursor.getCount());

							// moveToNext starts before the first row and advances one row per
							// pass. For example, three rows give three items, in the order the
							// cursor returns them.
							while (cursor.moveToNext()) {
								// Text columns are checked with isNull first, so SQL NULL becomes
								// a Java null instead of being read as a string.
								final PictureInfo item = new PictureInfo(
										cursor.getInt(idColumnIndex),
										cursor.getLong(mediaIdColumnIndex),
										cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex),
										cursor.getLong(fileSizeColumnIndex),
										cursor.getLong(dateTakenColumnIndex),
										cursor.getLong(dateAddedColumnIndex),
										cursor.getLong(dateModifiedColumnIndex),
										cursor.isNull(hashColumnIndex) ? null : cursor.getString(hashColumnIndex),
										cursor.isNull(hashPathColumnIndex) ? null : cursor.getString(hashPathColumnIndex),
										cursor.isNull(lastDirectoryColumnIndex) ? null : cursor.getString(lastDirectoryColumnIndex),
										cursor.getInt(restoreNotApplicableFlagsColumnIndex)
								);

								result.add(item);
							}

							return result;
						} finally {
							// On both normal return and exception, the cursor is closed first and
							// then the query is handed back to Room's pool.
							cursor.close();
							query.release();
						}
					}
				},
				c
		);
	}

	@Override
	public Object deleteAll(Continuation<? super Unit> c) {
		return CoroutinesRoom.execute(
				this.database, true,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// The shared statement is taken before the transaction opens. It is given
						// back in finally, after endTransaction.
						final SupportSQLiteStatement statement = deleteAllQuery.acquire();

						database.beginTransaction();
						try {
							// This removes every row. On an empty table it changes zero rows and
							// still succeeds.
							statement.executeUpdateDelete();
							database.setTransactionSuccessful();

							return Unit.INSTANCE;
						} finally {
							database.endTransaction();
							deleteAllQuery.release(statement);
						}
					}
				},
				c
		);
	}

}
