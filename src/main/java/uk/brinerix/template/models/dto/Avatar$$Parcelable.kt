package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Each record is one int, followed by the url string only when context.c gave -1 for the instance.
 */
class `Avatar$$Parcelable` : Parcelable, e_2<Avatar> {
    private var avatar: Avatar?

    constructor(avatar: Avatar?) {
        this.avatar = avatar
    }

    override fun getParcel(): Avatar? {
        return this.avatar
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Avatar$$Parcelable`.write(this.avatar, dest, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Avatar$$Parcelable`> =
            object : Parcelable.Creator<`Avatar$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Avatar$$Parcelable` {
                    return `Avatar$$Parcelable`(read(source, a_2()))
                }

                override fun newArray(size: Int): Array<`Avatar$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): Avatar? {
            // When this early branch returns, nothing more is read, matching the single int that
            // write emits for a known instance.
            val identifier = parcel.readInt()
            if (context.a(identifier)) {
                if (context.d(identifier)) {
                    throw f_2(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.b(identifier) as Avatar?
            }
            val `object`: Avatar = Avatar()
            context.f(context.g(), `object`)
            // url is the only field. A null url round-trips as null through writeString and
            // readString.
            b_2.c(Avatar::class.java, `object`, "url", parcel.readString())
            context.f(identifier, `object`)
            return `object`
        }

        @JvmStatic
        fun write(`object`: Avatar?, parcel: Parcel, flags: Int, context: a_2) {
            val identifier: Int = context.c(`object`)
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                // The int from context.e comes before the url so read can take it first.
                parcel.writeInt(context.e(`object`))
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        Avatar::class.java,
                        `object`,
                        "url"
                    )
                )
            }
        }
    }
}
