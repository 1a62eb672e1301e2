/*
 * Gives EPG view implementations a typed data binding, exposed as the EpgView binding.
 */
package app.epg.view

import androidx.databinding.ViewDataBinding
import app.epg5.EpgBaseViewModel

abstract class AbstractEpgView<out T: ViewDataBinding, R: EpgBaseViewModel>(override val binding: T) : EpgView
