/*
 * An empty response type whose nested Data class also has no members.
 */
package uk.brinerix.template.models.dto

class LoginResponse {
    class Data
}
