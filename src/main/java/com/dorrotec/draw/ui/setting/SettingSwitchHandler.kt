/*
 * Maps a switch's view id and checked state onto the matching Settings flag; SettingActivity
 * registers it as the checked-change handler for its three switches.
 */
package com.dorrotec.draw.ui.setting

import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.Settings

object SettingSwitchHandler : (Int, Boolean) -> Unit {
    override fun invoke(id: Int, checked: Boolean) {
        applySwitch(id, checked)
    }

    fun applySwitch(id: Int, checked: Boolean) {
        when (id) {
            R.id.switchGrid -> Settings.isDrawGrid = checked
            R.id.switchSnap -> Settings.isDrawSnap = checked
            // Any other id matches no branch and leaves Settings unchanged.
            R.id.switchMaxSize -> Settings.isExportMaxSize = checked
        }
    }
}
