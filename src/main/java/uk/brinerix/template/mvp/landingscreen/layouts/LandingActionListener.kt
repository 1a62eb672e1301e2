/*
 * Receives landing button taps; the activity routes each one by its action string.
 */
package uk.brinerix.template.mvp.landingscreen.layouts

import uk.brinerix.template.models.dto.LandingScreen

interface LandingActionListener {
    fun onAction(button: LandingScreen.LandingButton?)
}
