package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around the provider details.
 */
open class `VideoInfo$VideoProviderDetails$$Parcelable`(private val videoProviderDetails: VideoInfo.VideoProviderDetails?) : Parcelable, fo.e_2<VideoInfo.VideoProviderDetails?> {

    override fun getParcel(): VideoInfo.VideoProviderDetails? {
        return videoProviderDetails
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(videoProviderDetails, dest, flags, fo.a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$VideoProviderDetails$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$VideoProviderDetails$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$VideoProviderDetails$$Parcelable`? {
                return `VideoInfo$VideoProviderDetails$$Parcelable`(read(`in`, fo.a_2()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$VideoProviderDetails$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: fo.a_2): VideoInfo.VideoProviderDetails? {
            val id = parcel.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw fo.f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.b(id) as VideoInfo.VideoProviderDetails?
            }
            val instanceId = context.g()
            val instance = VideoInfo.VideoProviderDetails()
            context.f(instanceId, instance)
            // The order is accountId, policyKey, clientId, name. name is carried even though it
            // has no key annotation in VideoInfo.
            fo.b_2.c(VideoInfo.VideoProviderDetails::class.java, instance, "accountId", parcel.readString())
            fo.b_2.c(VideoInfo.VideoProviderDetails::class.java, instance, "policyKey", parcel.readString())
            fo.b_2.c(VideoInfo.VideoProviderDetails::class.java, instance, "clientId", parcel.readString())
            fo.b_2.c(VideoInfo.VideoProviderDetails::class.java, instance, "name", parcel.readString())
            context.f(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.VideoProviderDetails?, parcel: Parcel, flags: Int, context: fo.a_2) {
            val id = context.c(instance)
            // For any id other than -1, only the int is written and the four strings are skipped.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.e(instance)
                parcel.writeInt(newId)
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "accountId"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "policyKey"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "clientId"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.VideoProviderDetails::class.java, instance, "name"))
            }
        }
    }
}
