/*
 * Drives the code button during the countdown. Each value is shown on the button with a 秒 suffix,
 * and completion restores get_code and enables the button. The subscription is stored on the
 * fragment and registered with its presenter.
 */
package com.dorrotec.draw.ui.password

import com.dorrotec.draw.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.password_frg.*

class CountdownObserver internal constructor(private val listener: GetCodeClickListener): Observer<Long> {
	override fun onComplete() {
		listener.fragment.btnCode.setText(R.string.get_code)
		listener.fragment.btnCode.isEnabled = true
	}
	
	override fun onNext(t: Long) {
		showCountdown(t)
	}
	
	override fun onSubscribe(d: Disposable) {
		listener.fragment.disposable = d
		listener.fragment.presenter.addDisposable(d)
	}
	
	override fun onError(e: Throwable) {
	}
	
	private fun showCountdown(i: Long) {
		listener.fragment.btnCode.text = "$i 秒"
	}
}
