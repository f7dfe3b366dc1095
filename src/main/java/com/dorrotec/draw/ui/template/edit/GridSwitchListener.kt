/*
 * Toggles the editor's grid from a popup menu item. It closes the popup, logs the click, flips the
 * fragment's showGrid flag and mirrors the new state on the grid switch button.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import android.view.View
import com.dorrotec.draw.R
import com.dorrotec.draw.view.DrawView
import com.zyyoona7.lib.EasyPopup

class GridSwitchListener(
        private val rootView: View,
        private val popup: EasyPopup,
        private val editor: TemplateEditFragment
): View.OnClickListener {

    override fun onClick(v: View) {
        popup.dismiss()
        editor.trackEvent("click_grid")
        editor.showGrid = !editor.showGrid
        // The switch button lives in the root view, not in the popup.
        rootView.findViewById<CheckableImageButton>(R.id.cibGridSwitch).isChecked = editor.showGrid
        // The draw view is refreshed only when it is shown; hiding uses GONE, so it takes no
        // layout space.
        if(editor.showGrid){
            editor.requireView().findViewById<DrawView>(R.id.drawView).visibility = View.VISIBLE
            editor.refreshDrawView()
        }else {
            editor.requireView().findViewById<DrawView>(R.id.drawView).visibility = View.GONE
        }

    }
}
