/*
 * Binds a MovieInfo into an update that rewrites every column of the row whose id matches the
 * entity's id.
 */
package app.media.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.MovieInfo;

public final class MovieInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<MovieInfo> {

	public MovieInfoUpdateAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// Both the first SET value and the WHERE parameter take entity.id, so the key never
		// changes. For example, id 7 rewrites row 7 only, and an id absent from the table changes
		// nothing.
		return
				"UPDATE OR ABORT `movie_info` SET `id` = ?,`media_id` = ?,`display_name` = ?,`file_size` = ?,`date_taken` = ?,`date_added` = ?,`date_modified` = ?,`hash` = ?,`hash_path` = ?,`last_directory` = ?,`restore_not_applicable_flags` = ? WHERE `id` = ?";
	}

	public final void bind(SupportSQLiteStatement statement, MovieInfo object) {
		final MovieInfo entity = (MovieInfo) object;
		statement.bindLong(1, entity.id);
		statement.bindLong(2, entity.mediaId);
		// Null strings bind SQL NULL at positions 3, 8, 9 and 10, the same layout as the insert
		// adapter.
		if (entity.displayName == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, entity.displayName);
		}
		statement.bindLong(4, entity.fileSize);
		statement.bindLong(5, entity.dateTaken);
		statement.bindLong(6, entity.dateAdded);
		statement.bindLong(7, entity.dateModified);
		if (entity.hash == null) {
			statement.bindNull(8);
		} else {
			statement.bindString(8, entity.hash);
		}
		if (entity.hashPath == null) {
			statement.bindNull(9);
		} else {
			statement.bindString(9, entity.hashPath);
		}
		if (entity.lastDirectory == null) {
			statement.bindNull(10);
		} else {
			statement.bindString(10, entity.lastDirectory);
		}
		statement.bindLong(11, entity.restoreNotApplicableFlag);
		// the WHERE clause parameter
		statement.bindLong(12, entity.id);
	}

}
