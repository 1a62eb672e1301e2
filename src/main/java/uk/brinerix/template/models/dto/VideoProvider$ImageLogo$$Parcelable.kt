/*
 * Moves a VideoProvider.ImageLogo through an Android Parcel as an id followed by its single url
 * string. The IdentityCollection lets one logo instance that is referenced more than once be
 * written once and restored as the same object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoProvider$ImageLogo$$Parcelable`(private val imageLogo: VideoProvider.ImageLogo?) : Parcelable, ParcelWrapper<VideoProvider.ImageLogo> {

    override fun getParcel(): VideoProvider.ImageLogo? {
        return imageLogo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Top-level writes start a new collection, while nested writes from the provider reuse the
        // caller's.
        write(imageLogo, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`VideoProvider$ImageLogo$$Parcelable`> = object : Parcelable.Creator<`VideoProvider$ImageLogo$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `VideoProvider$ImageLogo$$Parcelable` {
                return `VideoProvider$ImageLogo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoProvider$ImageLogo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(imageLogo: VideoProvider.ImageLogo?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // Any value other than -1 means this logo was written earlier in the same parcel, so
            // its id alone is enough.
            val existingCacheItemId: Int = context.getKey(imageLogo)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                val cacheItemId: Int = context.put(imageLogo)
                parcel.writeInt(cacheItemId)
                // url may be null; Parcel's writeString and readString carry null through.
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, VideoProvider.ImageLogo::class.java, imageLogo, "url")
                )
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun read(parcel: Parcel, context: IdentityCollection): VideoProvider.ImageLogo? {
            // The id is read first in every case, so a repeat reference costs one int.
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                // A reserved entry is a logo whose fields are not yet set. Hitting it again means
                // a loop, which is reported by an exception.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as VideoProvider.ImageLogo?
            }
            val cacheIndex = context.reserve()
            // The logo is created blank and parked in the reserved slot before url is read. It is
            // then filed under its parcel id.
            val imageLogo = VideoProvider.ImageLogo()
            context.put(cacheIndex, imageLogo)
            InjectionUtil.setField(VideoProvider.ImageLogo::class.java, imageLogo, "url", parcel.readString())
            context.put(identity, imageLogo)
            return imageLogo
        }
    }
}
