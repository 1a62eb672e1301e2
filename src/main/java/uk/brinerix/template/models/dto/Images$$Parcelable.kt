/*
 * Flattens an Images object into an Android Parcel and rebuilds it from one, wrapping the model
 * for the Parcelable contract. write emits an identity id, then passes each of the six image
 * properties, fetched through InjectionUtil, to that sub-object's own wrapper; read consumes the
 * id and calls the same wrappers' read in the same order. One IdentityCollection is threaded
 * through every nested call. An instance already seen in the current pass is therefore written as
 * just its id and read back as the same object. Properties are named by string, so renaming one in
 * Images means changing it here too.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the model that writeToParcel flattens and that getParcel hands back after a read; it may
 * be null.
 */
class `Images$$Parcelable`(private val images: Images?) : Parcelable, ParcelWrapper<Images> {

    override fun getParcel(): Images? {
        return images
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection. The nested writes below all share that one
        // context, and createFromParcel does the same on the read side.
        `Images$$Parcelable`.write(images, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Images$$Parcelable`> = object : Parcelable.Creator<`Images$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Images$$Parcelable` {
                return `Images$$Parcelable`(`Images$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Images$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, context: IdentityCollection): Images? {
            val id = source.readInt()
            // A known id means this Images was already built earlier in the same read, because
            // write emits only the id for a repeat. A still-reserved id means the object is needed
            // while it is being built, so reading stops with an exception.
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.get(id) as Images?
                }
            } else {
                // The new instance is registered under a reserved id before any field is read, so
                // the nested reads sharing this context can already see it.
                val reservedId = context.reserve()

                val image = Images()
                context.put(reservedId, image)
                // Reads must follow exactly the order of the writes in write. If two lines are
                // swapped on one side only, one sub-object's data goes to another type's reader.
                InjectionUtil.setField(Images::class.java, image, "square", `Images$Square$$Parcelable`.read(source, context))
                InjectionUtil.setField(Images::class.java, image, "thumbnail", `Images$Thumbnail$$Parcelable`.read(source, context))
                InjectionUtil.setField(Images::class.java, image, "backdrop", `Images$Backdrop$$Parcelable`.read(source, context))
                InjectionUtil.setField(Images::class.java, image, "wideBanner", `Images$WideBanner$$Parcelable`.read(source, context))
                InjectionUtil.setField(Images::class.java, image, "banner", `Images$Banner$$Parcelable`.read(source, context))
                InjectionUtil.setField(Images::class.java, image, "poster", `Images$Poster$$Parcelable`.read(source, context))
                // Registering under the id taken from the parcel lets a later occurrence of that
                // id in this pass resolve to this same object.
                context.put(id, image)
                return image
            }
        }

        @JvmStatic
        fun write(image: Images?, dest: Parcel, flags: Int, context: IdentityCollection) {
            // getKey gives -1 for an instance not yet in the context. Otherwise only the id is
            // written, so writing one Images twice with a shared context emits the full record
            // once and a single int the second time.
            val id = context.getKey(image)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            // put records the instance and returns its new id, which prefixes the record.
            dest.writeInt(context.put(image))
            // Every nested write gets the same flags and context; the order of these six calls is
            // the order read depends on.
            `Images$Square$$Parcelable`.write(InjectionUtil.getField(Images.Square::class.java, Images::class.java, image, "square"), dest, flags, context)
            `Images$Thumbnail$$Parcelable`.write(InjectionUtil.getField(Images.Thumbnail::class.java, Images::class.java, image, "thumbnail"), dest, flags, context)
            `Images$Backdrop$$Parcelable`.write(InjectionUtil.getField(Images.Backdrop::class.java, Images::class.java, image, "backdrop"), dest, flags, context)
            `Images$WideBanner$$Parcelable`.write(InjectionUtil.getField(Images.WideBanner::class.java, Images::class.java, image, "wideBanner"), dest, flags, context)
            `Images$Banner$$Parcelable`.write(InjectionUtil.getField(Images.Banner::class.java, Images::class.java, image, "banner"), dest, flags, context)
            `Images$Poster$$Parcelable`.write(InjectionUtil.getField(Images.Poster::class.java, Images::class.java, image, "poster"), dest, flags, context)
        }
    }
}
