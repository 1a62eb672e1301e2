/*
 * Holds a catalog together with its account data and event emitter; matchesAccount delegates the
 * comparison, including a null argument, to the stored account's matches.
 */
package app.catalog

import app.media2.BrightcoveAccountData
import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitter

abstract class BaseCatalogHolder<T : Catalog>(
    private val accountData: BrightcoveAccountData,
    private val eventEmitter: EventEmitter,
    private var catalog: T,
) {

    fun getCatalog(): T {
        return catalog
    }

    fun matchesAccount(accountData: BrightcoveAccountData?): Boolean {
        return this.accountData.matches(accountData)
    }
}
