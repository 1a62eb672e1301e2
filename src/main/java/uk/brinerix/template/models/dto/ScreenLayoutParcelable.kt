package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import fo.a_2
import fo.b_2
import fo.e_2
import fo.f_2

/**
 * Wraps one ScreenLayout. getParcel hands back that same instance, not a copy.
 */
class `ScreenLayout$$Parcelable`(private val screenLayout: ScreenLayout) : Parcelable, e_2<ScreenLayout> {
    override fun getParcel(): ScreenLayout {
        return screenLayout
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts from a new a_2(), just as createFromParcel passes a new one
        // to read.
        write(screenLayout, parcel, flags, a_2())
    }

    companion object {
                 @JvmStatic fun read(parcel: Parcel, context: a_2): ScreenLayout {

            // This first int is the one write puts out before any field.
            val identity = parcel.readInt()

            if (context.a(identity)) {
                if (context.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return context.b(identity) as ScreenLayout
            }

            val realIdentity = context.g()
            val instance = ScreenLayout()

            context.f(realIdentity, instance)


            // Fields are read in the exact order write emits them, not in declaration order.
            // Moving a line on either side shifts every later value.
            b_2.c( ScreenLayout::class.java, instance, "offsetX", parcel.readInt())
            b_2.c( ScreenLayout::class.java, instance, "verticalBlockSpacing", parcel.readInt())
            b_2.c( ScreenLayout::class.java, instance, "offsetY", parcel.readInt())
            b_2.c( ScreenLayout::class.java, instance, "showBreadcrumbs", parcel.readInt())
            b_2.c( ScreenLayout::class.java, instance, "verticalPlaylistSpacing", parcel.readInt())
            // name, tabAlignment, type and slug may be null. writeString and readString carry null
            // through.
            b_2.c( ScreenLayout::class.java, instance, "name", parcel.readString())
            b_2.c( ScreenLayout::class.java, instance, "showScreenTitle", parcel.readInt())
            b_2.c( ScreenLayout::class.java, instance, "id", parcel.readInt())
            b_2.c( ScreenLayout::class.java, instance, "tabAlignment", parcel.readString())
            b_2.c( ScreenLayout::class.java, instance, "type", parcel.readString())
            b_2.c( ScreenLayout::class.java, instance, "slug", parcel.readString())

            context.f(identity, instance)

            return instance
        }
                 @JvmStatic fun write(screenLayout: ScreenLayout, parcel: Parcel, flags: Int, context: a_2) {

            val identity = context.c(screenLayout)

            // Any value other than -1 writes only this int and no fields.
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }

            // This int must come before the fields, since read takes it first.
            parcel.writeInt(context.e(screenLayout))

            // The write order here is the contract read depends on. Keep both lists in step when
            // adding or removing a field.
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "offsetX")   as Int)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "verticalBlockSpacing")   as Int)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "offsetY")   as Int)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "showBreadcrumbs")   as Int)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "verticalPlaylistSpacing")   as Int)
            parcel.writeString(b_2.b(String::class.java, ScreenLayout::class.java, screenLayout, "name")   as String?)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "showScreenTitle")   as Int)
            parcel.writeInt(b_2.b(Int::class.javaPrimitiveType, ScreenLayout::class.java, screenLayout, "id")   as Int)
            parcel.writeString(b_2.b(String::class.java, ScreenLayout::class.java, screenLayout, "tabAlignment")   as String?)
            parcel.writeString(b_2.b(String::class.java, ScreenLayout::class.java, screenLayout, "type")   as String?)
            parcel.writeString(b_2.b(String::class.java, ScreenLayout::class.java, screenLayout, "slug")   as String?)

        }

        @JvmField
        val CREATOR: Parcelable.Creator<`ScreenLayout$$Parcelable`> = object : Parcelable.Creator<`ScreenLayout$$Parcelable`> {
            

            override fun createFromParcel(parcel: Parcel): `ScreenLayout$$Parcelable` {
                return `ScreenLayout$$Parcelable`(read(parcel, a_2()))
            }

            override fun newArray(size: Int): Array<`ScreenLayout$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
