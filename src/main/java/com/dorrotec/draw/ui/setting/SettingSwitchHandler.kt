package com.dorrotec.draw.ui.setting

import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.data.prefs.drawGrid
import com.dorrotec.draw.data.prefs.drawSnap
import com.dorrotec.draw.data.prefs.exportMaxSize

/**
 * Persists each switch to Settings as soon as it toggles.
 */
object SettingSwitchHandler : (Int, Boolean) -> Unit {
    override fun invoke(id: Int, checked: Boolean) {
        applySwitch(id, checked)
    }

    fun applySwitch(id: Int, checked: Boolean) {
        // Ids other than these three switches are ignored.
        when (id) {
            R.id.switchGrid -> Settings.drawGrid = checked
            R.id.switchSnap -> Settings.drawSnap = checked
            R.id.switchMaxSize -> Settings.exportMaxSize = checked
        }
    }
}
