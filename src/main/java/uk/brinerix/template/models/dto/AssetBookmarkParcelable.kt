/*
 * Moves an AssetBookmark through an Android Parcel as a Parceler wrapper. write emits an identity
 * number and, for an instance not yet seen in this IdentityCollection, its three ints. read
 * reverses this, reusing an already-built instance when an identity repeats. CREATOR and
 * writeToParcel each start with an empty IdentityCollection, so back-references only resolve
 * within one parcel operation.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AssetBookmark$$Parcelable`(private val parcel: AssetBookmark?) : Parcelable, ParcelWrapper<AssetBookmark> {

    override fun getParcel(): AssetBookmark? = parcel

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(this.parcel, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AssetBookmark$$Parcelable`> =
            object : Parcelable.Creator<`AssetBookmark$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `AssetBookmark$$Parcelable` {
                    return `AssetBookmark$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`AssetBookmark$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): AssetBookmark? {
            // A fresh identity is followed by three ints; a known identity stands alone.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // The identity is only reserved while its instance is still being built
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as AssetBookmark?
            }
            val reservation = identityMap.reserve()
            // All three fields start at -1 and are then overwritten, so -1 survives only if the
            // parcel itself holds -1.
            val bookmark = AssetBookmark()
            identityMap.put(reservation, bookmark)
            // Values are read as bookmark, assetId, runtime, the same order write uses. Since all
            // three are ints, swapping two lines would silently mix up the fields.
            InjectionUtil.setField(AssetBookmark::class.java, bookmark, "bookmark", parcel.readInt())
            InjectionUtil.setField(AssetBookmark::class.java, bookmark, "assetId", parcel.readInt())
            InjectionUtil.setField(AssetBookmark::class.java, bookmark, "runtime", parcel.readInt())
            // The identity is bound only after all three fields are set.
            identityMap.put(identity, bookmark)
            return bookmark
        }

        @JvmStatic
        fun write(bookmark: AssetBookmark?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 from getKey means this bookmark has not yet been written with this collection.
            val identity = identityMap.getKey(bookmark)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(bookmark))
                // Int::class.java is the primitive int class expected for these non-null Int
                // properties.
                val intClass = Int::class.java
                parcel.writeInt(InjectionUtil.getField(intClass, AssetBookmark::class.java, bookmark, "bookmark"))
                parcel.writeInt(InjectionUtil.getField(intClass, AssetBookmark::class.java, bookmark, "assetId"))
                parcel.writeInt(InjectionUtil.getField(intClass, AssetBookmark::class.java, bookmark, "runtime"))
            }
        }
    }
}
