/*
 * Converts between Bitmaps and Base64 text, via PNG bytes one way and BitmapFactory the other;
 * null input or a caught failure gives null.
 */
package app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

class BitmapBase64Codec {

    fun encodeToBase64(bitmap: Bitmap?): String? {
        return try {
            val outputStream = ByteArrayOutputStream()
            if (bitmap == null) return null

            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val bytes = outputStream.toByteArray()
            Base64.encodeToString(bytes, Base64.DEFAULT)

        } catch (e: NullPointerException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun decodeFromBase64(value: String?): Bitmap? {
        return try {
            if (value == null) return null
            // Flag 0 is Base64.DEFAULT. Malformed text throws and is caught as null, and non-image
            // bytes make decodeByteArray return null.
            val decodedByte = Base64.decode(value, 0)
            BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)

        } catch (e: IllegalArgumentException) {
            null
        }
    }

}
