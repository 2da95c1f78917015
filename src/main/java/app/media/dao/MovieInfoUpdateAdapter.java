package app.media.dao;

import f2.k_2;
import f2.y_2;

import j2.f_2;

import media.info.MovieInfo;

/**
 * Binds all eleven columns plus the id again for the WHERE clause, twelve parameters in total.
 */
public final class MovieInfoUpdateAdapter extends k_2<MovieInfo> {

	public MovieInfoUpdateAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		// The SET list rewrites id too; the row is found by the old id from the final parameter.
		return
				"UPDATE OR ABORT `movie_info` SET `id` = ?,`media_id` = ?,`display_name` = ?,`file_size` = ?,`date_taken` = ?,`date_added` = ?,`date_modified` = ?,`hash` = ?,`hash_path` = ?,`last_directory` = ?,`restore_not_applicable_flags` = ? WHERE `id` = ?";
	}

	public final void d(f_2 statement, Object object) {
		final MovieInfo entity = (MovieInfo) object;
		// Indexes 1 to 11 follow the SET list order; changing the SQL means renumbering these
		// binds.
		statement.d0(1, entity.id);
		statement.d0(2, entity.mediaId);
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
		// the WHERE clause parameter
		statement.d0(12, entity.id);
	}

}
