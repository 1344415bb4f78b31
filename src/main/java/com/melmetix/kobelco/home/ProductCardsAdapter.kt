/*
 * Displays machines as cards in a RecyclerView, each showing the model, engine, operating weight
 * and a hero image read from app storage. Callers assign items, which redraws the whole list, and
 * register a listener that receives the machine behind any tapped card. Every row uses one layout
 * and view type, so each created holder is an ItemViewHolder.
 */
package com.melmetix.kobelco.home

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import java.io.File

class ProductCardsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }

    private var productSelectListener: ProductSelectListener? = null

    private var selectionTracker: SelectionTracker<Long>? = null

    fun setSelectionTracker(selectionTracker: SelectionTracker<Long>?) {
        this.selectionTracker = selectionTracker
    }

    fun setProductSelectListener(productSelectListener: ProductSelectListener?) {
        this.productSelectListener = productSelectListener
    }

    /**
     * Wraps a plain function in a ProductSelectListener, replacing any listener set before, so
     * callers can pass a lambda.
     */
    fun setProductSelectListener(productSelected: (KobelcoMachine) -> Unit) {
        productSelectListener = object: ProductSelectListener {
            override fun onProductSelected(product: KobelcoMachine) {
                productSelected(product)
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val materialCardView = itemView.findViewById<MaterialCardView>(R.id.card_product_list_item_card)
        private val backgroundCardView = itemView.findViewById<MaterialCardView>(R.id.card_product_list_item_background)
        private val titleView = itemView.findViewById<TextView>(R.id.card_product_list_item_title)
        private val imageView = itemView.findViewById<ImageView>(R.id.card_product_list_item_image)
        private val engineText = itemView.findViewById<TextView>(R.id.card_product_list_item_engine)
        private val weightText = itemView.findViewById<TextView>(R.id.card_product_list_item_weight)

        fun bind(item: KobelcoMachine, position: Int) {

            this.titleView.text = item.model

            // Only the first media entry of type hero-image is used; with none, the image view is
            // left as it is.
            item.media.find { mediaItem -> mediaItem.type == "hero-image" }?.let { heroImage ->
                val file = File(itemView.context.filesDir, heroImage.mediaItem.hash)
                val image = BitmapFactory.decodeFile(file.absolutePath)

                this.imageView.setImageBitmap(image)
            }

            this.engineText.text = item.quickSpecs.engine
            this.weightText.text = item.quickSpecs.operatingWeight

            // Both the outer card and the background card pass this row's machine to the listener,
            // and a tap does nothing while no listener is set.
            backgroundCardView.setOnClickListener { productSelectListener?.onProductSelected(item) }
            materialCardView.setOnClickListener { productSelectListener?.onProductSelected(item) }
        }
    }

    var items: List<KobelcoMachine>? = null
        set(value) {
            field = value
            // Every assignment, even of the same list, rebinds all visible rows.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_product_list_item, parent, false)
        )
    }

    /**
     * items!! holds because RecyclerView binds only positions below getItemCount, which is zero
     * while items is null.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        (items!![position]).let { item ->
            when (viewHolder.itemViewType) {
                VIEW_TYPE_ITEM -> (viewHolder as ItemViewHolder).bind(item, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

}
