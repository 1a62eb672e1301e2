/*
 * Parcels a Favorite as an identity int followed by its assetId and favourite ints, using the same
 * IdentityCollection scheme as the other wrappers. The static write and read must keep an
 * identical field order, and both reach the fields by name through InjectionUtil reflection.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Favorite$$Parcelable`(private val favorite: Favorite) : Parcelable, ParcelWrapper<Favorite> {
    override fun getParcel(): Favorite {
        return favorite
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(favorite, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Favorite$$Parcelable`?> = object : Parcelable.Creator<`Favorite$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Favorite$$Parcelable`? {
                return `Favorite$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Favorite$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): Favorite {
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                return if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.get(id) as Favorite
                }
            }
            val reservedId = context.reserve()
            // Needs Favorite's no-argument constructor; the two ints that follow at once overwrite
            // its -1 defaults.
            val favorite = Favorite()
            context.put(reservedId, favorite)
            // The read order, assetId then favourite, mirrors write; swapping one side silently
            // exchanges the two values.
            InjectionUtil.setField(Favorite::class.java, favorite, "assetId", parcel.readInt())
            InjectionUtil.setField(Favorite::class.java, favorite, "favourite", parcel.readInt())
            context.put(id, favorite)
            return favorite
        }

        @JvmStatic
        fun write(favorite: Favorite?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this context. put then assigns
            // it a new id, which is written ahead of the fields.
            val id = context.getKey(favorite)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.put(favorite))
                parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Favorite::class.java, favorite, "assetId") as Int)
                parcel.writeInt(InjectionUtil.getField(Integer.TYPE, Favorite::class.java, favorite, "favourite") as Int)
            }
        }
    }
}
