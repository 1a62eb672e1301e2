package app.epg2

/**
 * Holds the focused channel and program index positions.
 */
class FocusIndex {

    fun getProgramIndex(): Int {
        return programIndex
    }

    fun setChannelIndex(channelIndex: Int) {
        this.channelIndex = channelIndex
    }

    fun setProgramIndex(programIndex: Int) {
        this.programIndex = programIndex
    }

    /**
     * Both indexes stay -1 until set, so getProgramIndex returns -1 before any setProgramIndex
     * call.
     */
    private var channelIndex: Int = -1
    private var programIndex: Int = -1

}
