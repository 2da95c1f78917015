/*
 * Binds a MovieInfo into the insert statement that Room's insertion adapter runs. Positions 1 to
 * 11 follow the column list order.
 */
package app.media.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.MovieInfo;

public final class MovieInfoInsertAdapter extends EntityInsertionAdapter<MovieInfo> {

	public MovieInfoInsertAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// nullif turns an id of 0 into NULL, so with an integer primary key SQLite chooses the key
		// itself. OR ABORT makes a constraint clash throw.
		return
				"INSERT OR ABORT INTO `movie_info` (`id`,`media_id`,`display_name`,`file_size`,`date_taken`,`date_added`,`date_modified`,`hash`,`hash_path`,`last_directory`,`restore_not_applicable_flags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, MovieInfo object) {
		final MovieInfo entity = (MovieInfo) object;
		statement.bindLong(1, entity.id);
		statement.bindLong(2, entity.mediaId);
		// Nullable text fields (positions 3, 8, 9 and 10) bind SQL NULL when null. Numeric fields
		// always bind a value.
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
	}

}
