/*
 * Writes an AssetEntitlementResponse.Data as an id followed by its three strings, and rebuilds it
 * from that form. The static read and write are also called by the enclosing response's list
 * reader and writer, which pass in their own IdentityCollection so a repeated item keeps one id.
 * writeToParcel and CREATOR start a fresh collection when a Data is parcelled on its own.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetEntitlementResponse$Data$$Parcelable`(
		private val parcel: AssetEntitlementResponse.Data?): Parcelable, ParcelWrapper<AssetEntitlementResponse.Data> {

	override fun getParcel(): AssetEntitlementResponse.Data? {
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
		val CREATOR: Parcelable.Creator<`AssetEntitlementResponse$Data$$Parcelable`> =
				object: Parcelable.Creator<`AssetEntitlementResponse$Data$$Parcelable`> {

			override fun createFromParcel(source: Parcel): `AssetEntitlementResponse$Data$$Parcelable` {
				return `AssetEntitlementResponse$Data$$Parcelable`(read(source, IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`AssetEntitlementResponse$Data$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}

		@JvmStatic
		fun read(source: Parcel, context: IdentityCollection): AssetEntitlementResponse.Data? {
			val id: Int
			id = source.readInt()
			// Seeing the id again returns the instance already built; a reserved id means the
			// object is still being built, which is treated as a loop and stopped with an
			// exception.
			if (context.containsKey(id)) {
				if (context.isReserved(id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					return context.get<AssetEntitlementResponse.Data>(id)
				}
			}
			val objectId = context.reserve()
			val data = AssetEntitlementResponse.Data()
			context.put(objectId, data)
			// Strings are read as purchaseDate, entitlementType, expirationDate, the order write
			// uses, not the order declared in the class; changing one side alone would mix the
			// fields up.
			data.purchaseDate = source.readString()
			data.entitlementType = source.readString()
			data.expirationDate = source.readString()
			context.put(id, data)
			return data
		}

		@JvmStatic
		fun write(data: AssetEntitlementResponse.Data?, dest: Parcel, flags: Int, context: IdentityCollection) {
			val refId = context.getKey(data)
			if (refId != -1) {
				dest.writeInt(refId)
			} else {
				// put records the object and returns the new id written ahead of its fields, so a
				// later write of the same instance emits just that id.
				dest.writeInt(context.put(data))
				dest.writeString(data!!.purchaseDate)
				dest.writeString(data.entitlementType)
				dest.writeString(data.expirationDate)
			}
		}
	}
}
