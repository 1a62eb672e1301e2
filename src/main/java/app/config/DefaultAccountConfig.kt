package app.config

/**
 * The account settings used when a video names no account of its own.
 */
class DefaultAccountConfig
