/*
 * Holds twelve nullable string ad-targeting attributes as one value object, with equality, hashing
 * and text form covering every attribute. Instances come from a Factory. A Builder stores all
 * twelve values through one set call and passes them to its factory on build. The companion lazily
 * creates one shared factory, one shared builder around it, and an instance with every attribute
 * set to an empty string.
 */
package app.media2

/**
 * Only name and value are readable from outside, but the ten private attributes still take part in
 * equals, hashCode and toString.
 */
class AdTargetingParameter(name: String?, value: String?, sessionId: String?, deviceId: String?, deviceIdType: String?, isLimitedAdTargeting: String?, platform: String?, os: String?, manufacturer: String?, model: String?, appId: String?, locale: String?) {
    val name: String? = name
    val value: String? = value
    private val sessionId: String? = sessionId
    private val deviceId: String? = deviceId
    private val deviceIdType: String? = deviceIdType
    private val isLimitedAdTargeting: String? = isLimitedAdTargeting
    private val platform: String? = platform
    private val os: String? = os
    private val manufacturer: String? = manufacturer
    private val model: String? = model
    private val appId: String? = appId
    private val locale: String? = locale

    /**
     * Equal only when all twelve attributes match pairwise. String? == treats two nulls as equal
     * and a null against a non-null as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdTargetingParameter) return false

        val that: AdTargetingParameter = other
        if (!(this.name == that.name)) return false
        if (!(this.value == that.value)) return false
        if (!(this.sessionId == that.sessionId)) return false
        if (!(this.deviceId == that.deviceId)) return false
        if (!(this.deviceIdType == that.deviceIdType)) return false
        if (!(this.isLimitedAdTargeting == that.isLimitedAdTargeting)) return false
        if (!(this.platform == that.platform)) return false
        if (!(this.os == that.os)) return false
        if (!(this.manufacturer == that.manufacturer)) return false
        if (!(this.model == that.model)) return false
        if (!(this.appId == that.appId)) return false
        if (!(this.locale == that.locale)) return false

        return true
    }

    /**
     * Folds the attributes with multiplier 31 in the same order equals checks them, so equal
     * instances hash alike. A null attribute adds 0, so an instance with every attribute null
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = result * 31 + value.hashCode()
        result = result * 31 + sessionId.hashCode()
        result = result * 31 + deviceId.hashCode()
        result = result * 31 + deviceIdType.hashCode()
        result = result * 31 + isLimitedAdTargeting.hashCode()
        result = result * 31 + platform.hashCode()
        result = result * 31 + os.hashCode()
        result = result * 31 + manufacturer.hashCode()
        result = result * 31 + model.hashCode()
        result = result * 31 + appId.hashCode()
        result = result * 31 + locale.hashCode()

        return result
    }

    /**
     * Includes the private attributes, and shows nulls as the text null.
     */
    override fun toString(): String = "AdTargetingParameter(name=" + name + ", value=" + value + ", sessionId=" + sessionId + ", deviceId=" + deviceId + ", deviceIdType=" + deviceIdType + ", isLimitedAdTargeting=" + isLimitedAdTargeting + ", platform=" + platform + ", os=" + os + ", manufacturer=" + manufacturer + ", model=" + model + ", appId=" + appId + ", locale=" + locale + ")"

    interface Factory {
        fun create(name: String?, value: String?, sessionId: String?, deviceId: String?, deviceIdType: String?, isLimitedAdTargeting: String?, platform: String?, os: String?, manufacturer: String?, model: String?, appId: String?, locale: String?): AdTargetingParameter
    }

    /**
     * Every pending value starts as null, so calling build before set yields an instance with all
     * attributes null.
     */
    class Builder(private val factory: Factory) {
        private var name: String? = null
        private var value: String? = null
        private var sessionId: String? = null
        private var deviceId: String? = null
        private var deviceIdType: String? = null
        private var isLimitedAdTargeting: String? = null
        private var platform: String? = null
        private var os: String? = null
        private var manufacturer: String? = null
        private var model: String? = null
        private var appId: String? = null
        private var locale: String? = null

        /**
         * Overwrites all twelve pending values at once, nulls included, and returns this builder
         * so build can be chained.
         */
        fun set(name: String?, value: String?, sessionId: String?, deviceId: String?, deviceIdType: String?, isLimitedAdTargeting: String?, platform: String?, os: String?, manufacturer: String?, model: String?, appId: String?, locale: String?): Builder {
            this.name = name
            this.value = value
            this.sessionId = sessionId
            this.deviceId = deviceId
            this.deviceIdType = deviceIdType
            this.isLimitedAdTargeting = isLimitedAdTargeting
            this.platform = platform
            this.os = os
            this.manufacturer = manufacturer
            this.model = model
            this.appId = appId
            this.locale = locale
            return this
        }

        /**
         * The pending values stay in the builder, so repeated builds give equal instances until
         * the next set.
         */
        fun build(): AdTargetingParameter = factory.create(name, value, sessionId, deviceId, deviceIdType, isLimitedAdTargeting, platform, os, manufacturer, model, appId, locale)
    }

    private class AdTargetingParameterFactory : Factory {
        override fun create(name: String?, value: String?, sessionId: String?, deviceId: String?, deviceIdType: String?, isLimitedAdTargeting: String?, platform: String?, os: String?, manufacturer: String?, model: String?, appId: String?, locale: String?): AdTargetingParameter = AdTargetingParameter(name, value, sessionId, deviceId, deviceIdType, isLimitedAdTargeting, platform, os, manufacturer, model, appId, locale)
    }

    companion object {
        /**
         * getBuilder hands out this one Builder on every call, so values set by one caller remain
         * there until another set overwrites them.
         */
        private val builderLazy: Lazy<Builder> = lazy { Builder(getFactory()) }
        /**
         * Running this also leaves the shared builder holding empty strings.
         */
        private val defaultLazy: Lazy<AdTargetingParameter> = lazy { getBuilder().set("", "", "", "", "", "", "", "", "", "", "", "").build() }
        /**
         * This can be declared after builderLazy because lazy initializers run only on first
         * access, after all three companion properties are assigned.
         */
        private val factoryLazy: Lazy<Factory> = lazy { AdTargetingParameterFactory() }

        fun getBuilder(): Builder = builderLazy.value

        fun getFactory(): Factory = factoryLazy.value
    }
}
