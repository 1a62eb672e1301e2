package widget.callbacks

/**
 * Told when the view it was bound to is clicked.
 */
interface MvpFragment {
    fun onClick()
}
