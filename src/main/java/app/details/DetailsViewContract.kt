/*
 * Ties details screens to the live event view contract without adding members.
 */
package app.details

import liveevents.LiveEventView

interface DetailsViewContract : LiveEventView
