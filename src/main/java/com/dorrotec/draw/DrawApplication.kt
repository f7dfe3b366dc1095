/*
 * Sets up the app process. It supplies the Dagger component as the app-wide injector. Then
 * onCreate starts, in a fixed sequence, the database, third-party SDKs, crash reporting, network
 * error handling, keyboard-hiding lifecycle callbacks, storage paths and analytics. The storage
 * step writes the DrawPaths globals that other code reads afterwards.
 */
package com.dorrotec.draw

import android.content.Context
import android.os.Environment
import app.startup.ContextGuard
import com.dorrotec.draw.api.ErrorHandler
import com.dorrotec.draw.click.registerClickHindKeyboard
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.di.DaggerAppComponent
import com.mob.MobSDK
import com.tencent.bugly.Bugly
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.dornelin.core.retrofit.RetrofitManager
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import org.litepal.LitePal

class DrawApplication : DaggerApplication() {

    /**
     * 初始化 数据目录
     */
    private fun initStorage(context: Context) {
        // App-specific external directory with a draw subfolder. getExternalFilesDir must return
        // non-null here, or startup fails.
        DrawPaths.SD_EXPORT = context.getExternalFilesDir("draw")!!.path
        // Shared external storage root plus /draw, which lies outside the app's own directory,
        // unlike SD_EXPORT.
        DrawPaths.SD = "${Environment.getExternalStorageDirectory().path!!}/draw"
    }

    private fun initBugly() {
        Bugly.setAppChannel(this, "小米")
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
    }


    private fun initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "小米", UMConfigure.DEVICE_TYPE_PHONE, "")
        // In manual mode, pages are not recorded automatically; each screen must report itself to
        // analytics.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        UMConfigure.setLogEnabled(false)
    }

    /**
     * Builds the component and injects this application with it before handing it back as the
     * injector.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        val component = DaggerAppComponent.builder()
            .application(this)
            .build()
        component.inject(this)
        return component
    }

    override fun onCreate() {
        // Must come first: DaggerApplication's onCreate performs injection through
        // applicationInjector, so the injected members are ready for the steps below.
        super.onCreate()
        ContextGuard.checkContext(this)
        LitePal.initialize(this)
        MobSDK.init(this)
        initBugly()
        // Set before any request can go through RetrofitManager, so that failures reach
        // ErrorHandler.
        RetrofitManager.setErrorHandler(ErrorHandler)
        RetrofitManager.setDebug(false)
        registerClickHindKeyboard()
        initStorage(this)
        initUmeng()
    }
}
