package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

class `Seo$$Parcelable`(private val seo: Seo) : Parcelable, e_2<Seo> {
    override fun getParcel(): Seo {
        return seo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(seo, parcel, flags, a_2())
    }

    companion object {
                 @JvmStatic fun read(parcel: Parcel, context: a_2): Seo {

            val identity = parcel.readInt()

            if (context.a(identity)) {
                if (context.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.b(identity) as Seo
            }

            val realIdentity = context.g()
            val instance = Seo()

            context.f(realIdentity, instance)


            // A negative count reads back as null and zero as an empty list. Since write uses -1
            // for null, null and empty stay distinct.
            val `keywordsSize` = parcel.readInt()
            val `keywordsTemp`:List<Keywords>? = if(`keywordsSize` < 0) null else {
                val __value = java.util.ArrayList<Keywords> (`keywordsSize` )
                for (i in 0 until `keywordsSize`) {
                    // Each element is read with the same context as the Seo, just as write passes
                    // it.
                    __value.add(`Keywords$$Parcelable`.read(parcel, context))
                }

                __value
            }
            b_2.c( Seo::class.java, instance, "keywords", `keywordsTemp`)
            // name and description follow the list here, as they do in write.
            b_2.c( Seo::class.java, instance, "name", parcel.readString())
            b_2.c( Seo::class.java, instance, "description", parcel.readString())

            context.f(identity, instance)

            return instance
        }

                 @JvmStatic fun write(seo: Seo, parcel: Parcel, flags: Int, context: a_2) {

            val identity = context.c(seo)

            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            parcel.writeInt(context.e(seo))

            // -1 marks a null list. Otherwise the size goes out before the elements.
            if(b_2.a( b_2.c_2<List<Keywords>>(), Seo::class.java, seo, "keywords") == null){
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(b_2.a( b_2.c_2<List<Keywords>>(), Seo::class.java, seo, "keywords").size)
                for(keywordsTemp in b_2.a( b_2.c_2<List<Keywords>>(), Seo::class.java, seo, "keywords")){
                    // Elements share this context with the Seo being written.
                    `Keywords$$Parcelable`.write(keywordsTemp, parcel, flags, context)
                }
            }
parcel.writeString(b_2.b(String::class.java, Seo::class.java, seo, "name")   as String?)
            parcel.writeString(b_2.b(String::class.java, Seo::class.java, seo, "description")   as String?)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Seo$$Parcelable`> = object : Parcelable.Creator<`Seo$$Parcelable`> {
            

            override fun createFromParcel(parcel: Parcel): `Seo$$Parcelable` {
                return `Seo$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`Seo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
