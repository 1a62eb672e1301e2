/*
 * Fixes PlayerFactory's output to ExtendedVideoTracker; PlayerController uses it for LIVE players.
 */
package app.analytics4

import app.analytics5.ExtendedVideoTracker

interface LivePlayerFactory : PlayerFactory<ExtendedVideoTracker>
