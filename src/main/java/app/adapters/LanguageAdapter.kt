/*
 * Shows a list of languages as radio-style rows and reports the user's pick to a listener. The
 * adapter keeps its own copy of the list. setItems diffs the old list against a new one by code
 * and selected flag, then swaps the contents in place. selectByCode and clearSelection build fresh
 * copies of every entry, so DiffUtil sees the change. A row click clears the selection, marks the
 * clicked entry, notifies the listener and then redraws the whole list.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractRadioItemBinding
import tv.telequebec.R
import uk.brinerix.template.models.dto.LanguageResponse

class LanguageAdapter(private val listener: OnLanguageSelectedListener) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Owned by the adapter. setItems replaces its contents, and onClick changes one element's flag
     * in place.
     */
    private val languages: ArrayList<LanguageResponse.Language> = ArrayList()

    fun selectByCode(code: String) {
        // Every language is copied with its flag rewritten, so the diff sees the change and only
        // entries whose code matches end up selected. An unknown code leaves none selected, and
        // duplicate codes are all selected.
        val updatedLanguages = languages.map { language ->
            LanguageResponse.Language(language.code, language.name).apply { isSelected = language.code == code }
        }
        setItems(updatedLanguages)
    }

    /**
     * Rebuilds each entry from its code and name alone, so no selected flag is carried over from
     * the old entries. The copies then go through setItems, like selectByCode.
     */
    fun clearSelection() {
        val updatedLanguages = languages.map { language -> LanguageResponse.Language(language.code, language.name) }
        setItems(updatedLanguages)
    }

    fun setItems(languages: List<LanguageResponse.Language>) {
        // The diff must be worked out while the field still holds the old list. Inside the
        // callback, the parameter named languages is the new list, which shadows the field.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return this@LanguageAdapter.languages.size
            }

            override fun getNewListSize(): Int {
                return languages.size
            }

            // Identity is the language code alone. Two lists with the same codes in the same order
            // therefore produce no moves, only content changes.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldLanguage = this@LanguageAdapter.languages[oldItemPosition]
                val newLanguage = languages[newItemPosition]
                return oldLanguage.code == newLanguage.code
            }

            // Only code and selection are compared. An entry whose name alone differs is treated
            // as unchanged and is not rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldLanguage = this@LanguageAdapter.languages[oldItemPosition]
                val newLanguage = languages[newItemPosition]
                return oldLanguage.code == newLanguage.code && oldLanguage.isSelected == newLanguage.isSelected
            }
        })

        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list container do not reach the adapter.
        this.languages.clear()
        this.languages.addAll(languages)
        diffResult.dispatchUpdatesTo(this@LanguageAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = DataBindingUtil.inflate<AbstractRadioItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_language,
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position])
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    inner class LanguageViewHolder(private val binding: AbstractRadioItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
            binding.selectRadio.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The holder may be detached or waiting for layout, in which case it has no valid
            // position.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            // clearSelection swaps in new objects, so the flag has to be set on the element read
            // after it returns. Positions stay the same because the codes and their order do not
            // change.
            clearSelection()
            languages[adapterPosition].isSelected = true
            listener.onLanguageSelected(languages[adapterPosition])
            // The flag was set after the diff was dispatched, so a full refresh is needed to
            // rebind the clicked row.
            notifyDataSetChanged()
        }

        fun bind(language: LanguageResponse.Language) {
            binding.setItem(language)
            binding.root.isSelected = language.isSelected
            binding.labelView.text = language.name
        }
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: LanguageResponse.Language)
    }
}
