package app.media.dao;

import f2.l_2;
import f2.y_2;

import j2.f_2;

import media.info.PictureTemporaryInfo;

/**
 * Binds thirteen columns, and every field except id, mediaId and mediaSize may be null.
 */
public final class PictureTemporaryInfoInsertAdapter extends l_2 {

	public PictureTemporaryInfoInsertAdapter(y_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		// nullif turns an id of 0 into NULL, so a new entity with id 0 receives a generated key.
		return
				"INSERT OR ABORT INTO `picture_temporary_info` (`id`,`media_id`,`name`,`media_size`,`hash1`,`hash2`,`lowest_directory_name`,`directory_path`,`taken_dtime`,`saved_dtime`,`sub1`,`sub2`,`sub3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void d(f_2 statement, Object object) {
		final PictureTemporaryInfo entity = (PictureTemporaryInfo) object;
		// Bind indexes follow the SQL column list; lowestDirectory goes into
		// lowest_directory_name.
		statement.d0(1, entity.id);
		statement.d0(2, entity.mediaId);
		if (entity.name == null) {
			statement.I(3);
		} else {
			statement.x(3, entity.name);
		}
		statement.d0(4, entity.mediaSize);
		if (entity.hash1 == null) {
			statement.I(5);
		} else {
			statement.x(5, entity.hash1);
		}
		if (entity.hash2 == null) {
			statement.I(6);
		} else {
			statement.x(6, entity.hash2);
		}
		if (entity.lowestDirectory == null) {
			statement.I(7);
		} else {
			statement.x(7, entity.lowestDirectory);
		}
		if (entity.directoryPath == null) {
			statement.I(8);
		} else {
			statement.x(8, entity.directoryPath);
		}
		// The time fields are bound as text, so the column stores strings instead of numbers.
		if (entity.takenDtime == null) {
			statement.I(9);
		} else {
			statement.x(9, entity.takenDtime);
		}
		if (entity.savedDtime == null) {
			statement.I(10);
		} else {
			statement.x(10, entity.savedDtime);
		}
		if (entity.sub1 == null) {
			statement.I(11);
		} else {
			statement.x(11, entity.sub1);
		}
		if (entity.sub2 == null) {
			statement.I(12);
		} else {
			statement.x(12, entity.sub2);
		}
		if (entity.sub3 == null) {
			statement.I(13);
		} else {
			statement.x(13, entity.sub3);
		}
	}

}
