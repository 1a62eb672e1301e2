package app.extensions

import kotlin.math.roundToInt

fun Double.safeDoubleToInt(): Int {
	return try {
		// roundToInt throws only for NaN; out-of-range values clamp to Int.MAX_VALUE or
		// Int.MIN_VALUE.
		this.roundToInt()
	} catch (e: IllegalArgumentException) {
		// Handle the case where the double value is NaN
		0
	}
}

fun Float.safeFloatToInt(): Int {
	return try {
		this.roundToInt()
	} catch (e: IllegalArgumentException) {
		// Handle the case where the float value is NaN
		0
	}
}
