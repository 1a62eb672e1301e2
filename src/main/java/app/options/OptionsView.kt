/*
 * Options view contract; declares nothing beyond what BaseView provides.
 */
package app.options

import player.BaseView

interface OptionsView : BaseView
