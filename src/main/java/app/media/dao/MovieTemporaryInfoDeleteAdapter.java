/*
 * Gives Room a statement that deletes one movie_temporary_info row, matched by the entity's id
 * bound as the only parameter.
 */
package app.media.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.MovieTemporaryInfo;

public final class MovieTemporaryInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<MovieTemporaryInfo> {

	public MovieTemporaryInfoDeleteAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return
				"DELETE FROM `movie_temporary_info` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, MovieTemporaryInfo entity) {
		statement.bindLong(1, entity.id);
	}

}
