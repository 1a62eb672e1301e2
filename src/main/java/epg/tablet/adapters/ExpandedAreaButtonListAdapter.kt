/*
 * Shows the action buttons for the selected event in a RecyclerView. updateButtons stores the
 * event and builds the button list from the event's flags and the layout's feature switches. It
 * diffs that list against buttonTypeList, replaces buttonTypeList in place and dispatches the
 * diff. bind tags each holder's text view with its ButtonType. The click handler reads that tag
 * and the stored event to call the listener, and does nothing while no event is stored.
 */
package epg.tablet.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.epg.resources.EpgStrings
import app.epg.resources.LayoutIds
import app.epg.resources.ViewIds
import epg.items.ChannelEventItem
import se.melravel.tvepg.model.EpgLayout

class ExpandedAreaButtonListAdapter(
  private val layout: EpgLayout,
  private val onExpandedAreaButtonClickListener: ButtonClickListener,
  private val buttonTypeList: MutableList<ButtonType>,
  private var currentEvent: ChannelEventItem?
) :
  RecyclerView.Adapter<ExpandedAreaButtonListAdapter.ButtonViewHolder>() {

  enum class ButtonType {
    PLAY,
    FAVORITES,
    REMINDERS
  }

  inner class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val rootView: View = view
    private val textView: TextView = view.findViewById(ViewIds.BUTTON_TEXT)

    init {
      textView.setOnClickListener {
        currentEvent?.let {
          // The tag is set in bind, and a holder is bound before it is shown, so the cast sees a
          // ButtonType.
          onExpandedAreaButtonClickListener.onButtonClick(textView.tag as ButtonType, it)
        }
      }
    }

    fun bind(buttonType: ButtonType) {
      textView.tag = buttonType
      // The typeface is created from the asset on every bind.
      textView.typeface = Typeface.createFromAsset(
        rootView.context.assets,
        "fonts/fontawesome.ttf"
      )

      textView.text = when (buttonType) {
        ButtonType.PLAY -> {
          rootView.context.getString(EpgStrings.PLAY)
        }

        ButtonType.FAVORITES -> {
          rootView.context.getString(EpgStrings.FAVORITES)
        }

        ButtonType.REMINDERS -> {
          rootView.context.getString(EpgStrings.REMINDERS)
        }
      }
    }
  }

  interface ButtonClickListener {
    fun onButtonClick(buttonType: ButtonType, channelEvent: ChannelEventItem)
  }

  /**
   * Starts with no buttons and no event, so nothing shows and clicks are ignored until
   * updateButtons is called.
   */
  constructor(
    layout: EpgLayout,
    onExpandedAreaButtonClickListener: ButtonClickListener
  ) : this(layout, onExpandedAreaButtonClickListener, mutableListOf(), null)

  fun updateButtons(epgEvent: ChannelEventItem) {
    currentEvent = epgEvent
    // The order is always PLAY, REMINDERS, FAVORITES; for example, a playable event with reminders
    // off and favourites on gives [PLAY, FAVORITES].
    val newButtonsTypes: MutableList<ButtonType> = mutableListOf()
    if (epgEvent.isPlayable) {
      newButtonsTypes += ButtonType.PLAY
    }
    if (layout.epgFeatures.isRemindersActive && epgEvent.isReminderable) {
      newButtonsTypes += ButtonType.REMINDERS
    }
    if (layout.epgFeatures.isProgramFavoritesActive) {
      newButtonsTypes += ButtonType.FAVORITES
    }
    val diffResult = DiffUtil.calculateDiff(
      object : DiffUtil.Callback() {
        // Each type occurs at most once, so matching by equality yields only inserts, removes and
        // moves, never content changes.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          return buttonTypeList[oldItemPosition] == newButtonsTypes[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          return buttonTypeList[oldItemPosition] == newButtonsTypes[newItemPosition]
        }

        override fun getOldListSize(): Int {
          return buttonTypeList.size
        }

        override fun getNewListSize(): Int {
          return newButtonsTypes.size
        }
      }
    )
    // The list is replaced after calculateDiff because the callback reads buttonTypeList as the
    // old list.
    with(buttonTypeList) {
      clear()
      addAll(newButtonsTypes)
    }
    diffResult.dispatchUpdatesTo(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
      LayoutIds.EXPANDED_AREA_BUTTON,
      parent,
      false
    )
    return ButtonViewHolder(view)
  }

  override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
    holder.bind(buttonTypeList[position])
  }

  override fun getItemCount() = buttonTypeList.size
}
