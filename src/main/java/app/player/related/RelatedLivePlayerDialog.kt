/*
 * Shows a related-content popup for the live player. onCreateView inflates the layout;
 * onViewCreated hides the system UI, wires the close button and, when the fragment's view model
 * holds both EPG screen data and the current contents, fills a grid from the first block's first
 * content entry. Choosing an item or closing dismisses the dialog and calls
 * PlayerFragment.setFullscreen.
 */
package app.player.related

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.RelatedContentAdapter
import app.databinding.AssetScreenBinding
import app.extensions.hideSystemUi
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ScreenResponse2
import uk.brinerix.template.mvp.liveplayer.PlayerFragment
import uk.brinerix.template.mvp.liveplayer.dialog.LiveChannelListViewModel
import uk.brinerix.template.widgets.widgets.views.basic.BaseWidgetView
import widget.callbacks.WidgetContentsListener

class RelatedLivePlayerDialog : DialogFragment() {
  /**
   * Set in onCreateView; reading it before then throws, as it is lateinit.
   */
  lateinit var binding: AssetScreenBinding

  private val viewModel: LiveChannelListViewModel by viewModels()

  private fun setupContent(screenData: ScreenResponse2.ScreenData, contents: Contents?) {
    // Forwards the chosen item to the view model's listener, if one is set, then dismisses and
    // re-applies fullscreen.
    val widgetContentsList = object : WidgetContentsListener {
      override fun onWidgetContents(widget: BaseWidgetView?, widgetId: String?, index: Int, item: Contents?) {
        viewModel.contentsListener?.onWidgetContents(widget, widgetId, index, item)
        dismiss()
        PlayerFragment.setFullscreen(activity)
      }
    }

    val block = screenData.blocks.firstOrNull()

    // Columns come from the first content's layout; missing or zero becomes 1, since
    // GridLayoutManager rejects spans below 1.
    binding.relatedList.layoutManager = GridLayoutManager(activity, (block?.content?.firstOrNull()?.layout?.columns?.toInt() ?: 0).coerceAtLeast(1), GridLayoutManager.VERTICAL, false)

    binding.relatedList.setHasFixedSize(false)

    // Items are then matched to the playing contents by string-comparing assetId with its id; only
    // the first match is selected.
    val list = PlayerFragment.toPlayerContents(block?.content?.firstOrNull()?.playlist?.contents)

    // Mark the currently playing content as selected
    list.firstOrNull { it.assetId == contents?.id.toString() }?.apply { isSelected = true }

    val layout = block?.content?.firstOrNull()?.layout

    // Without a layout no adapter is set and the list stays empty.
    if (layout != null) {
      binding.relatedList.adapter = RelatedContentAdapter(list, layout, widgetContentsList, BasePresenter.getInstance())
    }
  }

  private fun onCloseClick(view: View) {
    dismiss()
    PlayerFragment.setFullscreen(activity)
  }

  interface RelatedDialogProvider {

    fun getDialog(): RelatedLivePlayerDialog
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme)
  }

  /**
   * Inflates without a parent or attachment; the dialog window hosts the returned root.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.popup_live_player_d_related, null, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.hideSystemUi()

    binding.closeButton.setOnClickListener(::onCloseClick)


    // Nothing is populated unless both values are non-null.
    viewModel.epgData?.let { screenData ->
      viewModel.contents?.let { contents ->
        setupContent(screenData, contents)
      }
    }
  }

  companion object
}

// The popup layout's list and close button, under the names this dialog uses.
private val AssetScreenBinding.relatedList get() = recyclerView
private val AssetScreenBinding.closeButton get() = titleView
