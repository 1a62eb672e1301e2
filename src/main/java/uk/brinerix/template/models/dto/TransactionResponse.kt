/*
 * An empty type with no members, fields or behaviour.
 */
package uk.brinerix.template.models.dto

class TransactionResponse
