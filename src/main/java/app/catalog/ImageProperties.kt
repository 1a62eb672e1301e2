/*
 * Describes an image by its source URL, target size and scale mode, derives a resized URL variant
 * from them, and fetches the bitmap through Glide. Bitmaps are cached in the app cache directory
 * under the MD5 hex of whichever URL the useResizeUrl flag selects, so original and resized
 * variants are stored separately. Callers either load directly with loadBitmap, which tries that
 * file before the network, or fill the cache with the save methods and read it back later. Disk
 * and network work runs on the IO dispatcher.
 */
package app.catalog

import android.graphics.Bitmap
import app.track.AppConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Image URL with optional resize parameters, plus helpers to load and cache its bitmap.
 */
 data class ImageProperties(
    val defaultUrl: String = "",
    val scaleType: String = "fit",
    val width: Int = 1280, val height: Int = 720,) {

    companion object{
        /**
         * Returns null for a null URL, otherwise an instance with the default fit scale and
         * 1280x720 size.
         */
        fun fromImageUrl(imageUrl: String?) = imageUrl?.let {
            ImageProperties(imageUrl)
        }

         private val defaultLazy = lazy {
             ImageProperties()
         }

         /**
          * Lazily creates one shared instance with an empty URL and default size, reused on every
          * call.
          */
         fun getDefault() = defaultLazy.value

    }

    fun buildResizeUrl(realImageUrl: String ?, width: Int, height: Int, scaleType: String): String {
        if (realImageUrl == null || realImageUrl.isEmpty())
        {
            return "not empty"
        } else if (width <= 0 && height <= 0) {
            return "not empty"
        } else {
            val hasDot = realImageUrl.contains(".")
            if (hasDot) {

                // The ratio keeps the aspect when either side is clamped; for 1000x5000 it is 0.2,
                // so the height branch gives 500x2500.
                val imgRatio = width / height.toFloat()

                var siWidth = width
                var siHeight = height

                // Limit both dimensions to 2500 while keeping the aspect ratio
                if (siHeight > 2500) {
                    siWidth = Math.round(2500 * imgRatio)
                    siHeight = 2500
                }
                // Runs after the height clamp, so for 4000x2000 (ratio 2.0) the height is
                // untouched and this yields 2500x1250.
                if (siWidth > 2500) {
                    siWidth = 2500
                    siHeight = Math.round(siWidth / imgRatio)
                }


                // Splits at the last dot so the size suffix goes before the extension; "a/b.jpg"
                // at 4000x2000 becomes "a/b-h1250_w2500_fit.jpg", height written before width.
                var baseUrl = realImageUrl.substring(0, realImageUrl.lastIndexOf("."))
                baseUrl += "-"
                val sizeW = if (siWidth > 0) "w$siWidth" else ""
                val isBoth = siWidth > 0 && siHeight > 0
                val joiner = if (isBoth) "_" else ""
                val sizeH = if (siHeight > 0) "h$siHeight" else ""
                val extension = realImageUrl.substring(realImageUrl.lastIndexOf("."), realImageUrl.length)
                baseUrl += sizeH
                baseUrl += joiner
                baseUrl += sizeW
                baseUrl += "_"
                baseUrl += scaleType
                baseUrl += extension
                return baseUrl

            } else {
                return "not empty"
            }
        }
    }

    fun getImageUrl(): String{
        // Any non-positive dimension or an empty scale mode means the original URL is used without
        // a size suffix.
        if(width  <= 0 || height <= 0) {
            return defaultUrl
        } else  if(scaleType.isNullOrEmpty()){
            return defaultUrl
        }
        return buildResizeUrl(defaultUrl, width, height, scaleType) ?: defaultUrl
    }

    fun md5Hex(message: String?): String? {
        try {
            if (message != null) {
                val MD = MessageDigest.getInstance("MD5")
                MD.update(message.toByteArray(charset("UTF-8")))
                val byteArray = MD.digest()
                val md5Hex = StringBuilder()
                for (i in byteArray.indices) {
                    // Masks the signed byte to 0..255 and left-pads to two hex digits, so 0x0A
                    // becomes "0a" and the result is always 32 characters.
                    var h = Integer.toHexString(0xFF and byteArray[i].toInt())
                    while (h.length < 2)
                        h = "0$h"
                    md5Hex.append(h)
                }
                return md5Hex.toString()
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached for a null message or when MD5 is unavailable; callers pass the result straight
        // to File as the name.
        return null
    }

    /**
     * Writes nothing when the download fails and yields a null bitmap.
     */
    suspend fun saveImageUrlOnCache(useResizeUrl: Boolean) {
         val bitmap  = loadBitmapFromUrl(useResizeUrl)
         bitmap?.let {
             saveBitmapOnCache(bitmap, useResizeUrl)
         }
    }

    suspend fun saveImageUrlOnCacheIfMissing(useResizeUrl: Boolean): Bitmap? {

         // Reads the cache again after saving so the returned bitmap comes from the written file;
         // it is null if the download or the write failed.
         loadBitmapFromCache(useResizeUrl) ?: kotlin.run { saveImageUrlOnCache(useResizeUrl)  }
         return loadBitmapFromCache(useResizeUrl)
    }

    /**
     * Tries the cache file before the network but never writes what it downloads, and always
     * invokes the callback on the main thread, possibly with null.
     */
    fun loadBitmap(useResizeUrl: Boolean, onResult: (Bitmap?)-> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = loadBitmapFromCache(useResizeUrl) ?: run {
                loadBitmapFromUrl(useResizeUrl)
            }
            // Deliver the result on the main thread.
            withContext(Dispatchers.Main) {
                onResult(bitmap)
            }
        }
    }

    suspend fun loadBitmapFromCache(useResizeUrl: Boolean): Bitmap? =
        withContext(Dispatchers.IO) {
            val context = AppConfig.app.context
            val cacheDir = context.cacheDir
            val fileName = md5Hex(if(useResizeUrl) getImageUrl() else defaultUrl)
            val destination = File(cacheDir, fileName)
            var bitmap: Bitmap? = null
            try {
                // Blocks this IO thread until Glide decodes the file; a missing or unreadable file
                // throws and is swallowed, giving null.
                bitmap = Glide.with(context)
                    .asBitmap()
                    .load(destination)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
                    .get()
            }catch (e: Exception){
            }
            return@withContext bitmap
        }

    suspend fun loadBitmapFromUrl(useResizeUrl: Boolean): Bitmap? =
        withContext(Dispatchers.IO) {
            var bitmap: Bitmap?
            try {
                val context = AppConfig.app.context
                bitmap = Glide.with(context)
                    .asBitmap()
                    .load(if (useResizeUrl) getImageUrl() else defaultUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
                    .get()
            } catch (e: Exception) {
                e.printStackTrace()
                bitmap = null
            }
            return@withContext bitmap
        }

    suspend fun removeBitmapOnCache(useResizeUrl: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            try {
                val context = AppConfig.app.context
                val cacheDir = context.cacheDir
                val fileName = md5Hex(if (useResizeUrl) getImageUrl() else defaultUrl)
                val destination = File(cacheDir, fileName)
                // Returns the delete result, or false when nothing was cached for this URL.
                return@withContext if (destination.exists()) {
                    destination.delete()
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }

    suspend fun saveBitmapOnCache(bitmap: Bitmap, useResizeUrl: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            try {
                val context = AppConfig.app.context
                val cacheDir = context.cacheDir
                val fileName = md5Hex(if (useResizeUrl) getImageUrl() else defaultUrl)
                val destination = File(cacheDir, fileName)
                val fos = FileOutputStream(destination)
                // Stores JPEG at quality 100, overwriting any existing file for this URL; any
                // exception yields false.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                return@withContext true
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }



}
