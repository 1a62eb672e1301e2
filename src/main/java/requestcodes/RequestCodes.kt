package requestcodes

/**
 * Request codes of the app's startActivityForResult calls: a base plus each entry's offset.
 */
object RequestCodes {
    private const val BASE = 1000

    enum class Offset {
        Login;

        fun getRequestCode(): Int = BASE + ordinal
    }
}
