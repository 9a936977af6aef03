/*
 * Runs the photo editing screen. It loads a source picture into a PhotoEditorView, lets the user
 * add and restyle text overlays, and saves the composed image before passing its path to the
 * sharing screen. onCreate builds the PhotoEditor, fills the horizontal menu from configmenu.json
 * and starts an asynchronous Glide load of the picture named by the launching intent. The editor
 * callbacks store the last touched view, its text and its colour in shared fields.
 * onActivityResult later reads those fields to apply text returned by EditTextActivity, a chosen
 * background or a picture from ImagePicker. Saving goes through a storage permission request and a
 * confirmation dialog before saveImage writes a PNG.
 */
package com.studio.mobile.texttophoto.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Filter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bestphotoeditor.textonphoto.textphotoeditor.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.esafirm.imagepicker.features.ImagePicker
import com.google.android.gms.ads.AdListener
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.studio.mobile.texttophoto.fragment.MenuFragment
import com.studio.mobile.texttophoto.fragment.SettingFragment
import com.studio.mobile.texttophoto.network.model.EditAction

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType

import app.ui.ids.ViewIds
import app.ui.adapter.MenuAdapter
import shared.app.core.kit.data.local.json.JsonLoader
import lib.editor.core.kit.config.AppConfig
import app.ads.AdManager
import app.ui.callback.OnItemClickListener
import shared.base.core.kit.util.ImageUtils
import app.util.Logger
import app.util.PrefsUtils

import java.io.File
import java.io.IOException

/**
 * Serves as the click listener for the home, next and add-text buttons, and as the listener for
 * PhotoEditor and filter events.
 */
