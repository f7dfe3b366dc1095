/*
 * Checks the phone number, then starts a 60-second countdown that requests an SMS code when it is
 * subscribed.
 */
package com.dorrotec.draw.ui.password

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.click.text
import com.dornelin.core.retrofit.subscribeIoMainThread
import io.reactivex.Observable
import kotlinx.android.synthetic.main.password_frg.*
import java.util.concurrent.TimeUnit

internal class GetCodeClickListener(val fragment: PasswordFragment): android.view.View.OnClickListener {
	override fun onClick(view: android.view.View?) {
		val phone = fragment.etPhone.text()
		if (!RegexUtils.isMobileExact(phone)) {
			ToastUtils.showShort("请输入正确的手机号")
			return
		}
		
		// Disposing any earlier countdown stops two streams from writing to the button at once.
		fragment.disposable?.dispose()
		// Ticks 0 to 59 are mapped to 60 down to 1.
		Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60).map(CountdownMapper(60)).subscribeIoMainThread().doOnTerminate(CodeButtonResetAction(this))
			.doOnSubscribe(SendCodeConsumer(this, phone)).subscribe(CountdownObserver(this))
	}
}
