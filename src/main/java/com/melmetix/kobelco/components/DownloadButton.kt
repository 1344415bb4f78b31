package com.melmetix.kobelco.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melmetix.kobelco.R

/**
 * A button that can represent a download with a progress indicator
 */
class DownloadButton : RelativeLayout,
    OnDownloadProgressListener,
    OnDownloadButtonStateChangedListener,
    OnDownloadDeleteRequestedListener {

    private val TAG = "DownloadButton"

    /**
     * The background of the button
     */
    private var background: View? = null

    /**
     * The progress indicator for the button
     */
    private var progressIndicator: CircularProgressIndicator? = null

    /**
     * The floating action button to display in the DownloadButton
     */
    private var fab: FloatingActionButton? = null

    /**
     * The icon to be drawn by the floating action button
     */
    private var icon: Drawable? = null

    /**
     * The stop icon to be drawn by the floating action button
     */
    private var stopIcon: Drawable? = null

    /**
     * The error icon to be drawn by the floating action button
     */
    private var errorIcon: Drawable? = null

    /**
     * The tint of the progress indicator
     */
    private var tint: Int? = null

    /**
     * The background color of the floating action button
     */
    private var backgroundColor: Int? = null

    /**
     * An indicator shown once the download has finished
     */
    private var downloadedIndicator: ImageView? = null

    /**
     * The DownloadButtonDelegate that is bound to the button
     */
    private var delegate: DownloadButtonDelegate? = null

    /**
     * Default constructor of the DownloadButton
     *
     * @param context The context to create the button in
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Default constructor of the DownloadButton
     *
     * @param context The context to create the button in
     * @param attrs The view attributes
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Default constructor of the DownloadButton
     *
     * @param context The context to create the button in
     * @param attrs The view attributes
     * @param defStyleAttr Default style attributes for attrs passed in to the button
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Initialize the button with a given context and view attributes
     *
     * @param context The context to use to initialize the button
     * @param attrs The view attributes
     */
    private fun init(context: Context, attrs: AttributeSet? = null) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.download_button, this)
        background = findViewById(R.id.downloadBackground)
        progressIndicator = findViewById(R.id.downloadProgress)
        fab = findViewById(R.id.downloadFab)
        downloadedIndicator = findViewById(R.id.downloadedIndicator)

        setupAttributes(attrs)
    }

    /**
     * Initialize the attributes of the button
     * @param attrs The view attributes
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadButton,
            0,
            0
        )

        icon = typedArray.getDrawable(R.styleable.DownloadButton_downloadIcon)
        stopIcon = typedArray.getDrawable(R.styleable.DownloadButton_downloadStopIcon)
        errorIcon = typedArray.getDrawable(R.styleable.DownloadButton_downloadErrorIcon)
        // getColor returns a plain Int, so tint and backgroundColor are never null after init.
        // This is what the later !! uses rely on. Unset, they take the theme's colours.
        tint = typedArray.getColor(R.styleable.DownloadButton_downloadTint, MaterialColors.getColor(this, R.attr.backgroundColor))
        backgroundColor =
            typedArray.getColor(R.styleable.DownloadButton_downloadColor, MaterialColors.getColor(this, R.attr.colorPrimary))

        fab?.setImageDrawable(icon)
        background?.backgroundTintList = ColorStateList.valueOf(backgroundColor!!)
        fab?.setBackgroundColor(backgroundColor!!)
        // The typed array must not be read after recycle, so every value is copied out above
        // first.
        typedArray.recycle()
    }

    private fun setReady() {
        background?.visibility = View.INVISIBLE
        progressIndicator?.visibility = View.INVISIBLE
        downloadedIndicator?.visibility = View.INVISIBLE
        fab?.setImageDrawable(icon)
    }

    /**
     * Starts indeterminate, because nothing is known about progress yet. onProgressChanged
     * switches to a determinate bar once a positive value arrives.
     */
    private fun setDownloading() {
        background?.visibility = View.INVISIBLE
        progressIndicator?.visibility = View.INVISIBLE
        progressIndicator?.isIndeterminate = true
        progressIndicator?.visibility = View.VISIBLE
        progressIndicator?.setIndicatorColor(backgroundColor!!)
        downloadedIndicator?.visibility = View.INVISIBLE
        fab?.setImageDrawable(stopIcon)
    }

    private fun setFailed() {
        background?.visibility = View.INVISIBLE
        progressIndicator?.visibility = View.INVISIBLE
        // The same finished indicator is shown for failure as for success. Only the error icon
        // tells the two apart.
        downloadedIndicator?.visibility = View.VISIBLE
        fab?.setImageDrawable(errorIcon)
    }

    private fun setSucceeded() {
        background?.visibility = View.INVISIBLE
        progressIndicator?.visibility = View.INVISIBLE
        downloadedIndicator?.visibility = View.VISIBLE
        fab?.setImageDrawable(icon)
    }

    /**
     * Set the delegate that this button represents
     */
    fun setAdapter(delegate: DownloadButtonDelegate) {
        this.delegate = delegate

        fab?.setOnClickListener(delegate)
        fab?.setOnLongClickListener(delegate)

        delegate.setOnDownloadButtonStateChangedListener(this)
        delegate.setOnDownloadProgressListener(this)
        delegate.setOnDownloadDeleteRequestedListener(this)

        // Replays the delegate's current values so a reused button shows the existing download at
        // once. State is applied after progress so its visibility settings win, e.g. Succeeded
        // hides the background that a positive progress just showed.
        onProgressChanged(delegate.progress)
        onDownloadButtonStateChanged(delegate.state)
    }

    override fun onProgressChanged(progress: Int) {
        // A progress of 0 is ignored, so a fresh download keeps its indeterminate spinner until
        // real progress is reported.
        if (progress > 0) {
            background?.visibility = View.VISIBLE
            progressIndicator?.progress = progress
            progressIndicator?.setIndicatorColor(tint!!)
            progressIndicator?.isIndeterminate = false
        }
    }

    override fun onDownloadButtonStateChanged(state: DownloadButtonState) {
        Log.i(TAG, "DownloadButtonState $state")
        when (state) {
            DownloadButtonState.Ready -> setReady()
            DownloadButtonState.Downloading -> setDownloading()
            DownloadButtonState.Failed -> setFailed()
            DownloadButtonState.Succeeded -> setSucceeded()
            DownloadButtonState.Unset -> Unit
        }
    }

    /**
     * The file is removed only when the delete button is chosen. Cancelling leaves it untouched.
     */
    override fun onDownloadDeleteRequested(deleteFile: () -> Unit) {
        val alertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.download_delete_title)
            .setMessage(R.string.download_delete_message)
            .setPositiveButton(R.string.alert_delete) { dialog, _ ->
                dialog.dismiss()
                // Runs after the dialog is dismissed, so the dialog is already closing by the time
                // deletion starts.
                deleteFile()
            }
            .setNeutralButton(R.string.alert_cancel) { dialog, _ ->
                dialog.dismiss()
            }

        alertDialog.show()
    }
}
