package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Parcelable wrapper that writes three ints after the identity and reads them back in the same
 * order.
 */
class `AssetBookmark$$Parcelable`(private val parcel: AssetBookmark?) : Parcelable, e_2<AssetBookmark> {

    override fun getParcel(): AssetBookmark? = parcel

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
        val CREATOR: Parcelable.Creator<`AssetBookmark$$Parcelable`> =
            object : Parcelable.Creator<`AssetBookmark$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `AssetBookmark$$Parcelable` {
                    return `AssetBookmark$$Parcelable`(read(parcel, a_2()))
                }

                override fun newArray(size: Int): Array<`AssetBookmark$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a_2): AssetBookmark? {
            val identity = parcel.readInt()
            if (identityMap.a(identity)) {
                // The identity is only reserved while its instance is still being built
                if (identityMap.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.b(identity) as AssetBookmark?
            }
            val reservation = identityMap.g()
            val bookmark = AssetBookmark()
            identityMap.f(reservation, bookmark)
            // Order must match write: bookmark, assetId, runtime. All three are ints, so a swap
            // goes undetected. For example, bookmark 120, assetId 7 and runtime 3600 would come
            // back as assetId 120 if the first two reads were exchanged.
            b_2.c(AssetBookmark::class.java, bookmark, "bookmark", parcel.readInt())
            b_2.c(AssetBookmark::class.java, bookmark, "assetId", parcel.readInt())
            b_2.c(AssetBookmark::class.java, bookmark, "runtime", parcel.readInt())
            identityMap.f(identity, bookmark)
            return bookmark
        }

        @JvmStatic
        fun write(bookmark: AssetBookmark?, parcel: Parcel, flags: Int, identityMap: a_2) {
            // -1 means this bookmark has no identity yet, so its three ints follow; any other
            // value is written alone.
            val identity = identityMap.c(bookmark)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.e(bookmark))
                val intClass = Int::class.java
                parcel.writeInt(b_2.b(intClass, AssetBookmark::class.java, bookmark, "bookmark"))
                parcel.writeInt(b_2.b(intClass, AssetBookmark::class.java, bookmark, "assetId"))
                parcel.writeInt(b_2.b(intClass, AssetBookmark::class.java, bookmark, "runtime"))
            }
        }
    }
}
