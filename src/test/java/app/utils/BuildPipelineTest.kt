package app.utils

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.telequebec.R
import java.util.Locale

/** The resource pipeline (aapt's R and resource apk) and a first-commit class under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildPipelineTest {

    @Test
    fun appResourcesLoadAndUserCountIsGrouped() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("Invalid app code", context.getString(R.string.invalid_app_code))
        Locale.setDefault(Locale.US)
        val view = TextView(context)
        UserCountFormatter.setUserCount(view, 12345)
        assertEquals("12,345", view.text.toString())
    }
}
