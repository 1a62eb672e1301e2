package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

class `AgeRating$$Parcelable`(private val parcel: AgeRating?) : Parcelable, e_2<AgeRating> {

    override fun getParcel(): AgeRating? = parcel

    override fun describeContents(): Int = 0

    /**
     * Each top-level write starts a new identity map, so identities never carry over between
     * parcels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(this.parcel, parcel, flags, a_2())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AgeRating$$Parcelable`> =
            object : Parcelable.Creator<`AgeRating$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `AgeRating$$Parcelable` {
                    return `AgeRating$$Parcelable`(read(parcel, a_2()))
                }

                override fun newArray(size: Int): Array<`AgeRating$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a_2): AgeRating? {
            val identity = parcel.readInt()
            if (identityMap.a(identity)) {
                // The identity is only reserved while its instance is still being built
                if (identityMap.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.b(identity) as AgeRating?
            }
            val reservation = identityMap.g()
            val rating = AgeRating()
            identityMap.f(reservation, rating)
            // Reads must follow the write order exactly: image, level, countryCode, name,
            // isSelected, id. Moving one field on either side shifts every later value, and
            // because level and id are both ints a swap fails silently.
            b_2.c(AgeRating::class.java, rating, "image", `Image$$Parcelable`.read(parcel, identityMap))
            b_2.c(AgeRating::class.java, rating, "level", parcel.readInt())
            b_2.c(AgeRating::class.java, rating, "countryCode", parcel.readString())
            b_2.c(AgeRating::class.java, rating, "name", parcel.readString())
            // The boolean travels as 1 for true and 0 for false; any other int reads as false.
            val isSelected = parcel.readInt() == 1
            b_2.c(AgeRating::class.java, rating, "isSelected", isSelected)
            b_2.c(AgeRating::class.java, rating, "id", parcel.readInt())
            identityMap.f(identity, rating)
            return rating
        }

        @JvmStatic
        fun write(rating: AgeRating?, parcel: Parcel, flags: Int, identityMap: a_2) {
            // -1 means this rating has no identity yet, so all of its fields follow; any other
            // value is written alone.
            val identity = identityMap.c(rating)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.e(rating))
                `Image$$Parcelable`.write(b_2.b(Image::class.java, AgeRating::class.java, rating, "image"), parcel, flags, identityMap)
                val intClass = Int::class.java
                parcel.writeInt(b_2.b(intClass, AgeRating::class.java, rating, "level"))
                parcel.writeString(b_2.b(String::class.java, AgeRating::class.java, rating, "countryCode"))
                parcel.writeString(b_2.b(String::class.java, AgeRating::class.java, rating, "name"))
                // Written as 1 or 0 to match the read side's test for 1.
                parcel.writeInt(if (b_2.b(Boolean::class.java, AgeRating::class.java, rating, "isSelected")) 1 else 0)
                parcel.writeInt(b_2.b(intClass, AgeRating::class.java, rating, "id"))
            }
        }
    }
}
