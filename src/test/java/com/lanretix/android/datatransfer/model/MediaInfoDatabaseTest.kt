/*
 * Round-trips one PictureInfo through the Room database of MediaInfoDatabase: insert, read back as
 * the single row, rename with setDisplayName and update, then deleteAll leaves nothing. tearDown
 * stops Koin because the App that Robolectric starts for each test starts it again.
 */
package com.lanretix.android.datatransfer.model

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import media.info.PictureInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaInfoDatabaseTest {

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun picturesAreStoredUpdatedAndCleared() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MediaInfoDatabase::class.java, "Media").build()
        val pictures = db.getTagDao()
        pictures.insert(PictureInfo(7L, "p.jpg", 10L, 1L, 2L, 3L, "h", "hp", "dir", 0))
        val stored = pictures.getAll().single()
        stored.setDisplayName("q.jpg")
        pictures.update(stored)
        assertEquals(listOf("q.jpg"), pictures.getAll().map { it.displayName })
        pictures.deleteAll()
        assertTrue(pictures.getAll().isEmpty())
        db.close()
    }
}
