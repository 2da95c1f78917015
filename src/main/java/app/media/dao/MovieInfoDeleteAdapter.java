/*
 * Gives Room a statement that deletes the movie info row whose id equals the entity's id, which is
 * bound as the single parameter.
 */
package app.media.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.MovieInfo;

public final class MovieInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<MovieInfo> {

	public MovieInfoDeleteAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return
				"DELETE FROM `movie_info` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, MovieInfo entity) {
		statement.bindLong(1, entity.id);
	}

}
