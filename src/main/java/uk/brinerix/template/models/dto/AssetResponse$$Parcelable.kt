/*
 * Parcels an AssetResponse by writing its id and then handing its single data object to the Data
 * writer, and rebuilds it in the same order. write reads the backing field through
 * InjectionUtil.getField and read sets it through setField, both by the name "data". Renaming the
 * property would therefore break both sides at run time rather than at compile time. One
 * IdentityCollection is shared with the nested Data, screen and contents readers and writers for a
 * whole parcel.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetResponse$$Parcelable`(private val parcel: AssetResponse?): Parcelable, ParcelWrapper<AssetResponse> {

	override fun getParcel(): AssetResponse? {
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
		val CREATOR: Parcelable.Creator<`AssetResponse$$Parcelable`> = object: Parcelable.Creator<`AssetResponse$$Parcelable`> {

			override fun createFromParcel(source: Parcel): `AssetResponse$$Parcelable` {
				return `AssetResponse$$Parcelable`(read(source, IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`AssetResponse$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}

		@JvmStatic
		fun read(source: Parcel, context: IdentityCollection): AssetResponse? {
			val id: Int
			id = source.readInt()
			// A repeated id returns the instance built earlier; a reserved one means it is still
			// under construction, so the read fails with ParcelerRuntimeException.
			if (context.containsKey(id)) {
				if (context.isReserved(id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					return context.get<AssetResponse>(id)
				}
			}
			val objectId = context.reserve()
			val response = AssetResponse()
			context.put(objectId, response)
			// The field is private, so it is set by reflection
			InjectionUtil.setField(AssetResponse::class.java, response, "data",
					`AssetResponse$Data$$Parcelable`.read(source, context))
			// The object is also filed under the id from the parcel, so later references written
			// as that id resolve to this same instance.
			context.put(id, response)
			return response
		}

		@JvmStatic
		fun write(response: AssetResponse?, dest: Parcel, flags: Int, context: IdentityCollection) {
			val refId = context.getKey(response)
			if (refId != -1) {
				dest.writeInt(refId)
			} else {
				dest.writeInt(context.put(response))
				`AssetResponse$Data$$Parcelable`.write(InjectionUtil.getField(AssetResponse.Data::class.java,
						AssetResponse::class.java, response, "data"), dest, flags, context)
			}
		}
	}
}
