package app.media.dao;

import f2.k_2;
import f2.y_2;

import media.info.MovieTemporaryInfo;

/**
 * Its SQL matches a row of the temporary table by id alone.
 */
public final class MovieTemporaryInfoDeleteAdapter extends k_2<MovieTemporaryInfo> {

	public MovieTemporaryInfoDeleteAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return
				"DELETE FROM `movie_temporary_info` WHERE `id` = ?";
	}

}
