/*
 * Holds a reusable statement with no parameters that empties the picture_temporary_info table of
 * all its rows.
 */
package app.media.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PictureTemporaryInfoDeleteAllQuery extends SharedSQLiteStatement {

	public PictureTemporaryInfoDeleteAllQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		final String query = "delete from picture_temporary_info";

		return query;
	}

}
