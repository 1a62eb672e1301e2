/*
 * Carries an error code, description and error text; description falls back to the error text, and
 * equality compares all three.
 */
package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName
import java.util.Objects

class ErrorDetails {

    @SerializedName("code")
    var code: String? = null
        protected set

    @SerializedName("description")
    var description: String? = null
        get() {
            // With description "" and error "timeout", the getter returns "timeout"; if both are
            // null it returns null.
            return if (field.isNullOrEmpty()) {
                this.error
            } else {
                field
            }
        }

    @SerializedName("error")
    var error: String? = null
        protected set

    constructor(description: String?) {
        this.description = description
    }

    constructor(code: String?, description: String?, error: String?) {
        this.code = code
        this.description = description
        this.error = error
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ErrorDetails) return false  // null check included
        // Compares description through its getter, so an object with description "" and error "x"
        // equals one with description "x" and error "x".
        return (other.code == this.code && other.description == this.description
                && other.error == this.error)
    }

    override fun hashCode(): Int {
        // Hashes the getter's value as well, which keeps hashCode consistent with equals.
        return Objects.hash(code, description, error)
    }
}
