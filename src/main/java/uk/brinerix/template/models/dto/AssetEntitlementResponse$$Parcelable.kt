/*
 * Turns an AssetEntitlementResponse into Parcel data and back, so it can be passed wherever
 * Android expects a Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection
 * and then hand off to the static write and read. Those pass the same collection down to the Data
 * item writer and reader. Each object is written as an int id: a known id alone stands for an
 * instance already written, otherwise its list follows as a count and then each item. read must
 * consume values in exactly the order write produced them.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetEntitlementResponse$$Parcelable`(
		private val parcel: AssetEntitlementResponse?): Parcelable, ParcelWrapper<AssetEntitlementResponse> {

	override fun getParcel(): AssetEntitlementResponse? {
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
		val CREATOR: Parcelable.Creator<`AssetEntitlementResponse$$Parcelable`> =
				object: Parcelable.Creator<`AssetEntitlementResponse$$Parcelable`> {

			override fun createFromParcel(source: Parcel): `AssetEntitlementResponse$$Parcelable` {
				return `AssetEntitlementResponse$$Parcelable`(read(source, IdentityCollection()))
			}

			override fun newArray(size: Int): Array<`AssetEntitlementResponse$$Parcelable`?> {
				return arrayOfNulls(size)
			}
		}

		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun read(source: Parcel, context: IdentityCollection): AssetEntitlementResponse? {
			val id: Int
			id = source.readInt()
			// An id already in the collection means the object was read earlier, so the same
			// instance is returned rather than a copy; a reserved id means its construction has
			// not finished.
			if (context.containsKey(id)) {
				if (context.isReserved(id)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				} else {
					return context.get<AssetEntitlementResponse>(id)
				}
			}
			// The empty instance is stored under a reserved slot before its items are read, so
			// nested reads that point back to it can be detected.
			val objectId = context.reserve()
			val response = AssetEntitlementResponse()
			context.put(objectId, response)
			// A negative count stands for a null list
			val data_COUNT = source.readInt()
			val data_ITEMS: MutableList<AssetEntitlementResponse.Data?>? = 
					if (data_COUNT < 0) null else ArrayList(data_COUNT)
			data_ITEMS?.let { 
				for (data_INDEX in 0..data_COUNT-1) {
					it.add(`AssetEntitlementResponse$Data$$Parcelable`.read(source, context))
				}
			}
			response.data = data_ITEMS as List<AssetEntitlementResponse.Data>?
			context.put(id, response)
			return response
		}

		@JvmStatic
		fun write(response: AssetEntitlementResponse?, dest: Parcel, flags: Int, context: IdentityCollection) {
			val refId = context.getKey(response)
			// The code treats -1 as "not yet written"; any other value is the earlier id, and only
			// that int goes into the parcel.
			if (refId != -1) {
				dest.writeInt(refId)
			} else {
				dest.writeInt(context.put(response))
				val data_ITEMS = response!!.data
				// A null list is written as -1, so a list of 3 items gives 3 followed by three
				// item records, while null gives just -1 and no items.
				val data_COUNT = data_ITEMS?.size ?: -1
				dest.writeInt(data_COUNT)
				data_ITEMS?.let { 
					it.forEach { item ->
						`AssetEntitlementResponse$Data$$Parcelable`.write(item, dest, flags, context)
					}
				}
			}
		}
	}
}
