/*
 * Receives SMS service callbacks and passes each one through subscribeIoMainThread to
 * ResultConsumer, which updates the fragment.
 */
package com.dorrotec.draw.ui.password

import android.annotation.SuppressLint
import cn.smssdk.EventHandler
import com.dornelin.core.retrofit.subscribeIoMainThread
import io.reactivex.Observable

class SmsEventHandler(val fragment: PasswordFragment): EventHandler() {
	@SuppressLint("CheckResult")
	override fun afterEvent(event: Int, result: Int, data: Any) {
		Observable.just(data).subscribeIoMainThread().subscribe(ResultConsumer(this, result, event, data))
	}
}
