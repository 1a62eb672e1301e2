package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

open class `Image$$Parcelable`(private val image: Image) : Parcelable, e_2<Image> {
    override fun getParcel(): Image {
        return image
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(image, parcel, flags, a_2())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Image$$Parcelable`?> = object : Parcelable.Creator<`Image$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `Image$$Parcelable`? {
                return `Image$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Image$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a_2): Image {
            val id = parcel.readInt()
            if (context.a(id)) {
                return if (context.d(id)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    context.b(id) as Image
                }
            }
            val reservedId = context.g()
            // imageUrl stays "" until the parcel value replaces it.
            val image = Image()
            context.f(reservedId, image)
            // This string is the property name "imageUrl", not the JSON key "url". Renaming the
            // property means updating it here and in write.
            b_2.c(Image::class.java, image, "imageUrl", parcel.readString())
            context.f(id, image)
            return image
        }

        @JvmStatic
        fun write(image: Image?, parcel: Parcel, flags: Int, context: a_2) {
            val id = context.c(image)
            // Any result other than -1 means only the int is written. read then returns b(id)
            // without reading a string.
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(context.e(image))
                parcel.writeString(
                    b_2.b(
                        String::class.java,
                        Image::class.java,
                        image,
                        "imageUrl"
                    ) as String?
                )
            }
        }
    }
}
