/*
 * Base for saving account data: submit runs prepare, then send, and returns the Long that send
 * gives.
 */
package app.db

import uk.brinerix.template.models.dto.AccountInfoResponse

abstract class AccountSubmitter {

    abstract val accountInfo: AccountInfoResponse.AccountData?

    open fun submit(accountInfo: AccountInfoResponse.AccountData?): Long {
        prepare()
        return send(accountInfo)
    }

    abstract fun prepare()

    abstract fun send(accountInfo: AccountInfoResponse.AccountData?): Long

    abstract val label: String
}
