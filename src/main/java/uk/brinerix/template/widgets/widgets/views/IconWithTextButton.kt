/*
 * Builds a vertical LinearLayout with an icon TextView stacked above a label TextView, both styled
 * from XML attributes that are read once while the view is constructed. The init block runs
 * initViews, which copies the attributes into the fields below and then passes them to the two
 * factory methods. It adds the resulting views to the layout, icon first. The public setters later
 * change only the text or content description, updating both the stored field and the live child
 * view.
 */
package uk.brinerix.template.widgets.widgets.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.adjustTextSizeForFontScale
import io.github.inflationx.calligraphy3.TypefaceUtils
import tv.telequebec.R
import uk.brinerix.template.AttrIdTable

class IconWithTextButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Nullable only because they are assigned inside initViews; after construction both hold the
     * children created there.
     */
    private var iconView: TextView? = null
    private var labelView: TextView? = null

    private var iconText: String? = null
    private var iconFontPath: String? = null
    /**
     * Pixel size from the attributes, or -1 when the attribute is absent; 0 only before initViews
     * runs.
     */
    private var iconTextSize: Int = 0
    private var iconTextColor: ColorStateList? = null

    private var labelText: String? = null
    private var labelFontPath: String? = null
    private var labelTextSize: Int = 0
    private var labelTextColor: ColorStateList? = null
    /**
     * Never read from attributes, so it is null at creation and only setLabelContentDescription
     * gives it a value.
     */
    private var labelContentDescription: String? = null

    init {
        initViews(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Converts the value as typographic points (COMPLEX_UNIT_PT) through the display metrics and
     * truncates to Int, so fractional pixels are dropped.
     */
    private fun Context.dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PT, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    private fun createIconView(
        iconText: String?,
        iconTextColor: ColorStateList?,
        iconFontPath: String?,
        iconTextSize: Int,
    ): TextView {
        val iconView = TextView(context)

        // With no font path the TextView keeps the platform default typeface.
        if (iconFontPath != null) {
            iconView.typeface = TypefaceUtils.load(context.assets, iconFontPath)
        }

        iconView.text = iconText
        iconView.setTextColor(iconTextColor)

        // -1 is the default passed to getDimensionPixelSize in initViews, so a missing size leaves
        // the TextView's own default size in place.
        if (iconTextSize != -1) {
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize.toFloat())
        }
        // Called after any explicit size is applied, so it sees the final size.
        iconView.adjustTextSizeForFontScale()

        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only vertical margins are set: a fixed top gap from dpToPx(6) and a bottom gap taken
        // from a dimension resource.
        layoutParams.setMargins(
            0,
            context.dpToPx(6),
            0,
            resources.getDimensionPixelOffset(R.dimen.landing_screen_custom_icon_bottom_margin)
        )
        iconView.layoutParams = layoutParams

        return iconView
    }

    private fun createLabelView(
        labelText: String?,
        labelTextColor: ColorStateList?,
        labelFontPath: String?,
        labelTextSize: Int,
        labelContentDescription: String?
    ): TextView {
        val labelView = TextView(context)

        if (labelFontPath != null) {
            labelView.typeface = TypefaceUtils.load(context.assets, labelFontPath)
        }

        labelView.text = labelText

        labelView.contentDescription = labelContentDescription

        labelView.setTextColor(labelTextColor)

        if (labelTextSize != -1) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize.toFloat())
        }
        labelView.adjustTextSizeForFontScale()

        // Create layout parameters
        labelView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Set maximum lines to 2 by default
        labelView.maxLines = 2
        // With maxLines 2, a label that needs a third line is cut at the end of the second line
        // with an ellipsis.
        labelView.ellipsize = TextUtils.TruncateAt.END

        // Center the text
        labelView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER

        // Remove font padding
        labelView.includeFontPadding = false

        // Tighten line spacing
        labelView.setLineSpacing(0f, 0.7f)
        // Ici, le premier paramètre (0f) représente l'espacement supplémentaire entre les lignes
        // Le second paramètre (0.7f) représente le multiplicateur d'espacement des lignes

        labelView.setPadding(0, 0, 0, 0)


        return labelView
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {

        // Explicit XML attributes take priority, then defStyleAttr, then defStyleRes, as
        // obtainStyledAttributes resolves them.
        val typedArray = context.obtainStyledAttributes(attrs, AttrIdTable.IconWithTextButton, defStyleAttr, defStyleRes)
        try {
            // Indices into the IconWithTextButton styleable
            iconText = typedArray.getString(1)
            iconTextColor = typedArray.getColorStateList(2)
            iconFontPath = typedArray.getString(0)
            iconTextSize = typedArray.getDimensionPixelSize(3, -1)

            labelText = typedArray.getString(5)
            labelTextColor = typedArray.getColorStateList(6)
            labelFontPath = typedArray.getString(4)
            labelTextSize = typedArray.getDimensionPixelSize(7, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the TypedArray is returned even when a read throws.
            typedArray.recycle()
        }

        // Vertical orientation combined with the add order below places the icon above the label.
        orientation = VERTICAL

        iconView = createIconView(iconText, iconTextColor, iconFontPath, iconTextSize)
        labelView = createLabelView(
            labelText,
            labelTextColor,
            labelFontPath,
            labelTextSize,
            labelContentDescription
        )

        addView(iconView)
        addView(labelView)
    }

    fun setIconText(iconText: String?) {
        this.iconText = iconText
        // The safe call is needed only for the nullable type; the text set here replaces whatever
        // the attribute supplied.
        iconView?.text = iconText
    }

    fun setLabelText(labelText: String?) {
        this.labelText = labelText
        labelView?.text = labelText
    }

    /**
     * Passes 0 for both style arguments, so only the explicit XML attributes apply.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    fun setLabelContentDescription(labelContentDescription: String?) {
        this.labelContentDescription = labelContentDescription
        labelView?.contentDescription = labelContentDescription
    }
}
