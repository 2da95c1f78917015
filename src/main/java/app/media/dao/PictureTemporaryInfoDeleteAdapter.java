package app.media.dao;

import f2.k_2;
import f2.y_2;

import media.info.PictureTemporaryInfo;

/**
 * Its SQL matches a picture_temporary_info row by id alone.
 */
public final class PictureTemporaryInfoDeleteAdapter extends k_2<PictureTemporaryInfo> {

	public PictureTemporaryInfoDeleteAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return
				"DELETE FROM `picture_temporary_info` WHERE `id` = ?";
	}

}
