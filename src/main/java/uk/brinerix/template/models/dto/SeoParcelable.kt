/*
 * Carries a possibly null Seo through an Android Parcel as an identity number, then the keywords
 * list, name and description, read back in that same order. The list is written as its size, or -1
 * for null, followed by each Keywords record. Keywords$$Parcelable writes these records with the
 * same IdentityCollection, so a Keywords object listed twice comes back as one object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Seo$$Parcelable`(private val seo: Seo?) : Parcelable, ParcelWrapper<Seo> {
    override fun getParcel(): Seo? {
        return seo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(seo, parcel, flags, IdentityCollection())
    }

    companion object {
                 /**
                  * A new Seo is registered under a reserved key before its keywords are read, so a
                  * nested record that refers back to it resolves to this same instance.
                  */
                 @JvmStatic fun read(parcel: Parcel, context: IdentityCollection): Seo? {

            val identity = parcel.readInt()

            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                // A null Seo was written as the identity of null.
                return context.get(identity) as Seo?
            }

            val realIdentity = context.reserve()
            val instance = Seo()

            context.put(realIdentity, instance)


            val `keywordsSize` = parcel.readInt()
            // A size of -1 gives null and 0 gives an empty list; a size of 3 reads three Keywords
            // records. Each must come back non-null, or !! throws.
            val `keywordsTemp`:List<Keywords>? = if(`keywordsSize` < 0) null else {
                val __value = java.util.ArrayList<Keywords> (`keywordsSize` )
                for (i in 0 until `keywordsSize`) {
                    __value.add(`Keywords$$Parcelable`.read(parcel, context)!!)
                }

                __value
            }
            InjectionUtil.setField( Seo::class.java, instance, "keywords", `keywordsTemp`)
            InjectionUtil.setField( Seo::class.java, instance, "name", parcel.readString())
            InjectionUtil.setField( Seo::class.java, instance, "description", parcel.readString())

            // Also files the instance under the number read from the parcel, so later
            // back-references that carry this number find it.
            context.put(identity, instance)

            return instance
        }

                 @JvmStatic fun write(seo: Seo?, parcel: Parcel, flags: Int, context: IdentityCollection) {

            // -1 from getKey means this Seo is new to the context. Any other key goes out alone as
            // a back-reference.
            val identity = context.getKey(seo)

            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            parcel.writeInt(context.put(seo))

            // A null list writes -1 so that read can tell it apart from an empty list, which
            // writes 0.
            if(InjectionUtil.getField( InjectionUtil.GenericType<List<Keywords>>(), Seo::class.java, seo, "keywords") == null){
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(InjectionUtil.getField( InjectionUtil.GenericType<List<Keywords>>(), Seo::class.java, seo, "keywords").size)
                for(keywordsTemp in InjectionUtil.getField( InjectionUtil.GenericType<List<Keywords>>(), Seo::class.java, seo, "keywords")){
                    // Sharing the context turns repeated Keywords objects into back-references.
                    `Keywords$$Parcelable`.write(keywordsTemp, parcel, flags, context)
                }
            }
parcel.writeString(InjectionUtil.getField(String::class.java, Seo::class.java, seo, "name")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, Seo::class.java, seo, "description")   as String?)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Seo$$Parcelable`> = object : Parcelable.Creator<`Seo$$Parcelable`> {
            

            override fun createFromParcel(parcel: Parcel): `Seo$$Parcelable` {
                return `Seo$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Seo$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
