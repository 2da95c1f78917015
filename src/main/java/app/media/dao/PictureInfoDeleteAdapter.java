/*
 * Gives Room a statement that deletes the picture_info row whose id equals the entity's id, which
 * is bound as the single parameter.
 */
package app.media.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.PictureInfo;

public final class PictureInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<PictureInfo> {

	public PictureInfoDeleteAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return
				"DELETE FROM `picture_info` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, PictureInfo entity) {
		statement.bindLong(1, entity.id);
	}

}
