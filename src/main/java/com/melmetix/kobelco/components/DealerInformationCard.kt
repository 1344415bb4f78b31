package com.melmetix.kobelco.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.Dealer
import com.melmetix.kobelco.dealers.DealersFragment
import java.net.URLEncoder

/**
 * A card that displays information about a dealer.
 */
class DealerInformationCard : MaterialCardView {

    /**
     * Listener for when the dismiss button of the card is pressed
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Header of the card
     */
    private lateinit var header: TextView

    /**
     * Tag of the card
     */
    private lateinit var tag: TextView

    /**
     * Address of the dealer
     */
    private lateinit var address: TextView

    /**
     * Phone number of the dealer
     */
    private lateinit var phone: TextView

    /**
     * The website of the dealer
     */
    private lateinit var website: TextView

    /**
     * Container that houses the address information
     */
    private lateinit var addressContainer: ViewGroup

    /**
     * Button that opens up the phone dialer
     */
    private lateinit var callDealer: MaterialButton

    /**
     * Button that opens up web page
     */
    private lateinit var visitWebsite: MaterialButton

    /**
     * Button that closes the card
     */
    private lateinit var close: ImageButton

    /**
     * The dealer shown on the card
     */
    private var dealer: Dealer? = null

    /**
     * The full address of the dealer
     */
    private var fullAddress: String? = null

    /**
     * Default constructor of DealerInformationCard
     *
     * @param context The context to create the view in
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Default constructor of DealerInformationCard
     *
     * @param context The context to create the view in
     * @param attrs The view attributes
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Default constructor of DealerInformationCard
     *
     * @param context The context to create the view in
     * @param attrs The view attributes
     * @param defStyleAttr The style attributes of the view
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Initialize the layout of the card and set its attributes
     *
     * @param context The context to initialize the layout in
     * @param attrs The view attributes
     */
    private fun init(context: Context, attrs: AttributeSet? = null) {
        // The layout is inflated with this card as its root, so its children become the card's own
        // children and the findViewById lookups below only succeed after this call.
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.card_dealer_information, this)

        header = findViewById(R.id.dealer_header)
        tag = findViewById(R.id.dealer_tag)
        address = findViewById(R.id.dealer_address)
        phone = findViewById(R.id.dealer_phone)
        website = findViewById(R.id.dealer_website)
        addressContainer = findViewById(R.id.dealer_address_container)
        addressContainer.setOnClickListener {
            openDirections()
        }
        callDealer = findViewById(R.id.button_dealer_phone)
        callDealer.setOnClickListener {
            callDealer()
        }
        visitWebsite = findViewById(R.id.button_dealer_website)
        visitWebsite.setOnClickListener {
            openWebsite()
        }
        close = findViewById(R.id.button_close_dealer_info)
        // The close button stays hidden until a dismiss listener is supplied.
        close.visibility = View.GONE
    }

    /**
     * Passing null hides the close button again. Any earlier listener is replaced by the new click
     * handler.
     */
    fun setDismissListener(listener: OnDismissListener?) {
        close.setOnClickListener {
            listener?.onDismiss()
        }
        close.visibility = if (listener == null) View.GONE else View.VISIBLE
    }

    /**
     * Update the card with a new dealer
     *
     * @param dealer The dealer to display
     */
    fun setDealer(dealer: Dealer) {
        header.text = dealer.name
        tag.text = dealer.type

        /* Compute colors for the tags */
        val colorBackground = floatArrayOf(
            DealersFragment.getDealerTypeLookup()[dealer.type] ?: 178.0F,
            0.92F, /* Saturation */
            0.75F /* Lightness */
        )

        val tagColor = ColorUtils.HSLToColor(colorBackground)
        tag.backgroundTintList = ColorStateList.valueOf(tagColor)

        // Kept in a field because openDirections builds its map query from this formatted text
        // rather than from the separate address parts.
        fullAddress = context?.getString(
            R.string.dealers_address_format,
            dealer.streetAddress,
            dealer.city,
            dealer.state,
            dealer.postalCode ?: "",
            dealer.country
        )

        address.text = fullAddress
        phone.text = dealer.phone
        website.text = dealer.website
        // Stored last, so the click handlers only see a dealer once every view shows it.
        this.dealer = dealer
    }

    /**
     * Open up an intent that dials the dealer's phone.
     */
    fun callDealer() {
        // Throws if setDealer has not been called yet.
        val dealerPhone = dealer!!.phone
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$dealerPhone"))
        // With no activity able to handle the dial intent, a dialog is shown instead of crashing.
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            val alertDialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.no_phone_title)
                .setMessage(R.string.no_phone_message)
                .setPositiveButton(R.string.alert_ok) { dialog, _ ->
                    dialog.dismiss()
                }
            alertDialog.show()
        }
    }

    /**
     * Open up the dealer in map directions
     */
    fun openDirections() {
        // Does nothing until a dealer is set. For example, location [35.1, -80.2] with fullAddress
        // "A B" gives "geo:35.1,-80.2?q=A+B". The address is URL-encoded (spaces become '+') so the
        // query survives as one parameter.
        val geoUri = dealer?.let { "geo:${it.location[0]},${it.location[1]}?q=${
            fullAddress?.let { address -> URLEncoder.encode(address, "UTF-8") } }" }

        geoUri?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
            try {
                ContextCompat.startActivity(context, intent, null)
            } catch (e: ActivityNotFoundException) {
                val alertDialog = MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.no_maps_title)
                    .setMessage(R.string.no_maps_message)
                    .setPositiveButton(R.string.alert_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                alertDialog.show()
            }
        }
    }

    /**
     * Open the dealer's website
     */
    private fun openWebsite() {
        // Throws if setDealer has not been called yet.
        var url = dealer!!.website
        if(!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://$url"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            val alertDialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.no_web_browser_title)
                .setMessage(R.string.no_web_browser_message)
                .setPositiveButton(R.string.alert_ok) { dialog, _ ->
                    dialog.dismiss()
                }
            alertDialog.show()
        }
    }
}
