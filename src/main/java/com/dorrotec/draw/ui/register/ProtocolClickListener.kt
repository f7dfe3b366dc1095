/*
 * Opens ProtocolActivity through the fragment's navigateTo when the user-protocol text is clicked.
 */
package com.dorrotec.draw.ui.register

import android.view.View
import com.dorrotec.draw.ui.register.protocol.ProtocolActivity

class ProtocolClickListener(private val fragment: RegisterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.navigateTo(ProtocolActivity::class.java)
    }

}
