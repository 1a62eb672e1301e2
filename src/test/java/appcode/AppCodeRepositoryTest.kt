package appcode

import app.extensions.ErrorMessageMapper
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import uk.brinerix.template.AppStart
import uk.brinerix.template.TestApp

/** get_api through the app's repository: a code gives its backend's address; a wrong one the server's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AppCodeRepositoryTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppStart.server()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun codeGivesItsBackendAndWrongCodeTheServersError() = runBlocking {
        val kids = AppCodeRepository.getInstance().fetchUrlFromApi("KIDS")!!
        assertEquals(server.baseUrl() + "kids/", kids.response?.data?.url)
        val wrong = AppCodeRepository.getInstance().fetchUrlFromApi("NOPE")!!
        assertFalse(wrong.isAppCodeValid())
        assertEquals("Invalid app code: NOPE", ErrorMessageMapper.getMessage(wrong.error))
    }
}
