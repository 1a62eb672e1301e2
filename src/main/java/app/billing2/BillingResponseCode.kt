/*
 * Names the integer billing response codes; fromCode maps any code without a constant, such as 9
 * or -2, to ERROR.
 */
package app.billing2

enum class BillingResponseCode(val code: Int) {
    SERVICE_TIMEOUT(-3),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8);

    companion object {

        fun fromCode(code: Int): BillingResponseCode {
            return values().firstOrNull { it.code == code } ?: ERROR
        }
    }
}
