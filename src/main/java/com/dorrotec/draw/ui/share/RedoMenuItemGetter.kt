/*
 * Looks up the redo item in the toolbar menu on every call and returns null if the menu has no
 * such item.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.dorrotec.draw.R

internal class RedoMenuItemGetter(val activity: ShareDrawActivity) : () -> MenuItem? {
    override fun invoke(): MenuItem? {
        val tbTitle = activity.findViewById(R.id.toolbar) as Toolbar
        return tbTitle.menu.findItem(R.id.action_redo)
    }
}
