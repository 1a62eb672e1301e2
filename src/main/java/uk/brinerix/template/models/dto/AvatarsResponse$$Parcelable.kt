package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Record order is identifier, pagination, then avatars count and items. read and write must keep
 * this same sequence.
 */
class `AvatarsResponse$$Parcelable` : Parcelable, e_2<AvatarsResponse> {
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
        `AvatarsResponse$$Parcelable`.write(this.avatarsResponse, dest, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AvatarsResponse$$Parcelable`> =
            object : Parcelable.Creator<`AvatarsResponse$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `AvatarsResponse$$Parcelable` {
                    return `AvatarsResponse$$Parcelable`(
                        read(
                            source,
                            a_2()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`AvatarsResponse$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): AvatarsResponse? {
            // When this early branch returns, no pagination or avatars data follows for the
            // record.
            val identifier = parcel.readInt()
            if (context.a(identifier)) {
                if (context.d(identifier)) {
                    throw f_2(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.b(identifier) as AvatarsResponse?
            }
            val `object`: AvatarsResponse = AvatarsResponse()
            context.f(context.g(), `object`)
            val list_: MutableList<AvatarsResponse.Avatar?>?
            val itemCount: Int
            // pagination is read before the avatars list because write emits it first.
            b_2.c(
                AvatarsResponse::class.java,
                `object`,
                "pagination",
                `Pagination$$Parcelable`.read(parcel, context)
            )
            // A negative count gives a null avatars list, written as -1. Zero gives an empty list.
            itemCount = parcel.readInt()
            if (itemCount < 0) {
                list_ = null
            } else {
                list_ = ArrayList(itemCount)
                for (i in 0 until itemCount) {
                    // Items go through the nested Avatar reader, one record per counted element.
                    list_.add(`AvatarsResponse$Avatar$$Parcelable`.read(parcel, context))
                }
            }
            // The list is stored even when null, keeping a null written list null.
            b_2.c(AvatarsResponse::class.java, `object`, "avatars", list_)
            context.f(identifier, `object`)
            return `object`
        }

        @JvmStatic
        fun write(`object`: AvatarsResponse?, parcel: Parcel, flags: Int, context: a_2) {
            val identifier: Int = context.c(`object`)
            // A result other than -1 writes only this int and skips every field.
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                parcel.writeInt(context.e(`object`))
                `Pagination$$Parcelable`.write(
                    b_2.b(
                        Pagination::class.java,
                        AvatarsResponse::class.java,
                        `object`,
                        "pagination"
                    ),
                    parcel,
                    flags,
                    context
                )
                // A null avatars list is written as -1. Otherwise, for example, three avatars
                // write 3 followed by three nested records.
                if (b_2.a(
                        b_2.c_2<List<AvatarsResponse.Avatar?>>(),
                        AvatarsResponse::class.java,
                        `object`,
                        "avatars"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        b_2.a(
                            b_2.c_2<List<AvatarsResponse.Avatar?>>(),
                            AvatarsResponse::class.java,
                            `object`,
                            "avatars"
                        )!!.size
                    )
                    for (listItem: AvatarsResponse.Avatar? in b_2.a(
                        b_2.c_2<List<AvatarsResponse.Avatar?>>(),
                        AvatarsResponse::class.java,
                        `object`,
                        "avatars"
                    )!!) {
                        `AvatarsResponse$Avatar$$Parcelable`.write(listItem, parcel, flags, context)
                    }
                }
            }
        }
    }
}
