/*
 * Validates text input by a numeric field-type code and provides reusable string checks for email,
 * name, password length, digits, expiry date, CVV, postal code and alphanumeric codes.
 * validateInput reads the EditText text and rejects empty text, except for the optional type 10.
 * It then sends each known code to its checker. The password and postal-code rules read their
 * required lengths from AppConfig for the running App.
 */
package app.utils

import android.app.Application
import android.util.Patterns
import android.widget.EditText
import java.util.Calendar
import java.util.regex.Pattern
import uk.brinerix.template.App

object InputValidator {

    @JvmStatic
    fun validateInput(input: EditText?, type: Int?): Boolean {
        val text = input?.text.toString()
        if (type != null && type == 10 && text.isEmpty()) return true // Not mandatory
        if(text.isEmpty()){
            return false
        }
        when (type) {
            0 -> return isValidEmail(text)
            1 -> return isValidName(text)
            2 -> return isValidPasswordForApp(text)
            3 -> return isValidIdNumber(text)
            4 -> return isValidNumber(text)
            5 -> return isValidExpiryDate(text)
            6 -> return isValidCvv(text)
            7 -> return isValidZipCode(text)
            8 -> return text.isDigitsOnly()
            10 -> return isAlphanumericCode(text)
        }
        // Codes without a branch, such as 9, and a null type accept any non-empty text.
        return true
    }

    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        return email != null && Pattern.compile(Patterns.EMAIL_ADDRESS.pattern(), Pattern.CASE_INSENSITIVE).matcher(email).matches()
    }

    /**
     * Expects the form MM/YY. "07/29" passes while the current two-digit year is 29 or lower;
     * "7/29" fails on length and "13/29" fails on the month. Only the year is compared with today.
     */
    @JvmStatic
    fun isValidExpiryDate(value: String?): Boolean {
        if (value != null ) {
            val expirationCharacter = "/"
            val valueArray = Regex(expirationCharacter).split(value, 0).toTypedArray()
            val today = Calendar.getInstance().get(Calendar.YEAR) - 2000 // Taking only last 2 digits of full year
            return value.length == 5
                && valueArray.size == 2
                && valueArray[0].isDigitsOnly()
                && valueArray[1].isDigitsOnly()
                && valueArray[1].toInt() >= today
                && valueArray[0].toInt() > 0
                && valueArray[0].toInt() < 13
        } else return false
    }

    @JvmStatic
    fun isValidIdNumber(value: String?): Boolean {
        return value?.isDigitsOnly() == true && value.hasMinLength(9)
    }
    /**
     * A null size means there is no minimum, and a null string never passes.
     */
    @JvmStatic
    fun String?.hasMinLength(size: Int?) = this != null  && length >= (size ?: 0)

    @JvmStatic
    fun isAlphanumericCode(value: String?): Boolean {
        return value?.isAlphanumeric() == true
    }

    /**
     * Accepts three or four digits only.
     */
    @JvmStatic
    fun isValidCvv(value: String?): Boolean {
        return value?.hasMinLength(3) == true && value.length <= 4 && value.isDigitsOnly()
    }

    @JvmStatic
    fun isValidNumber(value : String?) : Boolean {
        return value?.isDigitsOnly() == true
    }

    @JvmStatic
    fun isValidName(name: String?): Boolean {
        return name != null && Pattern.matches("[a-zA-Z-ZàáâäãåąčćęèéêëėįìíîïłńòóôöõøùúûüųūÿýżźñçčšžÀÁÂÄÃÅĄĆČĖĘÈÉÊËÌÍÎÏĮŁŃÒÓÔÖÕØÙÚÛÜŲŪŸÝŻŹÑßÇŒÆČŠŽ∂ð,.' ]+", name)
    }

    @JvmStatic
    fun String?.isDigitsOnly(): Boolean {
        return this != null && Pattern.matches("[0-9]+", this)
    }

    @JvmStatic
    fun isValidPassword(minCharPassword: Int?, password: String?): Boolean {
        return password.hasMinLength(minCharPassword)
    }

    /**
     * Checks only the length, against AppConfig's minimum; a null minimum accepts any non-null
     * password.
     */
    @JvmStatic
    fun isValidPasswordForApp(password: String?, app: Application = App.getApp()): Boolean {
        return isValidPassword(AppConfig.getMinCharsPassword(app), password)
    }

    /**
     * Accepts digits only, with a length exactly equal to AppConfig's PIN length.
     */
    @JvmStatic
    fun isValidZipCode(value: String?, app: Application = App.getApp()): Boolean {
        return value?.isDigitsOnly() == true && value.length == AppConfig.getPinLength(app)
    }

    @JvmStatic
    fun String?.isAlphanumeric(): Boolean {
        return this != null && Pattern.matches("[0-9A-Za-z]+", this)
    }
}
