/*
 * Declares a callback that receives a list of PlayerContent items when they change.
 */
package app.adapters

import uk.brinerix.template.models.custom.PlayerContent

interface PlayerContentsCallback
{
    fun onContentsChanged(contents: List<PlayerContent>)
}
