package uk.brinerix.template.models.dto

import app.media2.BrightcoveAccountData

/**
 * A video provider's account as the provider details give it; missing values stay empty.
 */
class BrightcoveAccountInfo(
    private val accountId: String,
    private val policyKey: String,
    private val clientId: String?
) {

    fun convertToBrightcoveAccountData(): BrightcoveAccountData =
        BrightcoveAccountData.builder.set(accountId, policyKey, clientId).build()

    companion object {
        fun matchAccountInfoOrDefault(provider: VideoInfo.VideoProviderDetails?): BrightcoveAccountInfo =
            BrightcoveAccountInfo(provider?.accountId ?: "", provider?.policyKey ?: "", provider?.clientId)
    }
}
