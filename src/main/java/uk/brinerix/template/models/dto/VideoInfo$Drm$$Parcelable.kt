package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around the DRM block.
 */
open class `VideoInfo$Drm$$Parcelable`(private val drm: VideoInfo.Drm?) : Parcelable, fo.e_2<VideoInfo.Drm?> {

    override fun getParcel(): VideoInfo.Drm? {
        return drm
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(drm, dest, flags, fo.a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Drm$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Drm$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Drm$$Parcelable`? {
                return `VideoInfo$Drm$$Parcelable`(read(`in`, fo.a_2()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Drm$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: fo.a_2): VideoInfo.Drm? {
            val id = parcel.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw fo.f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.b(id) as VideoInfo.Drm?
            }
            val instanceId = context.g()
            val instance = VideoInfo.Drm()
            context.f(instanceId, instance)
            // The nested Data record comes first, then type and url. Its length depends on Data's
            // own layout, so a change there moves where type is read.
            fo.b_2.c(VideoInfo.Drm::class.java, instance, "data", `VideoInfo$Data$$Parcelable`.read(parcel, context))
            fo.b_2.c(VideoInfo.Drm::class.java, instance, "type", parcel.readString())
            fo.b_2.c(VideoInfo.Drm::class.java, instance, "url", parcel.readString())
            context.f(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Drm?, parcel: Parcel, flags: Int, context: fo.a_2) {
            val id = context.c(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.e(instance)
                parcel.writeInt(newId)
                // Same order as read: data, type, url.
                `VideoInfo$Data$$Parcelable`.write(fo.b_2.b<VideoInfo.Data>(VideoInfo.Data::class.java, VideoInfo.Drm::class.java, instance, "data"),
                        parcel, flags, context)
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Drm::class.java, instance, "type"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Drm::class.java, instance, "url"))
            }
        }
    }
}
