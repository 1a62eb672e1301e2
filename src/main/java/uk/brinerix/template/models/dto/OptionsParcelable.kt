/*
 * Converts an Options to an Android Parcel and back under Parceler's ParcelWrapper contract, so a
 * page option can be carried in Bundles and Intents. writeToParcel and CREATOR each start an empty
 * IdentityCollection, which is then passed to every nested Image, Screen, CustomData, Background
 * and Seo read or write, so an instance reached twice in the object graph is recorded once. write
 * puts an identity key first and then eighteen fields in a fixed order, and read must take them in
 * exactly that order. Fields are reached by reflection on their names rather than through the
 * Kotlin property accessors.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps a possibly null Options; getParcel returns this same reference and writeToParcel
 * serialises it.
 */
class `Options$$Parcelable`(private val options: Options?) : Parcelable, org.parceler.ParcelWrapper<Options> {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Options$$Parcelable`> = object : Parcelable.Creator<`Options$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `Options$$Parcelable` {
                // Each top-level unparcel starts with an empty IdentityCollection, just as
                // writeToParcel does, so the keys read back line up with the keys that were
                // written.
                return `Options$$Parcelable`(read(parcel, org.parceler.IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Options$$Parcelable`?> {
                // The slots start empty, which is why the array's element type is nullable.
                return arrayOfNulls(size)
            }

        }

        /**
         * Rebuilds one Options from the parcel's current position, sharing parcelContext with the
         * caller so that instances already read are looked up instead of built again.
         */
        @JvmStatic
        fun read(parcel: Parcel, parcelContext: org.parceler.IdentityCollection): uk.brinerix.template.models.dto.Options? {
            // The leading int is the key that write placed before the fields; for an instance that
            // was already written, this key is the only data present for it.
            val __parcelAttributeId = parcel.readInt()
            // A known key means this Options was already read earlier from the same parcel, so no
            // field data follows and the stored instance is returned.
            if (parcelContext.containsKey(__parcelAttributeId)) {
                // An entry that is still only a reservation has no object attached yet, so there
                // is nothing to return and reading stops with an exception.
                if (parcelContext.isReserved(__parcelAttributeId)) {
                    throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return parcelContext.get(__parcelAttributeId) as uk.brinerix.template.models.dto.Options?
            }

            // reserve the id before building so that nested references can be detected
            val __reservation = parcelContext.reserve()
            // The instance is created with the no-argument constructor and its defaults, and every
            // field below then overwrites those defaults from the parcel.
            val __options = uk.brinerix.template.models.dto.Options()

            // Registering the empty instance before its fields are read lets a nested reference
            // back to this Options receive this same object, even while it is only partly filled.
            parcelContext.put(__reservation, __options)
            // Field order must match write exactly, because each call takes the next value from
            // the parcel. Adding, removing or reordering a field on one side only shifts every
            // later value into the wrong field. The string is the property's backing field name,
            // so renaming a property in Options breaks this at runtime, not at compile time.
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "image", `Image$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "imageFocused", `Image$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "customValue", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "mdefault", parcel.readInt())
            // Nested objects are read with the same parcelContext, so identity is preserved across
            // the whole graph, not just for Options.
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "screen", `Screen$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "customData", `CustomData$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "type", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "originalName", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "optionType", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "background", `Background$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "searchQuery", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "name", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "id", parcel.readInt())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "position", parcel.readInt())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "imageHover", `Image$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "seo", `Seo$$Parcelable`.read(parcel, parcelContext))
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "presentationType", parcel.readString())
            org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Options::class.java, __options, "slug", parcel.readString())
            // The finished object is also stored under the key read from the parcel, so later
            // back-references that use that key resolve to it.
            parcelContext.put(__parcelAttributeId, __options)
            return __options
        }

        /**
         * Writes one Options into the parcel and records it in parcelContext, so any later
         * occurrence of the same instance within this write costs a single int.
         */
        @JvmStatic
        fun write(__options: uk.brinerix.template.models.dto.Options?, parcel: Parcel, flags: Int, parcelContext: org.parceler.IdentityCollection) {
            // getKey returns -1 when this instance has not yet been written with this context.
            val __parcelAttributeId = parcelContext.getKey(__options)
            if (__parcelAttributeId != -1) {
                // For an instance already written, only its key is emitted and read resolves it
                // from its own context. For example, if the same Options is reached twice, the
                // first visit writes the key plus eighteen fields and the second writes just that
                // key.
                parcel.writeInt(__parcelAttributeId)
            } else {
                // put registers the instance and returns a new key. That key goes out before the
                // fields, so read can store the rebuilt object under the same key.
                parcel.writeInt(
                    parcelContext.put(
                        __options
                    )
                )
                // getField reads the private backing field by name through reflection; the first
                // argument is the expected field type, used to type the returned value.
                `Image$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.Image::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "image"
                    ), parcel, flags, parcelContext
                )
                `Image$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.Image::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "imageFocused"
                    ), parcel, flags, parcelContext
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "customValue"
                    )
                )
                // Integer.TYPE is the primitive int class, which matches the Kotlin Int backing
                // field.
                parcel.writeInt(
                    org.parceler.InjectionUtil.getField(
                        Integer.TYPE,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "mdefault"
                    )
                )
                // Nested writers receive the same parcelContext and flags, so a shared child
                // instance is also written only once.
                `Screen$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.Screen::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "screen"
                    ), parcel, flags, parcelContext
                )
                `CustomData$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.CustomData::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "customData"
                    ), parcel, flags, parcelContext
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "type"
                    )
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "originalName"
                    )
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "optionType"
                    )
                )
                `Background$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.Background::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "background"
                    ), parcel, flags, parcelContext
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "searchQuery"
                    )
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "name"
                    )
                )
                parcel.writeInt(
                    org.parceler.InjectionUtil.getField(
                        Integer.TYPE,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "id"
                    )
                )
                parcel.writeInt(org.parceler.InjectionUtil.getField(
                    Integer.TYPE,
                    uk.brinerix.template.models.dto.Options::class.java,
                    __options,
                    "position"
                )
                )
                `Image$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.Image::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "imageHover"
                    ), parcel, flags, parcelContext
                )
                `Seo$$Parcelable`.write(
                    org.parceler.InjectionUtil.getField(
                        uk.brinerix.template.models.dto.Seo::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "seo"
                    ), parcel, flags, parcelContext
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "presentationType"
                    )
                )
                parcel.writeString(
                    org.parceler.InjectionUtil.getField(
                        String::class.java,
                        uk.brinerix.template.models.dto.Options::class.java,
                        __options,
                        "slug"
                    )
                )
            }
        }
    }

    /**
     * Returns the wrapped Options, either the one passed in before writing or the one rebuilt by
     * CREATOR.
     */
    override fun getParcel(): Options? {
        return options
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per top-level write means shared instances are detected only
        // within this one Options graph, not across separate writeToParcel calls.
        write(this.options, parcel, flags, org.parceler.IdentityCollection())
    }
}
