/*
 * Holds the mutable state of a details screen: an id plus six optional responses. A Builder hands
 * its fields to a factory, and the companion lazily builds a default instance (id 1, every
 * response null) through a builder with no factory. Callers change fields with update, which also
 * hands the instance to an optional view model, and compare states with isDifferentFromDefault or
 * isSameContent.
 */
package details

import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.LiveEventStatusResponse
import uk.brinerix.template.mvp.details.viewmodels.DetailsViewModel

data class DetailsViewData(var id: Long,
                           var assetResponse: AssetResponse?,
                           var episode: Contents?,
                           var eventStatusResponse: LiveEventStatusResponse?,
                           var assetEntitlementResponse: AssetEntitlementResponse?,
                           var accountAssetInfoResponse: AccountAssetInfoResponse?,
                           var accountEpisodesInfoResponse: AccountEpisodesInfoResponse?) {
    companion object {
        /**
         * Never populated, so it always builds id 1 with all nulls, using the companion factory
         * below.
         */
        private val builder by lazy { Builder(null) }
        /**
         * Calls the primary constructor with its arguments unchanged.
         */
        private val factory: DetailsViewDataFactory by lazy {
            object : DetailsViewDataFactory {
                override fun create(id: Long, assetResponse: AssetResponse?, episode: Contents?,
                                    eventStatusResponse: LiveEventStatusResponse?,
                                    assetEntitlementResponse: AssetEntitlementResponse?,
                                    accountAssetInfoResponse: AccountAssetInfoResponse?,
                                    accountEpisodesInfoResponse: AccountEpisodesInfoResponse?) =
                        DetailsViewData(id, assetResponse, episode, eventStatusResponse, assetEntitlementResponse,
                                accountAssetInfoResponse, accountEpisodesInfoResponse)
            }
        }
        /**
         * Built once on first access; data class equality compares all seven constructor
         * properties against it, not identity.
         */
        val defaultInstance by lazy { builder.build() }
    }

    /**
     * Each argument but model defaults to the current value, so update(episode = e) replaces only
     * that field and keeps the rest; passing null explicitly clears a field.
     */
    fun update(model: DetailsViewModel? = null, id: Long = this.id,
               assetResponse: AssetResponse? = this.assetResponse,
               episode: Contents? = this.episode,
               eventStatusResponse: LiveEventStatusResponse? = this.eventStatusResponse,
               assetEntitlementResponse: AssetEntitlementResponse? = this.assetEntitlementResponse,
               accountAssetInfoResponse: AccountAssetInfoResponse? = this.accountAssetInfoResponse,
               accountEpisodesInfoResponse: AccountEpisodesInfoResponse? = this.accountEpisodesInfoResponse) {
        this.id = id
        this.assetResponse = assetResponse
        this.episode = episode
        this.eventStatusResponse = eventStatusResponse
        this.assetEntitlementResponse = assetEntitlementResponse
        this.accountAssetInfoResponse = accountAssetInfoResponse
        this.accountEpisodesInfoResponse = accountEpisodesInfoResponse
        // Runs after every assignment so the model receives the fully updated instance; with no
        // model the change stays local.
        model?.storeViewData(this)
    }

    /**
     * For example, an instance with id 5 and no responses set returns true, while id 1 with none
     * set returns false.
     */
    fun isDifferentFromDefault() = this != defaultInstance

    /**
     * Ignores the other fields; null chains compare equal, so a null other matches when both of
     * this instance's ids resolve to null.
     */
    fun isSameContent(other: DetailsViewData?) =
            assetResponse?.dataAsset?.id == other?.assetResponse?.dataAsset?.id &&
            episode?.id == other?.episode?.id

    /**
     * Lets a Builder use its own creation logic instead of the companion default; create receives
     * all seven values in constructor order.
     */
    interface DetailsViewDataFactory {
        fun create(id: Long, assetResponse: AssetResponse?, episode: Contents?,
                   eventStatusResponse: LiveEventStatusResponse?,
                   assetEntitlementResponse: AssetEntitlementResponse?,
                   accountAssetInfoResponse: AccountAssetInfoResponse?,
                   accountEpisodesInfoResponse: AccountEpisodesInfoResponse?): DetailsViewData
    }

    class Builder(private val factory: DetailsViewDataFactory?) {
        /**
         * Field defaults match those of populate, so build without populate gives id 1 and all
         * responses null.
         */
        private var id = 1L
        private var assetResponse: AssetResponse? = null
        private var episode: Contents? = null
        private var eventStatusResponse: LiveEventStatusResponse? = null
        private var assetEntitlementResponse: AssetEntitlementResponse? = null
        private var accountAssetInfoResponse: AccountAssetInfoResponse? = null
        private var accountEpisodesInfoResponse: AccountEpisodesInfoResponse? = null

        // Falls back to the shared default factory when none was supplied
        fun build(): DetailsViewData {
            return (factory ?: DetailsViewData.factory).create(id, assetResponse, episode, eventStatusResponse,
                    assetEntitlementResponse, accountAssetInfoResponse, accountEpisodesInfoResponse)
        }

        /**
         * Overwrites every field, not just the ones passed: omitted arguments reset to id 1 or
         * null rather than keeping earlier values. Returns this for chaining into build.
         */
        fun populate(id: Long = 1L,
                     assetResponse: AssetResponse? = null,
                     episode: Contents? = null,
                     eventStatusResponse: LiveEventStatusResponse? = null,
                     assetEntitlementResponse: AssetEntitlementResponse? = null,
                     accountAssetInfoResponse: AccountAssetInfoResponse? = null,
                     accountEpisodesInfoResponse: AccountEpisodesInfoResponse? = null): Builder {
            this.id = id
            this.assetResponse = assetResponse
            this.episode = episode
            this.eventStatusResponse = eventStatusResponse
            this.assetEntitlementResponse = assetEntitlementResponse
            this.accountAssetInfoResponse = accountAssetInfoResponse
            this.accountEpisodesInfoResponse = accountEpisodesInfoResponse
            return this
        }

    }
}
