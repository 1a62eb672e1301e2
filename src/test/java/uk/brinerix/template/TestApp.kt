package uk.brinerix.template

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/** The manifest's App, with its content providers created before onCreate (robolectric issue 8461). */
class TestApp : App() {
    override fun onCreate() {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        super.onCreate()
    }
}
