/*
 * Writes an AssetResponse.Data as an id, then its screen, then its asset, each handled by that
 * type's own Parcelable helper, and reads them back in the same order. Both fields are reached by
 * reflection under the names "screen" and "asset", so those strings must match the property names
 * in AssetResponse.Data. The IdentityCollection flows through every nested call, so a screen or
 * contents object met twice in one parcel is written once and shared on read.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetResponse$Data$$Parcelable`(private val parcel: AssetResponse.Data?): Parcelable, ParcelWrapper<AssetResponse.Data> {

	override fun getParcel(): AssetResponse.Data? {
		return parcel
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		write(parcel, dest, flags, IdentityCollection())
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<`AssetResponse$Data$$Parcelable`> =
				object: Parcelable.Creator<`AssetResponse$Data$$Parcelable`> {

			override fun createFromParcel(source: Parcel): `AssetResponse$Data$$Parcelable` {
				return `AssetResponse$Data$$Parcelable`(read(source, IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`AssetResponse$Data$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}

		@JvmStatic
		fun read(source: Parcel, context: IdentityCollection): AssetResponse.Data? {
			val id: Int
			id = source.readInt()
			// A known id returns the earlier instance; if that id is only reserved, the object
			// refers back to itself mid-build and reading stops with an exception.
			if (context.containsKey(id)) {
				if (context.isReserved(id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					return context.get<AssetResponse.Data>(id)
				}
			}
			// Reserving and storing the empty Data first is what lets nested reads spot a
			// reference back to it.
			val objectId = context.reserve()
			val data = AssetResponse.Data()
			context.put(objectId, data)
			// The fields are private, so they are set by reflection
			InjectionUtil.setField(AssetResponse.Data::class.java, data, "screen",
					`AssetScreen$$Parcelable`.read(source, context))
			InjectionUtil.setField(AssetResponse.Data::class.java, data, "asset",
					`Contents$$Parcelable`.read(source, context))
			context.put(id, data)
			return data
		}

		@JvmStatic
		fun write(data: AssetResponse.Data?, dest: Parcel, flags: Int, context: IdentityCollection) {
			val refId = context.getKey(data)
			if (refId != -1) {
				dest.writeInt(refId)
			} else {
				dest.writeInt(context.put(data))
				// Screen is written before asset to match read; reordering only one side would
				// hand contents data to the AssetScreen reader.
				`AssetScreen$$Parcelable`.write(InjectionUtil.getField(AssetScreen::class.java,
						AssetResponse.Data::class.java, data, "screen"), dest, flags, context)
				`Contents$$Parcelable`.write(InjectionUtil.getField(Contents::class.java,
						AssetResponse.Data::class.java, data, "asset"), dest, flags, context)
			}
		}
	}
}
