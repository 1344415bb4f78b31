/*
 * Walks Home's drill-down. Group cards come first. A tap on the first group hides them and shows
 * that group's machines, with a clear button labelled with the group. The clear button brings the
 * groups back. A machine card then navigates to ProductFragment with the model as its argument.
 * Each step waits with AppStart.idleUntil for a list or the title to change, instead of assuming
 * the change has landed when the click returns.
 */
package com.melmetix.kobelco.home

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.AppStart
import com.melmetix.kobelco.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @Test
    fun groupsThenAGroupsMachinesThenAMachinesProductScreen() {
        val activity = AppStart.toHome()
        val groups = activity.findViewById<RecyclerView>(R.id.homepage_product_group_selector)
        val machines = activity.findViewById<RecyclerView>(R.id.homepage_product_selector)
        val clear = activity.findViewById<Button>(R.id.homepage_clear_range)
        AppStart.idleUntil("groups") { groups.childCount > 0 }
        // The order comes from the adapter's items, not from attached views, so groups off screen
        // are included.
        assertEquals(listOf("Mini Excavators", "Crawler Excavators"), (groups.adapter as ProductGroupCardsAdapter).items!!.map { it.key })
        assertEquals("Mini Excavators", groups.getChildAt(0).findViewById<TextView>(R.id.card_range_list_item_title).text)

        // a group shows its machines in their order and a button labelled with the group; the button clears it
        val openGroup = {
            groups.getChildAt(0).findViewById<View>(R.id.card_range_list_item_card).performClick()
            AppStart.idleUntil("machines") { machines.childCount > 0 }
        }
        // Waits until the machine list has children, so getChildAt(0) below finds a card.
        openGroup()
        assertEquals(listOf("SK58", "SK95"), (machines.adapter as ProductCardsAdapter).items!!.map { it.model })
        // Group list hidden, machine list and clear button shown, checked in one assertion.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(groups.visibility, machines.visibility, clear.visibility))
        assertEquals("Mini Excavators", clear.text)
        val card = machines.getChildAt(0)
        // The card shows engine power as kW / hp and weight with a thousands separator.
        assertEquals(listOf("SK58", "34.1 kW / 45.7 hp", "5,800 kg"), listOf(R.id.card_product_list_item_title,
            R.id.card_product_list_item_engine, R.id.card_product_list_item_weight).map { card.findViewById<TextView>(it).text.toString() })
        clear.performClick()
        // Waits on the machine adapter being empty, then checks that the groups are visible again.
        AppStart.idleUntil("groups again") { machines.adapter!!.itemCount == 0 }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(groups.visibility, machines.visibility, clear.visibility))

        // a machine opens the product screen with its model
        openGroup()
        machines.getChildAt(0).findViewById<View>(R.id.card_product_list_item_card).performClick()
        val nav = AppStart.navController(activity)
        // The activity title becomes the model once the product screen shows; the destination id
        // and the model argument are then checked.
        AppStart.idleUntil("product screen") { activity.title == "SK58" }
        assertEquals(R.id.ProductFragment, nav.currentDestination!!.id)
        assertEquals("SK58", nav.currentBackStackEntry!!.arguments!!.getString("model"))
    }
}
