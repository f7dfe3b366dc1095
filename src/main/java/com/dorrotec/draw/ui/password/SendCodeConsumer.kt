/*
 * Runs when the countdown is subscribed: it requests a code for phone with country code 86 and
 * disables the code button.
 */
package com.dorrotec.draw.ui.password

import cn.smssdk.SMSSDK
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.password_frg.*

internal class SendCodeConsumer(private val listener: GetCodeClickListener, private val phone: String): Consumer<Disposable> {
	override fun accept(t: Disposable?) {
		SMSSDK.getVerificationCode("86", phone)
		listener.fragment.btnCode.isEnabled = false
	}
}
