/*
 * Starts the verification-code flow on a click. After the phone number passes the mobile check, it
 * cancels any running countdown and builds a new one-second countdown. Subscribing to that
 * countdown sends the code and disables the button, and its end re-enables the button.
 */
package com.dorrotec.draw.ui.register

import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.click.getText
import com.dornelin.core.retrofit.subscribeIoMainThread
import io.reactivex.Observable
import kotlinx.android.synthetic.main.register_frag.*
import java.util.concurrent.TimeUnit

class GetCodeClickListener(internal val fragment: RegisterFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val phone = getText(fragment.etPhone)
        // An invalid number returns here, leaving any running countdown untouched.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }

        fragment.apply {
            // Disposing first keeps two countdowns from writing to the button at once.
            disposable?.dispose()
            // With zero delay, take(60) lets through ticks 0 to 59, which the mapper shows as 60
            // down to 1 seconds.
            subscribeIoMainThread(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(CountdownMapper(60)))
                .doOnTerminate(ResetCodeButtonAction(owner = this@GetCodeClickListener))
                .doOnSubscribe(SendCodeConsumer(owner = this@GetCodeClickListener, phone = phone))
                .subscribe(CountdownObserver(owner = this@GetCodeClickListener))
        }
    }
}
