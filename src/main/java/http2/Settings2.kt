package http2

/**
 * HTTP/2 settings, mapping setting identifiers to their values.
 *
 * If a setting is unset, its getter returns a default value instead.
 * Use [merge] to copy the set values of other settings into these.
 */
class Settings2 {
  /** Bitfield of which settings have values. */
  private var presentFlags = 0

  /**
   * Indexed by setting id; a slot counts only when its bit in presentFlags is set. Unset slots
   * read as 0 through get().
   */
  private val values = IntArray(COUNT)

  /** Returns the number of settings that have values.  */
  fun size(): Int = Integer.bitCount(presentFlags)

  /**
   * Returns the value stored for `id`.
   *
   * @param id between 0 and [COUNT].
   */
  operator fun get(id: Int): Int = values[id]

  /**
   * Returns true if a value has been assigned for `id`.
   *
   * @param id between 0 and [COUNT].
   */
  fun isSet(id: Int): Boolean {
    // Tests bit id of presentFlags; for example, id 4 tests mask 0x10. COUNT of 10 keeps every
    // valid id within the int's low bits.
    return presentFlags and (1 shl id) != 0
  }

  /** Returns the header table size, or -1 if it is not set.  */
  val headerTableSize: Int
    get() = if (presentFlags and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1

  fun getMaxConcurrentStreams(): Int {
    return if (presentFlags and (1 shl MAX_CONCURRENT_STREAMS) != 0) {
      values[MAX_CONCURRENT_STREAMS]
    } else {
      // An unset limit is reported as no limit.
      Integer.MAX_VALUE
    }
  }

  fun getMaxFrameSize(defaultValue: Int): Int {
    return if (presentFlags and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else defaultValue
  }

  fun getInitialWindowSize(): Int {
    return if (presentFlags and (1 shl INITIAL_WINDOW_SIZE) != 0) {
      values[INITIAL_WINDOW_SIZE]
    } else {
      // The HTTP/2 default initial window size, 2^16 - 1.
      65535
    }
  }

  /** Copies every value set in `other` into these settings, replacing existing values.  */
  fun merge(other: Settings2) {
    for (i in 0 until COUNT) {
      // Unset ids in other are skipped, so a merge never clears values already set here.
      if (!other.isSet(i)) continue
      set(i, other[i])
    }
  }

  /**
   * Sets the value for `id` to be `value`. The set flag will be set for `id`.
   *
   * @param id between 0 and [COUNT].
   */
  operator fun set(id: Int, value: Int): Settings2 {
    // Rejecting out-of-range ids here also keeps (1 shl id) inside the COUNT low bits.
    if (id < 0 || id >= values.size) {
      return this // Discard unknown settings.
    }

    // Setting an id that is already set leaves size() unchanged, because its bit is already on.
    presentFlags = presentFlags or (1 shl id)
    values[id] = value

    return this
  }

  companion object {
    /** Identifier of the header table size setting.  */
    const val HEADER_TABLE_SIZE = 1

    /** Identifier of the maximum concurrent streams setting.  */
    const val MAX_CONCURRENT_STREAMS = 4

    /** Identifier of the initial window size setting.  */
    const val INITIAL_WINDOW_SIZE = 7

    /** Identifier of the maximum frame size setting.  */
    const val MAX_FRAME_SIZE = 5

    /**
     * Total number of settings. Settings with identifiers outside 0 until COUNT are discarded.
     */
    const val COUNT = 10
  }
}
