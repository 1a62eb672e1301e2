/*
 * Parcels an Image as an identity int followed by its imageUrl string, using the
 * IdentityCollection scheme shared with the other wrappers. Genres$$Parcelable calls the static
 * read and write directly with its own context, so their format is also part of the Genres format.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Unlike the other wrappers, it accepts a null Image, and getParcel hands back whatever it was
 * given.
 */
open class `Image$$Parcelable`(private val image: Image?) : Parcelable, ParcelWrapper<Image> {
    override fun getParcel(): Image? {
        return image
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(image, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Image$$Parcelable`?> = object : Parcelable.Creator<`Image$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Image$$Parcelable`? {
                return `Image$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Image$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): Image? {
            // A known, completed id returns the earlier Image, so two Genres pointing at one Image
            // in the same pass get that same Image back.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                return if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.get(id) as Image?
                }
            }
            val reservedId = context.reserve()
            val image = Image()
            context.put(reservedId, image)
            // This is the only field read. Renaming imageUrl in Image breaks this reflective
            // lookup at run time.
            InjectionUtil.setField(Image::class.java, image, "imageUrl", parcel.readString())
            context.put(id, image)
            return image
        }

        @JvmStatic
        fun write(image: Image?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val id = context.getKey(image)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.put(image))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        Image::class.java,
                        image,
                        "imageUrl"
                    ) as String?
                )
            }
        }
    }
}
