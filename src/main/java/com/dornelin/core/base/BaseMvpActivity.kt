/*
 * Dagger-injected activity whose content is a single fragment placed in android.R.id.content.
 * onCreate injects before BaseActivity.onCreate, which then calls init and attachFragment.
 * layoutRes stays 0, so no layout is inflated and the fragment fills the content area.
 */
package com.dornelin.core.base

import android.os.Bundle
import android.support.v4.app.Fragment
import com.dornelin.core.base.engine.IPresenter
import dagger.android.AndroidInjection
import dagger.Lazy
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasFragmentInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class BaseMvpActivity<P : IPresenter<*>, F : BaseMvpFragment<*>> : BaseActivity() , HasFragmentInjector, HasSupportFragmentInjector {
    protected lateinit var presenter: P

    lateinit var mFragmentProvider: Lazy<F>

    private var layoutRes: Int = 0

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var frameworkFragmentInjector: DispatchingAndroidInjector<android.app.Fragment>

    override fun init(bundle: Bundle?) {
        attachFragment()
    }

    override val layoutId: Int
        get() = layoutRes

    open fun attachFragment() {
        // A fragment already in the container, such as one restored after recreation, is reused;
        // mFragmentProvider is read only when the container is empty.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) ?: mFragmentProvider.get()
        // The isAdded check keeps a reused fragment from being added a second time.
        if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return supportFragmentInjector
    }

    override fun fragmentInjector(): DispatchingAndroidInjector<android.app.Fragment> {
        return frameworkFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because super.onCreate runs init, which reads the injected
        // members.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
