package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around one ad targeting parameter.
 */
open class `VideoInfo$AdTargetingParameter$$Parcelable`(private val adTargetingParameter: VideoInfo.AdTargetingParameter?) : Parcelable, fo.e_2<VideoInfo.AdTargetingParameter?> {

    override fun getParcel(): VideoInfo.AdTargetingParameter? {
        return adTargetingParameter
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(adTargetingParameter, dest, flags, fo.a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$AdTargetingParameter$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$AdTargetingParameter$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$AdTargetingParameter$$Parcelable`? {
                return `VideoInfo$AdTargetingParameter$$Parcelable`(read(`in`, fo.a_2()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$AdTargetingParameter$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: fo.a_2): VideoInfo.AdTargetingParameter? {
            val id = parcel.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw fo.f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.b(id) as VideoInfo.AdTargetingParameter?
            }
            val instanceId = context.g()
            val instance = VideoInfo.AdTargetingParameter()
            context.f(instanceId, instance)
            // Only name and the raw mValue travel. adTargetingData is left null and fetched again
            // on first use.
            fo.b_2.c(VideoInfo.AdTargetingParameter::class.java, instance, "name", parcel.readString())
            // "mValue" is the raw text, so a placeholder stays unresolved across the parcel and
            // resolves against the receiving side's targeting data.
            fo.b_2.c(VideoInfo.AdTargetingParameter::class.java, instance, "mValue", parcel.readString())
            context.f(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.AdTargetingParameter?, parcel: Parcel, flags: Int, context: fo.a_2) {
            val id = context.c(instance)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.e(instance)
                parcel.writeInt(newId)
                // Same order as read: name, then mValue.
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.AdTargetingParameter::class.java, instance, "name"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.AdTargetingParameter::class.java, instance, "mValue"))
            }
        }
    }
}
