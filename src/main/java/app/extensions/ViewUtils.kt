/*
 * View helpers for searching the view tree, recoloring state-list backgrounds, converting
 * positions to root coordinates, one-shot layout callbacks, visibility toggles and a
 * press-and-hold click listener. The background setters read drawables through
 * getStateListDrawables and treat entry 0 as the primary shape and entry 1 as the secondary, each
 * cast to GradientDrawable.
 */
package app.extensions

import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.ViewSizes
import kotlin.reflect.KClass
import tv.telequebec.R

/**
 * Depth-first search that returns matches in child order; once a view matches, its descendants are
 * not searched, so a matching group that holds other matches yields only the group itself.
 */
fun <T : View> View?.findChildrenOfType(clazz: KClass<T>): List<T> {
    return if (this == null) {
        emptyList()
    } else if (clazz.isInstance(this)) {
        mutableListOf(this as T)
    } else if (this is ViewGroup) {
        val list = mutableListOf<T>()
        for (i in 0 until this.childCount) {
            list.addAll(this.getChildAt(i).findChildrenOfType(clazz))
        }
        list
    } else {
        mutableListOf()
    }
}

fun View.getStateListDrawables(): Array<Drawable> = when(val background = this.background){
    is StateListDrawable -> {
        val drawableContainerState = background.constantState as DrawableContainer.DrawableContainerState
        // Only the first childCount entries of the children array are kept; a background that is
        // not a StateListDrawable gives an empty array.
        drawableContainerState.children.take(drawableContainerState.childCount).toTypedArray()
    }
    else -> {
        arrayOf()
    }
}

fun View.getLocationInRoot(): Point {
    val tvRect = Rect()
    // The drawing rect starts in this view's own coordinates; offsetting through the root converts
    // it, and if the root is not a ViewGroup the local values are returned unchanged.
    getDrawingRect(tvRect)
    (rootView as? ViewGroup)?.offsetDescendantRectToMyCoords(this, tvRect)
    return Point(tvRect.left, tvRect.top)
}

fun View.setSecondaryBackgroundColor(@ColorRes color: Int){
    val states=getStateListDrawables()
    // Views with fewer than two states are left as they are; entry 1 must be a GradientDrawable or
    // the cast throws.
    if(states.size >=2) {
        (states[1] as GradientDrawable).apply {
            setColor(ContextCompat.getColor(context, color))
        }
    }
}


fun View.setPrimaryBackgroundColor(@ColorRes color: Int){
    val states=getStateListDrawables()
    if(states.isEmpty()) return
    (states[0] as GradientDrawable).apply {
        setColor(ContextCompat.getColor(context, color))
    }
}

fun View.setStrokeStyle(@ColorRes color: Int,width:Int= context.resources.getDimensionPixelSize(R.dimen.indicator_stroke)){
    val states=getStateListDrawables()
    // Both states get the same stroke color and width, and a background with only one state gets
    // no stroke at all.
    if(states.size >=2) {
        val first = states[0] as GradientDrawable
        val second = states[1] as GradientDrawable
        first.setStroke(width,ContextCompat.getColor(context, color))
        second.setStroke(width,ContextCompat.getColor(context, color))
    }
}
inline fun View.doOnGlobalLayout(crossinline function: () -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the callback runs once, on the next layout
            // pass only.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function.invoke()
        }
    })
}

inline fun View?.doOnSizeChanged(crossinline callback: (size: Size) -> Unit) {
    ViewSizes.measureView(this, ViewSizes.SizeCallback { width, height ->
        callback(Size(width, height))
    })
}

val View.isVisible get() = visibility== View.VISIBLE

fun View.hideSystemUi(){
    systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
            View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

/**
 * true hides the view with GONE, and false makes it VISIBLE.
 */
fun View.setGone(value:Boolean){
    setVisible(!value)
}

fun View.setInvisible(value:Boolean){
    visibility = if(value){View.INVISIBLE}else{View.VISIBLE}
}

/**
 * Fires onClickListener once per press after the finger has been held for delay milliseconds,
 * either from the posted check or on release. With delay 500, a down at 1000 posts a check for
 * 1500, which clicks and sets downTime to -1, so a release at 1700 adds nothing; a release at 1300
 * gives no click, since 300 is not over 500 and the check then sees ACTION_UP.
 */
fun View.setOnLongClickListener(delay: Long, onClickListener: View.OnClickListener) {
    setOnTouchListener(object : View.OnTouchListener {
        private var lastAction: Int? = null
        private var downTime: Long = -1
        private var pendingCheck: Runnable? = null
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            lastAction = event?.action ?: null
            if (lastAction == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture drops the pending check and the press time, so no click
                // follows.
                pendingCheck?.let { this@setOnLongClickListener.removeCallbacks(it) }
                downTime = -1
            }
            if (lastAction == null || lastAction != MotionEvent.ACTION_UP) {
                if (lastAction != null && lastAction == MotionEvent.ACTION_DOWN) {
                    pendingCheck?.let { this@setOnLongClickListener.removeCallbacks(it) }
                    downTime = System.currentTimeMillis()// set the time when user touch the screen
                    pendingCheck = Runnable { clickIfNotReleased(onClickListener, this@setOnLongClickListener) }
                    this@setOnLongClickListener.postDelayed(pendingCheck, delay)
                    // ACTION_DOWN is consumed so that the view keeps receiving the later events of
                    // this gesture.
                    return true
                }
            } else if (lastAction != null && lastAction == MotionEvent.ACTION_UP) {
                if (downTime > 0) {
                    // click if the user held the touch for longer than the delay
                    if (System.currentTimeMillis() - downTime > delay) {
                        downTime = -1
                        onClickListener.onClick(this@setOnLongClickListener)
                        return true
                    }
                }
            }
            // Other events, and a release that came too early, are left unconsumed.
            return false
        }

        // Skips the click if the finger has been lifted or a click already happened, which a
        // downTime of -1 marks.
        private fun clickIfNotReleased(onClickListener: View.OnClickListener, view: View) {
            if (lastAction == null || lastAction != MotionEvent.ACTION_UP) {
                if (downTime > 0) {
                    downTime = -1
                    onClickListener.onClick(view)
                }
            }
        }
    })
}

fun View.setVisible(value:Boolean){
    visibility = if(value){View.VISIBLE}else{View.GONE}
}

/**
 * The view takes focus on touch while enabled; when disabled, the focused view lets it go.
 */
fun View?.onTouchFocusChanged(enabled: Boolean, activity: android.app.Activity) {
    this ?: return
    isFocusableInTouchMode = enabled
    if (enabled) requestFocus() else activity.currentFocus?.clearFocus()
}
