/*
 * Flattens a Keywords object into an Android Parcel as an identity id followed by its name and
 * slug strings, and rebuilds it from that layout. write and read each start from a context passed
 * in; writeToParcel and CREATOR create a fresh IdentityCollection, so repeat detection covers one
 * top-level pass. A Keywords already seen in the pass is written as its id alone and read back as
 * the same instance. InjectionUtil accesses both fields by name.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one Keywords, which may be null, for the Parcelable contract; getParcel hands the same
 * reference back.
 */
class `Keywords$$Parcelable`(private val keywords: Keywords?) : Parcelable, ParcelWrapper<Keywords> {

    override fun getParcel(): Keywords? {
        return keywords
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, and createFromParcel does the same when
        // reading.
        `Keywords$$Parcelable`.write(keywords, dest, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Keywords$$Parcelable`> = object : Parcelable.Creator<`Keywords$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Keywords$$Parcelable` {
                return `Keywords$$Parcelable`(`Keywords$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Keywords$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, context: IdentityCollection): Keywords? {
            val id = source.readInt()
            // A repeated id returns the Keywords built earlier in this read. A still-reserved id
            // means the object is needed before it is finished, so deserialization stops with
            // ParcelerRuntimeException.
            if (context.containsKey(id)) {
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.get(id) as Keywords?
                }
            } else {
                // The new Keywords is registered under a reserved id before either string is read,
                // then under the parcel's id once both are set.
                val reservedId = context.reserve()

                val keywords = Keywords()
                context.put(reservedId, keywords)
                // name and then slug, the same order write uses; swapping them on one side only
                // would put each string into the other field.
                InjectionUtil.setField(Keywords::class.java, keywords, "name", source.readString())
                InjectionUtil.setField(Keywords::class.java, keywords, "slug", source.readString())
                context.put(id, keywords)
                return keywords
            }
        }

        @JvmStatic
        fun write(image: Keywords?, dest: Parcel, flags: Int, context: IdentityCollection) {
            // getKey gives -1 for an instance not yet in the context. Otherwise only the id is
            // written, so a Keywords written twice with one context costs two strings the first
            // time and one int the second.
            val id = context.getKey(image)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(context.put(image))
            dest.writeString(InjectionUtil.getField(String::class.java, Keywords::class.java, image, "name"))
            dest.writeString(InjectionUtil.getField(String::class.java, Keywords::class.java, image, "slug"))
        }
    }
}
