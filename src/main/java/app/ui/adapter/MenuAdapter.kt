/*
 * Shows menu entries as square cells, each with an icon and a title. At bind time the icon is
 * found by looking up the entry's image string as a drawable name in this package. Taps report the
 * cell's position to clickListener.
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
import com.studio.mobile.texttophoto.network.model.Menu
import java.util.ArrayList

class MenuAdapter(private val context: Context,
                  spanCount: Int,
                  val menus : ArrayList<Menu>): RecyclerView.Adapter<MenuAdapter.MenuViewHolder>(){

    /**
     * Cells are square, and the screen width is split evenly by spanCount: for example, 1080 / 5
     * gives 216 pixels a side.
     */
    private var itemWidth = ScreenUtils.getScreenSize(context).x / spanCount
    private var itemHeight = itemWidth
    var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // The image string must match a drawable's resource name; getIdentifier returns 0 when
        // none does.
        val id = context.resources.getIdentifier(menus[position].image,
                "drawable", context.packageName)
        holder.icon.setImageResource(id)
        holder.title.text = menus[position].title

        // The listener is replaced on every bind, so a tap reports the position this cell was last
        // bound to.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onItemClick(v,position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_parent_menu,parent,false)
        // The layout's own size is replaced, so every cell is itemWidth square.
        view.layoutParams = ViewGroup.LayoutParams(itemWidth,itemHeight)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    //we create object for our different views in our custom layout on below
    class MenuViewHolder(private val view: View): RecyclerView.ViewHolder(view){
        val icon = view.findViewById<ImageView>(R.id.thumb)
        val title = view.findViewById<TextView>(R.id.tv_title)
    }
}
