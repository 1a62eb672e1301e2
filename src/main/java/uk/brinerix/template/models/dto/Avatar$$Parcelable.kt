/*
 * Converts an Avatar to and from an Android Parcel using Parceler. writeToParcel and CREATOR each
 * start a new IdentityCollection and call the static write and read. These exchange an identifier
 * int followed by the url string, and the url is sent only for the first occurrence. A repeated
 * instance is written as its identifier alone and read back as the same object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Avatar$$Parcelable` : Parcelable, ParcelWrapper<Avatar> {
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
        `Avatar$$Parcelable`.write(this.avatar, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Avatar$$Parcelable`> =
            object : Parcelable.Creator<`Avatar$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Avatar$$Parcelable` {
                    return `Avatar$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`Avatar$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): Avatar? {
            // The identifier comes first; a key the context already holds is either a loop, which
            // throws, or a back-reference, which returns the existing avatar.
            val identifier = parcel.readInt()
            if (context.containsKey(identifier)) {
                if (context.isReserved(identifier)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identifier) as Avatar?
            }
            val `object`: Avatar = Avatar()
            // The avatar is registered under a reserved key while url is read, then under its
            // stream identifier so that later back-references resolve to this object.
            context.put(context.reserve(), `object`)
            InjectionUtil.setField(Avatar::class.java, `object`, "url", parcel.readString())
            context.put(identifier, `object`)
            return `object`
        }

        @JvmStatic
        fun write(`object`: Avatar?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            val identifier: Int = context.getKey(`object`)
            // A result of -1 from getKey means this instance is not yet in the context, so its url
            // has to follow the new identifier.
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                parcel.writeInt(context.put(`object`))
                parcel.writeString(
                    InjectionUtil.getField(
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
