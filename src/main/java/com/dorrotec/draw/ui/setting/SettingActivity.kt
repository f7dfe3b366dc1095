/*
 * Shows the settings screen with three switches that mirror flags in Settings. init sets up the
 * toolbar, copies each stored flag into its switch, and then attaches SettingSwitchHandler so that
 * later toggles write back to Settings. The toolbar's home item closes the screen, and every pause
 * and resume is reported to MobclickAgent.
 */
package com.dorrotec.draw.ui.setting

import android.os.Bundle
import android.view.MenuItem
import com.dorrotec.draw.R
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.click.setAllOnCheckedChangeListeners
import com.dorrotec.draw.data.prefs.Settings
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseActivity
import kotlinx.android.synthetic.main.setting_act.*

class SettingActivity : BaseActivity() {
    override val layoutId = R.layout.setting_act

    override fun init(savedInstanceState: Bundle?) {
        initToolbar()

        // Checked states are restored before the listeners are attached, so restoring them
        // never calls SettingSwitchHandler or rewrites Settings.
        with(switchGrid) { isChecked = Settings.isDrawGrid }
        with(switchSnap) { isChecked = Settings.isDrawSnap }
        with(switchMaxSize) { isChecked = Settings.isExportMaxSize }

        setAllOnCheckedChangeListeners(switchGrid, switchSnap, switchMaxSize, handler = SettingSwitchHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item is nullable, so a null item skips finish() and goes straight to the superclass.
        if (item != null && item.itemId == android.R.id.home) {
            finish()
        }
        // The superclass decides the return value in every case, including after finish() has been
        // called for the home item.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The pause report here pairs with the resume report in onResume, so the analytics library
        // sees each foreground span of this screen.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
