package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Wraps a possibly null Images so it can travel in an Android Parcel. getParcel hands back the
 * wrapped value unchanged.
 */
class `Images$$Parcelable`(private val images: Images?) : Parcelable, e_2<Images> {

    override fun getParcel(): Images? {
        return images
    }

    /**
     * 0 tells Android the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh a_2. The nested writes below all share that one
        // context, and createFromParcel does the same on the read side.
        `Images$$Parcelable`.write(images, dest, flags, a_2())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Images$$Parcelable`> = object : Parcelable.Creator<`Images$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Images$$Parcelable` {
                return `Images$$Parcelable`(`Images$$Parcelable`.read(source, a_2()))
            }

            override fun newArray(size: Int): Array<`Images$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, context: a_2): Images? {
            // The id is read before any field, mirroring write, which always puts one int first.
            val id = source.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.b(id) as Images?
                }
            } else {
                val reservedId = context.g()

                val image = Images()
                // The empty instance is handed to context.f under reservedId before any nested
                // read, and again under id only after all six fields are set.
                context.f(reservedId, image)
                // Fields are read in exactly the order write emits them. Parcel data is
                // positional, so reordering either side shifts every later value.
                b_2.c(Images::class.java, image, "square", `Images$Square$$Parcelable`.read(source, context))
                b_2.c(Images::class.java, image, "thumbnail", `Images$Thumbnail$$Parcelable`.read(source, context))
                b_2.c(Images::class.java, image, "backdrop", `Images$Backdrop$$Parcelable`.read(source, context))
                b_2.c(Images::class.java, image, "wideBanner", `Images$WideBanner$$Parcelable`.read(source, context))
                b_2.c(Images::class.java, image, "banner", `Images$Banner$$Parcelable`.read(source, context))
                b_2.c(Images::class.java, image, "poster", `Images$Poster$$Parcelable`.read(source, context))
                context.f(id, image)
                return image
            }
        }

        @JvmStatic
        fun write(image: Images?, dest: Parcel, flags: Int, context: a_2) {
            val id = context.c(image)
            // Anything other than -1 from c means only that int is written, and no nested fields
            // follow it.
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(context.e(image))
            // The property names here must match those in Images and those used by read.
            `Images$Square$$Parcelable`.write(b_2.b(Images.Square::class.java, Images::class.java, image, "square"), dest, flags, context)
            `Images$Thumbnail$$Parcelable`.write(b_2.b(Images.Thumbnail::class.java, Images::class.java, image, "thumbnail"), dest, flags, context)
            `Images$Backdrop$$Parcelable`.write(b_2.b(Images.Backdrop::class.java, Images::class.java, image, "backdrop"), dest, flags, context)
            `Images$WideBanner$$Parcelable`.write(b_2.b(Images.WideBanner::class.java, Images::class.java, image, "wideBanner"), dest, flags, context)
            `Images$Banner$$Parcelable`.write(b_2.b(Images.Banner::class.java, Images::class.java, image, "banner"), dest, flags, context)
            `Images$Poster$$Parcelable`.write(b_2.b(Images.Poster::class.java, Images::class.java, image, "poster"), dest, flags, context)
        }
    }
}
