/*
 * Wraps a Scheduling so Android can carry it in a Parcel, using Parceler's IdentityCollection to
 * track instances. writeToParcel and CREATOR each start a fresh collection and hand off to the
 * companion's write and read. Those two walk the same fields in the same fixed order, and pass
 * nested Image and AgeRating values to those types' own write and read with the shared collection.
 * Every record begins with an identity int, so an instance already seen in this parcel is written
 * again only as that int and read back as the same object. Fields are reached by reflection
 * through their string names, so renaming, adding or reordering a Scheduling property needs
 * matching changes in both read and write.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the instance to be written; getParcel hands it back unchanged, including when it is null.
 */
class `Scheduling$$Parcelable`(private val scheduling: Scheduling?) : Parcelable,
    ParcelWrapper<Scheduling> {
    override fun getParcel(): Scheduling? {
        return scheduling
    }

    /**
     * Returns 0 because the written contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(scheduling, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Scheduling$$Parcelable`?> = object : Parcelable.Creator<`Scheduling$$Parcelable`?> {
            // Each top-level read starts with an empty IdentityCollection, so identities never
            // carry over from one parcel to another.
            override fun createFromParcel(parcel: Parcel?): `Scheduling$$Parcelable`? {
                return `Scheduling$$Parcelable`(
                    read(
                        parcel, IdentityCollection()
                    )
                )
            }

            override fun newArray(size: Int): Array<`Scheduling$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads one Scheduling record and must take values off in exactly the order write put them
         * on, because a Parcel stores no field names and one mismatch shifts every later value.
         */
        @JvmStatic
        fun read(parcel: Parcel?, context: IdentityCollection): Scheduling? {
            val identity = parcel!!.readInt()
            // A known identity means this instance was already built earlier in the same parcel,
            // so it is returned as is; if the key is still only reserved, the object is not yet
            // available and reading stops with an exception.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as Scheduling?
            }
            // The new instance is stored under a freshly reserved key before any nested field is
            // read, so a nested value that refers back to this Scheduling by identity resolves to
            // this same object.
            val reservedIdentity = context.reserve()
            val scheduling = Scheduling()
            context.put(reservedIdentity, scheduling)
            InjectionUtil.setField(
                Scheduling::class.java,
                scheduling,
                "image",
                `Image$$Parcelable`.read(parcel, context)
            )
            InjectionUtil.setField(Scheduling::class.java, scheduling, "rating", parcel.readInt())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "description", parcel.readString())
            // A count of -1 restores null and 0 an empty list; for example, the values 2, record,
            // record yield a two-element list.
            val ageRatingCount = parcel.readInt()
            val ageRating: MutableList<AgeRating?>?
            if (ageRatingCount < 0) {
                ageRating = null
            } else {
                ageRating = ArrayList<AgeRating?>(ageRatingCount)
                run {
                    var idx = 0
                    while (idx < ageRatingCount) {
                        ageRating.add(
                            `AgeRating$$Parcelable`.read(
                                parcel,
                                context
                            )
                        )
                        ++idx
                    }
                }
            }
            InjectionUtil.setField(Scheduling::class.java, scheduling, "ageRating", ageRating)
            InjectionUtil.setField(
                Scheduling::class.java,
                scheduling,
                "shortDescription",
                parcel.readString()
            )
            InjectionUtil.setField(Scheduling::class.java, scheduling, "type", parcel.readString())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "emptySlot", parcel.readInt())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "name", parcel.readString())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "startTime", parcel.readLong())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "id", parcel.readLong())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "endTime", parcel.readLong())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "slug", parcel.readString())
            InjectionUtil.setField(Scheduling::class.java, scheduling, "channelId", parcel.readInt())
            // Registers the instance under the identity read from the stream as well, then returns
            // it with every field set.
            context.put(identity, scheduling)
            return scheduling
        }

        @JvmStatic
        fun write(
            scheduling: Scheduling?,
            dest: Parcel?,
            flags: Int,
            context: IdentityCollection
        ) {
            // getKey returns -1 for an instance not yet in the collection; for a known one only
            // its identity is written, and read maps it back to the object it already built.
            val identity = context.getKey(scheduling)
            if (identity != -1) {
                dest!!.writeInt(identity)
                return
            }
            // put registers the instance and returns its key, which becomes the record's leading
            // int; it runs before the nested fields so that any reference back to this instance is
            // written as an identity only.
            dest!!.writeInt(context.put(scheduling))
            `Image$$Parcelable`.write(
                InjectionUtil.getField(
                    Image::class.java,
                    Scheduling::class.java,
                    scheduling,
                    "image"
                ) as Image?, dest, flags, context
            )
            // Each primitive is fetched with its primitive class and unboxed by the cast, and the
            // call used here must match the one in read for that field (writeInt with readInt,
            // writeLong with readLong).
            dest.writeInt(
                InjectionUtil.getField(
                    Int::class.javaPrimitiveType,
                    Scheduling::class.java,
                    scheduling,
                    "rating"
                ) as Int
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Scheduling::class.java,
                    scheduling,
                    "description"
                ) as String?
            )
            val ageRating = InjectionUtil.getField(
                InjectionUtil.GenericType<List<AgeRating?>?>(),
                Scheduling::class.java,
                scheduling,
                "ageRating"
            )
            // Null is written as -1, distinct from an empty list's 0, so read can restore the
            // difference.
            if (ageRating == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(ageRating.size)
                val iterator = ageRating.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    // Elements go through AgeRating's own write with the same context, so an
                    // element instance that appears twice costs only an identity int the second
                    // time.
                    `AgeRating$$Parcelable`.write(
                        element as AgeRating?,
                        dest,
                        flags,
                        context
                    )
                }
            }
            // The remaining fields follow the same order read expects: shortDescription, type,
            // emptySlot, name, startTime, id, endTime, slug, channelId.
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Scheduling::class.java,
                    scheduling,
                    "shortDescription"
                ) as String?
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Scheduling::class.java,
                    scheduling,
                    "type"
                ) as String?
            )
            dest.writeInt(
                InjectionUtil.getField(
                    Int::class.javaPrimitiveType,
                    Scheduling::class.java,
                    scheduling,
                    "emptySlot"
                ) as Int
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Scheduling::class.java,
                    scheduling,
                    "name"
                ) as String?
            )
            dest.writeLong(
                InjectionUtil.getField(
                    Long::class.javaPrimitiveType,
                    Scheduling::class.java,
                    scheduling,
                    "startTime"
                ) as Long
            )
            dest.writeLong(
                InjectionUtil.getField(
                    Long::class.javaPrimitiveType,
                    Scheduling::class.java,
                    scheduling,
                    "id"
                ) as Long
            )
            dest.writeLong(
                InjectionUtil.getField(
                    Long::class.javaPrimitiveType,
                    Scheduling::class.java,
                    scheduling,
                    "endTime"
                ) as Long
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Scheduling::class.java,
                    scheduling,
                    "slug"
                ) as String?
            )
            dest.writeInt(
                InjectionUtil.getField(
                    Int::class.javaPrimitiveType,
                    Scheduling::class.java,
                    scheduling,
                    "channelId"
                ) as Int
            )
        }
    }
}
