package sample

import uk.brinerix.template.models.dto.BrightcoveAccountInfo

object SampleAssets {
    /**
     * Read-only list, so callers cannot add or remove accounts.
     */
    val assets = listOf(
        BrightcoveAccountInfo("YOUR_BRIGHTCOVE_ACCOUNT_ID", "YOUR_BRIGHTCOVE_POLICY_KEY")
    )
}
