/*
 * Carries a Video through an Android Parcel as its id followed by its trailer and then its
 * streams. Each of these is delegated to the VideoInfo writer and reader with the same
 * IdentityCollection. Because the collection is shared, a VideoInfo reached twice is written once
 * and read back as one shared instance, for example when trailer and streams are the same object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Video$$Parcelable`(private val video: Video?) : Parcelable, ParcelWrapper<Video> {

    override fun getParcel(): Video? {
        return video
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts its own id numbering.
        write(video, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Video$$Parcelable`> = object : Parcelable.Creator<`Video$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Video$$Parcelable` {
                return `Video$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Video$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(video: Video?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // -1 means this Video is not yet in the collection; any other value means only its id
            // goes out.
            val existingCacheItemId: Int = context.getKey(video)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                val cacheItemId: Int = context.put(video)
                parcel.writeInt(cacheItemId)
                // Trailer must come before streams here, because read assigns the first nested
                // value to trailer.
                `VideoInfo$$Parcelable`.write(
                    InjectionUtil.getField(VideoInfo::class.java, Video::class.java, video, "trailer"),
                    parcel,
                    flags,
                    context
                )
                `VideoInfo$$Parcelable`.write(
                    InjectionUtil.getField(VideoInfo::class.java, Video::class.java, video, "streams"),
                    parcel,
                    flags,
                    context
                )
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun read(parcel: Parcel, context: IdentityCollection): Video? {
            val identity = parcel.readInt()
            // A reserved id means that Video is still being built further up the call chain, so
            // returning it would create a loop.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as Video?
            }
            val cacheIndex = context.reserve()
            // The blank Video is placed in the reserved slot before its nested values are read. It
            // is stored under its parcel id once complete.
            val video = Video()
            context.put(cacheIndex, video)
            InjectionUtil.setField(Video::class.java, video, "trailer", `VideoInfo$$Parcelable`.read(parcel, context))
            InjectionUtil.setField(Video::class.java, video, "streams", `VideoInfo$$Parcelable`.read(parcel, context))
            context.put(identity, video)
            return video
        }
    }
}
