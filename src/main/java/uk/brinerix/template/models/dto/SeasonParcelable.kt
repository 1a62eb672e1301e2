package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Wraps one Season. getParcel returns that same instance.
 */
class `Season$$Parcelable`(private val season: Season) : Parcelable, e_2<Season> {
    override fun getParcel(): Season {
        return season
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(season, parcel, flags, a_2())
    }

    companion object {
                 @JvmStatic fun read(parcel: Parcel, context: a_2): Season {

            val identity = parcel.readInt()

            if (context.a(identity)) {
                if (context.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.b(identity) as Season
            }

            val realIdentity = context.g()
            val instance = Season()

            context.f(realIdentity, instance)


            // The read order name, id, seasonNumber must match write below. The strings repeat
            // Season's property names, so a rename must be mirrored here.
            b_2.c( Season::class.java, instance, "name", parcel.readString())
            b_2.c( Season::class.java, instance, "id", parcel.readInt())
            b_2.c( Season::class.java, instance, "seasonNumber", parcel.readInt())

            context.f(identity, instance)

            return instance
        }

                 @JvmStatic fun write(season: Season, parcel: Parcel, flags: Int, context: a_2) {

            val identity = context.c(season)

            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            // This int goes out before any field so that read can pick it up first.
            parcel.writeInt(context.e(season))

            // Keep this order in step with read. A swap of id and seasonNumber would go unnoticed,
            // since both are Ints.
            parcel.writeString(b_2.b(String::class.java, Season::class.java, season, "name")   as String?)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, Season::class.java, season, "id")   as Int)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, Season::class.java, season, "seasonNumber")   as Int)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Season$$Parcelable`> = object : Parcelable.Creator<`Season$$Parcelable`> {
            

            override fun createFromParcel(parcel: Parcel): `Season$$Parcelable` {
                return `Season$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Season$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
