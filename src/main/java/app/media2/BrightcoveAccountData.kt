/*
 * Holds a Brightcove account id and policy key plus optional client credentials that stay private
 * to the class. Instances come from a Builder that forwards its stored values to a Factory; the
 * companion supplies a lazily created shared builder and factory, and an instance built through
 * that shared builder.
 */
package app.media2

data class BrightcoveAccountData(

    val accountId: String,

    val policyKey: String,

    private val clientId: String?,

    private val clientSecret: String?

) {

    companion object {
        val builder: Builder by lazy { Builder(factory = factory) }

        val factory: Factory by lazy {
            object : Factory {
                override fun create(
                    accountId: String,
                    policyKey: String,
                    clientId: String?,
                    clientSecret: String?
                ): BrightcoveAccountData {
                    return BrightcoveAccountData(
                        accountId = accountId,
                        policyKey = policyKey,
                        clientId = clientId,
                        clientSecret = clientSecret
                    )
                }
            }
        }

        /**
         * Created on first access by calling set() on the shared builder, which overwrites
         * whatever values that builder held before.
         */
        val instance: BrightcoveAccountData by lazy {
            builder.set(
                accountId = "",
                policyKey = ""
            ).build()
        }
    }

    interface Factory {
        fun create(
            accountId: String,
            policyKey: String,
            clientId: String?,
            clientSecret: String?
        ): BrightcoveAccountData
    }

    /**
     * Compares all four fields, including the private credentials callers cannot read; for a
     * non-null argument this gives the same result as the data class equals, and for null it
     * returns false.
     */
    fun matches(accountData: BrightcoveAccountData?): Boolean {
        return accountData != null &&
                this.accountId == accountData.accountId &&
                this.policyKey == accountData.policyKey &&
                accountData.clientId == this.clientId &&
                accountData.clientSecret == this.clientSecret
    }

    class Builder(private val factory: Factory) {
        private var accountId: String = ""
        private var policyKey: String = ""
        private var clientId: String? = null
        private var clientSecret: String? = null

        /**
         * Client id and secret reset to null whenever omitted, so each call replaces every field
         * rather than merging with earlier values.
         */
        fun set(
            accountId: String,
            policyKey: String,
            clientId: String? = null,
            clientSecret: String? = null
        ): Builder {
            this.accountId = accountId
            this.policyKey = policyKey
            this.clientId = clientId
            this.clientSecret = clientSecret
            return this
        }

        fun build(): BrightcoveAccountData {
            return factory.create(
                accountId = accountId,
                policyKey = policyKey,
                clientId = clientId,
                clientSecret = clientSecret
            )
        }
    }
}
