package com.studio.mobile.texttophoto.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment(){
    private val compositeDisposable = k.a.c.a()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes; only its view is recreated.
        setRetainInstance(true)
    }
    override fun onDestroyView() {
        compositeDisposable.a()
        super.onDestroyView()
    }
}
