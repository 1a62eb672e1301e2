/*
 * Parcels a Genres by writing its identity int, then its Image through Image$$Parcelable with the
 * same IdentityCollection, then the name, type and slug strings. read rebuilds a Genres from those
 * values in that order. Because the context is shared, an Image used more than once in a single
 * parceling pass comes back as one shared instance. Fields are set and fetched by name through
 * InjectionUtil, so the property names in Genres and the strings here must match.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Genres$$Parcelable`(private val genres: Genres) : Parcelable, ParcelWrapper<Genres> {
    override fun getParcel(): Genres {
        return genres
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write uses a fresh IdentityCollection, so ids start over for every parcel
        // and line up with the fresh one created in createFromParcel.
        write(genres, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Genres$$Parcelable`?> = object : Parcelable.Creator<`Genres$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Genres$$Parcelable`? {
                return `Genres$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Genres$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): Genres {
            // If the id is already known, the stored Genres is returned and none of its image or
            // string values are read. This matches write, which emits only the id for a repeat.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                return if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.get(id) as Genres
                }
            }
            val reservedId = context.reserve()
            // Relies on Genres' no-argument constructor; the Image read next replaces the default
            // Image it creates.
            val genres = Genres()
            context.put(reservedId, genres)
            // Image reuses this context instead of a new IdentityCollection, so its leading int is handled by the
            // same context as the parent's. The order is image, name, type, slug, not declaration
            // order. write must change with it.
            InjectionUtil.setField(Genres::class.java, genres, "image", `Image$$Parcelable`.read(parcel, context))
            InjectionUtil.setField(Genres::class.java, genres, "name", parcel.readString())
            InjectionUtil.setField(Genres::class.java, genres, "type", parcel.readString())
            InjectionUtil.setField(Genres::class.java, genres, "slug", parcel.readString())
            context.put(id, genres)
            return genres
        }

        @JvmStatic
        fun write(genres: Genres?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val id = context.getKey(genres)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.put(genres))
                // A nested write with the caller's context. An Image already written in this pass
                // costs a single int; otherwise its own id and imageUrl follow.
                `Image$$Parcelable`.write(
                    InjectionUtil.getField(
                        Image::class.java,
                        Genres::class.java,
                        genres,
                        "image"
                    ) as Image?, parcel, flags, context
                )
                // Each string goes through writeString, which accepts null, so a Genres with no
                // name, type or slug still parcels.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        Genres::class.java,
                        genres,
                        "name"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        Genres::class.java,
                        genres,
                        "type"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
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
