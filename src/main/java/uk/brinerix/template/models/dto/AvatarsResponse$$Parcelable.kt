/*
 * Converts an AvatarsResponse to and from an Android Parcel using Parceler. The static write and
 * read share one IdentityCollection per top-level call. They pass the pagination to the Pagination
 * wrapper and each list entry to the AvatarsResponse.Avatar wrapper, so identities are tracked
 * across the whole tree. A record is the identifier int followed, for a first occurrence only, by
 * the pagination record, the avatar count and each avatar record, in that order.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AvatarsResponse$$Parcelable` : Parcelable, ParcelWrapper<AvatarsResponse> {
    private var avatarsResponse: AvatarsResponse?

    constructor(avatarsResponse: AvatarsResponse?) {
        this.avatarsResponse = avatarsResponse
    }

    override fun getParcel(): AvatarsResponse? {
        return this.avatarsResponse
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `AvatarsResponse$$Parcelable`.write(this.avatarsResponse, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AvatarsResponse$$Parcelable`> =
            object : Parcelable.Creator<`AvatarsResponse$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `AvatarsResponse$$Parcelable` {
                    return `AvatarsResponse$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`AvatarsResponse$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): AvatarsResponse? {
            val identifier = parcel.readInt()
            // The identifier is either a reference to an instance read earlier in this parcel,
            // which is returned as is, or one still under construction, which stops the read.
            if (context.containsKey(identifier)) {
                if (context.isReserved(identifier)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identifier) as AvatarsResponse?
            }
            val `object`: AvatarsResponse = AvatarsResponse()
            // The response is registered under a reserved key while the nested pagination and
            // avatars are read, then under its stream identifier at the end.
            context.put(context.reserve(), `object`)
            val list_: MutableList<AvatarsResponse.Avatar?>?
            val itemCount: Int
            // Pagination is read before the list because write emits it first.
            InjectionUtil.setField(
                AvatarsResponse::class.java,
                `object`,
                "pagination",
                `Pagination$$Parcelable`.read(parcel, context)
            )
            // A negative count is write's -1 for a null avatars list. So -1 gives null, 0 an empty
            // list, and 2 two avatar records read in turn.
            itemCount = parcel.readInt()
            if (itemCount < 0) {
                list_ = null
            } else {
                list_ = ArrayList(itemCount)
                for (i in 0 until itemCount) {
                    // Elements go through the nested AvatarsResponse.Avatar wrapper, whose record
                    // holds name, flag and url, not the url-only record of the top-level Avatar.
                    list_.add(`AvatarsResponse$Avatar$$Parcelable`.read(parcel, context))
                }
            }
            InjectionUtil.setField(AvatarsResponse::class.java, `object`, "avatars", list_)
            context.put(identifier, `object`)
            return `object`
        }

        @JvmStatic
        fun write(`object`: AvatarsResponse?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // A result of -1 from getKey means a first occurrence; any other value is a
            // back-reference and is written as the identifier alone.
            val identifier: Int = context.getKey(`object`)
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                parcel.writeInt(context.put(`object`))
                `Pagination$$Parcelable`.write(
                    InjectionUtil.getField(
                        Pagination::class.java,
                        AvatarsResponse::class.java,
                        `object`,
                        "pagination"
                    ),
                    parcel,
                    flags,
                    context
                )
                // The avatars field is fetched separately for the null check, the count and the
                // loop. The count written must match the records that follow, because read trusts
                // it.
                if (InjectionUtil.getField(
                        InjectionUtil.GenericType<List<AvatarsResponse.Avatar?>>(),
                        AvatarsResponse::class.java,
                        `object`,
                        "avatars"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        InjectionUtil.getField(
                            InjectionUtil.GenericType<List<AvatarsResponse.Avatar?>>(),
                            AvatarsResponse::class.java,
                            `object`,
                            "avatars"
                        )!!.size
                    )
                    for (listItem: AvatarsResponse.Avatar? in InjectionUtil.getField(
                        InjectionUtil.GenericType<List<AvatarsResponse.Avatar?>>(),
                        AvatarsResponse::class.java,
                        `object`,
                        "avatars"
                    )!!) {
                        // Every avatar shares this context, so an avatar instance listed twice is
                        // written in full once and then as its identifier.
                        `AvatarsResponse$Avatar$$Parcelable`.write(listItem, parcel, flags, context)
                    }
                }
            }
        }
    }
}
