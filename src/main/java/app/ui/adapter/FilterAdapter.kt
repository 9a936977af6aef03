/*
 * Shows a grid of photo filters, each cell holding a preview image read from the app's assets and
 * the filter's name. Construction appends 24 fixed pairs of asset path and PhotoFilter to the list
 * the caller passes in, so that list is the adapter's data from then on. Each bind decodes the
 * preview from assets again and sets the title from the enum name. Taps report the cell's position
 * to clickListener, if one is set.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import app.util.ScreenUtils
import bestphotoeditor.textonphoto.textphotoeditor.R
import ja.burhanrashid52.photoeditor.PhotoFilter
import java.util.ArrayList

class FilterAdapter(private val context: Context,
                    private val spanCount: Int,
                    val filters : ArrayList<Pair<String, PhotoFilter>>): RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * Cells are square and split the screen width evenly: with a 1080-pixel-wide screen and
     * spanCount 4, each cell is 270 by 270 pixels. A spanCount of 0 makes this integer division
     * throw.
     */
    private var itemWidth = ScreenUtils.getScreenSize(context).x / spanCount
    private var itemHeight = itemWidth
    /**
     * Set by the owner after construction; while it is null, taps on cells do nothing.
     */
    var clickListener:OnItemClickListener? = null

    //load bitmap from your assets
    private fun loadBitmap(context: Context,filename: String?): Bitmap?{
        // Any failure, including a null filename hitting !! or a missing or unreadable asset, is
        // caught and becomes a null result. The use block closes the stream whether decoding
        // succeeds or not.
        return try {
            val assets = context.assets
            assets.open(filename!!).use { inputStream -> BitmapFactory.decodeStream(inputStream) }
        }catch (e: Exception){
            null
        }
    }

    //prepare the filter with pair of filename and resource
    private fun populateFilters(){
        // The order of these calls fixes each filter's position, which is what clickListener
        // receives, so index 0 is the unfiltered original.
        filters.add(Pair("filters/original.jpg", PhotoFilter.NONE))
        filters.add(Pair("filters/auto_fix.png", PhotoFilter.AUTO_FIX))
        filters.add(Pair("filters/brightness.png", PhotoFilter.BRIGHTNESS))
        filters.add(Pair("filters/contrast.png", PhotoFilter.CONTRAST))
        filters.add(Pair("filters/documentary.png", PhotoFilter.DOCUMENTARY))
        filters.add(Pair("filters/dual_tone.png", PhotoFilter.DUE_TONE))
        filters.add(Pair("filters/fill_light.png", PhotoFilter.FILL_LIGHT))
        filters.add(Pair("filters/fish_eye.png", PhotoFilter.FISH_EYE))
        filters.add(Pair("filters/grain.png", PhotoFilter.GRAIN))
        filters.add(Pair("filters/gray_scale.png", PhotoFilter.GRAY_SCALE))
        filters.add(Pair("filters/lomish.png", PhotoFilter.LOMISH))
        filters.add(Pair("filters/negative.png", PhotoFilter.NEGATIVE))
        filters.add(Pair("filters/posterize.png", PhotoFilter.POSTERIZE))
        filters.add(Pair("filters/saturate.png", PhotoFilter.SATURATE))
        filters.add(Pair("filters/sepia.png", PhotoFilter.SEPIA))
        filters.add(Pair("filters/sharpen.png", PhotoFilter.SHARPEN))
        filters.add(Pair("filters/temprature.png", PhotoFilter.TEMPERATURE))
        filters.add(Pair("filters/tint.png", PhotoFilter.TINT))
        filters.add(Pair("filters/vignette.png", PhotoFilter.VIGNETTE))
        filters.add(Pair("filters/cross_process.png", PhotoFilter.CROSS_PROCESS))
        filters.add(Pair("filters/b_n_w.png", PhotoFilter.BLACK_WHITE))
        filters.add(Pair("filters/flip_horizental.png", PhotoFilter.FLIP_HORIZONTAL))
        filters.add(Pair("filters/flip_vertical.png", PhotoFilter.FLIP_VERTICAL))
        filters.add(Pair("filters/rotate.png", PhotoFilter.ROTATE))
    }

    //on below hook the data to the viewholder
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val pairs = filters[position]
        val bitmap = loadBitmap(context,pairs.first)
        // A null bitmap means the asset could not be opened or decoded, and binding then throws
        // instead of showing an empty cell.
        if(bitmap != null)
            holder.thumbImage.setImageBitmap(bitmap)
        else
            throw NullPointerException()

        // The enum name becomes the label with underscores turned into spaces, so FLIP_HORIZONTAL
        // shows as "FLIP HORIZONTAL".
        holder.titleView.text = pairs.second.name.replace("_", " ")

        // The listener is replaced on every bind, so a tap reports the position this cell was last
        // bound to.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onItemClick(v,position)
            }
        })
    }

    //on below layout inflating and binding method for our viewholder customlayout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_filter,parent,false)
        // The inflated layout's own size is replaced with a fixed pixel size, so every cell is
        // itemWidth square.
        view.layoutParams = ViewGroup.LayoutParams(itemWidth,itemHeight)
        return FilterViewHolder(view)
    }

    //on below is total number of view for our layout is the size of filters list
    override fun getItemCount(): Int {
        return filters.size
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this runs after
     * itemWidth and itemHeight are set. It fills filters before any cell can be bound.
     */
    init {
        populateFilters()
    }

    //we create object for our different views in our custom layout on below
    class FilterViewHolder(private val view: View): RecyclerView.ViewHolder(view){
        val thumbImage = view.findViewById<ImageView>(R.id.thumb)
        val titleView = view.findViewById<TextView>(R.id.tv_title)
    }
}
