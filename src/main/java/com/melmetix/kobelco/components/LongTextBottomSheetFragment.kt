/*
 * Shows a title and a long block of text in a Material bottom sheet that opens at full screen
 * height, already expanded, with a close button that dismisses it. Callers build it through
 * newInstance with a Bundle keyed by the two constants below. onViewCreated inflates nothing
 * itself but binds the views from onCreateView's layout and copies the bundle text into them.
 * onCreateDialog sizes and expands the sheet from a show listener, because the sheet view only
 * exists once the dialog is shown.
 */
package com.melmetix.kobelco.components

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetix.kobelco.R

/**
 * Bundle keys read in onViewCreated; both must be present for any text to be set.
 */
const val LONG_TEXT_BOTTOM_SHEET_TITLE = "long_text_bottom_sheet_title"
const val LONG_TEXT_BOTTOM_SHEET_CONTENT = "long_text_bottom_sheet_content"

class LongTextBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var title: TextView
    private lateinit var content: TextView
    private lateinit var close: ImageButton

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): LongTextBottomSheetFragment = LongTextBottomSheetFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_long_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.long_text_title)
        content = view.findViewById(R.id.long_text_content)
        close = view.findViewById(R.id.long_text_close)
        close.setOnClickListener { dismiss() }

        // If either key is missing, neither view is set and the layout's own text stays. A key
        // stored with a null value makes the !! below throw NullPointerException.
        arguments?.let {
            if (it.containsKey(LONG_TEXT_BOTTOM_SHEET_TITLE) && it.containsKey(
                    LONG_TEXT_BOTTOM_SHEET_CONTENT
                )
            ) {
                title.text = it.getString(LONG_TEXT_BOTTOM_SHEET_TITLE)!!
                content.text = it.getString(LONG_TEXT_BOTTOM_SHEET_CONTENT)!!
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Show the sheet at full height and fully expanded
        dialog.setOnShowListener {
            val bottomSheetDialog: BottomSheetDialog? = it as? BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
            // Without MATCH_PARENT the sheet wraps its content, so short text would give a short
            // sheet.
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            if (bottomSheetDialog != null) {
                // Forces the fully open state instead of the default collapsed peek height.
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }


}
