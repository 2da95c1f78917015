package app.media.dao;

import navigation.NavigationHelper;

import android.database.Cursor;
import android.os.CancellationSignal;

import db.QueryRunner;

import f2.a0_2;
import f2.h_2;
import f2.y_2;

import j2.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import media.info.MovieInfo;

public final class MovieInfoDaoImpl implements MovieInfoDao {

	public final y_2 database;
	public final MovieInfoInsertAdapter insertAdapter;
	public final MovieInfoUpdateAdapter updateAdapter;
	public final MovieInfoDeleteAllQuery deleteAllQuery;

	/**
	 * Every adapter and query is built over the same database instance, so their statements share
	 * its transactions.
	 */
	public MovieInfoDaoImpl(y_2 database) {
		this.database = database;
		this.insertAdapter = new MovieInfoInsertAdapter(this.database);
		// the delete adapter is created but not kept
		new MovieInfoDeleteAdapter(this.database);
		this.updateAdapter = new MovieInfoUpdateAdapter(this.database);
		this.deleteAllQuery = new MovieInfoDeleteAllQuery(this.database);
	}

	@Override
	public Object update(MovieInfo info, Continuation<? super Unit> c) {
		// Runs the callable for this database with the continuation, so callers do not block on
		// the update.
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// Begin, mark successful, then end: the end call in the finally block
						// rolls back unless the success mark was reached.
						database.c();
						try {
							// bind the entity and run the update statement directly
							final f_2 statement = updateAdapter.a();
							try {
								updateAdapter.d(statement, info);
								statement.B();
							} finally {
								// Hands the statement back in a finally block, so a failed
								// execution still releases it.
								updateAdapter.c(statement);
							}
							// Reached only when the update ran without throwing, so a failure
							// leaves the transaction unmarked.
							database.s();
	
							return Unit.INSTANCE;
						} finally {
							database.n();
						}
					}
				},
				c
		);
	}

	@Override
	public Object insert(MovieInfo info, Continuation<? super Unit> c) {
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						database.c();

						try {
							// Insert and commit happen in one transaction; an abort from a
							// constraint propagates before the success mark.
							insertAdapter.e(info);
							database.s();

							return Unit.INSTANCE;
						} finally {
							database.n();
						}
					}
				},
				c
		);
	}

	@Override
	public Object getAll(Continuation<? super List<MovieInfo>> c) {
		// The query takes zero bind arguments, so nothing is bound before it runs.
		final a0_2 query = a0_2.d("select * from movie_info", 0);

		// This variant also takes a cancellation signal, which the read can observe while the
		// cursor is open.
		return h_2.i(
				this.database,
				new CancellationSignal(),
				new Callable<List<MovieInfo>>() {
					@Override
					public List<MovieInfo> call() {
						final Cursor cursor = QueryRunner.query(database, query);

						try {
							// Columns are looked up by name, so the column order of the table does
							// not matter to this mapping.
							final int idColumnIndex = NavigationHelper.getColumnIndex(cursor, "id");
							final int mediaIdColumnIndex = NavigationHelper.getColumnIndex(cursor, "media_id");
							final int displayNameColumnIndex = NavigationHelper.getColumnIndex(cursor, "display_name");
							final int fileSizeColumnIndex = NavigationHelper.getColumnIndex(cursor, "file_size");
							final int dateTakenColumnIndex = NavigationHelper.getColumnIndex(cursor, "date_taken");
							final int dateAddedColumnIndex = NavigationHelper.getColumnIndex(cursor, "date_added");
							final int dateModifiedColumnIndex = NavigationHelper.getColumnIndex(cursor, "date_modified");
							final int hashColumnIndex = NavigationHelper.getColumnIndex(cursor, "hash");
							final int hashPathColumnIndex = NavigationHelper.getColumnIndex(cursor, "hash_path");
							final int lastDirectoryColumnIndex = NavigationHelper.getColumnIndex(cursor, "last_directory");
							final int restoreNotApplicableFlagsColumnIndex = NavigationHelper.getColumnIndex(cursor, "restore_not_applicable_flags");

							// The capacity comes from the row count; an empty table yields an
							// empty list, never null.
							final List<MovieInfo> result = new ArrayList<MovieInfo>(cursor.getCount());

							while (cursor.moveToNext()) {
								final MovieInfo item = new MovieInfo(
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
							// Both the cursor and the query are released even if mapping a row
							// throws.
							cursor.close();
							query.f();
						}
					}
				},
				c
		);
	}

	@Override
	public Object deleteAll(Continuation<? super Unit> c) {
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// The statement is acquired before the transaction begins and released
						// only after it ends.
						final f_2 statement = deleteAllQuery.a();

						database.c();
						try {
							statement.B();
							database.s();

							return Unit.INSTANCE;
						} finally {
							database.n();
							// Released after the transaction ends so the statement is not returned
							// while still in use.
							deleteAllQuery.c(statement);
						}
					}
				},
				c
		);
	}

}
