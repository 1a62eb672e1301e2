/*
 * Writes a Rating to an Android Parcel as an identity id followed by its assetId and rating ints,
 * and rebuilds it on the way back. The wrapper's writeToParcel and CREATOR feed the static write
 * and read. These track instances in an IdentityCollection, so a Rating seen twice in one parcel
 * is written once and read back as a single object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@SuppressWarnings("all")
class `Rating$$Parcelable` : Parcelable, ParcelWrapper<Rating> {
    private val rating: Rating?

    constructor(rating: Rating?) {
        this.rating = rating
    }

    override fun getParcel(): Rating? {
        return rating
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(parcel: Parcel, i: Int) {
        // A fresh IdentityCollection() is used per call, just as createFromParcel does.
        write(rating, parcel, i, IdentityCollection())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`Rating$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Rating$$Parcelable` {
                return `Rating$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Rating$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): Rating? {
            // An id that is already present points either to a Rating still being built, which is
            // an error, or to a finished one, which is returned as it is.
            val nextParcelKey = parcel.readInt()
            if (parcelContext.containsKey(nextParcelKey)) {
                if (parcelContext.isReserved(nextParcelKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return parcelContext.get(nextParcelKey) as Rating?
            }
            // Registering the empty Rating under a reserved id first lets the loop check above
            // catch references back to it while its fields are filled.
            val nextAvailableId = parcelContext.reserve()
            val rating = Rating()
            parcelContext.put(nextAvailableId, rating)

            // assetId must be read before rating because write emits them in that order, so an id
            // followed by 42 and 5 rebuilds Rating(assetId = 42, rating = 5).
            InjectionUtil.setField(Rating::class.java,
                    rating,
                    "assetId",
                    parcel.readInt())

            InjectionUtil.setField(Rating::class.java,
                    rating,
                    "rating",
                    parcel.readInt())

            // Storing the finished Rating under the parcel's id lets later back-references to that
            // id return it.
            parcelContext.put(nextParcelKey, rating)
            return rating
        }

        @JvmStatic
        fun write(rating: Rating?, parcel: Parcel, i: Int, parcelContext: IdentityCollection) {
            // A result of -1 means the Rating has not yet been written in this context. Any other
            // value is written alone as a back-reference.
            val existingParcelId = parcelContext.getKey(rating)
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            // The new id written here is what read uses as nextParcelKey.
            parcel.writeInt(parcelContext.put(rating))

            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType,
                    Rating::class.java,
                    rating,
                    "assetId") as Int)

            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType,
                    Rating::class.java,
                    rating,
                    "rating") as Int)
        }
    }
}
