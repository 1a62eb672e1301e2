/*
 * Moves a Season through an Android Parcel by writing an identity number followed by its name, id
 * and seasonNumber, then reading them back in that order into a new Season. InjectionUtil sets the
 * fields by reflection, which reaches the backing fields even though their setters are protected.
 * The shared IdentityCollection turns a repeat of the same Season into just its number.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Season$$Parcelable`(private val season: Season) : Parcelable, ParcelWrapper<Season> {
    override fun getParcel(): Season {
        return season
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(season, parcel, flags, IdentityCollection())
    }

    companion object {
                 /**
                  * Returns the Season already built for a known identity. Otherwise a new one is
                  * stored under a reserved key before its fields are read.
                  */
                 @JvmStatic fun read(parcel: Parcel, context: IdentityCollection): Season {

            val identity = parcel.readInt()

            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.get(identity) as Season
            }

            val realIdentity = context.reserve()
            val instance = Season()

            context.put(realIdentity, instance)


            // The order name, id, seasonNumber matches write. id and seasonNumber are both Ints,
            // so swapping them would pass silently with the two values exchanged.
            InjectionUtil.setField( Season::class.java, instance, "name", parcel.readString())
            InjectionUtil.setField( Season::class.java, instance, "id", parcel.readInt())
            InjectionUtil.setField( Season::class.java, instance, "seasonNumber", parcel.readInt())

            context.put(identity, instance)

            return instance
        }

                 /**
                  * -1 from getKey means this Season is unseen in the context. Any other key is
                  * written alone as a back-reference.
                  */
                 @JvmStatic fun write(season: Season?, parcel: Parcel, flags: Int, context: IdentityCollection) {

            val identity = context.getKey(season)

            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            parcel.writeInt(context.put(season))

            parcel.writeString(InjectionUtil.getField(String::class.java, Season::class.java, season, "name")   as String?)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, Season::class.java, season, "id")   as Int)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, Season::class.java, season, "seasonNumber")   as Int)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Season$$Parcelable`> = object : Parcelable.Creator<`Season$$Parcelable`> {
            

            // A fresh context for each top-level Season, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): `Season$$Parcelable` {
                return `Season$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Season$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
