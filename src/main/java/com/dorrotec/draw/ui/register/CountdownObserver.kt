/*
 * Drives the get-code button from the countdown stream. It stores the subscription on the
 * fragment, shows the seconds left on each tick, and restores the button label and enabled state
 * when the count ends.
 */
package com.dorrotec.draw.ui.register

import com.dorrotec.draw.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.register_frag.*

class CountdownObserver(private val owner: GetCodeClickListener) : Observer<Long> {

    override fun onSubscribe(d: Disposable) {
        // Keeping the subscription on the fragment lets a later get-code click, or a failed send,
        // dispose this countdown.
        owner.fragment.disposable = d
        owner.fragment.addDisposable(d)
    }

    override fun onNext(t: Long) {
        owner.fragment.btnCode.text = "$t 秒"
    }

    override fun onError(e: Throwable) = Unit

    override fun onComplete() {
        owner.fragment.btnCode.setText(R.string.get_code)
        owner.fragment.btnCode.isEnabled = true
    }
}
