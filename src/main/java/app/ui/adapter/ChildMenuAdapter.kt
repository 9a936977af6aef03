/*
 * Shows a grid of square child-menu cells, each with a thumbnail looked up by drawable name, a
 * title and a selection marker. Cell size is the screen width split across the column count, fixed
 * at construction. The host sets a listener with setClickListener and moves the marker with
 * updateSelection. Each tap first calls logDetails on the item, then passes the view and position
 * to the listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import app.util.ScreenUtils
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.network.model.ChildMenu

class ChildMenuAdapter(private val context: Context,
                       private val columns: Int,
                       val items: ArrayList<ChildMenu>)
    : RecyclerView.Adapter<ChildMenuAdapter.ChildViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    /**
     * Index of the one cell whose marker is visible; starts on the first item.
     */
    var selectedPosition: Int = 0

    /**
     * Integer screen width over columns, e.g. 1080 / 4 = 270 px; columns must be above zero or the
     * division throws.
     */
    private var itemWidth = ScreenUtils.getScreenSize(context).x / columns
    private var itemHeight = itemWidth
    fun updateSelection(position: Int) {
        if (selectedPosition != position) selectedPosition = position
        // Rebinds every row even when the position is unchanged, which hides the old marker and
        // shows the new one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        val resources = context.resources
        // image must be non-null, or the !! throws; its value is resolved as a drawable name in
        // the app's own package.
        holder.thumbnail.setImageResource(resources.getIdentifier(items[position].image!!, "drawable", context.packageName))
        holder.title.text = items[position].title
        if (selectedPosition == position) {
            holder.selectedIndicator.visibility = View.VISIBLE
        } else {
            holder.selectedIndicator.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener { view ->
                items[position].logDetails()
            itemClickListener?.onItemClick(view, position)
        }
    }
    override fun getItemCount(): Int {
        return items.size

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_child_menu, parent, false)
        view.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        return ChildViewHolder(view)
    }
    class ChildViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        val thumbnail: ImageView = root.findViewById(R.id.thumb)
        val title: TextView = root.findViewById(R.id.tv_title)
        val selectedIndicator: View = root.findViewById(R.id.is_selected)
    }
    fun setClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }
}
