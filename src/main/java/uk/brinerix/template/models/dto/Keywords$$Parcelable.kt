package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Wraps a possibly null Keywords for an Android Parcel, carrying name and slug.
 */
class `Keywords$$Parcelable`(private val keywords: Keywords?) : Parcelable, e_2<Keywords> {

    override fun getParcel(): Keywords? {
        return keywords
    }

    /**
     * 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh a_2, and createFromParcel does the same when
        // reading.
        `Keywords$$Parcelable`.write(keywords, dest, flags, a_2())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Keywords$$Parcelable`> = object : Parcelable.Creator<`Keywords$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Keywords$$Parcelable` {
                return `Keywords$$Parcelable`(`Keywords$$Parcelable`.read(source, a_2()))
            }

            override fun newArray(size: Int): Array<`Keywords$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, context: a_2): Keywords? {
            // The id comes first, matching the leading int write always emits.
            val id = source.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.b(id) as Keywords?
                }
            } else {
                val reservedId = context.g()

                val keywords = Keywords()
                // The instance goes to context.f under reservedId before its strings are read, and
                // under id once both are set.
                context.f(reservedId, keywords)
                // name is read before slug, the same order write uses. Swapping either side would
                // put each value into the other field.
                b_2.c(Keywords::class.java, keywords, "name", source.readString())
                b_2.c(Keywords::class.java, keywords, "slug", source.readString())
                context.f(id, keywords)
                return keywords
            }
        }

        @JvmStatic
        fun write(image: Keywords?, dest: Parcel, flags: Int, context: a_2) {
            val id = context.c(image)
            // Anything but -1 from c means only the id is written, with neither string after it.
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(context.e(image))
            // writeString accepts null, so a missing name or slug comes back as null.
            dest.writeString(b_2.b(String::class.java, Keywords::class.java, image, "name"))
            dest.writeString(b_2.b(String::class.java, Keywords::class.java, image, "slug"))
        }
    }
}
