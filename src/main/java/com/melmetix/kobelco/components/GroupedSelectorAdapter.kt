/*
 * Displays titled groups, one row per key of a map whose values map SelectorItem entries to
 * payloads of type T. Each row binds a fresh SelectorAdapter for its group inside a nested
 * vertical list, and all nested lists share one recycled view pool. The selection listener is
 * handed to each nested adapter at bind time, so set it before rows bind or rebind them afterward.
 */
package com.melmetix.kobelco.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.R

class GroupedSelectorAdapter<T>(
    values: Map<String, Map<SelectorItem, T>>? = null
) : RecyclerView.Adapter<GroupedSelectorAdapter<T>.ViewHolder>() {

    /**
     * Reassigning refreshes the whole list, and the constructor argument also goes through this
     * setter.
     */
    var values = emptyMap<String, Map<SelectorItem, T>>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var selectorItemSelectedListener: SelectorAdapter.SelectorItemSelectedListener<T>? = null
    /**
     * Shared by every nested list so item views can be reused across groups.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    init {
        values?.let {
            this.values = values
        }
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.selector_group_title)
        val nestedSelector: RecyclerView = itemView.findViewById(R.id.nested_selector)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflate the custom layout
        val groupView = inflater.inflate(R.layout.group_selector_recycler, parent, false)
        // Return a new holder instance
        return ViewHolder(groupView)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows follow sorted key order, not map order: keys "b" and "a" put "a" at position 0. The
        // keys are re-sorted on every bind.
        val sortedKeys = values.keys.sortedBy{ it }
        val title = sortedKeys.get(position)
        val group = values.get(title)

        holder.textView.text = title

        val layoutManager = LinearLayoutManager(holder.nestedSelector.context, LinearLayoutManager.VERTICAL, false)

        // A new adapter per bind carries the listener current at that moment.
        val adapter = SelectorAdapter(group)
        adapter.setSelectorItemSelectedListener(selectorItemSelectedListener)
        holder.nestedSelector.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            setRecycledViewPool(viewPool)
            // An empty or missing group hides the nested list and leaves only the title.
            visibility = if(group == null || group.values.isEmpty()) View.GONE else View.VISIBLE

        }
    }

    fun setSelectorItemSelectedListener(listener: SelectorAdapter.SelectorItemSelectedListener<T>?) {
        selectorItemSelectedListener = listener
    }

    fun setSelectorItemSelectedListener(itemSelected: (item: T?) -> Unit) {
        // Wraps the lambda so nested adapters receive it like an explicit listener.
        selectorItemSelectedListener = SelectorAdapter.SelectorItemSelectedListener<T> { item -> itemSelected(item) }
    }
}
