/*
 * Moves an AccountEpisodeInfo through an Android Parcel with Parceler's runtime: writeToParcel and
 * CREATOR each begin a fresh IdentityCollection and delegate to write and read, which share that
 * collection for the whole parcel. write gives each new instance an integer id followed by its
 * nine nullable Int fields, and read rebuilds an empty instance and injects those fields by name
 * in the same fixed order. An instance already seen is encoded as its id alone and read back as
 * the same object.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the instance to be written, or the one read by CREATOR, which getParcel hands back; the
 * type allows it to be null.
 */
class `AccountEpisodeInfo$$Parcelable`(
  private val accountEpisodeInfo: AccountEpisodeInfo?
) : Parcelable, ParcelWrapper<AccountEpisodeInfo> {
  override fun getParcel(): AccountEpisodeInfo? {
    return accountEpisodeInfo
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    write(accountEpisodeInfo, parcel, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`AccountEpisodeInfo$$Parcelable`> = object : Parcelable.Creator<`AccountEpisodeInfo$$Parcelable`> {
      override fun createFromParcel(parcel: Parcel): `AccountEpisodeInfo$$Parcelable` {
        return `AccountEpisodeInfo$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`AccountEpisodeInfo$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, old: IdentityCollection): AccountEpisodeInfo? {
      // The leading int is the instance id that write emitted; it decides between returning a
      // cached object and reading fresh fields.
      val nextId = parcel.readInt()
      if (old.containsKey(nextId)) {
        // a reserved id means the instance is still being built
        if (old.isReserved(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }
        return old.get(nextId) as AccountEpisodeInfo?
      }
      // Registering the empty instance before its fields are read is what makes the reserved check
      // above fire for a reference back into it.
      val reservedId = old.reserve()
      val empty: AccountEpisodeInfo = AccountEpisodeInfo()
      old.put(reservedId, empty)

      // each nullable value is preceded by a marker, negative meaning null
      val entitlements: Int?
      val bookmark: Int?
      val downloads: Int?
      val assetId: Int?
      val rating: Int?
      val downloadMaxPeriod: Int?
      val runtime: Int?
      val entitlementsExpirationDate: Int?
      val favorite: Int?
      if(parcel.readInt() < 0)
      {
        entitlements = null;
      }
      else
      {
        // Only after a non-negative marker is the value itself read; skipping this second read
        // would shift every later field by one int.
        entitlements = parcel.readInt();
      }
      // Fields are set by reflection using the name string, so renaming a property requires
      // changing this string and its twin in write.
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "entitlements", entitlements)

      // Fields are read in this fixed order, not constructor order, and write emits them in the
      // identical sequence; reordering one side alone misreads every following value.
      if(parcel.readInt() < 0)
      {
        bookmark = null;
      }
      else
      {
        // Example: with entitlements null and bookmark 5, the parcel holds -1, 1, 5, so
        // entitlements becomes null after one int and bookmark becomes 5 after two more.
        bookmark = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "bookmark", bookmark)

      if(parcel.readInt() < 0)
      {
        downloads = null;
      }
      else
      {
        downloads = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "downloads", downloads)

      if(parcel.readInt() < 0)
      {
        assetId = null;
      }
      else
      {
        assetId = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "assetId", assetId)

      if(parcel.readInt() < 0)
      {
        rating = null;
      }
      else
      {
        rating = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "rating", rating)

      if(parcel.readInt() < 0)
      {
        downloadMaxPeriod = null;
      }
      else
      {
        downloadMaxPeriod = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "downloadMaxPeriod", downloadMaxPeriod)

      if(parcel.readInt() < 0)
      {
        runtime = null;
      }
      else
      {
        runtime = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "runtime", runtime)

      if(parcel.readInt() < 0)
      {
        entitlementsExpirationDate = null;
      }
      else
      {
        entitlementsExpirationDate = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "entitlementsExpirationDate", entitlementsExpirationDate)

      if(parcel.readInt() < 0)
      {
        favorite = null;
      }
      else
      {
        favorite = parcel.readInt();
      }
      InjectionUtil.setField(AccountEpisodeInfo::class.java, empty, "favorite", favorite)

      // The finished object is stored under the parcel id so later references to that id return it
      // directly.
      old.put(nextId, empty)
      return empty
    }

    @JvmStatic
    fun write(model: AccountEpisodeInfo?, parcel: Parcel, parcelFlags: Int, old: IdentityCollection) {
      // getKey yields -1 for an instance not yet written in this parcel; a known one is written as
      // its earlier id only, keeping shared references shared after read.
      val assignedId = old.getKey(model)
      if (assignedId != -1) {
        parcel.writeInt(assignedId)
        return
      }
      // put assigns the next id, which read consumes first, before the fields.
      val nextId = old.put(model)
      parcel.writeInt(nextId)

      // Each field is fetched by reflection twice, once for the null test and once for its value.
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "entitlements") == null)
       {
        // Only the -1 marker is written for null, so a null field costs one int and a set field
        // two.
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "entitlements"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "bookmark") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "bookmark"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "downloads") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "downloads"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "assetId") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "assetId"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "rating") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "rating"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "downloadMaxPeriod") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "downloadMaxPeriod"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "runtime") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "runtime"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "entitlementsExpirationDate") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "entitlementsExpirationDate"))
      }
      if(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "favorite") == null)
       {
        parcel.writeInt(-1)
      } else {
        parcel.writeInt(1);
        // After favorite the record ends; any new field must be appended to both write and read at
        // matching positions.
        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, AccountEpisodeInfo::class.java, model, "favorite"))
      }
    }
  }
}
