/*
 * Holds a reusable statement with no parameters that empties the movie_temporary_info table.
 */
package app.media.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class MovieTemporaryInfoDeleteAllQuery extends SharedSQLiteStatement {

	public MovieTemporaryInfoDeleteAllQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		final String query = "delete from movie_temporary_info";

		return query;
	}

}
