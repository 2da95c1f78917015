/*
 * Robolectric tests of the repositories that read contacts, pictures and videos from the phone's
 * providers, and of a media upload and download round trip. Each test starts the cloud fixture,
 * adds rows through PhoneProviders and then takes the class under test from Koin. tearDown stops
 * the fixture. The suspending calls run inside runBlocking.
 */
package app.transfer

import android.provider.MediaStore
import com.lanretix.android.datatransfer.CloudFixture
import kotlinx.coroutines.runBlocking
import media.MediaType
import media.info.MediaInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.cloud.CloudServer
import stub.phone.PhoneProviders
import java.util.zip.ZipFile

/** The phone's own data read by the app's repositories and written back, with the stand-in providers. */
@RunWith(RobolectricTestRunner::class)
class PhoneDataTest {
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    @Test
    fun contactsOnThePhoneMakeTheBackupList() = runBlocking {
        server = CloudFixture.start()
        PhoneProviders.addContact("Ann Lee", "0311112222", "ann@example.com")
        PhoneProviders.addContact("Bob Ito", "0633334444", "bob@example.com")
        val store = get<BackupFileStore>(BackupFileStore::class.java)
        // The archive is opened only after flushOutput, and the test expects remainingBytes to
        // read 2 after the two contacts were added.
        store.flushOutput()
        assertEquals(2, store.remainingBytes)
        val json = ZipFile(store.backupFile).use { zip -> zip.getInputStream(zip.entries().nextElement()).reader().readText() }
        // A name from the first contact and the number from the second show that both rows reached
        // the first zip entry's text.
        assertTrue(json.contains("Ann") && json.contains("0633334444"))
    }

    @Test
    fun picturesAndVideosAreFoundWithDatesAndSizes() = runBlocking {
        server = CloudFixture.start()
        // The files differ in size and fill byte, so mixing up which row is which shows in the
        // size asserts.
        PhoneProviders.addPicture("a.jpg", ByteArray(1200) { 1 }, 1_700_000_000_000L)
        PhoneProviders.addPicture("b.jpg", ByteArray(800) { 2 }, 1_700_000_100_000L)
        PhoneProviders.addVideo("c.mp4", ByteArray(3000) { 3 }, 1_700_000_200_000L)
        val local = get<MediaLocalDataSource>(MediaLocalDataSource::class.java)
        // Sorting by displayName fixes the order as a.jpg then b.jpg, so the test does not depend
        // on the provider's row order.
        val pictures = local.getLocalPicture(Long.MAX_VALUE, false).sortedBy { it.displayName }
        assertEquals(listOf(1200L, 800L), pictures.map { it.fileSize })
        // Dates are compared in whole seconds, so any millisecond rounding in the stored value is
        // ignored; 1_700_000_000_000 ms becomes 1_700_000_000.
        assertEquals(1_700_000_000_000L / 1000, pictures[0].dateTaken / 1000)
        // The movie query returns only c.mp4, and the picture query above returned only the two
        // jpg files, so the two lists do not mix.
        assertEquals(listOf(3000L), local.getLocalMovie(Long.MAX_VALUE, false).map { it.fileSize })
    }

    @Test
    fun uploadedPictureIsFoundDownloadedAndWrittenBack() = runBlocking {
        server = CloudFixture.start()
        // Byte i is i mod 251, so the content changes along the whole file, and a truncated or
        // reordered copy fails the final comparison.
        val bytes = ByteArray(2048) { (it % 251).toByte() }
        val uri = PhoneProviders.addPicture("p1.jpg", bytes, 1_700_000_000_000L)
        val p = get<MediaLocalDataSource>(MediaLocalDataSource::class.java).getLocalPicture(Long.MAX_VALUE, false).single()
        get<SessionApi2>(SessionApi2::class.java).createSession()
        val media = get<MediaRepository>(MediaRepository::class.java)
        val info = MediaInfo(p.mediaId, p.mediaId, p.displayName, p.fileSize, p.dateTaken, p.dateAdded, p.dateModified, p.hash, p.hashPath, p.lastDirectory, 0)
        // Any result other than ApiResult.Success fails the test at this cast; uploaded.value
        // supplies the media_id used for the download.
        val uploaded = media.uploadMedia(info, MediaType.PICTURE) as ApiResult.Success
        val found = get<app.device.MultipartParser>(app.device.MultipartParser::class.java)
            .parseMediaMultiPart2(media.requestUpload(MediaType.PICTURE).body()!!.byteStream())
        assertTrue(found.contains("p1.jpg"))
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // The original row is deleted first, so the picture row found afterwards can only be the
        // one saveFileStream wrote.
        resolver.delete(uri, null, null)
        assertTrue(media.saveFileStream(media.downloadMedia(uploaded.value.media_id).body()!!.byteStream(), MediaType.PICTURE))
        // The query must return a row, and the first one is read back through its content URI.
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            val back = resolver.openInputStream(android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)))!!.readBytes()
            // The restored file must match the uploaded bytes exactly.
            assertArrayEquals(bytes, back)
        }
    }
}
