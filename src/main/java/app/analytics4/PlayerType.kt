/*
 * Chooses which factory PlayerController uses; a null type there gives a non-reporting fallback.
 */
package app.analytics4

enum class PlayerType {
    VOD,
    LIVE
}
