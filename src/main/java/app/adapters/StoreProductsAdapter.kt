/*
 * Lists the purchase options of a content item, choosing a subscribe, buy or rent row from each
 * entry's productType text. getItemViewType maps that text to a ProductType code,
 * onCreateViewHolder inflates the matching row, and onBindViewHolder binds the entry at the same
 * position. Every method reads storeProductIdsList from the group directly each time. A tap sends
 * the listener the entry at the row's current position, together with the optional popup callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BuyItemBinding
import app.databinding.RentItemBinding
import app.databinding.SubscribeItemBinding
import app.utils.PopupFactory
import java.util.Locale
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.StoreProductIds

class StoreProductsAdapter(
    private val contents: Contents?,
    private val storeProductIdsByType: Contents.StoreProductIdsGroup?,
    private val listener: ProductClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null unless the four-argument constructor is used; it is passed through unchanged with every
     * product click.
     */
    private var popup: PopupFactory.DismissableCallback? = null

    constructor(
        contents: Contents?,
        storeProductIdsByType: Contents.StoreProductIdsGroup?,
        listener: ProductClickListener?,
        popup: PopupFactory.DismissableCallback?
    ) : this(contents, storeProductIdsByType, listener) {
        this.popup = popup
    }

    /**
     * value is the RecyclerView view-type code; NOT_DEFINED (-1) has no holder of its own and ends
     * up with the rent row.
     */
    enum class ProductType(val value: Int) {
        SUBSCRIBE(0),
        BUY(1),
        RENT(2),
        NOT_DEFINED(-1)
    }

    abstract inner class ProductViewHolder<T : ViewDataBinding>(protected val binding: T) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // NO_POSITION means the row has no current position, for example while it is being
                // removed; returning here keeps -1 from being used as a list index.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The entry is looked up at tap time from the current position, not kept from
                // bind; with no listener the tap does nothing.
                listener?.onProductClicked(
                    storeProductIdsByType?.storeProductIdsList?.get(bindingAdapterPosition),
                    popup
                )
            }
        }
    }

    inner class SubscribeViewHolder(binding: SubscribeItemBinding) : ProductViewHolder<SubscribeItemBinding>(binding) {
        fun bind(storeProductIds: StoreProductIds?) {
            binding.setStoreProductIds(storeProductIds)
        }
    }

    inner class BuyViewHolder(binding: BuyItemBinding) : ProductViewHolder<BuyItemBinding>(binding) {
        fun bind(storeProductIds: StoreProductIds?) {
            // Buy and rent rows also get the shared contents, while subscribe rows get only the
            // product entry.
            binding.setContents(contents)
            binding.setStoreProductIds(storeProductIds)
        }
    }

    inner class RentViewHolder(binding: RentItemBinding) : ProductViewHolder<RentItemBinding>(binding) {
        fun bind(storeProductIds: StoreProductIds?) {
            binding.setContents(contents)
            // The rent layout's variable is productIds, so its setter name differs from the other
            // two rows.
            binding.setProductIds(storeProductIds)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branches differ only in which holder's bind is called; any other holder type is left
        // unbound.
        if (holder is SubscribeViewHolder) {
            holder.bind(storeProductIdsByType?.storeProductIdsList?.get(position))
        } else if (holder is BuyViewHolder) {
            holder.bind(storeProductIdsByType?.storeProductIdsList?.get(position))
        } else if (holder is RentViewHolder) {
            holder.bind(storeProductIdsByType?.storeProductIdsList?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than SUBSCRIBE or BUY falls to a rent row, including NOT_DEFINED; for
        // example a productType of "pack" gives -1 and then a RentViewHolder.
        return when (viewType) {
            ProductType.SUBSCRIBE.value -> {
                SubscribeViewHolder(SubscribeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ProductType.BUY.value -> {
                BuyViewHolder(BuyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                RentViewHolder(RentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return storeProductIdsByType?.let {
            // The match ignores case, using the default locale: "SVOD" becomes "svod" and gives 0.
            // A null productType matches no branch and gives NOT_DEFINED.
            when (it.storeProductIdsList[position].productType?.lowercase(Locale.getDefault())) {
                "svod" -> ProductType.SUBSCRIBE.value
                "buy" -> ProductType.BUY.value
                "rent" -> ProductType.RENT.value
                else -> ProductType.NOT_DEFINED.value
            }
        } ?: ProductType.NOT_DEFINED.value
    }

    /**
     * A null group or list gives zero rows, so the position-based methods are never called for it.
     */
    override fun getItemCount(): Int = storeProductIdsByType?.storeProductIdsList?.size ?: 0

    interface ProductClickListener {
        fun onProductClicked(storeProductIds: StoreProductIds?, popup: PopupFactory.DismissableCallback?)
    }
}
