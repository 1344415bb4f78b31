/*
 * Feeds a ViewPager2 with one page per media item of the current machine: a hero-video page first,
 * then one header-or-hero image page, then each gallery image in media order. The media lists are
 * derived from `machine` on every access, so item count and page creation always agree with the
 * latest machine. Image pages get their URL, hash and hero flag through an arguments Bundle using
 * the keys defined in ProductGalleryImageFragment.
 */
package com.melmetix.kobelco.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.MachineMediaItem

class ProductGalleryAdapter(fragmentManager:FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Assigning a machine, including null, rebuilds every page.
     */
    var machine : KobelcoMachine? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * `find` returns the first item of that type, so extra hero videos are ignored.
     */
    private val heroVideo : MachineMediaItem? get() = machine?.media?.find { mediaItem -> mediaItem.type == "hero-video"}

    private val heroShot : MachineMediaItem? get() = machine?.media?.find { mediaItem -> mediaItem.type == "hero-image" }

    private val headerImage : MachineMediaItem? get() = machine?.media?.find { mediaItem -> mediaItem.type == "header-image" }

    /**
     * Empty when there is no machine or no media, so the count is then 0.
     */
    private val galleryImages : List<MachineMediaItem> get() = machine?.media?.filter { mediaItem -> mediaItem.type == "gallery-image"} ?: listOf()

    override fun getItemCount(): Int {
        // The header image and hero shot share a single slot. Example: video, hero shot and 3
        // gallery images give 1 + 1 + 3 = 5 pages.
        return galleryImages.size + (if (headerImage != null || heroShot != null) 1 else 0) + (if (heroVideo != null) 1 else 0)
    }

    override fun createFragment(position: Int): Fragment {
        // Each present leading page consumes position 0 and shifts the rest down. Example: with
        // video and header, position 2 becomes 2 - 1 - 1 = 0, the first gallery image.
        var index = position

        if (heroVideo != null) {
            if (index == 0) {
                return createVideoFragment()
            }

            index -= 1
        }

        // When both a header image and a hero shot exist, only the header image is shown.
        if (headerImage != null) {
            if (index == 0) {
                return createHeaderImageFragment()
            }

            index -= 1
        }
        else if (heroShot != null) {
            if (index == 0) {
                return createHeroFragment()
            }

            index -= 1
        }


        return createImageFragment(galleryImages[index])
    }



    /**
     * The flag selects the hero-shot layout in the image fragment.
     */
    private fun createImageFragment(image : MachineMediaItem, isHeroShot : Boolean = false): Fragment {
        return ProductGalleryImageFragment().apply {
            arguments = Bundle().apply {
                putString(PRODUCT_GALLERY_IMAGE_ARG_URL, image.mediaItem.url)
                putString(PRODUCT_GALLERY_IMAGE_ARG_FILENAME, image.mediaItem.hash)
                putBoolean(PRODUCT_GALLERY_IMAGE_ARG_ISHEROSHOT, isHeroShot)
            }
        }
    }

    private fun createHeaderImageFragment() : Fragment {
        // Reached only after createFragment has found headerImage non-null.
        return createImageFragment(headerImage!!, false)
    }

    private fun createHeroFragment() : Fragment {
        return createImageFragment(heroShot!!, true)
    }

    private fun createVideoFragment(): Fragment {
        return ProductGalleryVideoFragment().apply {
            arguments = Bundle().apply {
                putString(PRODUCT_GALLERY_VIDEO_ARG_URL, heroVideo!!.mediaItem.url)
            }
        }
    }
}
