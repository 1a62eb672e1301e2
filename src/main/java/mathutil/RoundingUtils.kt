package mathutil

object RoundingUtils {

    /**
     * Rounds a `double` to an `int`.
     *
     * This method returns the `int` closest in value to `value`,
     * with ties rounding up. That is, it equals `(int) floor(value + 0.5d)`
     *
     * @param value the value to be rounded
     * @return the closest `int`, or [Int.MAX_VALUE] / [Int.MIN_VALUE] if the
     * value lies outside the `int` range.
     * @throws IllegalArgumentException if the value is `NaN`
     */
    fun roundToInt(value: Double): Int {
        if (value.isNaN()) {
            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
        }
        // Clamped before toInt, because Math.round returns a Long here and toInt keeps only the
        // low 32 bits; 3e9 would otherwise become -1294967296.
        return if (value > Int.MAX_VALUE.toDouble()) {
            Int.MAX_VALUE
        } else (if (value < Int.MIN_VALUE.toDouble()) {
            // This return leaves the function directly, skipping the outer toInt.
            return Int.MIN_VALUE
        } else {
            Math.round(value)
        }).toInt()
    }

    /**
     * Rounds a `float` to an `int`.
     *
     * This method returns the `int` closest in value to `value`,
     * with ties rounding up. That is, it equals `(int) floor(value + 0.5f)`
     *
     * @param value the value to be rounded
     * @return the closest `int` to the value.
     * @throws IllegalArgumentException if the value is `NaN`
     */
    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) {
            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round(Float) already returns an Int and saturates at Int.MIN_VALUE and
        // Int.MAX_VALUE, so no clamp is needed.
        return Math.round(value)
    }

    /**
     * Rounds a `double` to a `long`.
     *
     * This method returns the `long` closest in value to `value`,
     * with ties rounding up. That is, it equals `(long) floor(value + 0.5d)`
     *
     * @param value the value to be rounded
     * @return the closest `long` to the value.
     * @throws IllegalArgumentException if the value is NaN
     */
    fun roundToLong(value: Double): Long {
        if (value.isNaN()) {
            throw java.lang.IllegalArgumentException("Cannot round NaN value.")
        }
        // Math.round saturates at the Long bounds for out-of-range input, infinities included.
        return Math.round(value)
    }

    /**
     * Rounds a `float` to a `long`.
     *
     * This method returns the `long` closest in value to `value`,
     * with ties rounding up. That is, it equals `(long) floor(value + 0.5f)`
     *
     * @param value the value to be rounded
     * @return the closest `long` to the value.
     * @throws IllegalArgumentException if the value is NaN
     */
    fun roundFloatToLong(value: Float): Long {
        // Widening a Float to Double is exact, and the NaN check happens in roundToLong.
        return roundToLong(value.toDouble())
    }
}