class EditImageActivity : BaseActivity(), View.OnClickListener, OnPhotoEditorListener,
    Filter.FilterListener {
    /**
     * Holds the intent extra exactly as received, either a drawable resource name or a file path;
     * when the extra is absent no picture load is started.
     */
    var filePath: String? = null
        private set
    /**
     * Set only in the save success callback, to the path the editor reports, and then forwarded to
     * ShareImageActivity.
     */
    var editedImagePath: String? = null
    var photoEditor: PhotoEditor? = null
        private set
    private var typeface: Typeface? = null
    /**
     * rootView, currentText and colorCode describe the view the editor last reported;
     * onActivityResult applies returned text to this rootView, so onEditTextChangeListener must
     * have set it before EditTextActivity answers.
     */
    var rootView: View? = null
    var currentText: String? = ""
        private set
    /**
     * Starts at -1 and is also the colour passed to addText for new text until an editor callback
     * replaces it.
     */
    var colorCode: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)

        // The banner goes into the layoutAds container; AdLogListener only logs ad events.
        AdManager(this).loadBanner(
            this,
            findViewById<FrameLayout>(ViewIds.layoutAds),
            getString(R.string.ads_id_banner),
            AdLogListener()
        )
        findViewById<ImageView>(ViewIds.btn_home).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.gray
            )
        )
        // The font is loaded before the builder runs, so it becomes the default for added text;
        // the same typeface is passed again when returned text is applied.
        typeface = ResourcesCompat.getFont(this, R.font.robotobold)
        val mPhotoEditorView = findViewById<PhotoEditorView>(ViewIds.photoEditorView)
        // With pinch scaling enabled, text overlays can be resized with two fingers.
        photoEditor = PhotoEditor.Builder(this, mPhotoEditorView)
            .setDefaultTextTypeface(typeface)
            .setPinchTextScalable(true)
            .build()
        photoEditor?.setOnPhotoEditorListener(this)
        val menus = JsonLoader.loadMenus(this, "configmenu.json")
        val menuAdapter = MenuAdapter(this, 5, menus)
        menuAdapter.clickListener = object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The item is looked up in the adapter's own list by the clicked position, so it
                // matches the row that was shown; each click replaces the current fragment with a
                // MenuFragment for it.
                val menu = menuAdapter.menus.get(position)
                replaceFragment(MenuFragment.newInstance(menu), "")
            }
        }
        val mRvMenu =
            findViewById<RecyclerView>(ViewIds.recyclerViewParentMenu)
        mRvMenu.adapter = menuAdapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mRvMenu.layoutManager = layoutManager
        mRvMenu.setHasFixedSize(true)

        // The extra key is this class's simple name, "EditImageActivity", so callers must use that
        // key.
        filePath = intent?.getStringExtra(EditImageActivity::class.java.simpleName)

        // The extra is either a drawable resource name or a file path
        val sourceDrawable = if (filePath == null) 0 else resources.getIdentifier(filePath, "drawable", this.packageName)
        // getIdentifier returns 0 when no drawable has that name. A path such as
        // "/storage/emulated/0/a.jpg" gives 0, so the file is decoded and its orientation fixed
        // into a Bitmap. A name matching a drawable gives its nonzero id, and Glide loads that Int
        // as a resource.
        val mSource = if (sourceDrawable == 0) {
            Logger.log("--- edit file: $filePath")
            ImageUtils.fixOrientation(
                filePath,
                BitmapFactory.decodeFile(filePath)
            )

        } else {
            Logger.log("--- edit resource: $filePath")
            sourceDrawable
        }

        // The progress dialog opens only when a load starts, and both listener outcomes close it.
        if (filePath != null) {
            showProgressDialog()
            Glide.with(this)
                .load(mSource)
                .apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                        .error(R.drawable.ef_image_placeholder)
                        .placeholder(R.drawable.ef_image_placeholder)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig()
                )
                .thumbnail(.2f)
                .listener(object : RequestListener<Drawable?> {
                    // Returning true tells Glide the result is handled; because submit() has no
                    // view target, this callback is the only place the picture reaches the editor.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideProgressDialog()
                        val photoEditorView =
                            findViewById<PhotoEditorView>(ViewIds.photoEditorView)
                        val imageView: ImageView = photoEditorView.getSource()
                        // The drawable's bitmap is set directly on the editor's source ImageView,
                        // replacing whatever it showed.
                        imageView.setImageBitmap((resource as BitmapDrawable).bitmap)
                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failure only logs and closes the dialog; the editor keeps its current
                        // source.
                        Logger.log("--- onLoadFailed: " + e?.message + " - " + filePath)
                        hideProgressDialog()
                        return true
                    }
                })
                .submit()
        }
        // Button listeners are attached after setup, so onClick always finds photoEditor built.
        findViewById<ImageView>(ViewIds.btn_home).setOnClickListener(this)
        findViewById<TextView>(ViewIds.btn_next).setOnClickListener(this)
        findViewById<TextView>(ViewIds.btn_add_text).setOnClickListener(this)
    }

    /**
     * Slides the container out to the right. When the animation starts, the effect list is hidden.
     * When it ends, the container is made visible again and the current fragment is removed, so
     * the next fragment shown in the container is not left invisible.
     */
    fun slideOutContainer() {
        val slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
        slideOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                findViewById<RecyclerView>(ViewIds.recyclerViewEffect).visibility =
                    View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<FrameLayout>(ViewIds.container).visibility =
                    View.VISIBLE
                removeCurrentFragment()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<FrameLayout>(ViewIds.container)
            .startAnimation(slideOutAnimation)
    }

    /**
     * These editor callbacks only log and change no state.
     */
    override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
        Logger.log("--- onAddViewListener: $numberOfAddedViews")
    }

    override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) {
        Logger.log("--- onRemoveViewListener")
    }

    override fun onStartViewChangeListener(viewType: ViewType?) {
        Logger.log("--- onStartViewChangeListener: $viewType")
    }

    override fun onStopViewChangeListener(viewType: ViewType?) {
        Logger.log("--- onStopViewChangeListener $viewType")
    }

    /**
     * Records the view, text and colour, then opens EditTextActivity with the current text under
     * that class's simple-name key. EditTextActivity's reply is recognised in onActivityResult by
     * its result code.
     */
    override fun onEditTextChangeListener(rootView: View?, text: String?, colorCode: Int) {
        Logger.log("--- onEditTextChangeListener text: $text, colorCode: $colorCode")
        currentText = text
        this.rootView = rootView
        this.colorCode = colorCode
        val intent = Intent(this, EditTextActivity::class.java)
        intent.putExtra(EditTextActivity::class.java.simpleName, text)
        startActivityForResult(intent, EditAction.CHANGE_TEXT_VALUE.code)
    }

    /**
     * Only the view and colour are updated; currentText keeps the value from the last text
     * callback.
     */
    override fun onImageFocus(rootView: View?, colorCode: Int) {
        Logger.log("--- onImageFocus colorCode: $colorCode")
        this.rootView = rootView
        this.colorCode = colorCode
    }

    /**
     * Focusing text records its state without opening the editor, so a later result or shadow edit
     * targets this view.
     */
    override fun onEditTextFocusListener(rootView: View?, text: String?, colorCode: Int) {
        Logger.log("--- onEditTextFocusListener text: $text, colorCode: $colorCode")
        currentText = text
        this.rootView = rootView
        this.colorCode = colorCode
    }

    /**
     * Handles every returned result the same way, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            val images = ImagePicker.d(data)
            // A non-empty list from ImagePicker.d takes priority over the result codes below, and
            // its first entry replaces the source picture.
            if (images != null && images.isNotEmpty()) {
                val originalFilePath = images[0].a()
                val bmp = BitmapFactory.decodeFile(originalFilePath)
                val bitmap = ImageUtils.fixOrientation(originalFilePath, bmp)
                val photoEditorView =
                    findViewById<PhotoEditorView>(ViewIds.photoEditorView)
                val imageView: ImageView = photoEditorView.getSource()
                imageView.setImageBitmap(bitmap)
            } else if (data != null) {
                Logger.log("--- requestCode: $requestCode - resultCode: $resultCode")
                // The EditAction is carried in the result code, not the request code; for
                // CHANGE_BACKGROUND the data Uri string is a drawable name resolved through
                // getIdentifier.
                if (resultCode == EditAction.CHANGE_BACKGROUND.code) {
                    val backgroundName = data.data.toString()
                    val imageKey = this.resources.getIdentifier(
                        backgroundName,
                        "drawable",
                        this.packageName
                    )
                    val photoEditorView =
                        findViewById<PhotoEditorView>(ViewIds.photoEditorView)
                    val imageView: ImageView = photoEditorView.getSource()
                    imageView.setImageResource(imageKey)
                } else if (resultCode == EditAction.CHANGE_TEXT_VALUE.code) {
                    // Text travels as Uri data: "Hello" sent by EditTextActivity through Uri.parse
                    // comes back as "Hello" from toString, and is applied to rootView with the
                    // shared typeface and colorCode.
                    currentText = data.data.toString()
                    photoEditor?.editText(rootView!!, typeface, currentText, colorCode!!)
                }
            }
        } catch (ex: Exception) {
            Logger.log("--- Lỗi: " + ex.message)
        } finally {
            // Runs after every result, including ones that threw, so the change-background flag is
            // always cleared.
            AppConfig.getInstance().setChangeBackground(false)

        }
    }

    /**
     * refresh runs from both onStart and onResume, so coming to the foreground calls it twice.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("--- onResume")
        refresh()
    }

    override fun onStart() {
        super.onStart()
        Logger.log("--- onStart")
        refresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_home -> onBackPressed()
            // New text starts as the hint string, which EditTextActivity recognises so it opens
            // with an empty field for that text.
            R.id.btn_add_text -> {
                photoEditor?.addText(getString(R.string.hint_double_tap_to_edit_text), colorCode!!)
            }
            // Requests both storage permissions; only when they are granted does the confirmation
            // dialog appear, and only "Yes" calls saveImage.
            R.id.btn_next -> {
                val permissionListener: PermissionListener = object : PermissionListener {
                    override fun onPermissionGranted() {
                        val builder = AlertDialog.Builder(this@EditImageActivity)
                        builder.setMessage("Do you want to save image?")
                            .setNegativeButton("Cancel") { dialog: DialogInterface, which: Int ->
                            }
                            .setPositiveButton("Yes") { dialog: DialogInterface, which: Int ->
                                saveImage()
                            }
                        builder.show()
                    }

                    // On denial nothing happens here; TedPermission shows the denied message set
                    // below.
                    override fun onPermissionDenied(deniedPermissions: List<String>?) {}
                }
                TedPermission.with(this)
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("If you reject permission, you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .check()
            }
        }
    }

    /**
     * Its body is empty, so the calls from onStart and onResume change nothing.
     */
    fun refresh() {
    }

    /**
     * Checks the write permission again and returns silently without it, so a save can only
     * continue after the permission was granted.
     */
    private fun saveImage() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        showProgressDialog()
        // The output folder is named by the photoeditor library's app_name string under the
        // external storage root; mkdirs does nothing when the folder already exists.
        val outputFile = File(
            Environment.getExternalStorageDirectory().absolutePath + File.separator
                    + getString(ja.burhanrashid52.photoeditor.R.string.app_name)
        )
        outputFile.mkdirs()
        // The name is the current epoch milliseconds plus ".png", so saves made in different
        // milliseconds get different files.
        val fileName = System.currentTimeMillis().toString() + ".png"
        // Quality is 100 when the high-definition preference is on, which is also the default when
        // it was never set, and 80 otherwise.
        val highDefinition = PrefsUtils.getBoolean(
            this,
            SettingFragment.highDefinitionKey, true
        )
        val file = File(outputFile, fileName)
        // createNewFile returns false when the file already exists and throws when the folder
        // cannot be written; either way nothing is saved and the progress dialog is dismissed.
        if (try { file.createNewFile() } catch (e: IOException) { false }) {
            // Keeping views enabled leaves the text overlays on screen after saving, so the user
            // can keep editing.
            val saveSettings = SaveSettings.Builder()
                .setCompressQuality(if (highDefinition) 100 else 80)
                .setClearViewsEnabled(false)
                .setCompressFormat(Bitmap.CompressFormat.PNG)
                .build()
            // On success the saved path goes to ShareImageActivity under that class's simple-name
            // key. On failure only the dialog is closed and the error logged.
            photoEditor?.saveAsFile(file.path, saveSettings, object : PhotoEditor.OnSaveListener {
                override fun onSuccess(imagePath: String) {
                    hideProgressDialog()
                    editedImagePath = imagePath
                    val intent = Intent(this@EditImageActivity, ShareImageActivity::class.java)
                    intent.putExtra(
                        ShareImageActivity::class.java.simpleName,
                        editedImagePath
                    )
                    startActivity(intent)
                }

                override fun onFailure(exception: Exception) {
                    hideProgressDialog()
                    Logger.log("--- save onFailure: " + exception.message)
                }
            })
        } else {
            hideProgressDialog()
            Logger.log("--- save onFailure: Cant able to create file")
        }
    }

    /**
     * Builds a style that sets only the text colour and applies it, with the given text, to the
     * reported view.
     */
    override fun onEditTextShadowListener(rootView: View?, text: String?, colorCode: Int) {
        Logger.log("--- onEditTextShadowListener text: $text, colorCode: $colorCode")
        val styleBuilder = TextStyleBuilder()
        styleBuilder.withTextColor(colorCode)
        photoEditor?.editText(rootView!!, text, styleBuilder)
    }

    /**
     * Filter completion is only logged.
     */
    override fun onFilterComplete(numberOfAppliedFilters: Int) {
        Logger.log("--- onFilterComplete")
    }

    /**
     * Each override calls the AdListener base method and then logs the event; none of them affects
     * the screen.
     */
    private class AdLogListener : AdListener() {
        public override fun onAdClicked() {
            super.onAdClicked()
            Logger.log("--- onAdClicked")
        }

        public override fun onAdClosed() {
            super.onAdClosed()
            Logger.log("--- onAdClosed")
        }

        public override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            Logger.log("--- onAdFailedToLoad: $errorCode")
        }

        public override fun onAdImpression() {
            super.onAdImpression()
            Logger.log("--- onAdImpression")
        }

        public override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            Logger.log("--- onAdLeftApplication")
        }

        public override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.log("--- onAdLoaded")
        }

        public override fun onAdOpened() {
            super.onAdOpened()
            Logger.log("--- onAdOpened")
        }
    }
}
