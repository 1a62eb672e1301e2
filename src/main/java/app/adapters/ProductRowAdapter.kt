/*
 * Shows one row per product-type group taken from a Contents item, and each row holds a horizontal
 * list built by StoreProductsAdapter. The groups are read once in init. All nested lists share one
 * RecycledViewPool, and the click listener and the optional popup dismiss callback are handed to
 * each nested adapter. The dismiss callback is set only through the secondary constructor.
 */
package app.adapters

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CategorySubscribeItemBinding
import player.BasePresenter
import kotlin.math.roundToInt
import app.utils.PopupFactory
import tv.telequebec.R
import uk.brinerix.template.models.dto.Contents
import java.util.Locale

class ProductRowAdapter(
    private val contents: Contents?,
    private val listener: StoreProductsAdapter.ProductClickListener?) :
    RecyclerView.Adapter<ProductRowAdapter.ProductRowViewHolder>()
{
    /**
     * Null when contents is null; getItemCount then reports 0.
     */
    private val productRows: List<Contents.StoreProductIdsGroup>?

    private val translator: BasePresenter = BasePresenter.getInstance()

    /**
     * Shared by every nested RecyclerView so product views can be reused across rows.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    private var popupDismissListener: PopupFactory.DismissableCallback? = null

    constructor(
        contents: Contents?,
        listener: StoreProductsAdapter.ProductClickListener?,
        popupDismissListener: PopupFactory.DismissableCallback):this(contents, listener)
    {
        this.popupDismissListener = popupDismissListener
    }

    init
    {
        this.productRows = contents?.getStoreProductIdsByProductTypeList(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductRowViewHolder
    {
        return CategorySubscribeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            ProductRowViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ProductRowViewHolder, position: Int)
    {
        holder.bind(productRows?.get(position))
    }

    override fun getItemCount(): Int = productRows?.size ?: 0

    inner class ProductRowViewHolder(private val binding: CategorySubscribeItemBinding):
        RecyclerView.ViewHolder(binding.root)
    {
        fun bind(productGroup: Contents.StoreProductIdsGroup?)
        {
            val context = binding.root.context

            // The type is compared in lowercase, so any casing of "svod" matches; a null group or
            // type takes the else branch.
            if (productGroup?.productType?.lowercase(Locale.getDefault()) == "svod")
            {
                binding.title = "subscribe"
            }
            else
            {
                binding.title = null
            }

            binding.subtitle = translator.translate(context.getString(R.string.no_content_key))
            binding.contents = productGroup

            // A new nested adapter is built on every bind, so a rebound holder shows only the new
            // group's products.
            val adapter = StoreProductsAdapter(contents, productGroup, listener, popupDismissListener)

            binding.recyclerView.setRecycledViewPool(recycledViewPool)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // A rebound holder already carries its spacing decoration
            if (binding.recyclerView.itemDecorationCount == 0)
            {
                binding.recyclerView.addItemDecoration(SpacingDecoration(context.resources.getDimension(R.dimen.main_margin).roundToInt()))
            }

            binding.recyclerView.adapter = adapter
        }
    }

    inner class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration()
    {
        override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
        {
            // Adds right spacing to every child except the last. Example: with 4 items, positions
            // 0 to 2 get the spacing and position 3 gets none.
            if (recyclerView.getChildAdapterPosition(view) < (recyclerView.adapter?.itemCount ?: 0) - 1)
            {
                outRect.right = spacing
            }
        }
    }
}
