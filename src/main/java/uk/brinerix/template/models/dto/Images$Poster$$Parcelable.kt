/*
 * Parcels one Images.Poster as an identity id followed by its url string, and restores it from
 * that layout. A standalone use starts its own IdentityCollection. Inside Images$$Parcelable the
 * context is shared, so a Poster met again in the same pass is written as just its id and read
 * back as the same object. InjectionUtil reads and writes the url by name.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one Poster, which may be null, so it can travel in a Parcel; getParcel returns that
 * instance.
 */
class `Images$Poster$$Parcelable`(private val poster: Images.Poster?) : Parcelable, ParcelWrapper<Images.Poster> {

    override fun getParcel(): Images.Poster? {
        return poster
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh IdentityCollection is used only for a top-level write. When Images$$Parcelable nests this
        // class, it passes its own context.
        `Images$Poster$$Parcelable`.write(poster, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Images$Poster$$Parcelable`> = object : Parcelable.Creator<`Images$Poster$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Images$Poster$$Parcelable` {
                return `Images$Poster$$Parcelable`(`Images$Poster$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Images$Poster$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, context: IdentityCollection): Images.Poster? {
            val id = source.readInt()
            // A known id returns the Poster built earlier in this read. An id that is still only
            // reserved means the object would have to contain itself, so an exception ends
            // deserialization.
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.get(id) as Images.Poster?
                }
            } else {
                val reservedId = context.reserve()

                // The Poster is registered under a reserved id before its url is read, and under
                // the writer's id once it is filled in.
                val image = Images.Poster()
                context.put(reservedId, image)
                // Consumes the one string that write emits after a new id; for a repeat id, no
                // string follows.
                InjectionUtil.setField(Images.Poster::class.java, image, "url", source.readString())
                context.put(id, image)
                return image
            }
        }

        @JvmStatic
        fun write(image: Images.Poster?, dest: Parcel, flags: Int, context: IdentityCollection) {
            val id = context.getKey(image)
            // Any id other than -1 means this Poster was already written in this context, so only
            // that int is emitted.
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(context.put(image))
            dest.writeString(InjectionUtil.getField(String::class.java, Images.Poster::class.java, image, "url"))
        }
    }
}
