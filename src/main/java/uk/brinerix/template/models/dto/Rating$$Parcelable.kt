package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

@SuppressWarnings("all")
class `Rating$$Parcelable` : Parcelable, e_2<Rating> {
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
        // A fresh a_2() is used per call, just as createFromParcel does.
        write(rating, parcel, i, a_2())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`Rating$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Rating$$Parcelable` {
                return `Rating$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Rating$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: a_2): Rating? {
            // The leading int key is read before any field, matching the first writeInt in write.
            val nextParcelKey = parcel.readInt()
            if (parcelContext.a(nextParcelKey)) {
                if (parcelContext.d(nextParcelKey)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return parcelContext.b(nextParcelKey) as Rating?
            }
            val nextAvailableId = parcelContext.g()
            val rating = Rating()
            // The empty rating goes to parcelContext before its fields are read. It goes again
            // under nextParcelKey after both fields are set.
            parcelContext.f(nextAvailableId, rating)

            b_2.c(Rating::class.java,
                    rating,
                    "assetId",
                    parcel.readInt())

            b_2.c(Rating::class.java,
                    rating,
                    "rating",
                    parcel.readInt())

            parcelContext.f(nextParcelKey, rating)
            return rating
        }

        @JvmStatic
        fun write(rating: Rating?, parcel: Parcel, i: Int, parcelContext: a_2) {
            val existingParcelId = parcelContext.c(rating)
            // Any result other than -1 is written alone, with no fields after it. read returns
            // early for such a key without reading fields.
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            parcel.writeInt(parcelContext.e(rating))

            // assetId is written before rating, and read takes them in that order. Swapping one
            // side swaps the two values silently.
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType,
                    Rating::class.java,
                    rating,
                    "assetId") as Int)

            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType,
                    Rating::class.java,
                    rating,
                    "rating") as Int)
        }
    }
}
