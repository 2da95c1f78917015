package app.media.dao;

import f2.k_2;
import f2.y_2;

import media.info.MovieInfo;

/**
 * Its SQL matches a row by id alone.
 */
public final class MovieInfoDeleteAdapter extends k_2<MovieInfo> {

	public MovieInfoDeleteAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return
				"DELETE FROM `movie_info` WHERE `id` = ?";
	}

}
