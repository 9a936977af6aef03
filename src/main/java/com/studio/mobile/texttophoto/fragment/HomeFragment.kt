/*
 * Shows the category list held by the AppConfig singleton in a RecyclerView with pull-to-refresh
 * and a banner ad, and opens a CategoryFragment for the tapped category. onViewCreated sets up the
 * ad, the refresh colours and an empty GroupAdapter, then calls loadCategories, which restores any
 * saved image selection and hands the list to the adapter. A swipe calls onRefresh, which empties
 * the adapter and runs the same load again. The adapter must exist before loadCategories runs,
 * because its adapter?. calls do nothing while it is null.
 */
package com.studio.mobile.texttophoto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.google.android.gms.ads.AdListener
import com.studio.mobile.texttophoto.activity.BrowseActivity
import com.studio.mobile.texttophoto.network.model.Category
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import app.ads.AdManager
import app.ui.callback.OnItemClickListener
import app.util.Logger
import app.ui.adapter.GroupAdapter
import lib.editor.core.kit.config.AppConfig
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    // Readable from outside but assigned only in onViewCreated; it stays null before that, so
    // every adapter?. call in loadCategories is skipped.
    var adapter: GroupAdapter? = null
        private set
    private var layoutManager: LinearLayoutManager? = null

    // Scans every image of every category; for each one flagged selected it passes the image's
    // index to updateSelection, stores the category's index as selectedGroup and sets
    // hasSelection. For example, a selected image at index 2 of category 1 gives
    // updateSelection(2) and selectedGroup = 1. With more than one flagged image, the last one
    // visited wins. The whole list then goes to the adapter and the spinner is stopped.
    private fun loadCategories() {
        val categories = AppConfig.getInstance().categories

        if (categories != null) {
            for (category in categories.withIndex()) {

                val images = category.value.data
                if (images != null) {

                    for (image in images.withIndex()) {

                        // Restore the selection of the image marked as selected
                        if (image.value.selected!!) {

                            adapter?.updateSelection(image.index)
                            adapter?.selectedGroup = category.index
                            adapter?.hasSelection = true

                        }
                    }

                }
            }

        }

        adapter?.addCategories(AppConfig.getInstance().categories!!)
        swipeRefreshLayout.isRefreshing = false
    }

    // Reloads only while the spinner shows, so a call made with no refresh in progress does
    // nothing; clearing first means the reload starts from an empty adapter list.
    override fun onRefresh() {
        if (swipeRefreshLayout.isRefreshing) {
            adapter?.clearCategories()
            loadCategories()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    // Stops the spinner and its animation when the fragment pauses; the null check covers a pause
    // after the view is no longer available.
    override fun onPause() {
        super.onPause()
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.destroyDrawingCache()
            swipeRefreshLayout.clearAnimation()
        }
    }

    // Only logs each ad callback after letting AdListener run its own handling.
    class HomeAdListener : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            Logger.log("--- onAdClicked")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            Logger.log("--- onAdClosed")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            Logger.log("--- onAdFailedToLoad: $errorCode")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Logger.log("--- onAdImpression")
        }

        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            Logger.log("--- onAdLeftApplication")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.log("--- onAdLoaded")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            Logger.log("--- onAdOpened")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view creation puts a new AdManager into the shared AppConfig, replacing whatever
        // was there, and the banner is loaded into layoutAds through it.
        AppConfig.getInstance().adManager = AdManager(requireActivity())

        AppConfig.getInstance().adManager?.loadBanner(
            requireActivity(),
            layoutAds,
            getString(R.string.ads_id_banner),
            HomeAdListener()
        )


        swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.isRefreshing = false
        layoutManager = LinearLayoutManager(activity)

        recyclerView.layoutManager = layoutManager

        Logger.log("--- onViewCreated")
        adapter = GroupAdapter(activity!!, ArrayList<Category>())
        adapter?.setClickListener(object : OnItemClickListener {
            override fun onItemClick(
                view: View?,
                position: Int
            ) {
                // Maps the tapped position to the adapter's category and opens its screen; the
                // host must be a BrowseActivity for the cast, and the category id must be
                // non-null.
                val categoryItem = adapter?.categories?.get(position)
                (activity as BrowseActivity).replaceFragment(
                    CategoryFragment.newInstance(categoryItem?.id!!),
                    CategoryFragment::class.java.simpleName
                )
            }
        })

        recyclerView.adapter = adapter

        loadCategories()

        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity)
                .size(1)
                .marginResId(R.dimen._16sdp)
                .color(ContextCompat.getColor(activity!!, R.color.gray))
                .build()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Shared factory; its class's constructor is internal, so other modules get fragments
         * through this instance.
         */
        val factory = HomeFragmentFactory()
    }

    class HomeFragmentFactory internal constructor() {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
