/*
 * Click handler that navigates the fragment up from the current directory.
 */
package com.dorrotec.draw.ui.main

/** 目录类型点击监听 */
class DirTypeClickListener(private val fragment: MainFragment) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // Clicks are ignored unless the current directory's dirType is 2.
        if (fragment.mainLayerAdapter.curDrawDir.dirType == 2) {
            fragment.navigateUp()
        }
    }
}
