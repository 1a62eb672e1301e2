/*
 * Lists account sessions and forwards remove taps to the listener. The session whose auth token
 * matches the presenter's user id is marked as the current device. The list changes only through
 * setDevices, which diffs the old and new lists, swaps the contents and dispatches fine-grained
 * updates. removeDevice builds a filtered copy and routes it through setDevices.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemDeviceBinding
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.models.dto.AccountSessionsResponse
import java.util.ArrayList

class DeviceAdapter(
    private val presenter: BasePresenter?,
    private val listener: DeviceListener
) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    private val devices: MutableList<AccountSessionsResponse.Data> = mutableListOf()

    interface DeviceListener {
        fun onDeviceRemove(device: AccountSessionsResponse.Data?)
    }

    inner class DeviceViewHolder(private val binding: ListItemDeviceBinding) :
        RecyclerView.ViewHolder(
            // The layout's root view: the binding's field named root holds the bottom separator.
            binding.getRoot()
        ) {
        fun bind(device: AccountSessionsResponse.Data?) {
            binding.setDevice(device)


            // Without a presenter, only the device variable is set.
            presenter?.let { presenter ->

                // The current device is the one whose auth token matches the user's
                binding.setSelected(
                    (presenter.userId != null && device?.authToken != null && presenter.userId.equals(
                        device.authToken, true)))

                // This is the same case-insensitive match as above. The current device shows the
                // translated active-now text, and every other device shows the translated
                // last-used text.
                binding.setDeviceName(if (presenter.userId != null
                    && device?.authToken != null
                    && presenter.userId.equals(
                        device.authToken,
                        true
                    )
                ) presenter.getTranslation(binding.root.context.getString(R.string.device_active_now)) else presenter.getTranslation(
                    binding.root.context.getString(
                        R.string.devices_last_time_used
                    )
                ))


                // The id slot receives the R.string.fa_times resource text, not a value from the
                // device.
                binding.setDeviceId(binding.root.context.getString(R.string.fa_times))
            }

        }

        init {
            binding.selectionContainer.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while the row is being removed or
                // rebound, so taps at that moment are dropped.
                if (bindingAdapterPosition >= 0) {
                    listener.onDeviceRemove(devices[bindingAdapterPosition])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ListItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    /**
     * Keeps every session whose id differs from the given device's id, so all entries that share
     * that id are removed. The result goes through setDevices so the removal is dispatched as a
     * diff.
     */
    fun removeDevice(device: AccountSessionsResponse.Data) {
        val temp: MutableList<AccountSessionsResponse.Data> =
            ArrayList()
        for (session in devices) {
            if (session.id != device.id) {
                temp.add(session)
            }
        }
        setDevices(temp)
    }

    fun setDevices(devices: List<AccountSessionsResponse.Data>) {
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return this@DeviceAdapter.devices[oldItemPosition] == devices[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows with the same id are treated as the same session. areContentsTheSame then
                // uses equals to decide whether the row needs rebinding.
                return this@DeviceAdapter.devices[oldItemPosition].id == devices[newItemPosition].id
            }

            override fun getNewListSize(): Int {
                return devices.size
            }

            override fun getOldListSize(): Int {
                return this@DeviceAdapter.devices.size
            }
        })
        this.devices.clear()
        this.devices.addAll(devices)
        // This is dispatched only after the contents are replaced, so rebinds triggered by the
        // updates read the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return devices.size
    }
}
