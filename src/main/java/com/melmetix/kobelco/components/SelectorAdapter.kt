/*
 * Shows a map of SelectorItem keys to values as a RecyclerView list ordered by title, and hands
 * the value of a tapped row to one registered listener. Assigning a new map redraws the whole
 * list. Row order is rebuilt by sorting the keys on every bind, not stored. The listener can be
 * set as the interface or as a plain lambda.
 */
package com.melmetix.kobelco.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.R

typealias SelectorItemSelected<T> = (selection: T) -> Unit

class SelectorAdapter<T>(values: Map<SelectorItem, T>? = null) :
    RecyclerView.Adapter<SelectorAdapter<T>.ViewHolder>() {

    fun interface SelectorItemSelectedListener<T> {
        fun selectorItemSelected(item: T)
    }

    /**
     * This declaration sits above the init block, so the empty default is set first and init can
     * then replace it; in the reverse order mapOf() would overwrite the constructor map.
     */
    var values: Map<SelectorItem, T> = mapOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A null constructor argument leaves the list empty.
     */
    init {
        values?.let {
            this.values = it
        }
    }

    private var selectorItemSelectedListener: SelectorItemSelectedListener<T>? = null

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.selector_title)
        val subtextView: TextView = itemView.findViewById(R.id.selector_subtitle)
        val container: LinearLayout = itemView.findViewById(R.id.selector_container)
        val border: View = itemView.findViewById(R.id.selector_border)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.selector_recycler, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Keys are sorted on each bind and indexed by position: keys "B" and "A" put "A" at
        // position 0. Equal titles keep map iteration order, since sortedBy is stable.
        val rowKey = values.keys.sortedBy { it.title }[position]
        holder.textView.text = rowKey.title
        if (rowKey.subtitle != null) {
            holder.subtextView.visibility = View.VISIBLE
            holder.subtextView.text = rowKey.subtitle
        } else {
            holder.subtextView.visibility = View.GONE
        }
        // The listener is read at tap time, so replacing it affects rows already bound.
        holder.container.setOnClickListener { values[rowKey]?.let { value ->
            selectorItemSelectedListener?.selectorItemSelected(value)
        } }
        // The divider is hidden only on the last row: with 3 items, position 2.
        holder.border.visibility = if (position == values.size - 1) View.GONE else View.VISIBLE
    }

    fun setSelectorItemSelectedListener(listener: SelectorItemSelectedListener<T>?) {
        selectorItemSelectedListener = listener
    }

    /**
     * Wraps the lambda in the listener interface, replacing any earlier listener.
     */
    fun setSelectorItemSelectedListener(itemSelected: SelectorItemSelected<T>) {
        selectorItemSelectedListener = object : SelectorItemSelectedListener<T> {
            override fun selectorItemSelected(item: T) {
                itemSelected(item)
            }

        }
    }
}
