package com.dorrotec.draw.ui.main

import android.support.v4.widget.DrawerLayout
import android.view.View
import com.dorrotec.draw.R
import com.dorrotec.draw.ui.project.ProjectActivity
import com.dorrotec.draw.ui.setting.SettingActivity
import com.dorrotec.draw.ui.template.TemplateActivity
import com.dorrotec.draw.ui.user.FeedbackActivity
import com.dorrotec.draw.ui.user.UserActivity

/**
 * Drawer items of the main screen: a click hands the view and its DrawerItemCompletion to listener.
 */
internal fun MainFragment.setAllOnClickListeners(
    vararg views: View,
    listener: (View?, ((DrawerLayout) -> Unit)?) -> Unit
) {
    views.forEach { view -> view.setOnClickListener { v -> listener(v, DrawerItemCompletion(this, v.id)) } }
}

/**
 * Runs once a drawer item has set the title: opens that item's screen (the project screen for
 * result with request code 1, which onActivityResult reloads on) and closes the drawer.
 */
class DrawerItemCompletion(private val fragment: MainFragment, private val itemId: Int) : (DrawerLayout) -> Unit {
    override fun invoke(drawer: DrawerLayout) {
        when (itemId) {
            R.id.llProject -> fragment.navigateForResult(ProjectActivity::class.java, 1)
            R.id.llTemplate -> fragment.navigateTo(TemplateActivity::class.java)
            R.id.llSetting -> fragment.navigateTo(SettingActivity::class.java)
            R.id.llUser -> fragment.navigateTo(UserActivity::class.java)
            R.id.llFeedback -> fragment.navigateTo(FeedbackActivity::class.java)
        }
        drawer.closeDrawers()
    }
}
