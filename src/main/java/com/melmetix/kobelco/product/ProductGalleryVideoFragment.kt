/*
 * Plays one video, muted and looping, from a path given in the fragment arguments, and scales the
 * VideoView so the frame keeps its aspect ratio. onViewCreated forwards clicks to the parent
 * fragment, restores the saved position, and installs a prepare listener that seeks, computes the
 * video's ratio and resizes again on every later layout change. The position lives in one field:
 * onPause captures it, onSaveInstanceState writes it out, and the next prepare seeks to it. When
 * the URL argument is absent or null, no VideoView is bound and each lifecycle callback does
 * nothing.
 */
package com.melmetix.kobelco.product

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.melmetix.kobelco.R

const val PRODUCT_GALLERY_VIDEO_ARG_URL = "product_gallery_video_url"

const val PRODUCT_GALLERY_VIDEO_PROGRESS = "product_gallery_video_progress"

class ProductGalleryVideoFragment : Fragment() {

    private val TAG = "ProductGalleryVideoFragment"
    private var itemClickListener: View.OnClickListener? = null
    private var videoView: VideoView? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Milliseconds to resume from; 0 until restored from saved state or captured in onPause.
     */
    private var playbackPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_gallery_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "VIEW CREATED")
        arguments?.takeIf { it.containsKey(PRODUCT_GALLERY_VIDEO_ARG_URL) }?.let { bundle ->
            bundle.getString(PRODUCT_GALLERY_VIDEO_ARG_URL)?.let { url ->
                videoView = view.findViewById(R.id.gallery_video)
                if (parentFragment is OnGalleryItemClickListener) {
                    view.setOnClickListener {
                        (parentFragment as OnGalleryItemClickListener).galleryItemClicked()
                    }
                }
                // Restoring before the path is set means the first prepare already seeks to the
                // saved position.
                savedInstanceState?.takeIf { it.containsKey(PRODUCT_GALLERY_VIDEO_PROGRESS) }?.let {
                    playbackPosition = it.getInt(PRODUCT_GALLERY_VIDEO_PROGRESS)
                    Log.i(TAG, "CURRENT POSITION LOADED " + playbackPosition)
                }
                // Runs each time the player is prepared, so every prepare reapplies mute, looping,
                // the seek and the scale.
                videoView!!.setOnPreparedListener { player: MediaPlayer ->
                    player.setVolume(0f, 0f)
                    player.isLooping = true
                    Log.i(TAG, "SEEK TO $playbackPosition")
                    videoView!!.seekTo(playbackPosition)
                    // Converted to Float before dividing so the ratio is not truncated; a
                    // 1920x1080 video gives 1.78.
                    val videoRatio = player.videoWidth / player.videoHeight.toFloat()
                    resizeVideo(videoRatio)
                    // The scale depends on the view's current size, so it is recomputed on every
                    // layout change, such as rotation. Each prepare replaces the earlier listener.
                    videoView!!.removeOnLayoutChangeListener(layoutChangeListener)
                    layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        resizeVideo(videoRatio)
                    }
                    videoView!!.addOnLayoutChangeListener(layoutChangeListener)
                }
                videoView!!.setVideoPath(url)
                // VideoView holds the start request until preparation finishes.
                videoView!!.start()
                Log.i(TAG, "Video Start")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "CURRENT POSITION SAVED " + playbackPosition)
        outState.putInt(PRODUCT_GALLERY_VIDEO_PROGRESS, playbackPosition)
    }

    override fun onPause() {
        Log.i(TAG, "onPause")
        super.onPause()
        videoView?.let {
            it.pause()
            // Read after pausing so the stored position is where playback stopped;
            // onSaveInstanceState writes this value.
            playbackPosition = it.currentPosition
        }
        videoView?.pause()
    }

    override fun onResume() {
        Log.i(TAG, "onResume")
        super.onResume()
        videoView?.resume()
    }

    override fun onStop() {
        Log.i(TAG, "onStop")
        super.onStop()
        videoView?.pause()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
        videoView?.stopPlayback()
    }

    private fun resizeVideo(videoRatio: Float) {
        videoView ?: return
        val screenRatio = videoView!!.width / videoView!!.height.toFloat()
        // A view narrower than it is tall is fitted; a square or wider view is filled.
        if (videoView!!.width < videoView!!.height) {
            scaleVideoToFit(videoRatio, screenRatio)
        } else {
            scaleVideoToFill(videoRatio, screenRatio)
        }
    }

    /**
     * Shrinks one axis so the whole frame shows. For a 1080x1920 view (ratio 0.5625) and a 16:9
     * video (1.78), scale is 0.32, so scaleX stays 1 and scaleY becomes 0.32.
     */
    private fun scaleVideoToFit(videoRatio: Float, screenRatio: Float) {
        var scale = screenRatio / videoRatio
        if (scale >= 1.0f) {
            videoView?.let {
                it.scaleX = 1.0f / scale
            }
            videoView?.let {
                it.scaleY = 1.0f
            }
        } else {
            videoView?.let {
                it.scaleX = 1.0f
            }
            videoView?.let {
                it.scaleY = scale
            }
        }
    }

    /**
     * Enlarges one axis so the frame covers the view. For a 1920x1080 view (1.78) and a 4:3 video
     * (1.33), scale is 0.75, so scaleX stays 1 and scaleY becomes 1.33.
     */
    private fun scaleVideoToFill(videoRatio: Float, screenRatio: Float) {
        var scale = videoRatio / screenRatio
        if (scale >= 1.0f) {
            videoView?.let {
                it.scaleX = scale
            }
            videoView?.let {
                it.scaleY = 1.0f
            }
        } else {
            videoView?.let {
                it.scaleX = 1.0f
            }
            videoView?.let {
                it.scaleY = 1.0f / scale
            }
        }
    }
}
