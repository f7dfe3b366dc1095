/*
 * Runs two guide hints in a chain: the first points at ivNewImg, and its callback sets
 * Settings.isGuideMain before pointing at the first row's image, whose callback removes that row.
 */
package com.dorrotec.draw.ui.main

import android.widget.ImageView
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.view.guidehint.showBottomRightItem
import com.dorrotec.draw.view.guidehint.showLeftMenuItem

/**
 * Shows the guide hints for creating a drawing and then for removing the first item.
 */
internal class NewDrawGuideTask(private val fragment: MainFragment) : Runnable {

    override fun run() {
        showBottomRightItem(fragment.requireView().findViewById<ImageView>(R.id.ivNewImg), fragment.appCompatActivity, R.string.new_draw) {
            Settings.isGuideMain = true
            // The !! throws when no view is found at position 0.
            val viewHolderTop = fragment.mainLayerAdapter.getViewByPosition(0, R.id.ivMainDraw)!!
            showLeftMenuItem(viewHolderTop, fragment.appCompatActivity, R.string.guide_remove, true) {
                fragment.mainLayerAdapter.remove(0)
            }
        }
    }
}
