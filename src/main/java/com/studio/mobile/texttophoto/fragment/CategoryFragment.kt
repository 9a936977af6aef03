/*
 * Shows a three-column grid of images for one category, read from a bundled JSON asset whose name
 * is built from the category id that newInstance stores in the arguments. onViewCreated reads that
 * id, wires the SwipeRefreshLayout and a DataImageAdapter, then loads the images at once. A pull
 * to refresh clears the adapter and loads the same asset again. Tapping an image toggles its
 * selection in the adapter and posts either that image or an empty DataImage to the tracker of
 * AnalyticsApplication. Parsing the asset also sets the host BrowseActivity's toolbar title from
 * the first category in the file.
 */
package com.studio.mobile.texttophoto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import bestphotoeditor.textonphoto.textphotoeditor.R

import com.google.gson.Gson
import com.studio.mobile.texttophoto.activity.BrowseActivity
import com.studio.mobile.texttophoto.google.analytics.AnalyticsApplication
import com.studio.mobile.texttophoto.network.model.Category
import com.studio.mobile.texttophoto.network.model.DataImage

import app.ui.adapter.DataImageAdapter
import app.ui.callback.OnItemClickListener
import app.util.Logger
import lib.editor.core.kit.model.data.ImageModel

import java.io.IOException
import java.io.InputStream

class CategoryFragment : BaseFragment(),SwipeRefreshLayout.OnRefreshListener {
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: DataImageAdapter? = null

    /**
     * Holds 1 only until onViewCreated replaces it with the value from the arguments.
     */
    private var categoryId :Int=1

    fun getAdapter(): DataImageAdapter? {
        return adapter
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, parses it
     * with Gson as an ImageModel and keeps only the first category. Besides returning that
     * category's images, it writes the category title into the toolbar, so the host activity has
     * to be a BrowseActivity for the cast to succeed.
     */
    fun loadImagesFromAsset(filename: String): ArrayList<DataImage> {
        try {
            val inputStream: InputStream = activity?.assets!!.open(filename)
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, charset= Charsets.UTF_8)

            val gson= Gson()
            val imageModel = gson.fromJson(json,ImageModel::class.java)

            val category=  imageModel.getCategories()?.get(0)
            (activity as BrowseActivity).findViewById<TextView>(R.id.toolbar_title).text=category?.title
            return category?.data!!
        } catch (ex: IOException) {
            Logger.logException("Lỗi: ${ex.message}",ex)
        }
        return null!!
    }

    private fun loadCategoryImages() {
        // The id is appended after a literal "0", so id 3 gives "category_03.json" and id 12 gives
        // "category_012.json".
        val images = loadImagesFromAsset("category_0$categoryId.json")
        adapter?.addImages(images)
        // The load above is synchronous, so the spinner can be stopped right here; requireView()
        // needs the view to exist, which holds for both callers, onViewCreated and onRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    override fun onRefresh() {
        // Acts only while the layout reports a refresh in progress; the adapter is emptied first,
        // then refilled from the asset.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            adapter?.clearImages()
            loadCategoryImages()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }
    override fun onPause() {
        super.onPause()
        // The view can be null here if it was never created, and this check keeps the
        // requireView() calls below from throwing.
        if(view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!=null){
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).destroyDrawingCache()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).clearAnimation()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key is the simple class name of Category and must match the one written in
        // newInstance; the !! throws only when no arguments were set, because getInt on a missing
        // key returns 0.
        categoryId=arguments?.getInt(Category::class.java.simpleName)!!

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // Three columns, matching the span count that is passed to the adapter below.
        layoutManager = GridLayoutManager(activity, 3)

        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        // The adapter starts with an empty list; loadCategoryImages fills it at the end of this
        // method.
        adapter = DataImageAdapter(activity!!, 3, ArrayList())
        adapter?.clickListener = object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The image is fetched before the toggle, and selectedPosition is read after it:
                // any value other than NO_POSITION means the tap selected an item, so the image is
                // marked and posted; NO_POSITION means the tap cleared the selection, so a blank
                // DataImage is posted in its place.
                val image=getAdapter()?.images?.get(position)
                getAdapter()?.toggleSelection(position)
                if(getAdapter()?.selectedPosition!! !=RecyclerView.NO_POSITION){
                    image?.selected = true
                    Logger.log("--- Đang chọn item")

                    (activity?.applicationContext as AnalyticsApplication).getTracker().post(image)
                }else{
                    Logger.log("--- Đang ko chọn item")
                    (activity?.applicationContext as AnalyticsApplication).getTracker().post(DataImage())
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        loadCategoryImages()

        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
    }

    companion object {
        /**
         * Stores the id under the key that onViewCreated reads back, so fragments built this way
         * always carry a category id.
         */
        fun newInstance(categoryId: Int):CategoryFragment {
            val args = Bundle().apply {
                putInt(Category::class.java.simpleName, categoryId)
            }
            return CategoryFragment().apply {
                arguments = args
            }
        }
    }
}
