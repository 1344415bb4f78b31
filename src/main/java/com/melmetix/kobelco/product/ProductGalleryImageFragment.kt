/*
 * Shows one gallery image: it inflates a hero or plain layout from its arguments, then loads a
 * bitmap from the download manager's local file named by the media hash, downloading it first if
 * absent. Downloads run on the IO dispatcher and hop back to Main before touching the view. Taps
 * are forwarded to a parent fragment implementing OnGalleryItemClickListener, and each layout
 * change re-picks the scale type from the view's shape.
 */
package com.melmetix.kobelco.product

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.chrisbanes.photoview.PhotoView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.updates.DocumentDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Argument keys shared with ProductGalleryAdapter, which fills them.
 */
const val PRODUCT_GALLERY_IMAGE_ARG_URL: String = "product_gallery_image_url"

const val PRODUCT_GALLERY_IMAGE_ARG_FILENAME: String = "product_gallery_image_filename"

const val PRODUCT_GALLERY_IMAGE_ARG_ISHEROSHOT: String = "product_gallery_image_isheroshot"

class ProductGalleryImageFragment : Fragment() {
    val TAG : String = "ProductGalleryImageFragment"

    lateinit var downloadManager: DocumentDownloadManager
    private lateinit var imageView: PhotoView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing flag reads as false and gives the plain layout.
        val layoutId = if (arguments?.getBoolean(PRODUCT_GALLERY_IMAGE_ARG_ISHEROSHOT) == true) R.layout.fragment_product_gallery_hero_shot else R.layout.fragment_product_gallery_image
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->

            val validValues = args.containsKey(PRODUCT_GALLERY_IMAGE_ARG_FILENAME) && args.containsKey(PRODUCT_GALLERY_IMAGE_ARG_URL)

            // Without both keys, no image loads and no click or layout listener is attached.
            if (!validValues)
                return

            // downloadManager and imageView are set here. setImage and download both rely on them,
            // so these steps must precede any load.
            downloadManager = DocumentDownloadManager(requireContext())

            imageView = view.findViewById(R.id.gallery_image)

            // pass on the click event from the view and the imageview to the parent
            if (parentFragment is OnGalleryItemClickListener) {
                // A local function is used so that its reference can be passed to both views.
                fun onClick(v: View?) {
                    (parentFragment as OnGalleryItemClickListener).galleryItemClicked()
                }

                view.setOnClickListener(::onClick)
                imageView.setOnClickListener(::onClick)
            }

            // The adapter puts the media hash under this key, so it names the local file.
            val filename = args.getString(PRODUCT_GALLERY_IMAGE_ARG_FILENAME)!!
            val url = args.getString(PRODUCT_GALLERY_IMAGE_ARG_URL)!!

            // load this image from disk, if it already exists there
            val file = downloadManager.getFile(filename)

            // A cached file skips the network entirely.
            if (file.exists()) {
                setImage(file)
            }
            else {
                // download the image first
                download(filename, url)
            }

            // portrait layouts fit the whole image, landscape layouts fill the view
            view.addOnLayoutChangeListener {_, left, top, right, bottom, _,_,_,_ ->

                if ((right - left) < (bottom - top)) {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                else {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
    }

    /**
     * Decodes on the calling thread, and the existence check leaves the view unchanged when the
     * file is absent.
     */
    fun setImage(image : File) {
        if (image.exists()) {
                val imageBitmap =
                    BitmapFactory.decodeFile(image.absolutePath)

                imageView.setImageBitmap(imageBitmap)
            }
    }

    fun download(filename: String, url : String) {
        // On failure the exception is logged and the image stays blank, with no retry.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                downloadManager.download(filename, url)

                // View access must happen on the main thread, so setting the image is launched
                // again there.
                lifecycleScope.launch(Dispatchers.Main) {
                    setImage(downloadManager.getFile(filename))
                }
            }
            catch (e : Exception)
            {
                Log.e(TAG, e.message, e)
            }
        }
    }
}
