/*
 * Moves a plan, an AvailableSubscriptionsResponse.SubscriptionData, through a Parcel, carrying
 * eleven string fields, four numeric fields, its payment gateway list and its pagination record.
 * One shared name list drives the string fields, so write and read cannot drift apart on them. The
 * other fields are handled by matching explicit calls. Gateways and pagination go through their
 * own wrappers' static methods with the same IdentityCollection, so a gateway object that appears
 * more than once is written once and restored as one instance.
 */
package uk.brinerix.template.models.dto

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a plan for Android parceling, as the chosen plan travels to the confirmation and payment screens.
 */
class `AvailableSubscriptionsResponse$SubscriptionData$$Parcelable`(
    private val plan: AvailableSubscriptionsResponse.SubscriptionData?
) : Parcelable, ParcelWrapper<AvailableSubscriptionsResponse.SubscriptionData> {

    override fun getParcel(): AvailableSubscriptionsResponse.SubscriptionData? = plan

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(plan, parcel, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`AvailableSubscriptionsResponse$SubscriptionData$$Parcelable`> =
            object : Parcelable.Creator<`AvailableSubscriptionsResponse$SubscriptionData$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `AvailableSubscriptionsResponse$SubscriptionData$$Parcelable` =
                    `AvailableSubscriptionsResponse$SubscriptionData$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(size: Int): Array<`AvailableSubscriptionsResponse$SubscriptionData$$Parcelable`?> = arrayOfNulls(size)
            }

        /**
         * This class token is used for every reflective field get and set below.
         */
        private val type = AvailableSubscriptionsResponse.SubscriptionData::class.java

        // The backing fields, so the store's name and interval travel apart from the server's.
        private val strings = listOf("planId", "id", "currencyCode", "planName", "planInterval", "headline", "trialEndDate",
            "googlePlayPlanName", "googlePlayPlanInterval", "currency", "formattedPrice")

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): AvailableSubscriptionsResponse.SubscriptionData? {
            val identity = parcel.readInt()
            // A known key means this plan was already restored earlier in this parcel, so its
            // cached instance is returned and nothing else is read for it.
            if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as AvailableSubscriptionsResponse.SubscriptionData?
            }
            // Registering the empty plan first lets a nested record that refers back to this
            // plan's key resolve to it.
            val reservation = identityMap.reserve()
            val plan = AvailableSubscriptionsResponse.SubscriptionData()
            identityMap.put(reservation, plan)
            // Same order as write.
            for (name in strings) InjectionUtil.setField(type, plan, name, parcel.readString())
            // After the eleven strings come a long, two ints and a float, in exactly the order
            // write puts them out; swapping two reads would shift every value after them.
            InjectionUtil.setField(type, plan, "expiryDate", parcel.readLong())
            InjectionUtil.setField(type, plan, "autoRenewal", parcel.readInt())
            InjectionUtil.setField(type, plan, "trialTime", parcel.readInt())
            InjectionUtil.setField(type, plan, "price", parcel.readFloat())
            // A negative count restores a null list.
            val gateways = parcel.readInt()
            // For example, a count of 3 reads three gateway records, 0 gives an empty list, and -1
            // gives null, which is what write puts out for a null list.
            InjectionUtil.setField(type, plan, "paymentGateways",
                if (gateways < 0) null else MutableList(gateways) { `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`.read(parcel, identityMap) })
            // Pagination is the last item on the wire, after all the gateway records.
            InjectionUtil.setField(type, plan, "pagination", `Pagination$$Parcelable`.read(parcel, identityMap))
            identityMap.put(identity, plan)
            return plan
        }

        @JvmStatic
        fun write(plan: AvailableSubscriptionsResponse.SubscriptionData?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result of -1 means this plan has not yet been written in this pass.
            val identity = identityMap.getKey(plan)
            if (identity != -1) {
                parcel.writeInt(identity)
                return
            }
            parcel.writeInt(identityMap.put(plan))
            // Each named field is read reflectively, and a null string is allowed because
            // Parcel.writeString accepts null.
            for (name in strings) parcel.writeString(InjectionUtil.getField(String::class.java, type, plan, name))
            parcel.writeLong(InjectionUtil.getField(Long::class.java, type, plan, "expiryDate"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, type, plan, "autoRenewal"))
            parcel.writeInt(InjectionUtil.getField(Int::class.java, type, plan, "trialTime"))
            parcel.writeFloat(InjectionUtil.getField(Float::class.java, type, plan, "price"))
            val gateways = InjectionUtil.getField(InjectionUtil.GenericType<List<AvailableSubscriptionsResponse.PaymentGateways?>?>(), type, plan, "paymentGateways")
            // A null gateway list becomes -1, so read can restore null instead of an empty list.
            parcel.writeInt(gateways?.size ?: -1)
            gateways?.forEach { `AvailableSubscriptionsResponse$PaymentGateways$$Parcelable`.write(it, parcel, flags, identityMap) }
            `Pagination$$Parcelable`.write(InjectionUtil.getField(Pagination::class.java, type, plan, "pagination"), parcel, flags, identityMap)
        }
    }
}
