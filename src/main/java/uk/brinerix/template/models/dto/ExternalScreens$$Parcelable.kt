package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

open class `ExternalScreens$$Parcelable`(private val externalScreens: ExternalScreens) : Parcelable, e_2<ExternalScreens> {
    override fun getParcel(): ExternalScreens {
        return externalScreens
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(externalScreens, parcel, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ExternalScreens$$Parcelable`?> = object : Parcelable.Creator<`ExternalScreens$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `ExternalScreens$$Parcelable`? {
                // Each top-level read starts from a new a_2, so nothing carries over from an
                // earlier parcel.
                return `ExternalScreens$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`ExternalScreens$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): ExternalScreens {
            // Every record starts with an int. When a(id) holds, no field values follow and the
            // earlier instance is returned instead.
            val id = parcel.readInt()
            if (context.a(id)) {
                return if (context.d(id)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.b(id) as ExternalScreens
                }
            }
            val reservedId = context.g()
            // Both fields start at 0 and are overwritten below.
            val externalScreens = ExternalScreens()
            context.f(reservedId, externalScreens)
            // Values are read in the order write emits them: chromecast, then airplay. Reordering
            // only one side misreads every later value.
            b_2.c(
                ExternalScreens::class.java,
                externalScreens,
                "chromecast",
                parcel.readInt()
            )
            b_2.c(
                ExternalScreens::class.java,
                externalScreens,
                "airplay",
                parcel.readInt()
            )
            context.f(id, externalScreens)
            return externalScreens
        }

        @JvmStatic
        fun write(
            externalScreens: ExternalScreens?,
            parcel: Parcel,
            flags: Int,
            context: a_2
        ) {
            val id = context.c(externalScreens)
            // Any result other than -1 means only this int is written and the fields are skipped.
            // This matches the early return in read.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.e(externalScreens))
                parcel.writeInt(
                    b_2.b(
                        Integer.TYPE,
                        ExternalScreens::class.java,
                        externalScreens,
                        "chromecast"
                    ) as Int
                )
                parcel.writeInt(
                    b_2.b(
                        Integer.TYPE,
                        ExternalScreens::class.java,
                        externalScreens,
                        "airplay"
                    ) as Int
                )
            }
        }
    }
}
