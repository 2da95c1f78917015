/*
 * Inserts into and clears the movie_temporary_info table through CoroutinesRoom. Each call runs
 * inside its own begin, mark-successful and end transaction, so a thrown error rolls its change
 * back. The constructor builds the insert and delete-all statement holders over the shared
 * database.
 */
package app.media.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import media.info.MovieTemporaryInfo;

public final class MovieTemporaryInfoDaoImpl implements MovieTemporaryInfoDao {

	public final RoomDatabase database;
	public final MovieTemporaryInfoInsertAdapter insertAdapter;
	public final MovieTemporaryInfoDeleteAllQuery deleteAllQuery;

	public MovieTemporaryInfoDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new MovieTemporaryInfoInsertAdapter(this.database);
		// the delete adapter is created but not kept
		new MovieTemporaryInfoDeleteAdapter(this.database);
		this.deleteAllQuery = new MovieTemporaryInfoDeleteAllQuery(this.database);
	}

	@Override
	public Object insert(MovieTemporaryInfo info, Continuation<? super Unit> c) {
		return CoroutinesRoom.execute(
				this.database, true,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						database.beginTransaction();

						try {
							// Under OR ABORT a constraint clash throws here, which skips
							// setTransactionSuccessful and rolls the row back.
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
	public Object deleteAll(Continuation<? super Unit> c) {
		return CoroutinesRoom.execute(
				this.database, true,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// The shared statement is acquired before the transaction opens and
						// released only after endTransaction, in finally.
						final SupportSQLiteStatement statement = deleteAllQuery.acquire();

						database.beginTransaction();
						try {
							// Every temporary row is removed. An empty table gives zero changes
							// and still commits.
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
