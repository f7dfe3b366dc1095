/*
 * Runs the first-run guide. It resets and starts resource loading, makes sure the drawing
 * directories exist, then fills a four-page banner whose enter and skip controls clear
 * isFirstGuide and open MainActivity. Everything is set up from init, once rootView exists, and
 * the banner's delegate is attached before its pages are set.
 */
package com.dorrotec.draw.ui.guide

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.FileUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.init.ResourceLoader
import com.dorrotec.draw.ui.main.MainActivity
import com.dornelin.core.base.BaseFragment

class GuideFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.guide_first_frag

    override fun init(savedInstanceState: Bundle?) {
        this.initGuideContent()
    }

    override fun onDestroy() {
        // Cleared here as well as on enter or skip, so GuideActivity takes the animation path on
        // the next launch even if the guide was left some other way.
        Settings.isFirstGuide = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses rootView, so it must run after the view is created. Loading starts only after
     * resetData().
     */
    private fun initGuideContent() {
        ResourceLoader.resetData()
        // The directories are created before loading starts, and createOrExistsDir leaves any
        // directory that already exists as it is.
        createDrawDirs()
        ResourceLoader.startLoadIfNeeded()
        setupBannerListener()
        setupBannerPages()
    }

    private fun setupBannerPages() {
        run {
            val PIC_ARRAY = intArrayOf(
                    R.drawable.bg_guide_0, R.drawable.bg_guide_1,
                    R.drawable.bg_guide_2, R.drawable.bg_guide_3
            )
            val pictureList = ArrayList<View>()
            // Each page is a clickable ImageView stretched with FIT_XY to fill the banner, so its
            // image is scaled to the banner's size whatever its own aspect ratio.
            for (i in PIC_ARRAY.indices) {
                val view = ImageView(this.context)
                view.setImageResource(PIC_ARRAY[i])
                view.isClickable = true
                view.scaleType = ImageView.ScaleType.FIT_XY
                pictureList.add(view)
            }
            // The banner shows the pages in list order, so the drawable order above is the order
            // the user sees.
            rootView!!.findViewById<BGABanner>(R.id.bannerGuide).setData(pictureList)
        }
    }

    private fun setupBannerListener() {
        // Enter and skip both end the first-run guide and open the main screen
        rootView!!.findViewById<BGABanner>(R.id.bannerGuide).setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, object : BGABanner.GuideDelegate {
            override fun onClickEnterOrSkip() {
                Settings.isFirstGuide = false
                startMainAndFinish()
            }
        })
    }

    private fun createDrawDirs() {
        createDirs(
                DrawPaths.DRAW,
                DrawPaths.TEMPLATE_PROJECT,
                DrawPaths.TEMPLATE_MODULE,
                DrawPaths.DRAW_CACHE,
                DrawPaths.DRAW_DELETE,
                DrawPaths.DRAW_IMAGE
        )
    }


    private fun createDirs(vararg dirs: String) {
        for (dir in dirs) {
            FileUtils.createOrExistsDir(dir)
        }
    }

    /**
     * Finishing the activity after navigating keeps the guide off the back stack, so Back from the
     * main screen does not return to it.
     */
    private fun startMainAndFinish() {
        navigateTo(MainActivity::class.java)
        activity?.finish()
    }

}
