package ui.appcode

import androidx.fragment.app.Fragment

/**
 * Base of the app-code form fragment.
 */
abstract class DownloadsFragment : Fragment()
