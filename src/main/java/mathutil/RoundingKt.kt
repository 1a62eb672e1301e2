/*
 * Extension functions that pass Double and Float values to RoundingUtils, which rejects NaN.
 */
package mathutil

fun Double.roundToInt(): Int = RoundingUtils.roundToInt(this)

fun Float.roundFloatToInt(): Int = RoundingUtils.roundFloatToInt(this)

fun Double.roundToLong(): Long = RoundingUtils.roundToLong(this)

fun Float.roundFloatToLong(): Long = RoundingUtils.roundFloatToLong(this)
