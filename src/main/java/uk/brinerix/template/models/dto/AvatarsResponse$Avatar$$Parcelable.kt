/*
 * Converts the nested AvatarsResponse.Avatar to and from an Android Parcel using Parceler. The
 * static write and read exchange an identifier int and then, only for a first occurrence in the
 * current IdentityCollection, the name string, the isSelected flag as an int and the url string.
 * AvatarsResponse's wrapper calls them for each list entry with its own shared context.
 * writeToParcel and CREATOR start a new context when an avatar is parcelled by itself.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AvatarsResponse$Avatar$$Parcelable` : Parcelable, ParcelWrapper<AvatarsResponse.Avatar> {
    private var avatar: AvatarsResponse.Avatar?

    constructor(avatar: AvatarsResponse.Avatar?) {
        this.avatar = avatar
    }

    override fun getParcel(): AvatarsResponse.Avatar? {
        return this.avatar
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `AvatarsResponse$Avatar$$Parcelable`.write(this.avatar, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`AvatarsResponse$Avatar$$Parcelable`> =
            object : Parcelable.Creator<`AvatarsResponse$Avatar$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `AvatarsResponse$Avatar$$Parcelable` {
                    return `AvatarsResponse$Avatar$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`AvatarsResponse$Avatar$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): AvatarsResponse.Avatar? {
            // The identifier comes first; if the context already holds it, the avatar was rebuilt
            // earlier in this parcel or is still being built.
            val identifier = parcel.readInt()
            if (context.containsKey(identifier)) {
                if (context.isReserved(identifier)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identifier) as AvatarsResponse.Avatar?
            }
            val `object`: AvatarsResponse.Avatar = AvatarsResponse.Avatar()
            // The avatar is registered under a reserved key while its fields are read, then under
            // its stream identifier.
            context.put(context.reserve(), `object`)
            InjectionUtil.setField(AvatarsResponse.Avatar::class.java, `object`, "name", parcel.readString())
            // The flag travels as an int: write emits 1 for true and 0 for false, and only exactly
            // 1 reads back as true.
            InjectionUtil.setField(
                AvatarsResponse.Avatar::class.java,
                `object`,
                "isSelected",
                parcel.readInt() == 1
            )
            // url comes last, after name and isSelected, matching write's order rather than the
            // declaration order of the data class.
            InjectionUtil.setField(AvatarsResponse.Avatar::class.java, `object`, "url", parcel.readString())
            context.put(identifier, `object`)
            return `object`
        }

        @JvmStatic
        fun write(`object`: AvatarsResponse.Avatar?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // A result of -1 means this avatar is new to the context, so its three fields follow
            // its new identifier.
            val identifier: Int = context.getKey(`object`)
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                parcel.writeInt(context.put(`object`))
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        AvatarsResponse.Avatar::class.java,
                        `object`,
                        "name"
                    )
                )
                // The boolean becomes an int, true as 1 and false as 0, which is the encoding read
                // compares against.
                parcel.writeInt(
                    (if (InjectionUtil.getField(
                            Boolean::class.java,
                            AvatarsResponse.Avatar::class.java,
                            `object`,
                            "isSelected"
                        )!!
                    ) 1 else 0).toInt()
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        AvatarsResponse.Avatar::class.java,
                        `object`,
                        "url"
                    )
                )
            }
        }
    }
}
