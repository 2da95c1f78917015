/*
 * Binds a MovieTemporaryInfo into a 13-column insert run by Room's insertion adapter. Parameter
 * positions follow the column list order exactly.
 */
package app.media.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.MovieTemporaryInfo;

public final class MovieTemporaryInfoInsertAdapter extends EntityInsertionAdapter<MovieTemporaryInfo> {

	public MovieTemporaryInfoInsertAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// nullif maps an id of 0 to NULL, so with an integer primary key SQLite assigns the key.
		// OR ABORT makes a constraint clash throw instead of being ignored.
		return
				"INSERT OR ABORT INTO `movie_temporary_info` (`id`,`media_id`,`name`,`media_size`,`hash1`,`hash2`,`lowest_directory_name`,`directory_path`,`taken_dtime`,`saved_dtime`,`sub1`,`sub2`,`sub3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, MovieTemporaryInfo object) {
		final MovieTemporaryInfo entity = (MovieTemporaryInfo) object;
		statement.bindLong(1, entity.id);
		statement.bindLong(2, entity.mediaId);
		// Every field except id, mediaId and mediaSize is a nullable string, and each one binds
		// SQL NULL when null.
		if (entity.name == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, entity.name);
		}
		statement.bindLong(4, entity.mediaSize);
		if (entity.hash1 == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, entity.hash1);
		}
		if (entity.hash2 == null) {
			statement.bindNull(6);
		} else {
			statement.bindString(6, entity.hash2);
		}
		if (entity.lowestDirectory == null) {
			statement.bindNull(7);
		} else {
			statement.bindString(7, entity.lowestDirectory);
		}
		if (entity.directoryPath == null) {
			statement.bindNull(8);
		} else {
			statement.bindString(8, entity.directoryPath);
		}
		// The taken and saved times are bound as strings here, not as longs.
		if (entity.takenDtime == null) {
			statement.bindNull(9);
		} else {
			statement.bindString(9, entity.takenDtime);
		}
		if (entity.savedDtime == null) {
			statement.bindNull(10);
		} else {
			statement.bindString(10, entity.savedDtime);
		}
		if (entity.sub1 == null) {
			statement.bindNull(11);
		} else {
			statement.bindString(11, entity.sub1);
		}
		if (entity.sub2 == null) {
			statement.bindNull(12);
		} else {
			statement.bindString(12, entity.sub2);
		}
		if (entity.sub3 == null) {
			statement.bindNull(13);
		} else {
			statement.bindString(13, entity.sub3);
		}
	}

}
