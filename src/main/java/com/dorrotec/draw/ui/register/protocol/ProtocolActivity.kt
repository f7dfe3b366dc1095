/*
 * Agreement screen: the layout carries the text, init only sets up the toolbar, and home finishes
 * the activity.
 */
package com.dorrotec.draw.ui.register.protocol

import android.os.Bundle
import android.view.MenuItem
import com.dorrotec.draw.R
import com.dorrotec.draw.click.initToolbar
import com.dornelin.core.base.BaseActivity

/**
 * 用户协议: shows the agreement text of R.string.account_user_agreement.
 */
class ProtocolActivity : BaseActivity() {

    override val layoutId = R.layout.protocol_act

    override fun init(savedInstanceState: Bundle?) {
        initToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Returns the superclass answer after finishing, not true.
        if (item?.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
