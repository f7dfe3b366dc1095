/*
 * Runs when the countdown is subscribed. It asks SMSSDK to send a code to the given phone and
 * disables the get-code button until the countdown ends.
 */
package com.dorrotec.draw.ui.register

import cn.smssdk.SMSSDK
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.register_frag.*

class SendCodeConsumer(private val owner: GetCodeClickListener,
                       private val phone: String) : Consumer<Disposable> {

    override fun accept(t: Disposable?) {
        SMSSDK.getVerificationCode("86", phone)
        owner.fragment.btnCode.isEnabled = false
    }
}
