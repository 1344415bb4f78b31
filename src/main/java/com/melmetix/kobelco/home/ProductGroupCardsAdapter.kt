/*
 * Shows a list of machine groups as tappable cards, each titled with the group's key and showing
 * an image decoded from a file in the app's files directory named by the hero shot's hash. A tap
 * passes the card's group to the current select listener. Both setters write the same listener
 * field, so the last one called wins. Assigning a new list redraws every card.
 */
package com.melmetix.kobelco.home

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup

import java.io.File

class ProductGroupCardsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<KobelcoMachineGroup>? = null
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    private var productGroupSelectListener: ProductGroupSelectListener? = null

    fun setProductGroupSelectListener(productGroupSelectListener: ProductGroupSelectListener?) {
        this.productGroupSelectListener = productGroupSelectListener
    }

    /**
     * Wraps the lambda in an anonymous listener that forwards each selected group, replacing any
     * listener set before.
     */
    fun setProductGroupSelectListener(productGroupSelected:(group:KobelcoMachineGroup) -> Unit) {
        productGroupSelectListener = object : ProductGroupSelectListener {
            override fun onProductGroupSelected(group: KobelcoMachineGroup) {
                productGroupSelected(group)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_range_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! relies on getItemCount returning 0 while items is null, so a bind is only
        // requested once a list is set.
        val item = items!![position]
        (holder as ItemViewHolder).bind(
            item,
            position
        )
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = 0

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val materialCardView: MaterialCardView? = itemView.findViewById(R.id.card_range_list_item_card)
        private val titleView: TextView? = itemView.findViewById(R.id.card_range_list_item_title)
        private val imageView: ImageView? = itemView.findViewById(R.id.card_range_list_item_image)

        fun bind(item: KobelcoMachineGroup?, position: Int) {
            titleView!!.text = item!!.key
            // Decodes on the binding thread on every bind; if the file is missing or cannot be
            // decoded, decodeFile returns null and the image is cleared.
            val image = BitmapFactory.decodeFile(File(itemView.context.filesDir, item.heroShot.hash).absolutePath)
            imageView!!.setImageBitmap(image)
            materialCardView!!.setOnClickListener {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                productGroupSelectListener?.onProductGroupSelected(item)
            }
        }
    }
}
