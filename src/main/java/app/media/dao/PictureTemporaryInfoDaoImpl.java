package app.media.dao;

import f2.h_2;
import f2.y_2;

import j2.f_2;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import media.info.PictureTemporaryInfo;

/**
 * Each write runs in its own transaction on the given database instance.
 */
public final class PictureTemporaryInfoDaoImpl implements PictureTemporaryInfoDao {

	public final y_2 database;
	public final PictureTemporaryInfoInsertAdapter insertAdapter;
	public final PictureTemporaryInfoDeleteAllQuery deleteAllQuery;

	public PictureTemporaryInfoDaoImpl(y_2 database) {
		this.database = database;
		this.insertAdapter = new PictureTemporaryInfoInsertAdapter(this.database);
		// the delete adapter is created but not kept
		new PictureTemporaryInfoDeleteAdapter(this.database);
		this.deleteAllQuery = new PictureTemporaryInfoDeleteAllQuery(this.database);
	}

	@Override
	public Object insert(PictureTemporaryInfo info, Continuation<? super Unit> c) {
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// The end call in the finally block rolls back unless the success mark was
						// reached.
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
	public Object deleteAll(Continuation<? super Unit> c) {
		return h_2.j(
				this.database,
				new Callable<Unit>() {
					@Override
					public Unit call() {
						// The statement is acquired before the transaction begins and released in
						// the finally block after it ends.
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
