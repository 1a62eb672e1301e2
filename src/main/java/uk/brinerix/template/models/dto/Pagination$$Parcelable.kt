package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * The field order is the wire format. Read must take totalSize, limit, page, then url, exactly as
 * write emits them, or every later value is misread.
 */
class `Pagination$$Parcelable`(private val pagination: Pagination?) : Parcelable, e_2<Pagination> {

    override fun getParcel(): Pagination? {
        return this.pagination
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts with a new a_2, just as createFromParcel does when reading.
        `Pagination$$Parcelable`.write(pagination, parcel, flags, a_2())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Pagination$$Parcelable`> = object : Parcelable.Creator<`Pagination$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `Pagination$$Parcelable` {
                return `Pagination$$Parcelable`(`Pagination$$Parcelable`.read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Pagination$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): Pagination? {
            val id = parcel.readInt()
            // An id met here means the writer sent only that id and no fields, so nothing more is
            // read for this instance.
            if (context.a(id)) {
                if (context.d(id)) {
                    throw f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.b<Any>(id) as Pagination?
                }
            } else {
                val newId = context.g()
                val _Pagination = Pagination()
                // The instance is stored under newId before any field is read, and again under id
                // once all fields are set.
                context.f(newId, _Pagination)
                // a negative marker stands for a null value
                b_2.c(Pagination::class.java, _Pagination, "totalSize", if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt())
                b_2.c(Pagination::class.java, _Pagination, "limit", if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt())
                b_2.c(Pagination::class.java, _Pagination, "page", if (parcel.readInt() < 0)
                    null
                else
                    parcel.readInt())
                b_2.c(Pagination::class.java, _Pagination, "url", `Url$$Parcelable`.read(parcel, context))
                context.f(id, _Pagination)
                return _Pagination
            }
        }

        @JvmStatic
        fun write(pagination: Pagination?, parcel: Parcel, parcelFlags: Int, context: a_2) {
            val id = context.c(pagination)
            // Only the id is written on this path and no fields follow; read's first branch
            // depends on that.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.e(pagination))
                // Each nullable Int is written as a -1 marker for null, or as 1 followed by the
                // value. For example, page = 3 writes 1 then 3, and a null page writes just -1.
                if (null == b_2.b(Int::class.javaObjectType, Pagination::class.java, pagination, "totalSize")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(b_2.b(Int::class.javaObjectType, Pagination::class.java, pagination, "totalSize"))
                }
                if (null == b_2.b(Int::class.javaObjectType, Pagination::class.java, pagination, "limit")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(b_2.b(Int::class.javaObjectType, Pagination::class.java, pagination, "limit"))
                }
                if (null == b_2.b(Int::class.javaObjectType, Pagination::class.java, pagination, "page")) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(b_2.b(Int::class.javaObjectType, Pagination::class.java, pagination, "page"))
                }
                // Url goes last and shares this context, so it is read last with the same context.
                `Url$$Parcelable`.write(b_2.b(Url::class.java, Pagination::class.java, pagination, "url"), parcel, parcelFlags, context)
            }
        }
    }


}
