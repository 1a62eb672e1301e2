/*
 * Carries an AgeRating across an Android Parcel as a Parceler wrapper. Each write emits an
 * identity number, and only the first occurrence of an instance in one IdentityCollection is
 * followed by its fields; read returns the already-built instance when an identity repeats. The
 * nested Image goes through its own wrapper, which shares the same collection. Fields are set and
 * read by name through InjectionUtil, so the name strings must follow any rename of an AgeRating
 * property.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AgeRating$$Parcelable`(private val parcel: AgeRating?) : Parcelable, ParcelWrapper<AgeRating> {

    override fun getParcel(): AgeRating? = parcel

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(this.parcel, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AgeRating$$Parcelable`> =
            object : Parcelable.Creator<`AgeRating$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `AgeRating$$Parcelable` {
                    return `AgeRating$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`AgeRating$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): AgeRating? {
            // A repeated identity returns the instance already built for it instead of reading
            // fields.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // The identity is only reserved while its instance is still being built
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as AgeRating?
            }
            val reservation = identityMap.reserve()
            // Built with all-default fields, each of which is then overwritten from the parcel,
            // including isSelected, which the constructor does not take.
            val rating = AgeRating()
            identityMap.put(reservation, rating)
            // The order here (image, level, countryCode, name, isSelected, id) must match write
            // exactly, since Parcel values carry no field names.
            InjectionUtil.setField(AgeRating::class.java, rating, "image", `Image$$Parcelable`.read(parcel, identityMap))
            InjectionUtil.setField(AgeRating::class.java, rating, "level", parcel.readInt())
            InjectionUtil.setField(AgeRating::class.java, rating, "countryCode", parcel.readString())
            InjectionUtil.setField(AgeRating::class.java, rating, "name", parcel.readString())
            // Booleans travel as ints: 1 means true and any other value means false.
            val isSelected = parcel.readInt() == 1
            InjectionUtil.setField(AgeRating::class.java, rating, "isSelected", isSelected)
            InjectionUtil.setField(AgeRating::class.java, rating, "id", parcel.readInt())
            // The identity is bound to the instance only after every field has been set.
            identityMap.put(identity, rating)
            return rating
        }

        @JvmStatic
        fun write(rating: AgeRating?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(rating)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(rating))
                `Image$$Parcelable`.write(InjectionUtil.getField(Image::class.java, AgeRating::class.java, rating, "image"), parcel, flags, identityMap)
                // Int::class.java is the primitive int class, which matches the non-null Int
                // properties.
                val intClass = Int::class.java
                parcel.writeInt(InjectionUtil.getField(intClass, AgeRating::class.java, rating, "level"))
                parcel.writeString(InjectionUtil.getField(String::class.java, AgeRating::class.java, rating, "countryCode"))
                parcel.writeString(InjectionUtil.getField(String::class.java, AgeRating::class.java, rating, "name"))
                // isSelected is written as 1 or 0 to pair with the equality test in read.
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, AgeRating::class.java, rating, "isSelected")) 1 else 0)
                parcel.writeInt(InjectionUtil.getField(intClass, AgeRating::class.java, rating, "id"))
            }
        }
    }
}
