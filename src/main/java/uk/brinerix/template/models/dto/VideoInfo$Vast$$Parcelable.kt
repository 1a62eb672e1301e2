package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around one VAST entry.
 */
open class `VideoInfo$Vast$$Parcelable`(private val vast: VideoInfo.Vast?) : Parcelable, fo.e_2<VideoInfo.Vast?> {

    override fun getParcel(): VideoInfo.Vast? {
        return vast
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(vast, dest, flags, fo.a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Vast$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Vast$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Vast$$Parcelable`? {
                return `VideoInfo$Vast$$Parcelable`(read(`in`, fo.a_2()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Vast$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: fo.a_2): VideoInfo.Vast? {
            val id = parcel.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw fo.f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.b(id) as VideoInfo.Vast?
            }
            val instanceId = context.g()
            val instance = VideoInfo.Vast()
            context.f(instanceId, instance)
            // timeoffset comes first, then url. Both are strings that may be null, and write uses
            // the same order.
            fo.b_2.c(VideoInfo.Vast::class.java, instance, "timeoffset", parcel.readString())
            fo.b_2.c(VideoInfo.Vast::class.java, instance, "url", parcel.readString())
            context.f(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Vast?, parcel: Parcel, flags: Int, context: fo.a_2) {
            val id = context.c(instance)
            // For any id other than -1, only the int is written and both strings are skipped.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.e(instance)
                parcel.writeInt(newId)
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Vast::class.java, instance, "timeoffset"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Vast::class.java, instance, "url"))
            }
        }
    }
}
