/*
 * Serializes a Widgets into an Android Parcel and back. The order is its id in the
 * IdentityCollection, layout and playlist through their own writers, the selected flag, the
 * numeric id, position, type, slug, and finally the accessibility ids through their writer. All
 * values are got and set by reflection, and read must consume them in this same order.
 * isPlaylistNameTitle is neither written nor read, so a restored Widgets has it false.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import uk.brinerix.template.models.appiumAccessibilityIDs.WidgetAccessibilityIDs
import uk.brinerix.template.models.appiumAccessibilityIDs.`WidgetAccessibilityIDs$$Parcelable`

class `Widgets$$Parcelable`(private val widgets: Widgets?) : Parcelable, ParcelWrapper<Widgets> {

    override fun getParcel(): Widgets? {
        return widgets
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Per-parcel collection; the nested writers below receive the same one.
        write(widgets, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Widgets$$Parcelable`> = object : Parcelable.Creator<`Widgets$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Widgets$$Parcelable` {
                return `Widgets$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Widgets$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(widgets: Widgets?, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // An instance written before in this parcel goes out as its id only.
            val existingCacheItemId: Int = context.getKey(widgets)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                val cacheItemId: Int = context.put(widgets)
                parcel.writeInt(cacheItemId)
                `Layout$$Parcelable`.write(
                    InjectionUtil.getField(Layout::class.java, Widgets::class.java, widgets, "layout"),
                    parcel,
                    flags,
                    context
                )
                `Playlist$$Parcelable`.write(
                    InjectionUtil.getField(Playlist::class.java, Widgets::class.java, widgets, "playlist"),
                    parcel,
                    flags,
                    context
                )
                // The Boolean goes out as an int, 1 for true and 0 for false.
                parcel.writeInt(
                    if (InjectionUtil.getField(Boolean::class.java, Widgets::class.java, widgets, "isSelected"))
                        1
                    else
                        0
                )
                // getField reads the backing field by reflection, not the Kotlin getter. An
                // unassigned id is therefore written as 0, and the identity-hash fallback runs
                // again on the restored object when its getter is first called.
                parcel.writeLong(InjectionUtil.getField(Long::class.java, Widgets::class.java, widgets, "id"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, Widgets::class.java, widgets, "position"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Widgets::class.java, widgets, "type"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Widgets::class.java, widgets, "slug"))

                // Accessibility ids are last on the wire, after slug, so read must fetch them last
                // too.
                `WidgetAccessibilityIDs$$Parcelable`.write(
                    InjectionUtil.getField(
                        WidgetAccessibilityIDs::class.java,
                        Widgets::class.java, widgets,
                        "accessibilityIDs"
                    ),
                    parcel, flags,
                    context
                )
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun read(parcel: Parcel, context: IdentityCollection): Widgets? {
            val identity = parcel.readInt()
            // A reserved id is a Widgets still being assembled, and meeting it again signals a
            // reference loop.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as Widgets?
            }
            val cacheIndex = context.reserve()
            // The blank Widgets takes the reserved slot before any nested layout or playlist is
            // read. It is stored under its parcel id only at the end.
            val widgets = Widgets()
            context.put(cacheIndex, widgets)
            // Layout and playlist are read before the scalar fields, mirroring write.
            InjectionUtil.setField(Widgets::class.java, widgets, "layout", `Layout$$Parcelable`.read(parcel, context))
            InjectionUtil.setField(Widgets::class.java, widgets, "playlist", `Playlist$$Parcelable`.read(parcel, context))
            // Any int other than 1 becomes false.
            InjectionUtil.setField(Widgets::class.java, widgets, "isSelected", parcel.readInt() == 1)
            InjectionUtil.setField(Widgets::class.java, widgets, "id", parcel.readLong())
            InjectionUtil.setField(Widgets::class.java, widgets, "position", parcel.readInt())
            InjectionUtil.setField(Widgets::class.java, widgets, "type", parcel.readString())
            InjectionUtil.setField(Widgets::class.java, widgets, "slug", parcel.readString())
            InjectionUtil.setField(
                Widgets::class.java, widgets, "accessibilityIDs",
                `WidgetAccessibilityIDs$$Parcelable`.read(
                    parcel,
                    context
                )
            )
            context.put(identity, widgets)
            return widgets
        }
    }
}
