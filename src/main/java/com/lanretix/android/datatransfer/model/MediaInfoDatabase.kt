/*
 * Abstract Room database with four DAO accessors, one each for movie info, temporary movie info,
 * picture info and temporary picture info.
 */
package com.lanretix.android.datatransfer.model

import androidx.room.RoomDatabase
import app.media.dao.MovieInfoDao
import app.media.dao.MovieTemporaryInfoDao
import app.media.dao.PictureInfoDao
import app.media.dao.PictureTemporaryInfoDao

/**
 * Database class that provides the media info DAOs
 */
abstract class MediaInfoDatabase : RoomDatabase() {

    abstract fun getItemDao() : MovieInfoDao
    abstract fun getCategoryDao() : MovieTemporaryInfoDao
    abstract fun getTagDao() : PictureInfoDao
    abstract fun getLinkDao() : PictureTemporaryInfoDao
}
