package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

open class `Favorite$$Parcelable`(private val favorite: Favorite) : Parcelable, e_2<Favorite> {
    override fun getParcel(): Favorite {
        return favorite
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(favorite, parcel, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Favorite$$Parcelable`?> = object : Parcelable.Creator<`Favorite$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Favorite$$Parcelable`? {
                return `Favorite$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Favorite$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): Favorite {
            val id = parcel.readInt()
            if (context.a(id)) {
                return if (context.d(id)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.b(id) as Favorite
                }
            }
            val reservedId = context.g()
            val favorite = Favorite()
            context.f(reservedId, favorite)
            // The names here are the Kotlin properties, like "assetId", not the JSON key
            // "asset_id". Renaming a property means updating these strings in both read and write.
            b_2.c(Favorite::class.java, favorite, "assetId", parcel.readInt())
            // The order must mirror write: assetId, then favourite.
            b_2.c(Favorite::class.java, favorite, "favourite", parcel.readInt())
            context.f(id, favorite)
            return favorite
        }

        @JvmStatic
        fun write(favorite: Favorite?, parcel: Parcel, flags: Int, context: a_2) {
            val id = context.c(favorite)
            // When c returns anything but -1, only this int goes out and no fields follow,
            // matching the a(id) early return in read.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.e(favorite))
                parcel.writeInt(b_2.b(Integer.TYPE, Favorite::class.java, favorite, "assetId") as Int)
                parcel.writeInt(b_2.b(Integer.TYPE, Favorite::class.java, favorite, "favourite") as Int)
            }
        }
    }
}
