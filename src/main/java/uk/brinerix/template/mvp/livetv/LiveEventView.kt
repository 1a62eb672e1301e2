/*
 * Exposes liveevents.LiveEventDetailsView under the livetv package, adding no members of its own.
 */
package uk.brinerix.template.mvp.livetv

interface LiveEventView:liveevents.LiveEventDetailsView
