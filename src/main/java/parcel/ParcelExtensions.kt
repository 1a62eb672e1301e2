package parcel

import android.os.Parcelable
import org.parceler.Parcels

/** Wraps a Parceler-annotated object for a Bundle or an Intent. */
fun Any?.toParcel(): Parcelable? = Parcels.wrap(this)

/** Unwraps an object wrapped by toParcel. */
fun <T> Parcelable?.toData(): T = Parcels.unwrap(this)
