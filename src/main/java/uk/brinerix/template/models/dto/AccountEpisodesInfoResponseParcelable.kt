/*
 * Writes an AccountEpisodesInfoResponse to an Android Parcel and rebuilds it, as a Parceler
 * wrapper. CREATOR and writeToParcel each start a fresh IdentityCollection and hand off to the
 * static read and write. The nested Pagination and AccountEpisodeInfo wrappers share that
 * collection, so an instance met twice is written once and later referenced by its identity
 * number. Fields are reached by name through InjectionUtil, and read must consume values in
 * exactly the order write emits them: identity, pagination, list size, then each episode.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AccountEpisodesInfoResponse$$Parcelable`(private val parcel: AccountEpisodesInfoResponse?) : Parcelable, ParcelWrapper<AccountEpisodesInfoResponse> {

    override fun getParcel(): AccountEpisodesInfoResponse? = parcel

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(this.parcel, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AccountEpisodesInfoResponse$$Parcelable`> =
            object : Parcelable.Creator<`AccountEpisodesInfoResponse$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `AccountEpisodesInfoResponse$$Parcelable` {
                    return `AccountEpisodesInfoResponse$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`AccountEpisodesInfoResponse$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): AccountEpisodesInfoResponse? {
            // This int is either a fresh identity written ahead of the fields, or a back-reference
            // to an instance already read from this parcel.
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // The identity is only reserved while its instance is still being built
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as AccountEpisodesInfoResponse?
            }
            // The empty instance is stored under a reservation before any field is read; the
            // identity read above is bound to it only after all fields are set.
            val reservation = identityMap.reserve()
            val response = AccountEpisodesInfoResponse()
            identityMap.put(reservation, response)
            InjectionUtil.setField(AccountEpisodesInfoResponse::class.java, response, "pagination", `Pagination$$Parcelable`.read(parcel, identityMap))
            // A negative size marks a null list
            val size = parcel.readInt()
            val list: ArrayList<AccountEpisodeInfo?>?
            if (size < 0) {
                list = null
            } else {
                // A size of 0 yields an empty list, which stays distinct from a null one.
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(`AccountEpisodeInfo$$Parcelable`.read(parcel, identityMap))
                }
            }
            InjectionUtil.setField(AccountEpisodesInfoResponse::class.java, response, "data", list)
            identityMap.put(identity, response)
            return response
        }

        @JvmStatic
        fun write(response: AccountEpisodesInfoResponse?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written through this collection. Otherwise
            // only its identity number is emitted and the fields are skipped.
            val identity = identityMap.getKey(response)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns a new identity, which read treats as unseen, and the fields follow
                // in the order read expects.
                parcel.writeInt(identityMap.put(response))
                `Pagination$$Parcelable`.write(InjectionUtil.getField(Pagination::class.java, AccountEpisodesInfoResponse::class.java, response,
                    "pagination"), parcel, flags, identityMap)
                // Null data is encoded as size -1, which read turns back into a null list. A list
                // of three episodes writes 3, then three episode records.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<AccountEpisodeInfo>>(), AccountEpisodesInfoResponse::class.java, response, "data") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<AccountEpisodeInfo>>(), AccountEpisodesInfoResponse::class.java, response, "data").size)
                    for (info in InjectionUtil.getField(InjectionUtil.GenericType<List<AccountEpisodeInfo>>(), AccountEpisodesInfoResponse::class.java, response,
                        "data")) {
                        `AccountEpisodeInfo$$Parcelable`.write(info, parcel, flags, identityMap)
                    }
                }
            }
        }
    }
}
