/*
 * Receives login and browse requests from outside, which LandingScreenActivity routes into its
 * click dispatcher.
 */
package uk.brinerix.template.mvp.landingscreen

interface LandingScreenListener {
    fun onLoginClicked()
    fun onBrowseClicked()
}
