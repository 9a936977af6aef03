/*
 * Shows a grid of round colour swatches built from Effect items, each drawn as a tinted
 * placeholder icon. Cells are square and sized from the screen width over the column count. The
 * host can insert swatches with addColor, move the highlight with updateSelection and receive taps
 * through itemClickListener. Both mutators rebind the whole list.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import app.util.Logger
import app.util.ScreenUtils
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.studio.mobile.texttophoto.network.model.Effect

class ColorAdapter(private val context: Context, columns: Int, flag: Boolean, val colors: ArrayList<Effect>) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    /**
     * Index whose thumbnail gets isSelected set to true on bind; starts at 0.
     */
    var selectedPosition: Int = 0

    /**
     * Square cell edge is the integer screen width over columns, e.g. 1080 / 5 = 216 px.
     */
    private var itemWidth = ScreenUtils.getScreenSize(context).x / columns
    private var itemHeight = itemWidth


    /**
     * position must lie in 0..size; later swatches shift down, and the full rebind refreshes the
     * positions captured by click handlers.
     */
    fun addColor(effect: Effect, position:Int) {
        this.colors.add(position,effect)
        notifyDataSetChanged()
    }
    fun updateSelection(position: Int) {
        // Always rebinds every row, even if the index is unchanged.
        if (selectedPosition != position) selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        try {
            var bitmap: Bitmap
            // The colour filter call's result is used as the load model, so the
            // request ends on the rounded error drawable.
            val colorFilterResult: Unit
            // An item whose id is 100 uses ic_unknow_color tinted white; every other item parses
            // data as a colour string and tints ic_unknow with it.
            if(colors[position].id != null && colors[position].id == 100){
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_unknow_color);
                colorFilterResult = holder.thumbnail.setColorFilter(Color.WHITE)
            }else{
                // data must be non-null and accepted by Color.parseColor, e.g. "#FF0000";
                // otherwise the exception goes to the catch below.
                val color: String = colors[position].data!!

                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_unknow);
                colorFilterResult = holder.thumbnail.setColorFilter(Color.parseColor(color))
            }
               // The decoded icon becomes a circular drawable that serves as both the placeholder
               // and the error image.
               val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                                        roundedBitmapDrawable.isCircular = true
                            val options = RequestOptions
                                            .diskCacheStrategyOf(DiskCacheStrategy.ALL)
                                            .format(DecodeFormat.PREFER_ARGB_8888)
                                                            .error(roundedBitmapDrawable)
                                            .placeholder(roundedBitmapDrawable)
                                .centerCrop()
                                .disallowHardwareConfig()
                    val request = Glide.with(context)
                        .load(colorFilterResult)
                            .apply(options)
                    request.thumbnail(0.5f)
                    request.into(holder.thumbnail)

        } catch (exception: Exception) {
            // A failed load or a bad colour is only logged; the selection and click steps below
            // still run.
            Logger.log("--- Error: " + exception.message)
        }

        // Set on every bind so that a recycled holder loses a stale highlight.
        holder.thumbnail.isSelected = (selectedPosition == position)

        // The handler captures the position at bind time; this holds because every change rebinds
        // the whole list.
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.onItemClick(view, position)
        }
    }

    override fun getItemCount(): Int {
        return colors.size

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_color, parent, false)
        view.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
        return ColorViewHolder(view)
    }

    class ColorViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        val thumbnail: ImageView = root.findViewById(R.id.thumb)
    }

    fun setClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }
}
