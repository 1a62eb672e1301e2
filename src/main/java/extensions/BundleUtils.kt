package extensions

import android.os.Bundle
import org.parceler.Parcels

/**
 * Keeps Parceler-annotated values in a Bundle, wrapped as Parcelables.
 */
object BundleUtils {

    fun <T> getParcelableValue(bundle: Bundle, key: String): T? =
        Parcels.unwrap<T>(bundle.getParcelable(key))

    fun putParcelableValue(bundle: Bundle, key: String, value: Any?) {
        bundle.putParcelable(key, Parcels.wrap(value))
    }
}
