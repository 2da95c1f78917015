/*
 * Calls the app's cloud repositories, built by Koin, against CloudServer. Each test starts the
 * server with the default token, so calls go out as a signed-in user. Content is put on the server
 * before a repository fetches it, and results are checked against what was stored. tearDown stops
 * Koin and the servers through CloudFixture.
 */
package com.lanretix.android.datatransfer.model.api

import app.transfer.ApiResult
import app.transfer.FileService
import app.transfer.ModelRepository
import app.transfer.NoticeRepository
import app.transfer.VersionStore
import app.transfer.SessionApi2
import com.lanretix.android.datatransfer.CloudFixture
import kotlinx.coroutines.runBlocking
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
import java.io.File

/** The app's cloud calls, through its repositories as its DI builds them, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class CloudApiTest {
    /**
     * Null until a test starts the server, so tearDown skips tests that never got that far.
     */
    private var server: CloudServer? = null

    @After
    fun tearDown() {
        server?.let { CloudFixture.stop(it) }
    }

    @Test
    fun sessionIsCreatedAndItsStatusRead() = runBlocking {
        server = CloudFixture.start()
        val sessions = get<SessionApi2>(SessionApi2::class.java)
        // The casts fail the test with a ClassCastException if either call returns a non-success
        // ApiResult.
        val created = sessions.createSession() as ApiResult.Success
        val status = sessions.getUserSessionInfo(false) as ApiResult.Success
        // The session just created must be the one the status call reports as latest.
        assertEquals(created.value.session_id, status.value.latest_session_id)
    }

    @Test
    fun uploadedFileComesBack() = runBlocking {
        server = CloudFixture.start()
        // A session is created first; the upload below goes to it.
        get<SessionApi2>(SessionApi2::class.java).createSession()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "address.zip").apply { writeBytes(byteArrayOf(80, 75, 1, 2, 3)) }
        val files = get<FileService>(FileService::class.java)
        assertTrue(files.uploadFile(file, 2) is ApiResult.Success)
        assertTrue(files.getFileInfo() is ApiResult.Success)
        // The downloaded body must match the uploaded bytes exactly.
        assertArrayEquals(file.readBytes(), files.getFileSession().body()!!.bytes())
    }

    @Test
    fun noticeVersionAndModelFilesParse() = runBlocking {
        server = CloudFixture.start()
        // Server content is set before any repository fetches it, because each repository reads
        // only on its own call.
        server!!.setNoticeList("notice_list.xml", "<list><announcement><id>7</id><date>2026-12-01</date>" +
            "<title>Maintenance</title><url>http://127.0.0.1/n7</url></announcement></list>")
        server!!.setVersionInfo("version_info.xml", "<version><appVersion>120</appVersion><appTitle>Update</appTitle></version>")
        server!!.setModelInfo("model_info", "[{\"osVersionCode\":34,\"accountName\":\"Phone\",\"accountType\":\"local\"}]")
        val notices = get<NoticeRepository>(NoticeRepository::class.java)
        notices.downloadNoticeList()
        // notices stays null until downloadNoticeList has run; single() also asserts exactly one
        // entry parsed.
        assertEquals("Maintenance", notices.notices!!.single().title)
        assertEquals(120, get<VersionStore>(VersionStore::class.java).fetchVersionInfo().appVersion)
        val models = get<ModelRepository>(ModelRepository::class.java)
        models.download("model_info")
        assertEquals("Phone", models.models.single().accountName)
    }
}
