/*
 * Click handler that closes every open drawer of the DrawerLayout found in the fragment's view.
 */
package com.dorrotec.draw.ui.main

import android.support.v4.widget.DrawerLayout
import com.dorrotec.draw.R

/** 抽屉关闭点击监听 */
class DrawerCloseListener(private val fragment: MainFragment) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // requireView throws if the fragment has no view yet.
        fragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
    }
}
