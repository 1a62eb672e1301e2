// Stand-in for the old support library's ViewCompat (com.android.support:support-compat): not the real class; only the
// two methods Iconify 2.2.2's widgets call. The app is on AndroidX and the build has no Jetifier to rewrite Iconify's
// references, so this hands them to androidx.core's ViewCompat, as Jetifier would.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static boolean isAttachedToWindow(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }

    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }
}
