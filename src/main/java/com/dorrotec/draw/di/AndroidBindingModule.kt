/*
 * Dagger module listing the activities that can receive members injection through dagger.android.
 * For each abstract method marked ContributesAndroidInjector, Dagger generates a subcomponent and
 * an injector factory keyed by the returned activity class. The methods are never called; only
 * their return types matter.
 */
package com.dorrotec.draw.di

import com.dorrotec.draw.ui.draw.DrawActivity
import com.dorrotec.draw.ui.login.LoginActivity
import com.dorrotec.draw.ui.main.MainActivity
import com.dorrotec.draw.ui.password.PasswordActivity
import com.dorrotec.draw.ui.project.ProjectActivity
import com.dorrotec.draw.ui.register.RegisterActivity
import com.dorrotec.draw.ui.template.TemplateActivity
import com.dorrotec.draw.ui.template.edit.TemplateEditActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The eight injected activities; DaggerAppComponent holds the subcomponent for each.
 */
@Module
abstract class AndroidBindingModule {
    /**
     * To make another activity injectable, add one more such method returning its type. The
     * method's name plays no part in the binding.
     */
    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun projectActivity(): ProjectActivity

    @ContributesAndroidInjector
    abstract fun loginActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun registerActivity(): RegisterActivity

    @ContributesAndroidInjector
    abstract fun passwordActivity(): PasswordActivity

    @ContributesAndroidInjector
    abstract fun drawActivity(): DrawActivity

    @ContributesAndroidInjector
    abstract fun templateActivity(): TemplateActivity

    @ContributesAndroidInjector
    abstract fun templateEditActivity(): TemplateEditActivity
}
