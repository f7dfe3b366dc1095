/*
 * Starts a user-triggered upgrade check whenever the bound view is clicked.
 */
package com.dorrotec.draw.ui.user

import android.view.View
import com.tencent.bugly.beta.Beta

object UpgradeClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // 检查更新
        Beta.checkUpgrade(true, false)
    }

}
