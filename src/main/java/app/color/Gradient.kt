/*
 * Holds an optional gradient step and alpha, nested in ColorGradientDetails.
 */
package app.color

data class Gradient(

    val step: Float?,

    val alpha: Float?
)
