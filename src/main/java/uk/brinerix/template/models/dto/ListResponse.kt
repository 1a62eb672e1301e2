package uk.brinerix.template.models.dto

/**
 * The API list response under the name its callers use.
 */
typealias ListResponse = ApisResponse
