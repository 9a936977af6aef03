/*
 * Shows saved images from MediaStore in a three-column grid and lets the user act on one selected
 * image. onViewCreated sets up the banner ad and the adapter, then calls loadSavedImages, which
 * asks for storage permission and fills the adapter newest first. A tap toggles selection in the
 * adapter, and its listener copies the position and path into selectedPosition and imagePath while
 * showing or hiding the bottom bar. onClick reads those two fields to edit, share, delete or
 * register the image, so every action works on the last tapped item.
 */
package com.studio.mobile.texttophoto.fragment

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bestphotoeditor.textonphoto.textphotoeditor.R
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.studio.mobile.texttophoto.activity.EditImageActivity
import app.ads.AdManager
import app.ui.callback.OnItemClickListener
import app.share.ShareTarget
import app.share.ShareUtils
import app.util.Logger
import app.ui.ids.ViewIds
import app.ui.adapter.SavedImageAdapter
import lib.editor.core.kit.config.AppConfig

class SavedFragment : BaseFragment(), View.OnClickListener {
    private var layoutManager: GridLayoutManager? = null
    /**
     * Created anew with an empty list in each onViewCreated; loadSavedImages appends to it, so the
     * adapter must exist before that call.
     */
    var adapter: SavedImageAdapter? = null
        private set
    /**
     * Holds the last tapped position and keeps it even after that item is deselected; the delete
     * action removes this index from the adapter.
     */
    var selectedPosition = -1
    /**
     * Starts as null, holds the selected file path while an item is selected, and is set to an
     * empty string after a deselect.
     */
    var imagePath: String? = null

    /**
     * Registers a MediaStore row that points at the existing file in imagePath through the DATA
     * column, dated now and typed as PNG; no image bytes are written. The toast appears only when
     * insert returns a URI.
     */
    private fun saveImageToGallery() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        values.put(MediaStore.MediaColumns.DATA, imagePath)

        if (context?.contentResolver
            ?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) != null)
            Logger.showToast(activity, "Save Image successful")
    }

    fun loadSavedImages() {
        // The query runs only in the grant callback; a denial does nothing, so the grid stays as
        // it was.
        TedPermission.with(activity).setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN
                )
                val cursor: Cursor? = activity?.contentResolver!!.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
                )
                val dataColumn: Int = cursor!!
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    val imgFile: String = cursor.getString(dataColumn)
                    // Only images stored by this app are listed
                    if (imgFile.contains(getString(ja.burhanrashid52.photoeditor.R.string.app_name))) {
                        // A path matches when it contains the photoeditor R class's app_name
                        // string anywhere, in a folder or in the file name; all other rows are
                        // skipped.
                        adapter?.addImage(imgFile)
                        Logger.log("--- imageFile Gallery: $imgFile")
                    }
                }
                cursor.close()
            }

            override fun onPermissionDenied(denyPermissions: List<String>) {}
        })
            .setDeniedMessage("If you reject permission, you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_saved, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces whatever AdManager the AppConfig singleton held with one for this activity,
        // then loads the banner into layoutAds with AdEventLogger receiving its callbacks.
        AppConfig.getInstance().setAdManager(AdManager(activity))
        AppConfig.getInstance().getAdManager()?.loadBanner(
            activity,
            requireView().findViewById<FrameLayout>(ViewIds.layoutAds),
            getString(R.string.ads_id_banner),
            AdEventLogger()
        )

        // Sets three grid columns; the same 3 is passed to SavedImageAdapter below.
        layoutManager = GridLayoutManager(activity, 3)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = layoutManager
        val imagePaths: ArrayList<String> = ArrayList()
        adapter = SavedImageAdapter(activity!!, 3, imagePaths)
        adapter?.clickListener = object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                selectedPosition = position
                // The branch is chosen from the adapter's selectedPosition after toggleSelection.
                // A value of -1 clears imagePath and hides the share and bottom bars; any other
                // value takes the tapped path and shows the bottom bar. For example, if the
                // adapter reports -1 after a tap on item 2, imagePath becomes "" while the field
                // selectedPosition stays 2.
                adapter?.toggleSelection(position)
                if (adapter?.selectedPosition == -1) {
                    imagePath = ""
                    requireView().findViewById<View>(ViewIds.layout_share_content).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(ViewIds.bottom).visibility = View.GONE
                } else {
                    imagePath = adapter?.savedImages?.get(position)
                    requireView().findViewById<LinearLayout>(ViewIds.bottom).visibility =
                        View.VISIBLE
                }
            }
        }

        recyclerView.adapter = adapter
        // Called only after the adapter is set, because the grant callback appends to it.
        loadSavedImages()
        recyclerView.setHasFixedSize(true)
        // Every action button routes to onClick below, which dispatches on the view id.
        requireView().findViewById<ImageView>(ViewIds.btn_edit).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_share).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_delete).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_instagram).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_facebook).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_message).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_snapchat).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_twitter).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.btn_other).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.btn_save_to_gallery)
            .setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_edit -> {
                Logger.log("--- path saved edit: $imagePath")
                // EditImageActivity receives the path as an extra keyed by its own simple class
                // name.
                val intent = Intent(activity, EditImageActivity::class.java)
                intent.putExtra(
                    EditImageActivity::class.java.simpleName,
                    imagePath
                )
                startActivity(intent)
            }
            // The share targets stay visible until a deselect or a delete hides them.
            R.id.btn_share -> {
                // Show the share targets
                requireView().findViewById<View>(ViewIds.layout_share_content).visibility =
                    View.VISIBLE
            }
            R.id.btn_delete -> {
                // Deletes the MediaStore row whose DATA equals imagePath, then removes
                // selectedPosition from the adapter and hides both bars, so any further action
                // needs a new selection.
                activity?.contentResolver!!.delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?",
                    arrayOf(imagePath)
                )
                Logger.showToast(activity, getString(R.string.message_delete_successfull))
                adapter?.removeImage(selectedPosition)
                requireView().findViewById<View>(ViewIds.layout_share_content).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.bottom).visibility =
                    View.GONE
            }
            R.id.btn_instagram -> {
                // Share to Instagram
                ShareUtils.shareFile(activity, imagePath, ShareTarget.INSTAGRAM_ID.packageName)
            }
            R.id.btn_facebook -> {
                // Share to facebook
                ShareUtils.shareFile(activity, imagePath, ShareTarget.FACEBOOK_ID.packageName)
            }
            R.id.btn_message -> {
                // Share to facebook messenger
                ShareUtils.shareFile(activity, imagePath, ShareTarget.MESSENGER_ID.packageName)
            }
            // Each share button passes imagePath and its ShareTarget package name to
            // ShareUtils.shareFile; only the package differs between these branches.
            R.id.btn_snapchat -> {
                ShareUtils.shareFile(activity, imagePath, ShareTarget.SNAPSHAT_ID.packageName)
            }
            R.id.btn_twitter -> {
                ShareUtils.shareFile(activity, imagePath, ShareTarget.TWITTER_ID.packageName)
            }
            R.id.btn_other -> {
                ShareUtils.shareFile(activity, imagePath, ShareTarget.OTHER.packageName)
            }
            R.id.btn_save_to_gallery -> {
                // Registers the selected path with MediaStore without copying the file.
                saveImageToGallery()
            }
        }
    }
}
