/*
 * Lists payment gateways and marks one of them as selected by index. setItems replaces the whole
 * list and uses DiffUtil, matching rows by gateway id, to send precise change events. A row click
 * only reports its position to the listener; the selection shown changes only when the caller then
 * calls setSelectedIndex, which rebinds every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleTextBinding2
import tv.telequebec.R
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse

class PaymentGatewayAdapter(val listener: PaymentGatewayListener) :
    RecyclerView.Adapter<PaymentGatewayAdapter.PaymentGatewayViewHolder>() {
    /**
     * Starts at 0, so the first gateway is marked before any selection is made.
     */
    private var selectedIndex = 0
    private val paymentGateways: MutableList<AvailableSubscriptionsResponse.PaymentGateways>

    init {
        paymentGateways = ArrayList()
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentGatewayViewHolder {
        val binding: SimpleTextBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_payment_method,
            parent,
            false
        )
        return PaymentGatewayViewHolder(binding)
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        // Every row is rebound, because both the old and the new selected row have to redraw.
        notifyDataSetChanged()
    }

    fun setItems(items: List<AvailableSubscriptionsResponse.PaymentGateways>?) {
        // The diff reads paymentGateways as the old list, so it has to be computed before the list
        // is cleared and refilled below.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            public override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows count as unchanged when the gateways are equal; when items is null, the new
                // size is 0 and this is never reached.
                return paymentGateways[oldItemPosition] == (items?.get(newItemPosition)
                    ?: -1)
            }

            public override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                if (items != null) {
                    val gateways: AvailableSubscriptionsResponse.PaymentGateways? =
                        items.get(newItemPosition)
                    // Two rows are the same gateway when their ids match, even if other fields
                    // changed.
                    if (gateways != null && paymentGateways[oldItemPosition].id == gateways.id) {
                        return true
                    }
                }
                return false
            }

            public override fun getNewListSize(): Int {
                // A null list counts as empty, so every old row is reported as removed.
                return items?.size ?: 0
            }

            public override fun getOldListSize(): Int {
                return paymentGateways.size
            }
        })
        paymentGateways.clear()
        paymentGateways.addAll(if (items != null) items else ArrayList())
        diffResult.dispatchUpdatesTo(this)
    }

    public override fun onBindViewHolder(holder: PaymentGatewayViewHolder, position: Int) {
        holder.bind(paymentGateways[position])
    }

    public override fun getItemCount(): Int {
        return paymentGateways.size
    }

    inner class PaymentGatewayViewHolder(private val binding: SimpleTextBinding2) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        public override fun onClick(v: View) {
            // -1 is RecyclerView.NO_POSITION; clicks on a holder that has no row are ignored.
            if (getBindingAdapterPosition() == -1) {
                return
            }
            listener.onGatewaySelected(getBindingAdapterPosition())
        }

        fun bind(paymentGateway: AvailableSubscriptionsResponse.PaymentGateways) {
            binding.setText(paymentGateway.name)
            // Only the row at selectedIndex gets its marker shown.
            binding.setVisible(getBindingAdapterPosition() == selectedIndex)
        }
    }

    interface PaymentGatewayListener {
        fun onGatewaySelected(index: Int)
    }
}
