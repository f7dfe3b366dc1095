package com.dornelin.core.base

import android.content.Context
import android.support.v4.app.Fragment
import com.dornelin.core.base.engine.IPresenter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class BaseMvpFragment<P : IPresenter<*>> : BaseFragment(), HasSupportFragmentInjector {
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }

    lateinit var presenter: P

    override fun applyDefaults() {
        // Runs from initFragment after onAttach injection; an unset presenter throws
        // UninitializedPropertyAccessException.
        lifecycle.addObserver(presenter)
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so presenter is set before later callbacks.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
