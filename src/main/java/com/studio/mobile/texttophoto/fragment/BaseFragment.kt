/*
 * Base fragment that asks to be retained across configuration changes and clears its own
 * CompositeDisposable when its view is destroyed, before the superclass teardown runs.
 */
package com.studio.mobile.texttophoto.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

open class BaseFragment : Fragment(){
    private val compositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(true)
    }
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
