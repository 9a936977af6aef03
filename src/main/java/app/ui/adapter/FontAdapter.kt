/*
 * Lists fonts as square cells. Each cell shows an Effect's data as its label, drawn in the font
 * resource whose name is that same string. Taps report the cell's position to clickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import app.util.ScreenUtils
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.network.model.Effect
import java.util.ArrayList

class FontAdapter(private val context: Context,
                  spanCount: Int,
                  typeResource: String,
                  val fonts : ArrayList<Effect>): RecyclerView.Adapter<FontAdapter.FontViewHolder>(){

    /**
     * Cells are square, and the screen width is split evenly by spanCount: for example, 1080 / 3
     * gives 360 pixels a side.
     */
    private var itemWidth = ScreenUtils.getScreenSize(context).x / spanCount
    private var itemHeight = itemWidth
    var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.titleView.text = fonts[position].data
        // The data string is looked up as a font resource name in this package. getIdentifier
        // returns 0 when no font has that name.
        val fontId = context.resources.getIdentifier(fonts[position].data.toString(), "font", context.packageName)
        holder.titleView.typeface = ResourcesCompat.getFont(context, fontId)
        // The listener is replaced on every bind, so a tap reports the position this cell was last
        // bound to.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onItemClick(v,position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_font,parent,false)
        // The layout's own size is replaced, so every cell is itemWidth square.
        view.layoutParams = ViewGroup.LayoutParams(itemWidth,itemHeight)
        return FontViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }

    //we create object for our different views in our custom layout on below
    class FontViewHolder(private val view: View): RecyclerView.ViewHolder(view){
        val titleView = view.findViewById<TextView>(R.id.tv_title)
    }
}
