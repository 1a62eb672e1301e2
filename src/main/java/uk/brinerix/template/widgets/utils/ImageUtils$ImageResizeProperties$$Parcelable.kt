/*
 * Writes ImageResizeProperties into an Android Parcel and reads it back, in the Parceler style. An
 * IdentityCollection tracks instances, so one seen twice in the same parcel is written once and
 * later referred to by its identity number. write and read must keep the same field order. CREATOR
 * rebuilds the wrapper by calling read with a fresh collection.
 */
package uk.brinerix.template.widgets.utils

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps an image's resize properties for Android parceling (they travel inside PlayerContent).
 */
class `ImageUtils$ImageResizeProperties$$Parcelable`(private val properties: ImageUtils.ImageResizeProperties?) :
    Parcelable, ParcelWrapper<ImageUtils.ImageResizeProperties> {

    override fun getParcel(): ImageUtils.ImageResizeProperties? = properties

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection is made for each top-level write, so shared instances are only
        // deduplicated within this one call.
        write(properties, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ImageUtils$ImageResizeProperties$$Parcelable`> =
            object : Parcelable.Creator<`ImageUtils$ImageResizeProperties$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `ImageUtils$ImageResizeProperties$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`ImageUtils$ImageResizeProperties$$Parcelable`?> = arrayOfNulls(size)
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ImageUtils.ImageResizeProperties? {
            val identity = parcel.readInt()
            // A known identity returns the instance built earlier. A slot that is only reserved
            // means that instance is still being read, so read stops with an exception.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as ImageUtils.ImageResizeProperties?
            }
            // The slot is reserved before the fields are read. The new instance is stored under
            // the reservation first, and then under the identity number taken from the parcel.
            val reservation = identityMap.reserve()
            val properties = ImageUtils.ImageResizeProperties()
            identityMap.put(reservation, properties)
            // Same order as write: defaultUrl, scaleType, width, height.
            properties.init(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt())
            identityMap.put(identity, properties)
            return properties
        }

        @JvmStatic
        fun write(properties: ImageUtils.ImageResizeProperties?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // -1 means this instance has not been written yet. Otherwise only its identity number
            // is written, and read resolves that number to the earlier instance.
            val identity = identityMap.getKey(properties)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            // put assigns the identity number, which is written before the fields and read back
            // first by read.
            parcel.writeInt(identityMap.put(properties))
            val type = ImageUtils.ImageResizeProperties::class.java
            // The fields are read by name through InjectionUtil rather than through accessors.
            parcel.writeString(InjectionUtil.getField(String::class.java, type, properties, "defaultUrl"))
            parcel.writeString(InjectionUtil.getField(String::class.java, type, properties, "scaleType"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, type, properties, "width"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, type, properties, "height"))
        }
    }
}
