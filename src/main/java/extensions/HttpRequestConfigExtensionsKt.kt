package extensions

import com.brightcove.player.network.HttpRequestConfig

/**
 *  @return Ad config id taken from the `ad_config_id` query parameter
 */
val HttpRequestConfig.adConfigId: String?
    get() = queryParameters["ad_config_id"] as String?
