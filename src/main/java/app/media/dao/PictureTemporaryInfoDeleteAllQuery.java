package app.media.dao;

import f2.c0_2;
import f2.y_2;

/**
 * Removes all rows of picture_temporary_info in one statement with no bind parameters.
 */
public final class PictureTemporaryInfoDeleteAllQuery extends c0_2 {

	public PictureTemporaryInfoDeleteAllQuery(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		final String query = "delete from picture_temporary_info";

		return query;
	}

}
