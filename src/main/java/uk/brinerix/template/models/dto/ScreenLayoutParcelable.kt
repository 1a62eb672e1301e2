/*
 * Copies a ScreenLayout into an Android Parcel and rebuilds it, getting and setting its fields by
 * name through Parceler's InjectionUtil. writeToParcel and CREATOR hand off to the companion's
 * write and read. These track objects in an IdentityCollection, so an object seen before is
 * written as its key only. Each record is an identity Int followed by the fields, and read must
 * take them in exactly the order write puts them.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ScreenLayout$$Parcelable`(private val screenLayout: ScreenLayout) : Parcelable, ParcelWrapper<ScreenLayout> {
    override fun getParcel(): ScreenLayout {
        return screenLayout
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts from a new IdentityCollection(), just as createFromParcel passes a new one
        // to read.
        write(screenLayout, parcel, flags, IdentityCollection())
    }

    companion object {
                 /**
                  * Returns the instance already built for a known identity. Otherwise it stores a
                  * new ScreenLayout under a reserved key before filling it, so a nested
                  * back-reference to it resolves to this same object.
                  */
                 @JvmStatic fun read(parcel: Parcel, context: IdentityCollection): ScreenLayout {

            val identity = parcel.readInt()

            if (context.containsKey(identity)) {
                // A key that is reserved but not yet filled names an object still under
                // construction, which can't be returned.
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.get(identity) as ScreenLayout
            }

            val realIdentity = context.reserve()
            val instance = ScreenLayout()

            context.put(realIdentity, instance)


            // Five Ints, then name, two Ints and three Strings, mirroring write line for line.
            // offsetX, offsetY and the spacings are all Ints, so a swapped pair would load without
            // error into the wrong fields.
            InjectionUtil.setField( ScreenLayout::class.java, instance, "offsetX", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "verticalBlockSpacing", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "offsetY", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "showBreadcrumbs", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "verticalPlaylistSpacing", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "name", parcel.readString())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "showScreenTitle", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "id", parcel.readInt())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "tabAlignment", parcel.readString())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "type", parcel.readString())
            InjectionUtil.setField( ScreenLayout::class.java, instance, "slug", parcel.readString())

            // Also files the instance under the number read from the parcel, so later
            // back-references that carry this number find it.
            context.put(identity, instance)

            return instance
        }
                 @JvmStatic fun write(screenLayout: ScreenLayout?, parcel: Parcel, flags: Int, context: IdentityCollection) {

            val identity = context.getKey(screenLayout)

            // getKey gives -1 for an object not yet written with this context. Any other key is
            // written alone and the fields are skipped.
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            parcel.writeInt(context.put(screenLayout))

            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "offsetX")   as Int)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "verticalBlockSpacing")   as Int)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "offsetY")   as Int)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "showBreadcrumbs")   as Int)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "verticalPlaylistSpacing")   as Int)
            // writeString accepts null, so null Strings come back as null.
            parcel.writeString(InjectionUtil.getField(String::class.java, ScreenLayout::class.java, screenLayout, "name")   as String?)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "showScreenTitle")   as Int)
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "id")   as Int)
            parcel.writeString(InjectionUtil.getField(String::class.java, ScreenLayout::class.java, screenLayout, "tabAlignment")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, ScreenLayout::class.java, screenLayout, "type")   as String?)
            parcel.writeString(InjectionUtil.getField(String::class.java, ScreenLayout::class.java, screenLayout, "slug")   as String?)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ScreenLayout$$Parcelable`> = object : Parcelable.Creator<`ScreenLayout$$Parcelable`> {
            

            override fun createFromParcel(parcel: Parcel): `ScreenLayout$$Parcelable` {
                return `ScreenLayout$$Parcelable`(read(parcel, IdentityCollection()))
            }

            // An array of the given size with every slot null.
            override fun newArray(size: Int): Array<`ScreenLayout$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
