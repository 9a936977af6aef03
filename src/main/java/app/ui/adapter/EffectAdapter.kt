/*
 * Shows a grid of square effect thumbnails, each looked up by name under a given resource type and
 * optionally tinted white. Taps go to itemClickListener with the row position. Cell size is the
 * screen width split across the column count; columns must be above zero, or the integer division
 * throws.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import app.util.Logger
import app.util.ScreenUtils
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.studio.mobile.texttophoto.network.model.Effect

class EffectAdapter(private val context: Context,
                          columns: Int,
                          private val resourceType: String,
                          private val tinted: Boolean,
                          val effects: ArrayList<Effect>)
    : RecyclerView.Adapter<EffectAdapter.EffectViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    private var itemWidth = ScreenUtils.getScreenSize(context).x / columns
    private var itemHeight = itemWidth

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        try {
              // Looks up data as a resource name of type resourceType, e.g. "drawable", in the app
              // package. If data is null or the lookup fails, the error is logged, the image is
              // not set, and the tint and click steps still run.
              holder.thumbnail.setImageResource(context.resources.
                      getIdentifier(effects[position].data!!, resourceType, context.packageName))
        } catch (exception: Exception) {
            Logger.log("--- Error: " + exception.message)
        }
        // tinted is fixed for the whole adapter, so every holder gets the same white filter.
        if(tinted){
            holder.thumbnail.setColorFilter(Color.WHITE)
        }
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.onItemClick(view, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_effect, parent, false)
        view.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        return EffectViewHolder(view)
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    class EffectViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        val thumbnail: ImageView = root.findViewById(R.id.thumb)
    }

    fun setClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }
}
