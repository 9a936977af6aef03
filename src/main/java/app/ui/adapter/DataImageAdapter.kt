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
import com.studio.mobile.texttophoto.network.model.DataImage
import java.util.ArrayList

/**
 * Grid adapter of drawable-backed images with at most one selected. selectedPosition is -1 when
 * nothing is selected.
 */
class DataImageAdapter(private val context: Context,
                        private val spanCount: Int,
                        val images : ArrayList<DataImage>): RecyclerView.Adapter<DataImageAdapter.DataImageViewHolder>() {

    /**
     * Initial values only; init below replaces both.
     */
    private var itemWidth = 120
    private var itemHeight = 120
    var clickListener: OnItemClickListener? = null
    var selectedPosition = -1
        private set

    init {
        //calculate real width for item on screen
        itemWidth = ScreenUtils.getScreenSize(context).x / spanCount
        // Cells are 42 px shorter than their width share. For example, 1080 / 3 = 360 gives a
        // height of 318. Only the height is used, since rows span the parent's width.
        itemHeight = itemWidth - 42
    }

    //add a new resource to data set and refresh the adapter
    fun addImages(mData : ArrayList<DataImage>){
        // Appends to the current list, so earlier images and the selection are kept.
        this.images.addAll(mData)
        notifyDataSetChanged()
    }

    /**
     * Tapping the selected item again clears the selection, and tapping another item moves it.
     * position must be a valid index into images.
     */
    fun toggleSelection(position: Int){
        //to toggle selection for the item, we should check the prev selected item, if has one
        //then this item will be unselected
        if(selectedPosition != -1){
            // Clears the flag on the previously selected item so at most one item stays flagged.
            images[selectedPosition].selected = false
        }
        //then, set current toggleSelection into selectedPosition with state is opposite of the current state
        if(selectedPosition != position){
            selectedPosition = position
            images[selectedPosition].selected = true
        }
        else
            selectedPosition = -1

        notifyDataSetChanged()
    }

    //clear data images
    fun clearImages(){
        images.clear()
        selectedPosition = -1
        notifyDataSetChanged()
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: DataImageViewHolder, position: Int) {
        // The drawable is resolved by name, so each image value must match a drawable resource.
        val imgId = context.resources.getIdentifier(images[position].image,
                "drawable", context.packageName)

        //Load the image resource with glide
        val request = Glide.with(context)
                .load(imgId)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .disallowHardwareConfig())

        request.thumbnail(0.5f)
        request.into(holder.thumb)
        //show the mark for a selected item
        holder.mark.visibility =
                when(images[position].selected){
                    // An item whose flag is not set still shows the mark when it sits at
                    // selectedPosition.
                    false -> if(selectedPosition == position)
                                View.VISIBLE else View.GONE
                    true -> View.VISIBLE
                    else -> throw NullPointerException()
                }

        //on below we listen some actions from user to item with provided listener
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                clickListener?.onItemClick(v,position)
            }
        })
    }

    override fun getItemCount(): Int {
        return images.size
    }

    //on below creating the view holder for our images
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_image,parent,false)
        //load data with full width and fixed height
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        return DataImageViewHolder(view)
    }

    class DataImageViewHolder(private val view: View): RecyclerView.ViewHolder(view){
        val thumb = view.findViewById<ImageView>(R.id.thumb)
        val mark = view.findViewById<RelativeLayout>(R.id.mark)
    }
}
