/*
 * Lists the purchase states: unspecified, purchased and pending.
 */
package app.billing2

enum class PurchaseState {
    UNSPECIFIED_STATE, PURCHASED, PENDING
}
