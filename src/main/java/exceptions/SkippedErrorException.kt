package exceptions

/**
 * An error the screen skips: the live event presenter returns on it without clearing loading or
 * showing anything.
 */
class SkippedErrorException(message: String? = null) : Exception(message)
