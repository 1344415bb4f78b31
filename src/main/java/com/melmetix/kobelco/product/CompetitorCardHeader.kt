/*
 * Inflates a card layout into this LinearLayout and shows a manufacturer name and a machine name,
 * with a card whose clicks and icon can be switched off. Every constructor calls init first, which
 * looks up the child views. The property setters write straight to those views, so no property may
 * be set before init has run.
 */
package com.melmetix.kobelco.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.melmetix.kobelco.R

class CompetitorCardHeader : LinearLayout {
    private lateinit var card: MaterialCardView
    private lateinit var manufacturerTV: TextView
    private lateinit var machineTV: TextView
    private lateinit var icon: ImageView

    /**
     * The setter updates the text view first and then stores the value, so the getter always
     * matches what is on screen.
     */
    var manufacturer: String = ""
        set(value) {
            manufacturerTV.text = value
            field = value
        }

    var machine: String = ""
        set(value) {
            machineTV.text = value
            field = value
        }

    /**
     * When true, clicking, enabling and focus on the card are all turned off and the icon is
     * removed from layout with GONE. When false, all four are restored. The default false is never
     * pushed to the views until the property is first assigned.
     */
    var readonly: Boolean = false
        set(value) {
            card.isClickable = !value
            card.isEnabled = !value
            card.isFocusable = !value
            icon.visibility = if (value) View.GONE else View.VISIBLE
            field = value
        }

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.card_competitor_header, this)
        card = findViewById(R.id.competitor_header_card)
        manufacturerTV = findViewById(R.id.competitor_header_manufacturer)
        machineTV = findViewById(R.id.competitor_header_machine)
        icon = findViewById(R.id.competitor_header_icon)
    }

    fun setOnCardClickListener(listener: OnClickListener?) {
        card.setOnClickListener(listener)
    }

    /**
     * This overload wraps the lambda in a click listener on the same card as the other overload,
     * so whichever call runs last replaces the earlier listener.
     */
    fun setOnCardClickListener(listener: (View) -> Unit) {
        card.setOnClickListener{
            listener(it)
        }
    }
}
