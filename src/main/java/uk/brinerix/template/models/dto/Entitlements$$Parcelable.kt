/*
 * Moves an Entitlements through an Android Parcel as an identity id followed by three nullable
 * strings: purchaseDate, entitlementType and expirationDate, in that order. The static read and
 * write take a shared IdentityCollection, so Data$$Parcelable can call them for each list entry.
 * An object already written in that context is stored again as its id alone, and read returns the
 * first instance for it. Fields are read and written through InjectionUtil by property name.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 *  Parcelable Entitlements model wrapper
 */
class `Entitlements$$Parcelable`(private val entitlements: uk.brinerix.template.models.dto.Entitlements?) : Parcelable,
    org.parceler.ParcelWrapper<uk.brinerix.template.models.dto.Entitlements> {
  override fun getParcel(): uk.brinerix.template.models.dto.Entitlements? {
    return entitlements
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A new org.parceler.IdentityCollection per write means ids are paired only within this one parcel.
    uk.brinerix.template.models.dto.`Entitlements$$Parcelable`.Companion.write(entitlements, dest, flags,
        org.parceler.IdentityCollection()
    )
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<uk.brinerix.template.models.dto.`Entitlements$$Parcelable`> =
        object : Parcelable.Creator<uk.brinerix.template.models.dto.`Entitlements$$Parcelable`> {
          // Builds a wrapper from a parcel written by writeToParcel, using its own new
          // IdentityCollection.
          override fun createFromParcel(source: Parcel): uk.brinerix.template.models.dto.`Entitlements$$Parcelable` {
            return uk.brinerix.template.models.dto.`Entitlements$$Parcelable`(
                uk.brinerix.template.models.dto.`Entitlements$$Parcelable`.Companion.read(
                    source,
                    org.parceler.IdentityCollection()
                )
            )
          }

          override fun newArray(size: Int): Array<uk.brinerix.template.models.dto.`Entitlements$$Parcelable`?> {
            return arrayOfNulls(size)
          }
        }

    @JvmStatic
    fun read(
        source: Parcel,
        context: org.parceler.IdentityCollection
    ): uk.brinerix.template.models.dto.Entitlements? {
      // Values must be taken in write's order; the string order differs from the constructor's,
      // which lists entitlementType first.
      val PARCELABLE_ID_1 = source.readInt()
      val reused: Boolean = context.containsKey(PARCELABLE_ID_1)
      if (reused) {
        if (context.isReserved(PARCELABLE_ID_1)) {
          throw org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        // Returns the instance this id already produced in this context, so one object written
        // twice in a parcel is restored as one shared object.
        return context.get(PARCELABLE_ID_1) as uk.brinerix.template.models.dto.Entitlements?
      }
      val PARCELABLE_ID_2 = context.reserve()
      // The no-arg constructor leaves all three strings null until the setField calls below.
      val instance: uk.brinerix.template.models.dto.Entitlements =
          uk.brinerix.template.models.dto.Entitlements()
      context.put(PARCELABLE_ID_2, instance)
      // setField assigns by property name, which is how the val entitlementType also gets its
      // value here. Each string in these calls must therefore match a property name in
      // Entitlements.
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Entitlements::class.java, instance,
          "purchaseDate", source.readString()
      )
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Entitlements::class.java, instance,
          "entitlementType", source.readString()
      )
      org.parceler.InjectionUtil.setField(uk.brinerix.template.models.dto.Entitlements::class.java, instance,
          "expirationDate", source.readString()
      )
      context.put(PARCELABLE_ID_1, instance)
      return instance
    }

    @JvmStatic
    fun write(
        instance: uk.brinerix.template.models.dto.Entitlements?,
        dest: Parcel,
        flags: Int,
        context: org.parceler.IdentityCollection
    ) {
      val PARCELABLE_WRITE_RETURN_VALUE = context.getKey(instance)
      if (PARCELABLE_WRITE_RETURN_VALUE != -1) {
        dest.writeInt(PARCELABLE_WRITE_RETURN_VALUE)
      } else {
        // The id from context.put comes first so read can look it up before taking the strings.
        dest.writeInt(context.put(instance))
        dest.writeString(
            org.parceler.InjectionUtil.getField(String::class.java,
                uk.brinerix.template.models.dto.Entitlements::class.java, instance, "purchaseDate"
            )
        )
        dest.writeString(
            org.parceler.InjectionUtil.getField(String::class.java,
                uk.brinerix.template.models.dto.Entitlements::class.java, instance, "entitlementType"
            )
        )
        dest.writeString(
            org.parceler.InjectionUtil.getField(String::class.java,
                uk.brinerix.template.models.dto.Entitlements::class.java, instance, "expirationDate"
            )
        )
      }
    }
  }
}
