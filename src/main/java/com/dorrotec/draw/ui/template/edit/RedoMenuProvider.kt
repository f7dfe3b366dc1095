/*
 * Looks up the redo menu item in the fragment's toolbar on each call. requireView throws if the
 * fragment has no view, and a missing item fails at the non-null return.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.dorrotec.draw.R

class RedoMenuProvider(
    val fragment: TemplateEditFragment
) : () -> MenuItem {
    override fun invoke(): MenuItem {
        val find = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        return find.menu.findItem(R.id.action_redo)
    }
}
