/*
 * Shows saved images, given as path strings that Glide loads, in a square grid where at most one
 * cell is marked as selected. selectedPosition is the only selection state. toggleSelection and
 * removeImage change it and then rebind every cell, and onBindViewHolder shows the mark only on
 * that index. Images are added one at a time with addImage and removed by index.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.callback.OnItemClickListener
import app.util.ScreenUtils
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

class SavedImageAdapter(private val context: Context,
                        private val spanCount: Int,
                        val savedImages : ArrayList<String>):
        RecyclerView.Adapter<SavedImageAdapter.SavedImageViewHolder>() {

    /**
     * These 120-pixel defaults are replaced in init before any cell is created.
     */
    private var itemWidth = 120
    private var itemHeight = 120
    var clickListener: OnItemClickListener? = null
    var selectedPosition = -1
        private set

    init {
        //calculate real width for item on screen
        itemWidth = ScreenUtils.getScreenSize(context).x / spanCount
        // Cells are square: on a 1080-pixel-wide screen with spanCount 3, each is 360 by 360.
        itemHeight = itemWidth
    }

    //add a new resource to data set and refresh the adapter
    fun addImage(imagePath: String?){
        // A null path throws here because of !!, before the list changes.
        this.savedImages.add(imagePath!!)
        notifyDataSetChanged()
    }

    /**
     * Toggling the selected index clears the selection, and any other index moves the mark there.
     * For example, selecting 2 and then toggling 2 gives -1, and toggling 5 next gives 5. The
     * index is stored without a bounds check.
     */
    fun toggleSelection(position: Int){
        //set current toggleSelection into selectedPosition with state is opposite of the current state
        if(selectedPosition != position){
            selectedPosition = position
        }
        else
            selectedPosition = -1

        // Every cell is rebound so that the previously marked cell is hidden as well as the new
        // one shown.
        notifyDataSetChanged()
    }

    fun removeImage(index: Int){
        savedImages.removeAt(index)
        // Removing an image shifts every later index down by one. The selection is cleared so it
        // cannot end up pointing at a different image.
        selectedPosition = -1
        notifyDataSetChanged()
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: SavedImageViewHolder, position: Int) {
        // The cell size is set on the image and on its overlay mark at bind time, so both cover
        // the same itemWidth square.
        holder.thumb.layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)
        holder.mark.layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)
        //Load the image resource with glide
        val request = Glide.with(context)
                .load(savedImages[position])
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig())

        request.thumbnail(0.5f)
        request.into(holder.thumb)
        //show the mark for the selected item
        holder.mark.visibility =
                when(selectedPosition == position){
                    // Because no position equals -1, no cell shows a mark while nothing is
                    // selected.
                    true -> View.VISIBLE
                    false -> View.GONE
                }

        //on below we listen some actions from user to item with provided listener
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onItemClick(v,position)
            }
        })
    }

    //on below creating the view holder for our images
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedImageViewHolder {
        // The item view keeps the layout's own size; the square shape comes from the child layout
        // params set in onBindViewHolder.
        val itemView = LayoutInflater.from(context).inflate(R.layout.custom_item_image_saved,
                parent, false)
        return SavedImageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return savedImages.size
    }

    class SavedImageViewHolder(private val view: View): RecyclerView.ViewHolder(view){
        val thumb = view.findViewById<ImageView>(R.id.thumb)
        val mark = view.findViewById<RelativeLayout>(R.id.mark)
    }
}
