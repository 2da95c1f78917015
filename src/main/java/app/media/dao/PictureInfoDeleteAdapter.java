package app.media.dao;

import f2.k_2;
import f2.y_2;

import media.info.PictureInfo;

/**
 * Its SQL matches a picture_info row by id alone.
 */
public final class PictureInfoDeleteAdapter extends k_2<PictureInfo> {

	public PictureInfoDeleteAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return
				"DELETE FROM `picture_info` WHERE `id` = ?";
	}

}
