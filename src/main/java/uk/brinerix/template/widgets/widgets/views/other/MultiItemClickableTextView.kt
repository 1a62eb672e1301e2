package uk.brinerix.template.widgets.widgets.views.other

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

/**
 * Clickable text view containing multiple clickable items
 */
class MultiItemClickableTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * Click listener that should be set to the text view
     */
    private var clickListener: ItemClickListener? = null

    /**
     * Set text as clickable
     *
     * @param prefix                        the prefix appended before the children list
     * @param children                      the children to be clickable
     * @param divider                       the divider between the children
     * @param indicatorChildrenDivider      the divider between prefix indicator and children list
     * @param underline                     should underline the clickable text
     * @param textColor                     text color
     * @param linkTextColor                 link text color
     */
    fun setClickableItems(prefix: String?, children: List<String>, divider: String?, indicatorChildrenDivider:String, underline: Boolean, textColor: Int, linkTextColor: Int) {
        buildClickableText(prefix, children, divider, indicatorChildrenDivider, underline, false, textColor, linkTextColor)
    }

    /**
     * Set text as clickable
     *
     * @param prefix                        the prefix appended before the children list
     * @param children                      the children to be clickable
     * @param divider                       the divider between the children
     * @param indicatorChildrenDivider      the divider between prefix indicator and children list
     * @param underline                     should underline the clickable text
     * @param bold                          indicates if the prefix needs to be bold
     * @param textColor                     text color
     * @param linkTextColor                 link text color
     */
    private fun buildClickableText(prefix: String?, children: List<String>, divider: String?, indicatorChildrenDivider:String, underline: Boolean, bold: Boolean, textColor: Int, linkTextColor: Int) {

        // prefix
        var prefixSpan: CharSequence = prefix + indicatorChildrenDivider + " "
        if(bold) {
            val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
            val prefixStringSpannable = SpannableString(prefixSpan)
            prefixStringSpannable.setSpan(boldSpan, 0, prefixSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // TextUtils.concat keeps spans, so the bold style survives the later concatenations.
            // The bold covers the prefix, the divider and the trailing space.
            prefixSpan = TextUtils.concat("", prefixStringSpannable)
        }

        // iterating through the children list and apply click span on each item
        children.forEachIndexed { index: Int, child: String ->

            val clickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // onItemClick returns Unit, so the warning is logged only when no listener is
                    // set. The position comes from indexOf, so a repeated child text reports the
                    // index of its first occurrence.
                    clickListener?.onItemClick(this@MultiItemClickableTextView, child, children.indexOf(child))
                            ?: Log.w(MultiItemClickableTextView::class.java.name, "No click listener set")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the link text colour to each clickable item. The underline
                    // flag then overrides its default underline.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
            }
            val spannableString = SpannableString(child)
            // The span covers the whole child. With EXCLUSIVE_EXCLUSIVE, text concatenated on
            // either side does not become clickable.
            spannableString.setSpan(clickableSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // add clickable span to the text
            prefixSpan = if (index == 0)
                // Only later children get the divider in front. With prefix "Cast", indicator ":",
                // children A and B and divider ", ", the text is "Cast: A, B".
                TextUtils.concat(prefixSpan, spannableString)
            else
                TextUtils.concat(prefixSpan, divider, spannableString)
        }

        linkTextColor.let { setLinkTextColor(it) }
        textColor.let { setTextColor(it) }
        text = prefixSpan
        // ClickableSpan receives clicks only while a LinkMovementMethod is installed.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Interface definition for a callback to be invoked when an item in MultiItemClickableTextView is clicked.
     */
    interface ItemClickListener {
        /**
         * Called when the item is clicked.
         *
         * @param view      The MultiItemClickableTextView that was clicked
         * @param item      The item text
         * @param position  The position of the item
         */
        fun onItemClick(view: View, item: String, position: Int)
    }
}
