/*
 * Dismisses the loading dialog once a page finishes, shows a short network-failure toast on a load
 * error, and keeps every followed link inside the same WebView.
 */
package com.dorrotec.draw.ui.help

import android.support.v7.app.AlertDialog
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ToastUtils

class HelpWebViewClient(private val loadingDialog: AlertDialog) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        loadingDialog.dismiss()
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // The toast tells the user that the network connection failed and asks them to connect.
        ToastUtils.showShort("网络连接失败 ,请连接网络。")
    }

    /**
     * 所有链接都在当前 WebView 内打开。
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

}
