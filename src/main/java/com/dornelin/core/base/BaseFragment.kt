/*
 * Base fragment that inflates its root view once and keeps it for the life of the instance. Later
 * onCreateView calls return that same View and set viewReused. As a result, onViewCreated runs
 * initFragment (applyDefaults, options menu, init) only the first time.
 */
package com.dornelin.core.base

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornelin.core.base.engine.FragmentLayoutInitializer

abstract class BaseFragment : Fragment(), FragmentLayoutInitializer {

    fun navigateTo(clazz: Class<*>) {
        startActivity(Intent(context, clazz))
    }

    /**
     * Once set to true it is never reset, so init never runs again on this instance.
     */
    private var viewReused: Boolean = false
    var rootView: View? = null
        private set

    protected fun initFragment(bundle: Bundle?) {
        applyDefaults()
        setHasOptionsMenu(true)
        init(bundle)
    }

    /**
     * Throws if the fragment has no host or the host is not an AppCompatActivity.
     */
    val appCompatActivity: AppCompatActivity
        get() = activity as AppCompatActivity

    open fun applyDefaults() {
        FragmentLayoutInitializer.FragmentDefaults.applyDefaults(this@BaseFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a repeat call, the cached View is returned as-is and inflation is skipped.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false)
        } else {
            viewReused = true
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewReused) initFragment(savedInstanceState)
    }

    fun navigateForResult(clazz: Class<*>, requestCode: Int) {
        startActivityForResult(Intent(context, clazz), requestCode)
    }
}
