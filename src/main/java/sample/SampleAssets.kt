/*
 * Exposes a fixed, one-entry list of Brightcove account data.
 */
package sample

import app.media2.BrightcoveAccountData

object SampleAssets {
    val assets = listOf(
        BrightcoveAccountData("YOUR_BRIGHTCOVE_ACCOUNT_ID", "YOUR_BRIGHTCOVE_POLICY_KEY", null, null)
    )
}
