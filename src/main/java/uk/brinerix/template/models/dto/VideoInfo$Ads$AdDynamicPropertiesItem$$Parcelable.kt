package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper around one name and value pair.
 */
open class `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`(private val adDynamicPropertiesItem: VideoInfo.Ads.AdDynamicPropertiesItem?) : Parcelable, fo.e_2<VideoInfo.Ads.AdDynamicPropertiesItem?> {

    override fun getParcel(): VideoInfo.Ads.AdDynamicPropertiesItem? {
        return adDynamicPropertiesItem
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(adDynamicPropertiesItem, dest, flags, fo.a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`?> = object : Parcelable.Creator<`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`?> {
            override fun createFromParcel(`in`: Parcel): `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`? {
                return `VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`(read(`in`, fo.a_2()))
            }

            override fun newArray(size: Int): Array<`VideoInfo$Ads$AdDynamicPropertiesItem$$Parcelable`?>? {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: fo.a_2): VideoInfo.Ads.AdDynamicPropertiesItem? {
            val id = parcel.readInt()
            if (context.a(id)) {
                if (context.d(id)) {
                    throw fo.f_2(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return context.b(id) as VideoInfo.Ads.AdDynamicPropertiesItem?
            }
            val instanceId = context.g()
            val instance = VideoInfo.Ads.AdDynamicPropertiesItem()
            context.f(instanceId, instance)
            // name is read first, then value, as write emits them. Both may be null.
            fo.b_2.c(VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "name", parcel.readString())
            fo.b_2.c(VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "value", parcel.readString())
            context.f(id, instance)
            return instance
        }

        @JvmStatic
        fun write(instance: VideoInfo.Ads.AdDynamicPropertiesItem?, parcel: Parcel, flags: Int, context: fo.a_2) {
            val id = context.c(instance)
            // For any id other than -1, only the int is written and the two strings are skipped.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = context.e(instance)
                parcel.writeInt(newId)
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "name"))
                parcel.writeString(fo.b_2.b<String>(String::class.java, VideoInfo.Ads.AdDynamicPropertiesItem::class.java, instance, "value"))
            }
        }
    }
}
