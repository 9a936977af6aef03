/*
 * Shows category groups, each with a header, a more button and a nested three-column grid of
 * DataImage items. Only one image is selected at a time across all groups. selectImage clears the
 * old group, toggles within the same group, posts the result to the application's tracker and
 * rebinds everything. Child taps reach selectImage through a listener set on each bind. A tap on
 * the more button posts an empty DataImage and is passed to itemClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.google.analytics.AnalyticsApplication
import com.studio.mobile.texttophoto.network.model.Category
import com.studio.mobile.texttophoto.network.model.DataImage

class GroupAdapter(val context: Context, val categories: ArrayList<Category>) : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    /**
     * -1 means no group holds a selection yet, and clearGroupSelection skips it.
     */
    var selectedGroup = -1
    /**
     * True when some image in selectedGroup is selected; it decides what selectImage posts.
     */
    var hasSelection: Boolean = false

    fun addCategories(newCategories: ArrayList<Category>) {
        this.categories.addAll(newCategories)
        notifyDataSetChanged()
    }

    /**
     * Trace: starting from -1, selectImage(2, 1) marks item 1 of group 2. Calling it again
     * unselects that item and posts an empty DataImage. selectImage(2, 0) then moves the mark to
     * item 0.
     */
    fun selectImage(group: Int, position: Int) {
        if (selectedGroup != group) {
            clearGroupSelection(selectedGroup)
            selectedGroup = group
            categories[selectedGroup].data?.get(position)?.selected = true
            hasSelection = true
        }
        else {
            hasSelection = false
            var i = 0
            for (item in categories[selectedGroup].data.orEmpty()) {
                // Only the tapped index can become true, flipped from its old value; the !! runs
                // only for that index because && short-circuits.
                item.selected = (position == i++) && !item.selected!!
                if(item.selected!!) hasSelection = true
            }

        }

        // The application context must be an AnalyticsApplication, or this cast throws.
        val analyticsApp : AnalyticsApplication = context.applicationContext as AnalyticsApplication
        if(hasSelection){
            analyticsApp.getTracker().post(categories[group].data?.get(position))
        }
        else analyticsApp.getTracker().post(DataImage())
        notifyDataSetChanged()
    }

    fun clearCategories() {
        this.categories.clear()
        // Reset so that the next selectImage does not clear a group index that no longer exists.
        selectedGroup = -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.headerText.text = categories[position].title
        // data must be non-null; the holder builds a fresh child adapter on every bind.
        holder.bindChildren(context, position, categories[position].data!!)
        holder.moreButton.setOnClickListener { view ->
               val analyticsApp : AnalyticsApplication = context.applicationContext as AnalyticsApplication
                                            analyticsApp.getTracker().post(DataImage())
            itemClickListener?.onItemClick(view, position)
        }
        // Child taps carry only the child index, so the bound group position is added here.
        holder.childAdapter?.clickListener = object : OnItemClickListener {

            override fun onItemClick(view: View, childPosition: Int) {
                selectImage(position, childPosition)
            }
        }
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_groups_category, parent, false)
        return GroupViewHolder(view)
    }

    class GroupViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private var gridLayoutManager: GridLayoutManager? = null
        var childAdapter: DataImageAdapter? = null
        val headerText: TextView = rootView.findViewById(R.id.tv_header)
        val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
        val moreButton: TextView = rootView.findViewById(R.id.btn_more)

        fun bindChildren(context: Context, position: Int, data: ArrayList<DataImage>) {
            // A new adapter and layout manager on each bind, so a recycled holder keeps none of
            // the old grid; the selected flags live on the items themselves.
            childAdapter = DataImageAdapter(rootView.context, 3, data)
            gridLayoutManager = GridLayoutManager(context, 3)
            recyclerView.adapter = childAdapter
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.setHasFixedSize(true)
            // Nested scrolling is off, so the inner grid scrolls with the outer list.
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    private fun clearGroupSelection(group: Int) {
        if (group == -1) return

        for (item in categories[group].data.orEmpty()) {
            item.selected = false
        }
    }

    fun setClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    // Intentionally empty.
    fun updateSelection(position: Int) {}
}
