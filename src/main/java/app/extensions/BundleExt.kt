/*
 * Stores and reads any value in a Bundle by wrapping it with Parceler; a missing key reads as
 * null.
 */
package app.extensions

import android.os.Bundle
import android.os.Parcelable
import org.parceler.Parcels

fun <T> Bundle.getParcelableValue(key: String): T? {
    return if (containsKey(key)) {
        Parcels.unwrap<T>(getParcelable<Parcelable>(key))
    } else null
}

fun <T> Bundle.putParcelableValue(key: String, value: T) {
    putParcelable(key, Parcels.wrap(value))
}
