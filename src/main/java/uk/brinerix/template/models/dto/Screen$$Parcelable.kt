/*
 * Wraps a Screen so Android can carry it in a Parcel, following the same identity scheme as the
 * other wrappers in this package. write gives each new instance a key from the IdentityCollection
 * and emits it first, then emits the layout through ScreenLayout's write, the blocks as a count
 * plus one record each through Blocks' write, and then the plain fields. read takes the identity,
 * returns an already-built instance when it knows one, and otherwise creates a Screen, registers
 * it, and sets each field by reflection in the same order. Because fields are addressed by their
 * string names and positions, any change to Screen's properties must be mirrored in both methods.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Screen$$Parcelable`(private val screen: Screen?) : Parcelable, ParcelWrapper<Screen> {
    override fun getParcel(): Screen? {
        return screen
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts a fresh IdentityCollection for each top-level write, so identities are numbered per
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(screen, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Screen$$Parcelable`?> = object : Parcelable.Creator<`Screen$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel?): `Screen$$Parcelable`? {
                return `Screen$$Parcelable`(
                    read(
                        parcel, IdentityCollection()
                    )
                )
            }

            override fun newArray(size: Int): Array<`Screen$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads one Screen; values must come off in the order write puts them on: layout, blocks,
         * design, id, title, type, slug.
         */
        @JvmStatic
        fun read(parcel: Parcel?, context: IdentityCollection): Screen? {
            val identity = parcel!!.readInt()
            // A known identity returns the object built earlier in this parcel; one that is still
            // only reserved cannot be returned yet, so reading throws.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as Screen?
            }
            // The Screen is registered before layout and blocks are read, so a nested record that
            // refers back to it by identity gets this same object.
            val reservedIdentity = context.reserve()
            val screen = Screen()
            context.put(reservedIdentity, screen)
            InjectionUtil.setField(
                Screen::class.java,
                screen,
                "layout",
                `ScreenLayout$$Parcelable`.read(parcel, context)
            )
            // A count of -1 restores a null list, 0 an empty one, and n reads n Blocks records in
            // order.
            val blocksCount = parcel.readInt()
            val blocks: MutableList<Blocks?>?
            if (blocksCount < 0) {
                blocks = null
            } else {
                blocks = ArrayList<Blocks?>(blocksCount)
                run {
                    var idx = 0
                    while (idx < blocksCount) {
                        blocks.add(
                            `Blocks$$Parcelable`.read(
                                parcel,
                                context
                            )
                        )
                        ++idx
                    }
                }
            }
            InjectionUtil.setField(Screen::class.java, screen, "blocks", blocks)
            InjectionUtil.setField(Screen::class.java, screen, "design", parcel.readString())
            InjectionUtil.setField(Screen::class.java, screen, "id", parcel.readInt())
            InjectionUtil.setField(Screen::class.java, screen, "title", parcel.readString())
            InjectionUtil.setField(Screen::class.java, screen, "type", parcel.readString())
            InjectionUtil.setField(Screen::class.java, screen, "slug", parcel.readString())
            // Registers the instance under the identity taken from the stream as well, then
            // returns it.
            context.put(identity, screen)
            return screen
        }

        @JvmStatic
        fun write(screen: Screen?, dest: Parcel?, flags: Int, context: IdentityCollection?) {
            // context is declared nullable but is dereferenced at once, so callers must always
            // pass one; -1 from getKey means the Screen has not been written yet.
            val identity = context!!.getKey(screen)
            if (identity != -1) {
                dest!!.writeInt(identity)
                return
            }
            // The key returned by put leads the record, and registering first lets nested
            // references back to this Screen be written as identities.
            dest!!.writeInt(context.put(screen))
            `ScreenLayout$$Parcelable`.write(
                InjectionUtil.getField(
                    ScreenLayout::class.java,
                    Screen::class.java,
                    screen,
                    "layout"
                ) as ScreenLayout?, dest, flags, context
            )
            val blocks = InjectionUtil.getField(
                InjectionUtil.GenericType<List<Blocks?>?>(),
                Screen::class.java,
                screen,
                "blocks"
            )
            // Null is written as -1 so that read can tell it apart from an empty list, which is
            // written as 0.
            if (blocks == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(blocks.size)
                val iterator = blocks.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    // Each block shares the context, so a block instance repeated in the list is
                    // written in full only once.
                    `Blocks$$Parcelable`.write(element as Blocks?, dest, flags, context)
                }
            }
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Screen::class.java,
                    screen,
                    "design"
                ) as String?
            )
            // id is fetched as a primitive int and must stay paired with readInt in read.
            dest.writeInt(
                InjectionUtil.getField(
                    Int::class.javaPrimitiveType,
                    Screen::class.java,
                    screen,
                    "id"
                ) as Int
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Screen::class.java,
                    screen,
                    "title"
                ) as String?
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Screen::class.java,
                    screen,
                    "type"
                ) as String?
            )
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    Screen::class.java,
                    screen,
                    "slug"
                ) as String?
            )
        }
    }
}
