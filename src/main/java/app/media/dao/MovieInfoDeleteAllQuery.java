/*
 * Holds a reusable, parameterless statement that removes every row of movie_info.
 */
package app.media.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class MovieInfoDeleteAllQuery extends SharedSQLiteStatement {

	public MovieInfoDeleteAllQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		final String query = "delete from movie_info";

		return query;
	}

}
