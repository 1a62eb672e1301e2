/*
 * Exposes the ad-controls layout's views to player code through one wrapper around the generated
 * AdControlsBinding. Every property reads the binding again on each access, so nothing is cached
 * here. The nested factory lets player views build the wrapper from an ad layout binding they
 * hold.
 */
package app.player.view

import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.databinding.AdControlsBinding

class AdPlayerViews(private val binding: AdControlsBinding) {
    val root: ConstraintLayout
        get() = binding.root
    val adBackButton: TextView
        get() = binding.adBackButton
    val adDurationLabel: TextView
        get() = binding.adDurationLabel
    val adLearnMoreButton: Button
        get() = binding.adLearnMoreButton
    /**
     * Published under a longer name than the binding's playPauseAdBt field.
     */
    val playPauseAdButton: TextView
        get() = binding.playPauseAdBt
    val adProgressLabel: TextView
        get() = binding.adProgressLabel
    val adProgressBar: SeekBar
        get() = binding.adProgressBar
    val adPlayerControlsGuideline1: Guideline
        get() = binding.adPlayerControlsVerticalGuideline1
    val adPlayerControlsGuideline2: Guideline
        get() = binding.adPlayerControlsVerticalGuideline2

   interface AdPlayerViewsFactory {
        fun create(binding: AdControlsBinding): AdPlayerViews
    }
}
