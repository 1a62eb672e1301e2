/*
 * Binding adapters and static helpers that let layout expressions and code change a view's text,
 * layout params, margins, padding and accessibility descriptions. Functions marked @BindingAdapter
 * are called by the generated binding code when their attribute's expression changes; the
 * unannotated ones are called from code. Each layout helper reads the view's current params,
 * changes them only if they are of a supported type, and assigns them back so the view lays itself
 * out again. bindAssetData fills a details-screen binding from an asset response and its listeners
 * in one pass.
 */
package uk.brinerix.template.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import app.details.BaseDetailsFragment
import app.player2.PlayerController
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.adapters.EpisodesAdapter
import uk.brinerix.template.adapters.SeasonsAdapter
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.mvp.details.AssetLayoutListener
import uk.brinerix.template.mvp.details.DetailsPresenter
import widget.callbacks.WidgetContentsListener
import widget.callbacks.WidgetPageListener
import mathutil.roundFloatToInt
import app.extensions2.hasTrailer

object DataBindingUtils {
    /**
     * A null supplier does nothing. The text is applied now and, when the context is a
     * LifecycleOwner, again on every resume, so a value that changed while the screen was paused
     * shows on return.
     */
    @BindingAdapter("dynamicText")
    @JvmStatic
    fun bindText(textView: TextView, textSupplier: ListUtils.Supplier<String>?) {
        textSupplier ?: return

        val context = textView.context
        val applyText: ListUtils.Consumer<ListUtils.Supplier<String>> =
            ListUtils.Consumer { textView.setTextIfNotEmpty(it) }

        // If the activity's lookup by this id returns a different view, that other view is hidden.
        // A view that matches itself stays visible.
        if (context is Activity) {
            val view = context.findViewById<TextView>(textView.id)
            if (view != null && view != textView) view.visibility = View.GONE
        }

        // Re-apply the text each time the owner resumes; the observer is registered once per view
        if (context is LifecycleOwner) {
            val tag = textView.getTag(R.id.lifecycle_observer)
            // The tag is what marks a view as already observed, so a later bind of the same view
            // adds no second observer.
            if (tag == null) {
                textView.setTag(R.id.lifecycle_observer, object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        applyText.apply(textSupplier)
                    }
                })
                (textView.getTag(R.id.lifecycle_observer) as? LifecycleObserver)
                    ?.let { context.lifecycle.addObserver(it) }
            }
        }

        applyText.apply(textSupplier)
    }

    /**
     * A null or empty supplied value leaves the current text in place.
     */
    private fun TextView.setTextIfNotEmpty(item: ListUtils.Supplier<String>) {
        item.get()?.takeIf { it.isNotEmpty() }?.let { text = it }
    }
    @BindingAdapter(value = ["toggleCenterInParent"])
    @JvmStatic
    fun setCenterInParent(view: View, centerInParent: Boolean) {
        // Only RelativeLayout params are handled; for any other parent the view is left unchanged.
        // A rule value of 0 removes CENTER_IN_PARENT, so false undoes an earlier true.
        val lp = view.layoutParams as? RelativeLayout.LayoutParams ?: return
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, if (centerInParent) RelativeLayout.TRUE else 0)
        // Assigning the params back makes the view request a new layout; editing them in place
        // alone would not.
        view.layoutParams = lp
    }

    /**
     * Because requireAll is false, a missing attribute arrives as 0f, and any value of 0 or below
     * leaves that axis unchanged. Example: biasH 0.3 with no vertical attribute changes only
     * horizontalBias, to 0.3.
     */
    @BindingAdapter(requireAll = false, value = ["toggleConstraintBiasH", "toggleConstraintBiasV"])
    @JvmStatic
    fun setConstraintBias(view: View?, biasH: Float, biasV: Float) {
        if (view == null || !(view.layoutParams is ConstraintLayout.LayoutParams)) return
        val lp = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (biasH > 0) {
            lp.horizontalBias = biasH
        }
        if (biasV > 0) {
            lp.verticalBias = biasV
        }
        view.layoutParams = lp
    }

    /**
     * It uses the standard guideline attribute name, so binding expressions on that attribute come
     * here. A guideline whose params are not ConstraintLayout params is left alone.
     */
    @BindingAdapter(value = ["layout_constraintGuide_percent"])
    @JvmStatic
    fun setGuidelinePercent(guideline: Guideline, percent: Float) {
        val lp = guideline.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lp.guidePercent = percent
        guideline.layoutParams = lp
    }

    @BindingAdapter(value = ["toggleMarginEndDimen"])
    @JvmStatic
    fun setMarginEnd2(view: View, dimen: Float?) {
        dimen ?: return
        val lp = view.layoutParams
        dimen.roundFloatToInt().let { v ->
            when (lp) {
                is RecyclerView.LayoutParams -> {
                    lp.setMarginEnd(v)
                }
                is ConstraintLayout.LayoutParams -> {
                    lp.setMarginEnd(v)
                }
                is LinearLayout.LayoutParams -> {
                    lp.setMarginEnd(v)
                }
                is RelativeLayout.LayoutParams -> {
                    lp.setMarginEnd(v)
                }
                else -> {}
            }
            view.layoutParams = lp
        }
    }

    @BindingAdapter(value = ["toggleMarginStartDimen"])
    @JvmStatic
    fun setMarginStart2(view: View, dimen: Float?) {
        dimen ?: return
        val lp = view.layoutParams
        dimen.roundFloatToInt().let { v ->
            when (lp) {
                is RecyclerView.LayoutParams -> {
                    lp.setMarginStart(v)
                }
                is ConstraintLayout.LayoutParams -> {
                    lp.setMarginStart(v)
                }
                is LinearLayout.LayoutParams -> {
                    lp.setMarginStart(v)
                }
                is RelativeLayout.LayoutParams -> {
                    lp.setMarginStart(v)
                }
                else -> {}
            }
            view.layoutParams = lp
        }
    }

    @BindingAdapter(value = ["toggleTopMarginDimen"])
    @JvmStatic
    fun setTopMargin(view: View, dimen: Float?) {
        dimen ?: return
        val lp = view.layoutParams
        dimen.roundFloatToInt().let { v ->
            when (lp) {
                is RecyclerView.LayoutParams -> {
                    lp.topMargin = v
                }
                is ConstraintLayout.LayoutParams -> {
                    lp.topMargin = v
                }
                is LinearLayout.LayoutParams -> {
                    lp.topMargin = v
                }
                is RelativeLayout.LayoutParams -> {
                    lp.topMargin = v
                }
                else -> {}
            }
            view.layoutParams = lp
        }
    }

    @BindingAdapter(value = ["toggleWidthDimen"])
    @JvmStatic
    fun setWidth(view: View, dimen: Float?) {
        dimen ?: return
        val lp = view.layoutParams
        dimen.roundFloatToInt().let { v ->
            when (lp) {
                is RecyclerView.LayoutParams -> {
                    lp.width = v
                }
                is ConstraintLayout.LayoutParams -> {
                    lp.width = v
                }
                is LinearLayout.LayoutParams -> {
                    lp.width = v
                }
                is RelativeLayout.LayoutParams -> {
                    lp.width = v
                }
                else -> {}
            }
            view.layoutParams = lp
        }
    }

    /**
     * Sets every variable by its numeric id on one binding. With a null binding, every call and
     * the rating bar lookup are skipped. Setting an id the layout does not declare has no effect
     * on that layout, so one method can serve layouts that use different subsets.
     */
    fun <T : ViewDataBinding> bindAssetData(
        binding: ViewDataBinding?,
        assetResponse: AssetResponse?,
        detailsBaseFragment: BaseDetailsFragment<T>?,
        accountAssetInfoResponse: AccountAssetInfoResponse?,
        conditionalButtonsListener: AssetLayoutListener?,
        clickListener: View.OnClickListener?,
        touchListener: View.OnTouchListener?,
        loadMoreListener: WidgetPageListener?,
        relatedClickListener: WidgetContentsListener?,
        episodesListener: EpisodesAdapter.EpisodesListener?,
        seasonsListener: SeasonsAdapter.SeasonsListener?,
        detailsPresenter: DetailsPresenter?,
        seriesId: String?,
        seasonId: String?,
        showAllEpisodes: String?,
        ralbeVanView: PlayerController?,
        accessibilityIDs: DetailsAccessibilityIDs?,
        isEntitled: Boolean?
    ) {
        binding?.setVariable(62, detailsBaseFragment)
        binding?.setVariable(4, accountAssetInfoResponse)
        binding?.setVariable(18, assetResponse)
        binding?.setVariable(52, assetResponse?.data?.asset)
        binding?.setVariable(191, assetResponse?.data?.screen)
        binding?.setVariable(
            125,
            assetResponse?.data?.screen?.layout
        )
        binding?.setVariable(
            48,
            conditionalButtonsListener
        )
        binding?.setVariable(162, detailsPresenter)
        binding?.setVariable(44, clickListener)
        binding?.setVariable(239, touchListener)
        binding?.setVariable(174, relatedClickListener)
        binding?.setVariable(175, loadMoreListener)
        binding?.setVariable(83, episodesListener)
        binding?.setVariable(193, seasonsListener)
        binding?.setVariable(
            186,
            "crop"
        )
        // Missing values become -1 rather than null, so expressions always get a number; the
        // user-rated count below follows the same rule.
        binding?.setVariable(169, assetResponse?.data?.asset?.rating ?: -1)
        // Only an explicit true counts. A null anywhere in the settings chain gives false.
        binding?.setVariable(
            207,
            detailsPresenter?.appSettings?.featureFlags?.supportsShowNumberUsersRated == true
        )
        binding?.setVariable(
            253,
            assetResponse?.data?.asset?.numberUsersRated ?: -1
        )
        binding?.setVariable(
            105,
            isEntitled ?: false
        )
        binding?.setVariable(98, null)
        binding?.setVariable(196, seriesId)
        binding?.setVariable(
            107,
            true
        )
        binding?.setVariable(192, seasonId)
        binding?.setVariable(200, showAllEpisodes)
        binding?.setVariable(257, ralbeVanView)
        binding?.setVariable(
            2,
            accessibilityIDs
        )

        // The rating bar is shown only when the profile's rating setting equals 1. A null at any
        // step or any other value hides it. Visibility is set directly on the found view, not
        // through a binding variable.
        val isRatingEnabledForProfile = detailsPresenter?.appSettings?.userConfigurations?.profileFeatures?.rating
        val ratingBar = binding?.root?.findViewById<SimpleRatingBar>(R.id.rating_bar)
        ratingBar?.visibility = when {
            isRatingEnabledForProfile?.equals(1) != true ->
                View.GONE

            else -> View.VISIBLE
        }
        // A null response gives false instead of null.
        binding?.setVariable(
            97, assetResponse?.hasTrailer() ?: false
        )
    }
    @BindingAdapter("toggleCustomProgress")
    @JvmStatic
    fun refreshSeekBar(seekBar: SeekBar, s: String?) {
        Handler(Looper.getMainLooper()).post { seekBar.fetchSeekBarThumb() }
    }

    private fun SeekBar.fetchSeekBarThumb() {
        thumb
    }

    @BindingAdapter("android:ariaDescriptionBinding")
    @JvmStatic
    fun setEndIconDescription(textInputEditText: TextInputEditText, s: String?) {
        // The end icon belongs to the parent layout, so it is looked up there
        Handler(Looper.getMainLooper()).post { textInputEditText.applyEndIconDescription(s) }
    }

    /**
     * If the parent is not a ViewGroup, or it holds no view with the end-icon id, nothing changes.
     * A null s clears the description.
     */
    private fun TextInputEditText.applyEndIconDescription(s: String?) {
        val layout = parent as? ViewGroup
        layout?.findViewById<View>(R.id.text_input_end_icon)?.let {
            it.contentDescription = s
        }
    }

    /**
     * Sets the view's width and height as percentages of its ConstraintLayout parent. A value of 0
     * or below leaves that side unchanged.
     */
    @JvmStatic
    fun setPercentageSize(view: View, widthPercent: Float, heightPercent: Float) {
        // If the params are not ConstraintLayout params, the view is left unchanged.
        val lp = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (widthPercent > 0) {
            // Width 0 is MATCH_CONSTRAINT, which ConstraintLayout needs before it applies the
            // percent. Example: widthPercent 0.5 with heightPercent 0 gives half the parent's
            // width and keeps the height as it was.
            lp.width = 0
            lp.matchConstraintPercentWidth = widthPercent
        }
        if (heightPercent > 0) {
            lp.height = 0
            lp.matchConstraintPercentHeight = heightPercent
        }
        view.layoutParams = lp
    }

    /**
     * Behaves the same as setPercentageSize, as does setConstraintPercentSize below.
     */
    @JvmStatic
    fun setSizePercent(view: View, widthPercent: Float, heightPercent: Float) {
        setPercentageSize(view, widthPercent, heightPercent)
    }

    @JvmStatic
    fun setConstraintPercentSize(view: View, widthPercent: Float, heightPercent: Float) {
        setPercentageSize(view, widthPercent, heightPercent)
    }

    /**
     * Start and end margins as a fraction of the screen width.
     */
    @JvmStatic
    fun setMarginPercent(view: View, percent: Float) {
        // The margins use the full display width, not the parent's: with widthPixels 1080 and
        // percent 0.05, both margins become 54 px. Top and bottom margins are kept, and params
        // without margins leave the view unchanged.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val v = (view.resources.displayMetrics.widthPixels * percent).roundFloatToInt()
        lp.marginStart = v
        lp.marginEnd = v
        view.layoutParams = lp
    }

    @JvmStatic
    fun setMargin(view: View, dimen: Float) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val v = dimen.roundFloatToInt()
        lp.setMargins(v, v, v, v)
        view.layoutParams = lp
    }

    @JvmStatic
    fun setPaddingStart(view: View, dimen: Float) {
        view.setPaddingRelative(dimen.roundFloatToInt(), view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingEnd(view: View, dimen: Float) {
        view.setPaddingRelative(view.paddingStart, view.paddingTop, dimen.roundFloatToInt(), view.paddingBottom)
    }

    /**
     * This is not a binding adapter, so it is called from code. Unlike the end-icon helpers, the
     * description applies at once rather than after a post.
     */
    @JvmStatic
    fun setProgressBarIndicator(seekBar: SeekBar, s: String?) {
        seekBar.contentDescription = s
    }

    /**
     * The password toggle is the layout's end icon.
     */
    @JvmStatic
    fun setPasswordToggleContentDescription(textInputEditText: TextInputEditText, s: String?) {
        // Goes through setEndIconDescription, so the description is applied after a post to the
        // main looper, not immediately.
        setEndIconDescription(textInputEditText, s)
    }
}
