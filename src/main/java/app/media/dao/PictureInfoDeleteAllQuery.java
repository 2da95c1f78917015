/*
 * Holds a reusable, parameterless statement that removes every row of picture_info.
 */
package app.media.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PictureInfoDeleteAllQuery extends SharedSQLiteStatement {

	public PictureInfoDeleteAllQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		final String query = "delete from picture_info";

		return query;
	}

}
