/*
 * Gson model of a channel, with a nested set of player control flags read as plain integers.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class Channel {
    @SerializedName("controls")
    var controls: PlayerControls? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Each flag keeps the raw Int from the JSON and nothing here turns it into a Boolean; a
     * missing key leaves 0.
     */
    class PlayerControls {
        @SerializedName("allow_fb")
        var allowFb: Int = 0

        @SerializedName("allow_ff")
        var allowFf: Int = 0

        @SerializedName("native_player")
        var nativePlayer: Int = 0

        @SerializedName("show_ads")
        var showAds: Int = 0
    }
}
