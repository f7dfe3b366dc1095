/*
 * Receives SMSSDK event callbacks and passes each event, with its result and data, through
 * subscribeIoMainThread to SmsResultConsumer.
 */
package com.dorrotec.draw.ui.register

import cn.smssdk.EventHandler
import com.dornelin.core.retrofit.subscribeIoMainThread
import io.reactivex.Observable

class SmsEventHandler(internal val fragment: RegisterFragment) : EventHandler() {

    override fun afterEvent(
        event: Int, result: Int, data: Any
    ) {
        subscribeIoMainThread(Observable.just(data)).subscribe(SmsResultConsumer(this, result, event, data))
    }
}
