/*
 * Looks up the toolbar's redo item anew on each call. It gives null when the menu lacks it, and
 * requireView throws once the view is gone.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.dorrotec.draw.R

/**
 * 重做菜单项提供者
 */
class RedoMenuItemProvider(private val fragment: DrawFragment) : () -> MenuItem? {

    override fun invoke(): MenuItem? {
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        return toolbar.menu.findItem(R.id.action_redo)
    }
}
