package app.media.dao;

import f2.c0_2;
import f2.y_2;

/**
 * Clears every row of picture_info in one statement with no bind parameters.
 */
public final class PictureInfoDeleteAllQuery extends c0_2 {

	public PictureInfoDeleteAllQuery(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		final String query = "delete from picture_info";

		return query;
	}

}
