package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around the DRM data block.
 */
open class `VideoInfo$Data$$Parcelable`(private val data: VideoInfo.Data?) : Parcelable, fo.e_2<VideoInfo.Data?> {

    override fun getParcel(): VideoInfo.Data? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(data, dest, flags, fo.a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Data$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Data$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Data$$Parcelable`? {
                return `VideoInfo$Data$$Parcelable`(read(`in`, fo.a_2()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Data$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: fo.a_2): VideoInfo.Data? {
            val id = parcel.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw fo.f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.b(id) as VideoInfo.Data?
            }
            val instanceId = context.g()
            val instance = VideoInfo.Data()
            context.f(instanceId, instance)
            // Field order here differs from declaration order; only agreement with write matters.
            // The order is licenseUrl, contentKey, streamid, vcas, certificate, customData,
            // drmserverurl, userdata, drmackserverurl, cpname, heartbeatperiod, heartbeaturl,
            // portalid, asset.
            fo.b_2.c(VideoInfo.Data::class.java, instance, "licenseUrl", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "contentKey", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "streamid", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "vcas", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "certificate", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "customData", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "drmserverurl", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "userdata", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "drmackserverurl", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "cpname", parcel.readString())
            // heartbeatperiod is the only int, read between cpname and heartbeaturl. Moving it on
            // one side only breaks every later string.
            fo.b_2.c(VideoInfo.Data::class.java, instance, "heartbeatperiod", parcel.readInt())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "heartbeaturl", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "portalid", parcel.readString())
            fo.b_2.c(VideoInfo.Data::class.java, instance, "asset", parcel.readString())
            context.f(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Data?, parcel: Parcel, flags: Int, context: fo.a_2) {
            val id = context.c(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.e(instance)
                parcel.writeInt(newId)
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "licenseUrl"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "contentKey"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "streamid"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "vcas"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "certificate"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "customData"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "drmserverurl"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "userdata"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "drmackserverurl"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "cpname"))
                // Written with writeInt to match the readInt in read.
                parcel.writeInt(fo.b_2.b<Int>(Int::class.javaPrimitiveType, VideoInfo.Data::class.java, instance, "heartbeatperiod"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "heartbeaturl"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "portalid"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Data::class.java, instance, "asset"))
            }
        }
    }
}
