/*
 * Converts an AccountAssetInfoResponse to and from an Android Parcel through Parceler's runtime:
 * writeToParcel and CREATOR start a fresh IdentityCollection and hand it to write and read, which
 * pass it on to Data$$Parcelable for the nested data field. Each instance is written once under an
 * integer id, and a repeated reference is stored as that id alone.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AccountAssetInfoResponse$$Parcelable`(
  private val accountAssetInfoResponse: AccountAssetInfoResponse?
) : Parcelable, ParcelWrapper<AccountAssetInfoResponse> {
  override fun getParcel(): AccountAssetInfoResponse? {
    return accountAssetInfoResponse
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    write(accountAssetInfoResponse, parcel, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`AccountAssetInfoResponse$$Parcelable`> = object : Parcelable.Creator<`AccountAssetInfoResponse$$Parcelable`> {
      override fun createFromParcel(parcel: Parcel): `AccountAssetInfoResponse$$Parcelable` {
        return `AccountAssetInfoResponse$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`AccountAssetInfoResponse$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, old: IdentityCollection): AccountAssetInfoResponse? {
      val nextId = parcel.readInt()
      // A known id means this object was already read from this parcel, so the cached instance is
      // returned and no fields are consumed.
      if (old.containsKey(nextId)) {
        // a reserved id means the instance is still being built
        if (old.isReserved(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return old.get(nextId) as AccountAssetInfoResponse?
      }
      // The empty instance is registered before data is read, so a nested read that reaches this
      // id again finds it reserved.
      val reservedId = old.reserve()
      val empty: AccountAssetInfoResponse = AccountAssetInfoResponse()
      old.put(reservedId, empty)

      // data is injected by field name through reflection, so the string must match the property
      // name.
      InjectionUtil.setField(AccountAssetInfoResponse::class.java, empty, "data", `Data$$Parcelable`.read(parcel, old))
      old.put(nextId, empty)
      return empty
    }

    @JvmStatic
    fun write(model: AccountAssetInfoResponse?, parcel: Parcel, parcelFlags: Int, old: IdentityCollection) {
      val assignedId = old.getKey(model)
      if (assignedId != -1) {
        parcel.writeInt(assignedId)
        return
      }
      val nextId = old.put(model)
      parcel.writeInt(nextId)

      `Data$$Parcelable`.write(InjectionUtil.getField(Data::class.java, AccountAssetInfoResponse::class.java, model, "data"),
          parcel, parcelFlags, old)
    }
  }
}
