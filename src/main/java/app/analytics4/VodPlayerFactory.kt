/*
 * Fixes PlayerFactory's output to BasicVideoTracker; PlayerController uses it for VOD players.
 */
package app.analytics4

import app.analytics5.BasicVideoTracker

interface VodPlayerFactory : PlayerFactory<BasicVideoTracker>
