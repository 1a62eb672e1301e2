/*
 * Writes a VideoProvider into an Android Parcel and rebuilds it. The layout is its id, then the
 * nested logo through the ImageLogo writer, then player type, name and slug as strings. Field
 * values are read and set by reflection, so the order here defines the wire layout, not the
 * property order in the class, and read must follow it step for step. The IdentityCollection also
 * travels into the logo writer and reader, so a logo shared with another object in the same parcel
 * stays one instance.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoProvider$$Parcelable`(private val videoProvider: VideoProvider?) : Parcelable, ParcelWrapper<VideoProvider> {

    override fun getParcel(): VideoProvider? {
        return videoProvider
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fresh collection, so ids restart at each top-level parcel write.
        write(videoProvider, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`VideoProvider$$Parcelable`> = object : Parcelable.Creator<`VideoProvider$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `VideoProvider$$Parcelable` {
                return `VideoProvider$$Parcelable`(
                    read(
                        parcel,
                        IdentityCollection()
                    )
                )
            }

            override fun newArray(size: Int): Array<`VideoProvider$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(videoProvider: VideoProvider?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // If the provider was already written in this parcel, only the id it got then is
            // emitted, with no fields.
            val existingCacheItemId: Int = context.getKey(videoProvider)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                val cacheItemId: Int = context.put(videoProvider)
                parcel.writeInt(cacheItemId)
                // The logo comes first, and the same context is passed so its id is numbered in
                // the same collection.
                `VideoProvider$ImageLogo$$Parcelable`.write(
                    InjectionUtil.getField(
                        VideoProvider.ImageLogo::class.java,
                        VideoProvider::class.java,
                        videoProvider,
                        "imageLogo"
                    ), parcel, flags, context
                )
                // playerType comes before name even though the class declares name first, and read
                // must keep this order.
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        VideoProvider::class.java,
                        videoProvider,
                        "playerType"
                    )
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        VideoProvider::class.java,
                        videoProvider,
                        "name"
                    )
                )
                parcel.writeString(InjectionUtil.getField(String::class.java, VideoProvider::class.java, videoProvider, "slug"))
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun read(parcel: Parcel, context: IdentityCollection): VideoProvider? {
            val identity = parcel.readInt()
            if (context.containsKey(identity)) {
                // Reading a reserved id means this provider is still under construction, which
                // only a cycle could cause.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as VideoProvider?
            }
            val cacheIndex = context.reserve()
            // The empty provider holds the reserved slot while the logo and strings are filled in.
            // It is stored under the parcel id only after the last field.
            val videoProvider = VideoProvider()
            context.put(cacheIndex, videoProvider)
            InjectionUtil.setField(
                VideoProvider::class.java,
                videoProvider,
                "imageLogo",
                `VideoProvider$ImageLogo$$Parcelable`.read(parcel, context)
            )
            InjectionUtil.setField(VideoProvider::class.java, videoProvider, "playerType", parcel.readString())
            InjectionUtil.setField(VideoProvider::class.java, videoProvider, "name", parcel.readString())
            InjectionUtil.setField(VideoProvider::class.java, videoProvider, "slug", parcel.readString())
            context.put(identity, videoProvider)
            return videoProvider
        }
    }
}
