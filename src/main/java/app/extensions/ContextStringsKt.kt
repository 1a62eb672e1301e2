package app.extensions

import android.content.Context
import player.BasePresenter

/*
 * The string helpers of ResourceUtils as Context extensions. The receiver may be null (the app's
 * context is used then).
 */

fun Context?.getStringValue(resId: Int): String = ResourceUtils.getStringValue(this, resId)

@JvmName("getStringValueOf")
fun getStringValue(context: Context?, resId: Int): String = ResourceUtils.getStringValue(context, resId)

fun Context?.getStringResource(resId: Int): String = ResourceUtils.getStringResource(this, resId)

fun Context?.resolveString(resId: Int): String = ResourceUtils.resolveString(this, resId)

fun Context?.getResourceString(resId: Int): String = ResourceUtils.getResourceString(this, resId)

fun Context?.getResString(resId: Int): String = ResourceUtils.getRawString(this, resId)

fun Context?.getStringById(resId: Int): String = ResourceUtils.getRawString(this, resId)

/**
 * A null id gives "".
 */
fun Context?.getNullableResourceString(resId: Int?): String = resId?.let { ResourceUtils.getRawString(this, it) } ?: ""

fun Context?.getFormattedStringResource(resId: Int, vararg formatArgs: Any?): String =
    ResourceUtils.getString(this, resId, *formatArgs)

/**
 * The string translated through the given presenter's app strings.
 */
fun Context?.getTranslatedString(presenter: BasePresenter?, resId: Int): String =
    ResourceUtils.getLocalizedString(this, presenter, resId)
