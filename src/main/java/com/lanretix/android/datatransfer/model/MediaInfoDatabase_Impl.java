/*
 * Room database implementation for four media tables: movie_info and picture_info share one column
 * layout, and movie_temporary_info and picture_temporary_info share another. createOpenHelper
 * wires a RoomOpenHelper whose delegate creates, drops, validates and opens the version 1 schema
 * and forwards lifecycle events to the registered callbacks; onOpen also stores the database and
 * starts invalidation tracking. The four DAO getters build their implementations lazily, once per
 * database object, and clearAllTables empties every table while keeping the schema. The identity
 * hash written in createAllTables and the one passed to RoomOpenHelper must stay equal, or Room
 * rejects the database on open.
 */
package com.lanretix.android.datatransfer.model;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;

import app.media.dao.MovieInfoDao;
import app.media.dao.MovieInfoDaoImpl;
import app.media.dao.MovieTemporaryInfoDao;
import app.media.dao.MovieTemporaryInfoDaoImpl;
import app.media.dao.PictureInfoDao;
import app.media.dao.PictureInfoDaoImpl;
import app.media.dao.PictureTemporaryInfoDao;
import app.media.dao.PictureTemporaryInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MediaInfoDatabase_Impl extends MediaInfoDatabase {
   /**
    * Cached DAO instances, null until first requested; volatile so the unlocked read in each
    * getter sees a fully built object once another thread has stored it.
    */
   public volatile MovieInfoDaoImpl _itemDao;
   public volatile MovieTemporaryInfoDaoImpl _categoryDao;
   public volatile PictureInfoDaoImpl _tagDao;
   public volatile PictureTemporaryInfoDaoImpl _linkDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // 1 is the schema version; RoomOpenHelper compares it with the version stored in the
      // database to decide whether to create, migrate or just open.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         // creates the tables and stores the identity hash
         @Override
         public final void createAllTables(SupportSQLiteDatabase _db) {
            // IF NOT EXISTS makes each statement harmless when the table is already there; these
            // column lists must match onValidateSchema exactly, including which columns allow NULL
            // (hash2 through sub3 in the temporary tables).
            _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_id` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `hash` TEXT NOT NULL, `hash_path` TEXT NOT NULL, `last_directory` TEXT NOT NULL, `restore_not_applicable_flags` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_temporary_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `media_size` INTEGER NOT NULL, `hash1` TEXT NOT NULL, `hash2` TEXT, `lowest_directory_name` TEXT, `directory_path` TEXT, `taken_dtime` TEXT, `saved_dtime` TEXT, `sub1` TEXT, `sub2` TEXT, `sub3` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_id` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `hash` TEXT NOT NULL, `hash_path` TEXT NOT NULL, `last_directory` TEXT NOT NULL, `restore_not_applicable_flags` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `picture_temporary_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `media_size` INTEGER NOT NULL, `hash1` TEXT NOT NULL, `hash2` TEXT, `lowest_directory_name` TEXT, `directory_path` TEXT, `taken_dtime` TEXT, `saved_dtime` TEXT, `sub1` TEXT, `sub2` TEXT, `sub3` TEXT)");
            // The master table keeps one row under the fixed id 42, so INSERT OR REPLACE
            // overwrites that row instead of adding another.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c7f8d92768cc4641ff39da9bac9e438')");
         }

         // drops all tables
         @Override
         public final void dropAllTables(SupportSQLiteDatabase _db) {
            // room_master_table is not dropped; it survives, and a later createAllTables
            // overwrites its row.
            _db.execSQL("DROP TABLE IF EXISTS `movie_info`");
            _db.execSQL("DROP TABLE IF EXISTS `movie_temporary_info`");
            _db.execSQL("DROP TABLE IF EXISTS `picture_info`");
            _db.execSQL("DROP TABLE IF EXISTS `picture_temporary_info`");
            // Each registered callback is told of the destructive migration; a null entry throws
            // NullPointerException.
            if (MediaInfoDatabase_Impl.this.mCallbacks != null) {
               int i = 0;

               for(int size = MediaInfoDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                  MediaInfoDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
               }
            }

         }

         // Same loop as above, telling each callback the database was created.
         @Override
         public final void onCreate(SupportSQLiteDatabase _db) {
            if (MediaInfoDatabase_Impl.this.mCallbacks != null) {
               int i = 0;

               for(int size = MediaInfoDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                  MediaInfoDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
               }
            }

         }

         // Order matters: the database is stored in mDatabase and passed to
         // internalInitInvalidationTracker() before any callback's onOpen() runs with it.
         @Override
         public final void onOpen(SupportSQLiteDatabase _db) {
            MediaInfoDatabase_Impl.this.mDatabase = _db;
            MediaInfoDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (MediaInfoDatabase_Impl.this.mCallbacks != null) {
               int i = 0;

               for(int size = MediaInfoDatabase_Impl.this.mCallbacks.size(); i < size; ++i) {
                  MediaInfoDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
               }
            }

         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase _db) {
            // Runs before any migration and removes Room's full-text-search sync triggers from the
            // database.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         // compares every table with the expected schema
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Capacity 11 matches the eleven columns of movie_info; each Column gets name, type,
            // not-null flag, primary-key position (1 for id, 0 for the rest) and a null default
            // value.
            HashMap columns = new HashMap(11);
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
            columns.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
            columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
            columns.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
            columns.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
            columns.put("date_modified", new TableInfo.Column("date_modified", "INTEGER", true, 0, null, 1));
            columns.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
            columns.put("hash_path", new TableInfo.Column("hash_path", "TEXT", true, 0, null, 1));
            columns.put("last_directory", new TableInfo.Column("last_directory", "TEXT", true, 0, null, 1));
            columns.put("restore_not_applicable_flags", new TableInfo.Column("restore_not_applicable_flags", "INTEGER", true, 0, null, 1));
            // The expected table declares no foreign keys and no indices.
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("movie_info", columns, foreignKeys, indices);
            // Reads the live table's definition from the opened database for comparison.
            TableInfo existing = TableInfo.read(_db, "movie_info");
            if (!expected.equals(existing)) {
               // The first mismatching table ends validation; the message names the table and its
               // entity class and prints both layouts, and later tables are not checked.
               return new RoomOpenHelper.ValidationResult(false, "movie_info(com.lanretix.android.datatransfer.model.entity.room.MovieInfo).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
            } else {
               // movie_temporary_info has 13 columns; hash2 and the seven columns after it are
               // nullable (not-null false), matching its CREATE statement.
               columns = new HashMap(13);
               columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columns.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
               columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
               columns.put("media_size", new TableInfo.Column("media_size", "INTEGER", true, 0, null, 1));
               columns.put("hash1", new TableInfo.Column("hash1", "TEXT", true, 0, null, 1));
               columns.put("hash2", new TableInfo.Column("hash2", "TEXT", false, 0, null, 1));
               columns.put("lowest_directory_name", new TableInfo.Column("lowest_directory_name", "TEXT", false, 0, null, 1));
               columns.put("directory_path", new TableInfo.Column("directory_path", "TEXT", false, 0, null, 1));
               columns.put("taken_dtime", new TableInfo.Column("taken_dtime", "TEXT", false, 0, null, 1));
               columns.put("saved_dtime", new TableInfo.Column("saved_dtime", "TEXT", false, 0, null, 1));
               columns.put("sub1", new TableInfo.Column("sub1", "TEXT", false, 0, null, 1));
               columns.put("sub2", new TableInfo.Column("sub2", "TEXT", false, 0, null, 1));
               columns.put("sub3", new TableInfo.Column("sub3", "TEXT", false, 0, null, 1));
               foreignKeys = new HashSet<>(0);
               indices = new HashSet<>(0);
               expected = new TableInfo("movie_temporary_info", columns, foreignKeys, indices);
               existing = TableInfo.read(_db, "movie_temporary_info");
               if (!expected.equals(existing)) {
                  return new RoomOpenHelper.ValidationResult(false, "movie_temporary_info(com.lanretix.android.datatransfer.model.entity.room.MovieTemporaryInfo).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
               } else {
                  // picture_info is checked with the same eleven-column layout as movie_info.
                  columns = new HashMap(11);
                  columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                  columns.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                  columns.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
                  columns.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                  columns.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                  columns.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, 1));
                  columns.put("date_modified", new TableInfo.Column("date_modified", "INTEGER", true, 0, null, 1));
                  columns.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
                  columns.put("hash_path", new TableInfo.Column("hash_path", "TEXT", true, 0, null, 1));
                  columns.put("last_directory", new TableInfo.Column("last_directory", "TEXT", true, 0, null, 1));
                  columns.put("restore_not_applicable_flags", new TableInfo.Column("restore_not_applicable_flags", "INTEGER", true, 0, null, 1));
                  foreignKeys = new HashSet<>(0);
                  indices = new HashSet<>(0);
                  expected = new TableInfo("picture_info", columns, foreignKeys, indices);
                  existing = TableInfo.read(_db, "picture_info");
                  if (!expected.equals(existing)) {
                     return new RoomOpenHelper.ValidationResult(false, "picture_info(com.lanretix.android.datatransfer.model.entity.room.PictureInfo).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
                  } else {
                     // picture_temporary_info mirrors movie_temporary_info, with the same nullable
                     // columns.
                     columns = new HashMap(13);
                     columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                     columns.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                     columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                     columns.put("media_size", new TableInfo.Column("media_size", "INTEGER", true, 0, null, 1));
                     columns.put("hash1", new TableInfo.Column("hash1", "TEXT", true, 0, null, 1));
                     columns.put("hash2", new TableInfo.Column("hash2", "TEXT", false, 0, null, 1));
                     columns.put("lowest_directory_name", new TableInfo.Column("lowest_directory_name", "TEXT", false, 0, null, 1));
                     columns.put("directory_path", new TableInfo.Column("directory_path", "TEXT", false, 0, null, 1));
                     columns.put("taken_dtime", new TableInfo.Column("taken_dtime", "TEXT", false, 0, null, 1));
                     columns.put("saved_dtime", new TableInfo.Column("saved_dtime", "TEXT", false, 0, null, 1));
                     columns.put("sub1", new TableInfo.Column("sub1", "TEXT", false, 0, null, 1));
                     columns.put("sub2", new TableInfo.Column("sub2", "TEXT", false, 0, null, 1));
                     columns.put("sub3", new TableInfo.Column("sub3", "TEXT", false, 0, null, 1));
                     foreignKeys = new HashSet<>(0);
                     indices = new HashSet<>(0);
                     expected = new TableInfo("picture_temporary_info", columns, foreignKeys, indices);
                     existing = TableInfo.read(_db, "picture_temporary_info");
                     // Only when all four tables match is a successful result, with no message,
                     // returned.
                     return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "picture_temporary_info(com.lanretix.android.datatransfer.model.entity.room.PictureTemporaryInfo).\n Expected:\n" + expected + "\n" + " Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, null);
                  }
               }
            }
         }
      }, "1c7f8d92768cc4641ff39da9bac9e438", "0b47634b3aefbe25b86c7453a7017291");
      // Only a null context is rejected; the name is passed on as given to the open-helper factory
      // from the configuration.
      Context context = config.context;
      String name = config.name;
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
         return config.sqliteOpenHelperFactory.create(configuration);
      }
   }

   @Override
   public final void clearAllTables() {
      // Empties the four tables in one transaction (the schema stays), then checkpoints the WAL
      // and vacuums outside any transaction.
      super.assertNotMainThread();
      // The writable database is fetched before the transaction starts so the cleanup in finally
      // can use it even if a DELETE throws.
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // No foreign keys are declared, so the order of these DELETE statements does not matter.
         _db.execSQL("DELETE FROM `movie_info`");
         _db.execSQL("DELETE FROM `movie_temporary_info`");
         _db.execSQL("DELETE FROM `picture_info`");
         _db.execSQL("DELETE FROM `picture_temporary_info`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction rolls back unless setTransactionSuccessful ran, so a failed DELETE
         // leaves all four tables as they were.
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
         // transaction the vacuum is skipped.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO maps to an empty list because none of them needs type converters.
      HashMap map = new HashMap();
      map.put(MovieInfoDao.class, Collections.emptyList());
      map.put(MovieTemporaryInfoDao.class, Collections.emptyList());
      map.put(PictureInfoDao.class, Collections.emptyList());
      map.put(PictureTemporaryInfoDao.class, Collections.emptyList());
      return map;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // The empty maps mean no shadow tables and no views; only the four named tables are watched
      // for changes.
      HashMap<String, String> map = new HashMap<>(0);
      HashMap<String, Set<String>> setMap = new HashMap<>(0);
      return new InvalidationTracker(this, map, setMap, "movie_info", "movie_temporary_info", "picture_info", "picture_temporary_info");
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
      // No automatic migrations exist, so the map of specs is not used.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // Returns an empty set, matching the empty automatic-migration list.
      return new HashSet<>();
   }

   @Override
   public final MovieInfoDao getItemDao() {
      // Double-checked locking: the unlocked read covers the common case, and the second null
      // check under the lock keeps two threads from both constructing a MovieInfoDaoImpl.
      if (this._itemDao != null) {
         return this._itemDao;
      }
      synchronized(this) {
         if (this._itemDao == null) {
            this._itemDao = new MovieInfoDaoImpl(this);
         }

         return this._itemDao;
      }
   }

   @Override
   public final MovieTemporaryInfoDao getCategoryDao() {
      // Same lazy pattern for _categoryDao; all four getters lock on this database object, so
      // first-use construction of any DAO waits on the others.
      if (this._categoryDao != null) {
         return this._categoryDao;
      }
      synchronized(this) {
         if (this._categoryDao == null) {
            this._categoryDao = new MovieTemporaryInfoDaoImpl(this);
         }

         return this._categoryDao;
      }
   }

   @Override
   public final PictureInfoDao getTagDao() {
      // Same lazy pattern, building PictureInfoDaoImpl at most once.
      if (this._tagDao != null) {
         return this._tagDao;
      }
      synchronized(this) {
         if (this._tagDao == null) {
            this._tagDao = new PictureInfoDaoImpl(this);
         }

         return this._tagDao;
      }
   }

   @Override
   public final PictureTemporaryInfoDao getLinkDao() {
      // Same lazy pattern, building PictureTemporaryInfoDaoImpl at most once.
      if (this._linkDao != null) {
         return this._linkDao;
      }
      synchronized(this) {
         if (this._linkDao == null) {
            this._linkDao = new PictureTemporaryInfoDaoImpl(this);
         }

         return this._linkDao;
      }
   }
}
