package app.media.dao;

import f2.l_2;
import f2.y_2;

import j2.f_2;

import media.info.MovieInfo;

/**
 * Builds and binds the insert statement for movie_info rows.
 */
public final class MovieInfoInsertAdapter extends l_2 {

	public MovieInfoInsertAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		// nullif turns an id of 0 into NULL, so an entity with id 0 gets a fresh generated key;
		// any other id is inserted as given and aborts on a clash.
		return
				"INSERT OR ABORT INTO `movie_info` (`id`,`media_id`,`display_name`,`file_size`,`date_taken`,`date_added`,`date_modified`,`hash`,`hash_path`,`last_directory`,`restore_not_applicable_flags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void d(f_2 statement, Object object) {
		final MovieInfo entity = (MovieInfo) object;
		// Bind indexes start at 1 and follow the column list order in the SQL above.
		statement.d0(1, entity.id);
		statement.d0(2, entity.mediaId);
		// Nullable text fields bind an explicit SQL NULL instead of a string.
		if (entity.displayName == null) {
			statement.I(3);
		} else {
			statement.x(3, entity.displayName);
		}
		statement.d0(4, entity.fileSize);
		statement.d0(5, entity.dateTaken);
		statement.d0(6, entity.dateAdded);
		statement.d0(7, entity.dateModified);
		if (entity.hash == null) {
			statement.I(8);
		} else {
			statement.x(8, entity.hash);
		}
		if (entity.hashPath == null) {
			statement.I(9);
		} else {
			statement.x(9, entity.hashPath);
		}
		if (entity.lastDirectory == null) {
			statement.I(10);
		} else {
			statement.x(10, entity.lastDirectory);
		}
		statement.d0(11, entity.restoreNotApplicableFlag);
	}

}
