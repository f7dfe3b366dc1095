/*
 * Shows the bundled DrawHelper.html help page in a WebView that runs JavaScript and allows DOM
 * storage. init configures the view, starts loading the asset and then installs HelpWebViewClient,
 * which closes the progress dialog opened here once the page finishes. The toolbar's home button
 * closes the screen, and onDestroy tears the WebView down before the activity goes away.
 */
package com.dorrotec.draw.ui.help

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.initToolbar
import com.dorrotec.draw.click.showProgress as showProgressDialog
import com.umeng.analytics.MobclickAgent
import com.dornelin.core.base.BaseActivity

class HelpActivity : BaseActivity() {
    public override val layoutId: Int
        get() = R.layout.help_act

    /** Every id looked up here is in help_act. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init(savedInstanceState: Bundle?) {
        initToolbar()
        val webSettings = this.findViewById<WebView>(R.id.webView).getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setBlockNetworkImage(false)
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL)
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/DrawHelper.html")
        val contentWebView = findViewById<WebView>(R.id.webView)
        this.setupWebView(contentWebView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(contentWebView: WebView) {
        val contentWebSettings = contentWebView.getSettings()
        contentWebSettings.setJavaScriptEnabled(true)
        contentWebSettings.setDomStorageEnabled(true)


        // The dialog stays open until HelpWebViewClient dismisses it in onPageFinished; nothing in
        // this class closes it.
        val loadingDialog = this.showProgressDialog("正在加载中...")
        loadingDialog.show()
        contentWebView.setWebViewClient(HelpWebViewClient(loadingDialog))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button finishes the screen, and returning true marks the item as
            // handled so the superclass does not see it.
            android.R.id.home -> {
                this.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Loading is stopped, JavaScript turned off and history and child views cleared before
        // destroy(); the view is destroyed and detached only while it still has a parent.
        this.findViewById<WebView>(R.id.webView).stopLoading()
        this.findViewById<WebView>(R.id.webView).getSettings().setJavaScriptEnabled(false)
        this.findViewById<WebView>(R.id.webView).clearHistory()
        this.findViewById<WebView>(R.id.webView).removeAllViews()
        val parent = this.findViewById<WebView>(R.id.webView).getParent()
        if (parent != null) {
            this.findViewById<WebView>(R.id.webView).destroy()
            (parent as ViewGroup).removeView(this.findViewById<WebView>(R.id.webView))
        }
        super.onDestroy()
    }

}
