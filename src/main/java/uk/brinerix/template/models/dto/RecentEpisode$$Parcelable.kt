/*
 * Writes a RecentEpisode to an Android Parcel as an identity id followed by its seasonId and
 * episodeId ints, and rebuilds it on the way back. The wrapper's writeToParcel and CREATOR feed
 * the static write and read, which share an IdentityCollection for one whole parcel. An episode
 * already seen in that parcel is sent as its id alone and read back as the same instance.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

@SuppressWarnings("all")
class `RecentEpisode$$Parcelable` : Parcelable, ParcelWrapper<RecentEpisode> {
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
        // A fresh IdentityCollection() is used per call, just as createFromParcel does.
        write(recentEpisode, parcel, i, IdentityCollection())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`RecentEpisode$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `RecentEpisode$$Parcelable` {
                return `RecentEpisode$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`RecentEpisode$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): RecentEpisode? {
            // An id that is already present points either to an episode still being built, which
            // throws, or to a finished one, which is returned unchanged.
            val nextParcelKey = parcel.readInt()
            if (parcelContext.containsKey(nextParcelKey)) {
                if (parcelContext.isReserved(nextParcelKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return parcelContext.get(nextParcelKey) as RecentEpisode?
            }
            // The bare RecentEpisode is registered under a reserved id before its fields are read,
            // which is what lets the loop check above fire.
            val nextAvailableId = parcelContext.reserve()
            val recentEpisode = RecentEpisode()
            parcelContext.put(nextAvailableId, recentEpisode)

            // seasonId comes before episodeId to match write, so an id followed by 3 and 12 gives
            // RecentEpisode(seasonId = 3, episodeId = 12).
            InjectionUtil.setField(RecentEpisode::class.java,
                    recentEpisode,
                    "seasonId",
                    parcel.readInt())

            InjectionUtil.setField(RecentEpisode::class.java,
                    recentEpisode,
                    "episodeId",
                    parcel.readInt())

            // Storing the finished object under the parcel's id lets later back-references to that
            // id return it.
            parcelContext.put(nextParcelKey, recentEpisode)
            return recentEpisode
        }

        @JvmStatic
        fun write(recentEpisode: RecentEpisode?, parcel: Parcel, i: Int, parcelContext: IdentityCollection) {
            // A result of -1 means the episode has not yet been written in this context. Any other
            // id is written alone and the fields are skipped.
            val existingParcelId = parcelContext.getKey(recentEpisode)
            if (existingParcelId != -1) {
                parcel.writeInt(existingParcelId)
                return
            }

            // put registers the episode and returns the id that leads its record.
            parcel.writeInt(parcelContext.put(recentEpisode))

            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType,
                    RecentEpisode::class.java,
                    recentEpisode,
                    "seasonId") as Int)

            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType,
                    RecentEpisode::class.java,
                    recentEpisode,
                    "episodeId") as Int)
        }
    }
}
