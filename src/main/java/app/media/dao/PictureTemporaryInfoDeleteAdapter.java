/*
 * Gives Room a statement that deletes one picture_temporary_info row, matched by the entity's id
 * bound as the only parameter.
 */
package app.media.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import media.info.PictureTemporaryInfo;

public final class PictureTemporaryInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter<PictureTemporaryInfo> {

	public PictureTemporaryInfoDeleteAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return
				"DELETE FROM `picture_temporary_info` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, PictureTemporaryInfo entity) {
		statement.bindLong(1, entity.id);
	}

}
