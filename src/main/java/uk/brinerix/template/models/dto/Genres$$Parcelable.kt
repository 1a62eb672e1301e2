package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

open class `Genres$$Parcelable`(private val genres: Genres) : Parcelable, e_2<Genres> {
    override fun getParcel(): Genres {
        return genres
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(genres, parcel, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Genres$$Parcelable`?> = object : Parcelable.Creator<`Genres$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Genres$$Parcelable`? {
                return `Genres$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Genres$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): Genres {
            val id = parcel.readInt()
            if (context.a(id)) {
                return if (context.d(id)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.b(id) as Genres
                }
            }
            // f sees the empty Genres before the nested Image is read, and again under id once
            // every field is set.
            val reservedId = context.g()
            val genres = Genres()
            context.f(reservedId, genres)
            // Image reuses this context instead of a new a_2, so its leading int is handled by the
            // same context as the parent's. The order is image, name, type, slug, not declaration
            // order. write must change with it.
            b_2.c(Genres::class.java, genres, "image", `Image$$Parcelable`.read(parcel, context))
            // readString returns null where null was written, so these nullable fields round-trip
            // unchanged.
            b_2.c(Genres::class.java, genres, "name", parcel.readString())
            b_2.c(Genres::class.java, genres, "type", parcel.readString())
            b_2.c(Genres::class.java, genres, "slug", parcel.readString())
            context.f(id, genres)
            return genres
        }

        @JvmStatic
        fun write(genres: Genres?, parcel: Parcel, flags: Int, context: a_2) {
            val id = context.c(genres)
            // Any result other than -1 means only the int is written and none of the four fields
            // follow.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.e(genres))
                // The nested write emits its own leading int and fields before name.
                `Image$$Parcelable`.write(
                    b_2.b(
                        Image::class.java,
                        Genres::class.java,
                        genres,
                        "image"
                    ) as Image?, parcel, flags, context
                )
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        Genres::class.java,
                        genres,
                        "name"
                    ) as String?
                )
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        Genres::class.java,
                        genres,
                        "type"
                    ) as String?
                )
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        Genres::class.java,
                        genres,
                        "slug"
                    ) as String?
                )
            }
        }
    }
}
