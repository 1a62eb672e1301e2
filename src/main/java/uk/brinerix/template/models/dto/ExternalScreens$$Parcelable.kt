/*
 * Wraps an ExternalScreens so Android can pass it in a Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read, which must stay in
 * step. write emits an identity int, then for an instance new to the context its chromecast and
 * airplay ints, and read consumes the same ints in the same order. Both sides reach the fields by
 * name through InjectionUtil reflection, so renaming either property breaks parceling at run time,
 * not at compile time.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `ExternalScreens$$Parcelable`(private val externalScreens: ExternalScreens) : Parcelable, ParcelWrapper<ExternalScreens> {
    override fun getParcel(): ExternalScreens {
        return externalScreens
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(externalScreens, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ExternalScreens$$Parcelable`?> = object : Parcelable.Creator<`ExternalScreens$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `ExternalScreens$$Parcelable`? {
                // Each top-level read starts from a new IdentityCollection, so nothing carries over from an
                // earlier parcel.
                return `ExternalScreens$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ExternalScreens$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): ExternalScreens {
            // The leading int is the identity id from write; an id already in the context means
            // this instance was met earlier in the same pass or is still being built.
            val id = parcel.readInt()
            if (context.containsKey(id)) {
                return if (context.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.get(id) as ExternalScreens
                }
            }
            // The instance is registered under a reserved slot before its fields are read, so a
            // nested read that loops back to it hits the isReserved check instead of recursing.
            val reservedId = context.reserve()
            val externalScreens = ExternalScreens()
            context.put(reservedId, externalScreens)
            InjectionUtil.setField(
                ExternalScreens::class.java,
                externalScreens,
                "chromecast",
                parcel.readInt()
            )
            InjectionUtil.setField(
                ExternalScreens::class.java,
                externalScreens,
                "airplay",
                parcel.readInt()
            )
            context.put(id, externalScreens)
            return externalScreens
        }

        @JvmStatic
        fun write(
            externalScreens: ExternalScreens?,
            parcel: Parcel,
            flags: Int,
            context: IdentityCollection
        ) {
            // For ExternalScreens(chromecast = 1, airplay = 0) first seen in a context, this
            // writes three ints: the new id, then 1 and 0. Seen again in the same context, only
            // the id is written, and read maps it back to the same instance.
            val id = context.getKey(externalScreens)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.put(externalScreens))
                parcel.writeInt(
                    InjectionUtil.getField(
                        Integer.TYPE,
                        ExternalScreens::class.java,
                        externalScreens,
                        "chromecast"
                    ) as Int
                )
                parcel.writeInt(
                    InjectionUtil.getField(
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
