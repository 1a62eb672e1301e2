/*
 * Shows profiles through data binding, where a dummy profile stands for the add-profile entry. A
 * row tap on a trailing dummy asks to add a profile. Any other tap edits the profile when
 * fromMyAccount is true and selects it otherwise. The bio view, shown only when showEditButton is
 * true, also opens editing. setProfiles diffs the old and new lists, replaces the contents and
 * dispatches the updates.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileItemBinding as ListItemProfileBinding
import tv.telequebec.R
import uk.brinerix.template.models.dto.ProfilesResponse

class ProfileAdapter(
    private val listener: ProfileActionListener,
    private val span: Int,
    private val showEditButton: Boolean,
    private val fromMyAccount: Boolean
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    private val profiles: MutableList<ProfilesResponse.Profile> = mutableListOf()

    interface ProfileActionListener {
        fun onProfileEdit(profile: ProfilesResponse.Profile?)
        fun onProfileSelected(profile: ProfilesResponse.Profile?)
        fun onAddProfile()

    }

    inner class ProfileViewHolder(private val binding: ListItemProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            profile: ProfilesResponse.Profile,
            showEditButton: Boolean
        ) {
            binding.setProfile(profile)
            // These views may be absent from the inflated layout, so the binding holds them as
            // nullable and any missing view is skipped.
            binding.nameView?.setVisibility(if (profile.isDummy) View.GONE else View.VISIBLE)
            binding.avatarView?.setVisibility(if (profile.isDummy) View.VISIBLE else View.GONE)
            // The edit view is GONE when editing is off, INVISIBLE on the dummy so the row keeps
            // its layout, and VISIBLE otherwise.
            binding.bioView?.setVisibility(
                if (showEditButton) if (profile.isDummy) View.INVISIBLE else View.VISIBLE else View.GONE
            )
        }

        init {

            binding.bioView?.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onProfileEdit(profiles[bindingAdapterPosition])
            }

            // bind shows the avatar view only on dummy rows, so this handler fires from the add
            // entry.
            binding.avatarView?.setOnClickListener { listener.onAddProfile() }

            binding.root.setOnClickListener(View.OnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
                // The trailing dummy entry acts as the "add profile" item
                if (fromMyAccount) {
                    // A dummy that is not the last item falls through and is passed to
                    // onProfileEdit like a real profile.
                    if (bindingAdapterPosition == profiles.lastIndex && profiles[bindingAdapterPosition].isDummy) {
                        listener.onAddProfile()
                        return@OnClickListener
                    }
                    listener.onProfileEdit(profiles[bindingAdapterPosition])
                } else {
                    // This is the same add check as above. Otherwise the profile goes to
                    // onProfileSelected.
                    if (bindingAdapterPosition == profiles.lastIndex && profiles[bindingAdapterPosition].isDummy) {
                        listener.onAddProfile()
                        return@OnClickListener
                    }
                    listener.onProfileSelected(profiles[bindingAdapterPosition])
                }
            })
        }
    }

    fun setProfiles(profiles: List<ProfilesResponse.Profile>) {
        // The diff is computed against the current list before it is cleared. The unqualified
        // profiles is the new list.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return this@ProfileAdapter.profiles.size
            }

            override fun getNewListSize(): Int {
                return profiles.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // A dummy and a real profile that share an id count as different items, so
                // swapping one for the other is dispatched as a remove plus an insert, not a
                // change.
                return this@ProfileAdapter.profiles[oldItemPosition].id == profiles[newItemPosition]?.id &&
                        this@ProfileAdapter.profiles[oldItemPosition].isDummy == profiles[newItemPosition]?.isDummy
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@ProfileAdapter.profiles[oldItemPosition] == profiles[newItemPosition]
            }
        })
        this.profiles.clear()
        this.profiles.addAll(profiles)
        // This is dispatched after the swap, so rebinds read the new profiles.
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding: ListItemProfileBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_profile,
            parent,
            false
        )
        return ProfileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(profiles[position], showEditButton)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

}
