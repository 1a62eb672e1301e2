/*
 * Converts an AvailableSubscriptionsResponse.PaymentGateways to and from a Parcel. It does this
 * either on its own through this wrapper, or nested inside a plan's gateway list through the
 * static write and read. Each record begins with an IdentityCollection key, and a repeat of an
 * instance already written in the same pass carries only that key. After the key come three
 * strings and two ints, which are read back in the same order through InjectionUtil's by-name
 * field access.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`(
    private val paymentGateways: AvailableSubscriptionsResponse.PaymentGateways?
) : Parcelable, ParcelWrapper<AvailableSubscriptionsResponse.PaymentGateways> {

    /**
     * Returns the wrapped gateway, or null if the wrapper was built around null.
     */
    override fun getParcel(): AvailableSubscriptionsResponse.PaymentGateways? {
        return paymentGateways
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts a fresh IdentityCollection, so repeat detection covers only this one write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(paymentGateways, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`> =
            object : Parcelable.Creator<`AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`> {

                override fun createFromParcel(parcel: Parcel): `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable` {
                    return `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            paymentGateways: AvailableSubscriptionsResponse.PaymentGateways?,
            parcel: Parcel,
            flags: Int,
            context: IdentityCollection
        ) {
            // A key other than -1 means this gateway was already written in this pass, for example
            // when the same object appears twice in a plan's list, so only the key is written.
            val existingCacheItemId: Int = context.getKey(paymentGateways)
            if (existingCacheItemId != -1) {
                parcel.writeInt(existingCacheItemId)
            } else {
                parcel.writeInt(context.put(paymentGateways))
                // Order on the wire: productId, name, gateway, active, id. read follows it.
                val type = AvailableSubscriptionsResponse.PaymentGateways::class.java
                parcel.writeString(InjectionUtil.getField(String::class.java, type, paymentGateways, "productId"))
                parcel.writeString(InjectionUtil.getField(String::class.java, type, paymentGateways, "name"))
                parcel.writeString(InjectionUtil.getField(String::class.java, type, paymentGateways, "gateway"))
                // The Int fields go through writeInt, so read must call readInt at the same two
                // positions.
                parcel.writeInt(InjectionUtil.getField(Int::class.java, type, paymentGateways, "active"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, type, paymentGateways, "id"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): AvailableSubscriptionsResponse.PaymentGateways? {
            val identity = parcel.readInt()
            // A key seen before in this read returns that same instance, so references that were
            // shared before parceling stay shared afterwards.
            if (context.containsKey(identity)) {
                if (context.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return context.get(identity) as AvailableSubscriptionsResponse.PaymentGateways?
            }
            // The empty gateway is registered in a reserved slot before its fields are read.
            val cacheIndex = context.reserve()
            val paymentGateways = AvailableSubscriptionsResponse.PaymentGateways()
            context.put(cacheIndex, paymentGateways)
            val type = AvailableSubscriptionsResponse.PaymentGateways::class.java
            InjectionUtil.setField(type, paymentGateways, "productId", parcel.readString())
            InjectionUtil.setField(type, paymentGateways, "name", parcel.readString())
            InjectionUtil.setField(type, paymentGateways, "gateway", parcel.readString())
            InjectionUtil.setField(type, paymentGateways, "active", parcel.readInt())
            InjectionUtil.setField(type, paymentGateways, "id", parcel.readInt())
            // The gateway is registered again under the stream's key, so a later repeat of that
            // key returns this object.
            context.put(identity, paymentGateways)
            return paymentGateways
        }
    }
}
