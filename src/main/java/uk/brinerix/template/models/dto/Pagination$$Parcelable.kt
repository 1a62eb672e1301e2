/*
 * Flattens a Pagination into an Android Parcel and rebuilds it from one, for Parceler. An instance
 * wraps one Pagination. writeToParcel and CREATOR each start a fresh IdentityCollection and pass
 * it to the static write and read, and nested wrappers such as the Url one receive that same
 * collection. An object already written in the collection is emitted as just its int id, and the
 * reader turns that id back into the same instance. Fields are moved by name through InjectionUtil
 * in one fixed order: totalSize, limit, page, url.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Pagination$$Parcelable`(private val pagination: Pagination?) : Parcelable, ParcelWrapper<Pagination> {

    override fun getParcel(): Pagination? {
        return this.pagination
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts with a new IdentityCollection, just as createFromParcel does when reading.
        `Pagination$$Parcelable`.write(pagination, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Pagination$$Parcelable`> = object : Parcelable.Creator<`Pagination$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `Pagination$$Parcelable` {
                return `Pagination$$Parcelable`(`Pagination$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Pagination$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): Pagination? {
            val id = parcel.readInt()
            // The first int is the identity id. An id the collection already holds means this
            // Pagination was built earlier in the same parcel, so no field data follows it.
            if (context.containsKey(id)) {
                // An id that is only reserved has no finished object behind it, so reading stops
                // with an exception instead of returning an incomplete value.
                if (context.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.get<Any>(id) as Pagination?
                }
            } else {
                // The new instance is stored under a reserved key before any field is read, so
                // nested reads that meet a reference back to it can be given this object.
                val newId = context.reserve()
                val _Pagination = Pagination()
                context.put(newId, _Pagination)
                // a negative marker stands for a null value
                InjectionUtil.setField(Pagination::class.java, _Pagination, "totalSize", if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt())
                // Each nullable Int takes one or two ints: a page of 3 is written as 1 then 3,
                // while a null page is a lone -1. The first readInt consumes the marker, and only
                // a non-negative marker leads to a second read.
                InjectionUtil.setField(Pagination::class.java, _Pagination, "limit", if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt())
                InjectionUtil.setField(Pagination::class.java, _Pagination, "page", if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt())
                // The url is read with the same context, so a Url instance shared with other
                // objects in the parcel comes back as one instance.
                InjectionUtil.setField(Pagination::class.java, _Pagination, "url", `Url$$Parcelable`.read(parcel, context))
                // Registering under the id taken from the parcel lets later references to that id
                // resolve to this instance.
                context.put(id, _Pagination)
                return _Pagination
            }
        }

        @JvmStatic
        fun write(pagination: Pagination?, parcel: Parcel, parcelFlags: Int, context: IdentityCollection) {
            // getKey returns -1 for an instance not yet written into this collection. Otherwise
            // only its id is written.
            val id = context.getKey(pagination)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the new id, which is written ahead of the fields so the reader can
                // register the object under it.
                parcel.writeInt(context.put(pagination))
                // The write order must match read: totalSize, limit, page, url. Changing one side
                // alone shifts every later value in the parcel. javaObjectType asks for the boxed
                // Integer so that null can come back.
                if (null == InjectionUtil.getField(Int::class.javaObjectType, Pagination::class.java, pagination, "totalSize")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Pagination::class.java, pagination, "totalSize"))
                }
                if (null == InjectionUtil.getField(Int::class.javaObjectType, Pagination::class.java, pagination, "limit")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Pagination::class.java, pagination, "limit"))
                }
                if (null == InjectionUtil.getField(Int::class.javaObjectType, Pagination::class.java, pagination, "page")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Pagination::class.java, pagination, "page"))
                }
                `Url$$Parcelable`.write(InjectionUtil.getField(Url::class.java, Pagination::class.java, pagination, "url"), parcel, parcelFlags, context)
            }
        }
    }


}
