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

import media.info.PictureInfo;

/**
 * Same shape as the movie DAO but over picture_info; the adapters share one database.
 */
public final class PictureInfoDaoImpl implements PictureInfoDao {

	public final y_2 database;
	public final PictureInfoInsertAdapter insertAdapter;
	public final PictureInfoUpdateAdapter updateAdapter;
	public final PictureInfoDeleteAllQuery deleteAllQuery;

	public PictureInfoDaoImpl(y_2 database) {
		this.database = database;
		this.insertAdapter = new PictureInfoInsertAdapter(this.database);
		// the delete adapter is created but not kept
		new PictureInfoDeleteAdapter(this.database);
		this.updateAdapter = new PictureInfoUpdateAdapter(this.database);
		this.deleteAllQuery = new PictureInfoDeleteAllQuery(this.database);
	}

	@Override
	public Object insert(PictureInfo info, Continuation<? super Unit> c) {
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						database.c();

						try {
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
	public Object update(PictureInfo info, Continuation<? super Unit> c) {
		// Runs the callable for this database with the continuation, so callers do not block on
		// the update.
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// Begin, mark successful, then end: the end call rolls back unless the
						// success mark was reached.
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
	public Object getAll(Continuation<? super List<PictureInfo>> c) {
		// The query takes zero bind arguments.
		final a0_2 query = a0_2.d("select * from picture_info", 0);

		// This variant takes a cancellation signal the read can observe while the cursor is open.
		return h_2.i(
				this.database,
				new CancellationSignal(),
				new Callable<List<PictureInfo>>() {
					@Override
					public List<PictureInfo> call() {
						final Cursor cursor = QueryRunner.query(database, query);

						try {
							// Columns are resolved by name, so a change in table column order does
							// not break the mapping.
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

							// The capacity comes from the row count; an empty table gives an empty
							// list.
							final List<PictureInfo> result = new ArrayList<PictureInfo>(cursor.getCount());

							while (cursor.moveToNext()) {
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
							// The cursor and the query are released even when mapping a row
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
						// Acquired before the transaction begins and returned only after it ends.
						final f_2 statement = deleteAllQuery.a();

						database.c();
						try {
							statement.B();
							database.s();

							return Unit.INSTANCE;
						} finally {
							database.n();
							deleteAllQuery.c(statement);
						}
					}
				},
				c
		);
	}

}
