package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

@SuppressWarnings("all")
class `RecentEpisode$$Parcelable` : Parcelable, e_2<RecentEpisode> {
    private val recentEpisode: RecentEpisode?

    constructor(recentEpisode: RecentEpisode?) {
        this.recentEpisode = recentEpisode
    }

    override fun getParcel(): RecentEpisode? {
        return recentEpisode
    }

    override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(parcel: Parcel, i: Int) {
        // A fresh a_2() is used per call, just as createFromParcel does.
        write(recentEpisode, parcel, i, a_2())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`RecentEpisode$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `RecentEpisode$$Parcelable` {
                return `RecentEpisode$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`RecentEpisode$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: a_2): RecentEpisode? {
            // The leading int key is read before any field, matching the first writeInt in write.
            val nextParcelKey = parcel.readInt()
            if (parcelContext.a(nextParcelKey)) {
                if (parcelContext.d(nextParcelKey)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return parcelContext.b(nextParcelKey) as RecentEpisode?
            }
            val nextAvailableId = parcelContext.g()
            val recentEpisode = RecentEpisode()
            // The empty episode goes to parcelContext before its fields are read. It goes again
            // under nextParcelKey after both are set.
            parcelContext.f(nextAvailableId, recentEpisode)

            b_2.c(RecentEpisode::class.java,
                    recentEpisode,
                    "seasonId",
                    parcel.readInt())

            b_2.c(RecentEpisode::class.java,
                    recentEpisode,
                    "episodeId",
                    parcel.readInt())

            parcelContext.f(nextParcelKey, recentEpisode)
            return recentEpisode
        }

        @JvmStatic
        fun write(recentEpisode: RecentEpisode?, parcel: Parcel, i: Int, parcelContext: a_2) {
            val existingParcelId = parcelContext.c(recentEpisode)
            // Any result other than -1 is written alone, with no fields after it. read returns
            // early for such a key without reading fields.
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            parcel.writeInt(parcelContext.e(recentEpisode))

            // seasonId is written before episodeId, and read takes them in that order. Both are
            // ints, so swapping one side would pass unnoticed and exchange the two values.
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType,
                    RecentEpisode::class.java,
                    recentEpisode,
                    "seasonId") as Int)

            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType,
                    RecentEpisode::class.java,
                    recentEpisode,
                    "episodeId") as Int)
        }
    }
}
