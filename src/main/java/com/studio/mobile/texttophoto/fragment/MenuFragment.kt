/*
 * Shows the editing panel for one top-level menu passed in through the fragment arguments, and
 * sends the user's picks to the host EditImageActivity's photo editor. onViewCreated loads the
 * menu config JSON and fills horizontal lists for fonts, colours and shadow colours plus a
 * size/opacity seek bar. It then fills the main list with either the menu's child entries or
 * filters. Clicking a child entry hides every sub-panel and shows the one that fits, or launches a
 * picker. Clicks inside the sub-panels build a TextStyleBuilder, or pass a bitmap or colour, to
 * the activity's photoEditor for its rootView and currentText. Listeners share childMenu,
 * menuAdapter's selected position and the activity's colorCode, so which panel was last opened
 * decides what a later click does.
 */
package com.studio.mobile.texttophoto.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bestphotoeditor.textonphoto.textphotoeditor.R

import com.esafirm.imagepicker.features.ImagePicker
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.studio.mobile.texttophoto.activity.BrowseActivity
import com.studio.mobile.texttophoto.activity.EditImageActivity
import com.studio.mobile.texttophoto.network.model.ChildMenu
import com.studio.mobile.texttophoto.network.model.Effect
import com.studio.mobile.texttophoto.network.model.EditAction
import com.studio.mobile.texttophoto.network.model.EffectCategory
import com.studio.mobile.texttophoto.network.model.ItemCategory
import com.studio.mobile.texttophoto.network.model.LayoutStyle
import com.studio.mobile.texttophoto.network.model.Menu
import com.studio.mobile.texttophoto.network.model.PickerType
import com.studio.mobile.texttophoto.network.model.TextAttribute

import app.ui.callback.OnItemClickListener
import app.util.Logger
import app.ui.adapter.ChildMenuAdapter
import app.ui.adapter.ColorAdapter
import app.ui.adapter.EffectAdapter
import app.ui.adapter.FilterAdapter
import app.ui.adapter.FontAdapter
import shared.app.core.kit.data.local.json.JsonLoader
import lib.editor.core.kit.config.AppConfig

import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.TextStyleBuilder

import java.util.ArrayList

/**
 * Also acts as the single click listener for the exit, alignment and style buttons wired in
 * initTextEditMenu.
 */
class MenuFragment : BaseFragment(), View.OnClickListener {

    /**
     * Read from the arguments in onViewCreated; its type picks which branch every listener below
     * takes.
     */
    var menu: Menu? = null
    /**
     * Last child entry clicked in the main list; the seek bar listener reads it later to tell size
     * from opacity.
     */
    var childMenu: ChildMenu? = null
    /**
     * Needed by the colour and shadow listeners, which read its selectedPosition to learn which
     * child entry is active.
     */
    var menuAdapter: ChildMenuAdapter? = null
    var fontAdapter: FontAdapter? = null
    var effectAdapter: EffectAdapter? = null
    /**
     * Shared with showEffects, which resets its selection when a recolourable ornament is added.
     */
    var colorAdapter: ColorAdapter? = null
    /**
     * Built over a copy of the same colour list as colorAdapter, plus one extra entry for turning
     * the shadow off.
     */
    var shadowAdapter: ColorAdapter? = null
    var filterAdapter: FilterAdapter? = null

    /**
     * Returns a new mutable bitmap of the same config and size whose visible pixels are all the
     * given colour. SRC_ATOP keeps each source pixel's alpha and swaps its RGB for the colour. For
     * example, a half-transparent red pixel comes out as half-transparent white when the colour is
     * Color.WHITE. The source bitmap is left untouched.
     */
    fun tintBitmap(sourceBitmap: Bitmap, color: Int): Bitmap {
        // The copy is mutable, so a Canvas can draw into it.
        val resultBitmap =
            sourceBitmap.copy(sourceBitmap.config, true)
        val paint = Paint()
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        paint.colorFilter = filter
        // Clearing first makes the result's alpha match the source alone. Without it, the untinted
        // copy would show through wherever the source is partly transparent.
        resultBitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(resultBitmap)
        // The source is drawn through the filter onto the cleared copy, so only the tint shows.
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        return resultBitmap
    }

    /**
     * Must run after onViewCreated has the view and menu set, because it reads menu.childMenus and
     * looks up views through requireView.
     */
    private fun initMenuList() {
        // The non-null assertion throws if the menu has no child list.
        menuAdapter = ChildMenuAdapter(activity!!, 5, menu?.childMenus!!)
        // Each click replaces the shown sub-panel. Ornament entries also rebuild the effect list
        // through showEffects.
        menuAdapter?.setClickListener { view, position ->
            childMenu = menuAdapter?.items?.get(position)!!
            menuAdapter?.updateSelection(position)
            // Every sub-panel is hidden first, so at most one stays visible after the branches
            // below run.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewFont).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewColorShadow).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.fontsize).visibility =
                View.GONE

            requireView().findViewById<View>(R.id.layout_align).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.layout_style).visibility =
                View.GONE

            // The branch is picked by the top-level menu type first, then by the clicked child
            // type. Child types with no case leave all panels hidden.
            when (menu?.type) {
                EffectCategory.TEXT.code -> {
                    when (childMenu?.type) {
                        // The font, colour and shadow lists shown here were already filled by
                        // onViewCreated before this listener can fire.
                        TextAttribute.FONT.code -> {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewFont).visibility =
                                View.VISIBLE
                        }
                        TextAttribute.COLOR.code -> {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).visibility =
                                View.VISIBLE
                        }
                        TextAttribute.SHADOW.code -> {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewColorShadow).visibility =
                                View.VISIBLE
                        }
                        // For neon, only a log line is written and no panel is shown.
                        TextAttribute.NEON.code -> {
                            Logger.log("--- Hide Module ")
                        }
                        TextAttribute.ALIGN.code -> {
                            requireView().findViewById<View>(R.id.layout_align).visibility =
                                View.VISIBLE
                        }
                        TextAttribute.STYLE.code -> {
                            requireView().findViewById<View>(R.id.layout_style).visibility =
                                View.VISIBLE
                        }
                        // Size and opacity share one seek bar. onStopTrackingTouch tells them
                        // apart by childMenu.type.
                        TextAttribute.OPACITY.code,
                        TextAttribute.SIZE.code -> {
                            requireView().findViewById<RelativeLayout>(R.id.fontsize).visibility =
                                View.VISIBLE
                        }
                        // Shows the same seek bar. Its stop handler only has cases for size and
                        // opacity.
                        TextAttribute.STROKE.code -> {
                            requireView().findViewById<RelativeLayout>(R.id.fontsize).visibility =
                                View.VISIBLE
                            Logger.log("--- Hide Module ")
                        }
                        // Reuses the text colour list. The colour click handler then applies the
                        // pick as a stroke, because the selected position maps to STROKE_COLOR.
                        TextAttribute.STROKE_COLOR.code -> {
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).visibility =
                                View.VISIBLE
                            Logger.log("--- Hide Module ")
                        }
                    }

                }
                EffectCategory.BACKGROUND.code -> {
                    when (childMenu?.type) {
                        PickerType.BROWER.code -> {
                            val intent = Intent(activity, BrowseActivity::class.java)
                            // The shared AppConfig flag is set before launch so it is already in
                            // place when BrowseActivity runs.
                            AppConfig.getInstance().setChangeBackground(true)
                            // The result comes back to this fragment's onActivityResult under the
                            // CHANGE_BACKGROUND request code.
                            startActivityForResult(intent, EditAction.CHANGE_BACKGROUND.code)
                        }
                        PickerType.LIBRARY.code -> {
                            // The storage permissions are checked through TedPermission. The
                            // picker is only built inside the granted callback.
                            TedPermission.with(activity)
                                .setPermissionListener(object : PermissionListener {
                                    override fun onPermissionGranted() {
                                        // The image picker is created on this fragment, so its
                                        // result is delivered to this fragment.
                                        val imagePicker = ImagePicker.create(this@MenuFragment)
                                        imagePicker.g()
                                        imagePicker.k(getString(R.string.choose_file_image))
                                        imagePicker.j(getString(R.string.done))
                                        imagePicker.i(R.style.ImagePickerThemeDark)
                                        imagePicker.h(100)
                                    }

                                    // On denial nothing else happens here beyond the denied
                                    // message set on the builder.
                                    override fun onPermissionDenied(deniedPermissions: List<String>?) {
                                    }
                                })
                                .setDeniedMessage("If you reject permission, you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                .setPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .check()
                        }
                    }
                }
                EffectCategory.ORNAMENT.code -> {
                    when (childMenu?.type) {
                        // Stickers are shown in their own colours. The other ornament kinds pass
                        // true, so showEffects tints each added bitmap white.
                        ItemCategory.STICKER.code -> {
                            // The assertion throws if the child entry carries no effect list.
                            showEffects(false, childMenu?.effect!!)
                        }
                        ItemCategory.DECORATE.code,
                        ItemCategory.TYPOGRAPHY.code,
                        ItemCategory.BORDER.code -> {
                            showEffects(true, childMenu?.effect!!)
                        }
                    }
                }
                // For the filter menu type, onViewCreated never calls initMenuList, so this
                // listener is never attached.
                EffectCategory.FILTER.code -> {
                    when (childMenu?.type) {
                        LayoutStyle.PORTRAIT.code -> {
                        }
                        LayoutStyle.LANDSCAPE.code -> {
                        }
                        LayoutStyle.CLASSIC.code -> {
                        }
                    }
                }
            }
        }

        // The main list scrolls horizontally. setHasFixedSize tells the RecyclerView that adapter
        // changes will not change its own size.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = menuAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(
                activity!!,
                RecyclerView.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
    }

    /**
     * The colours come from the second child entry of the first menu in the loaded config. An
     * empty menu list or a missing entry throws here.
     */
    private fun initColorList(menus: ArrayList<Menu>) {
        colorAdapter = ColorAdapter(
            activity!!,
            8,
            true, menus[0].childMenus?.get(1)?.effect!!
        )
        // The tapped colour is stored on the activity first, then applied according to the menu
        // type and the active child entry.
        colorAdapter?.setClickListener { view, position ->
            colorAdapter?.updateSelection(position)
            // Color.parseColor throws IllegalArgumentException if the entry's data is not a colour
            // string it understands, such as "#RRGGBB".
            val colorCode: String? = colorAdapter?.colors?.get(position)?.data
            (activity as EditImageActivity).colorCode = Color.parseColor(colorCode)
            when (menu?.type) {
                EffectCategory.TEXT.code -> {
                    // The child code is recovered as list position plus one. For example, a
                    // selected position of 1 is compared as 2 against the TextAttribute codes.
                    when (menuAdapter?.selectedPosition!! + 1) {
                        TextAttribute.COLOR.code -> {
                            Logger.log("--- chon mau color TEXT")
                            // No edit is made unless the activity has a rootView to edit.
                            if ((activity as EditImageActivity).rootView != null) {
                                val textStyleBuilder = TextStyleBuilder()
                                textStyleBuilder.withTextColor((activity as EditImageActivity).colorCode!!)
                                (activity as EditImageActivity).photoEditor?.editText(
                                    (activity as EditImageActivity).rootView!!,
                                    (activity as EditImageActivity).currentText,
                                    textStyleBuilder
                                )
                            }
                        }
                        TextAttribute.STROKE.code -> {
                        }
                        TextAttribute.STROKE_COLOR.code -> {
                            if ((activity as EditImageActivity).rootView != null) {
                                // Keeps the colour list visible after the stroke colour is
                                // applied.
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).visibility =
                                    View.VISIBLE
                                val textStyleBuilder = TextStyleBuilder()
                                textStyleBuilder.withTextStroke(
                                    true,
                                    (activity as EditImageActivity).colorCode
                                )
                                (activity as EditImageActivity).photoEditor?.editText(
                                    (activity as EditImageActivity).rootView!!,
                                    (activity as EditImageActivity).currentText,
                                    textStyleBuilder
                                )
                            }
                        }
                    }
                }
                // For decorate, typography and border ornaments, the chosen colour recolours the
                // activity's current rootView image through editColorImage.
                EffectCategory.ORNAMENT.code -> {
                    when (menuAdapter?.selectedPosition!! + 1) {
                        ItemCategory.DECORATE.code,
                        ItemCategory.TYPOGRAPHY.code,
                        ItemCategory.BORDER.code -> {
                            if ((activity as EditImageActivity).rootView != null) {
                                (activity as EditImageActivity).photoEditor?.editColorImage(
                                    (activity as EditImageActivity).rootView!!,
                                    (activity as EditImageActivity).colorCode
                                )
                            }
                        }
                    }
                }
            }

        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).adapter = colorAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).layoutManager =
            LinearLayoutManager(
                activity!!,
                RecyclerView.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).setHasFixedSize(true)
    }

    /**
     * Builds the shadow colour list from the same config entry as the text colours, then adds one
     * entry that switches the shadow off.
     */
    private fun initShadowList(menus: ArrayList<Menu>) {
        // ArrayList.clone copies the list but not its items. Adding to this copy leaves
        // colorAdapter's list unchanged, while the Effect objects stay shared.
        val effects = menus[0].childMenus?.get(1)?.effect?.clone() as ArrayList<Effect>
        shadowAdapter = ColorAdapter(
            activity!!,
            8, true, effects
        )
        // Entry with id 100 turns the shadow off
        shadowAdapter?.addColor(Effect(100, "#FFFFFF", TextAttribute.SHADOW.code), 1)
        // Like the colour listener, this parses the tapped entry into the activity's colorCode
        // before checking which child entry is active.
        shadowAdapter?.setClickListener { view, position ->
            shadowAdapter?.updateSelection(position)
            // The off entry's data is "#FFFFFF", so parsing it still succeeds and stores white as
            // colorCode.
            val colorCode: String? = shadowAdapter?.colors?.get(position)?.data
            (activity as EditImageActivity).colorCode = Color.parseColor(colorCode)
            when (menu?.type) {
                EffectCategory.TEXT.code -> {
                    // The same position-plus-one mapping as in initColorList is used to match the
                    // SHADOW code.
                    when (menuAdapter?.selectedPosition!! + 1) {
                        TextAttribute.SHADOW.code -> {
                            Logger.log("--- chon mau color SHADOW")
                            if ((activity as EditImageActivity).rootView != null) {
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewColorShadow).visibility =
                                    View.VISIBLE
                                // updateSelection has just set selectedPosition to the tapped
                                // position, so this reads the id of the tapped entry.
                                val selectedColorId =
                                    shadowAdapter?.colors?.get(shadowAdapter?.selectedPosition!!)?.id
                                // The id 100 entry turns the shadow off with colour 0. Any other
                                // entry turns it on with the parsed colour.
                                if (selectedColorId == 100) {
                                    val textStyleBuilder = TextStyleBuilder()
                                    textStyleBuilder.withTextShadow(
                                        false,
                                        0
                                    )
                                    (activity as EditImageActivity).photoEditor?.editText(
                                        (activity as EditImageActivity).rootView!!,
                                        (activity as EditImageActivity).currentText,
                                        textStyleBuilder
                                    )
                                } else {
                                    shadowAdapter?.selectedPosition = 0
                                    val textStyleBuilder = TextStyleBuilder()
                                    textStyleBuilder.withTextShadow(
                                        true,
                                        (activity as EditImageActivity).colorCode
                                    )
                                    (activity as EditImageActivity).photoEditor?.editText(
                                        (activity as EditImageActivity).rootView!!,
                                        (activity as EditImageActivity).currentText,
                                        textStyleBuilder
                                    )
                                }
                            }
                        }


                    }


                }
            }

        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewColorShadow).adapter =
            shadowAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewColorShadow).layoutManager =
            LinearLayoutManager(
                activity!!,
                RecyclerView.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerViewColorShadow)
            .setHasFixedSize(true)
    }

    /**
     * Fills filterAdapter with an empty list. onViewCreated builds its own FilterAdapter for the
     * filter menu.
     */
    private fun initFilterList() {
        val filters = ArrayList<Pair<String, PhotoFilter>>()
        filterAdapter = FilterAdapter(
            activity!!,
            5,
            filters
        )
    }

    /**
     * The fonts come from the first child entry of the first menu in the config. Each item's data
     * is a font resource name.
     */
    private fun initFontList(menus: ArrayList<Menu>) {
        fontAdapter = FontAdapter(
            activity!!,
            4,
            "", menus[0].childMenus?.get(0)?.effect!!
        )
        // Each tap applies only the font to the current text. The other style fields are left out
        // of this builder.
        fontAdapter?.clickListener = object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if ((activity as EditImageActivity).rootView != null) {
                    val textStyleBuilder = TextStyleBuilder()
                    // The font is looked up by name in the app's font resources. An unknown name
                    // yields 0.
                    var resourceId = resources.getIdentifier(
                        fontAdapter?.fonts?.get(position)?.data.toString(),
                        "font",
                        activity?.packageName
                    );
                    // The assertion on the next line throws if no typeface is returned.
                    val typeface: Typeface? =
                        ResourcesCompat.getFont(activity!!, resourceId)
                    textStyleBuilder.withTextFont(typeface!!)
                    (activity as EditImageActivity).photoEditor?.editText(
                        (activity as EditImageActivity).rootView!!,
                        (activity as EditImageActivity).currentText,
                        textStyleBuilder
                    )
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewFont).adapter = fontAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFont).layoutManager =
            LinearLayoutManager(
                activity!!,
                RecyclerView.HORIZONTAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFont).setHasFixedSize(true)
    }

    /**
     * Edits are applied only when the drag ends, so a single drag sends one edit instead of one
     * per progress step.
     */
    private fun initTextSizeSeekBar() {
        requireView().findViewById<SeekBar>(R.id.seekBarTextSize)
            .setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    p0: SeekBar?,
                    progress: Int,
                    p2: Boolean
                ) {
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                }

                // childMenu, set by the last main-list click, chooses between size and opacity.
                // Any other type leaves the text unchanged.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if ((activity as EditImageActivity).rootView != null) {
                        when (childMenu?.type) {
                            TextAttribute.SIZE.code -> {
                                Logger.log("--- value fontSize: " + seekBar?.progress)
                                val textStyleBuilder = TextStyleBuilder()
                                // The progress is used as-is, so a progress of 24 requests a text
                                // size of 24f.
                                textStyleBuilder.withTextSize((seekBar!!.progress).toFloat())
                                (activity as EditImageActivity).photoEditor?.editText(
                                    (activity as EditImageActivity).rootView!!,
                                    (activity as EditImageActivity).currentText,
                                    textStyleBuilder
                                )
                            }
                            TextAttribute.OPACITY.code -> {
                                Logger.log("--- value opacity: " + seekBar?.progress)
                                val textStyleBuilder = TextStyleBuilder()
                                // Opacity also takes the raw progress value, with no scaling
                                // applied here.
                                textStyleBuilder.withTextOpacity(seekBar!!.progress.toFloat())
                                (activity as EditImageActivity).photoEditor?.editText(
                                    (activity as EditImageActivity).rootView!!,
                                    (activity as EditImageActivity).currentText,
                                    textStyleBuilder
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * Must run after the view exists. The handling for every button is in onClick.
     */
    private fun initTextEditMenu() {
        requireView().findViewById<RelativeLayout>(R.id.btn_exit).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btn_align_left).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btn_align_center).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btn_align_right).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.btn_style_regular).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_style_bold).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_style_italic).setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id. Ids with no case are ignored.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_exit -> {
                (activity as EditImageActivity).slideOutContainer()
            }
            R.id.btn_align_left -> {
                applyGravity(Gravity.LEFT)
            }
            R.id.btn_align_center -> {
                applyGravity(Gravity.CENTER)
            }
            R.id.btn_align_right -> {
                applyGravity(Gravity.RIGHT)
            }
            R.id.btn_style_regular -> {
                applyStyle(Typeface.NORMAL)
            }
            R.id.btn_style_bold -> {
                applyStyle(Typeface.BOLD)
            }
            R.id.btn_style_italic -> {
                applyStyle(Typeface.ITALIC)
            }
        }
    }

    /**
     * Only the gravity is set in the builder sent to editText for the current text.
     */
    private fun applyGravity(gravity: Int) {
        if ((activity as EditImageActivity).rootView != null) {
            val textStyleBuilder = TextStyleBuilder()
            textStyleBuilder.withGravity(gravity)
            (activity as EditImageActivity).photoEditor?.editText(
                (activity as EditImageActivity).rootView!!,
                (activity as EditImageActivity).currentText,
                textStyleBuilder
            )
        }
    }

    /**
     * Unlike the other edits, this calls the editText overload that takes a typeface and a colour.
     * It needs the activity's colorCode to be set, because it is unwrapped with !!.
     */
    private fun applyStyle(style: Int) {
        if ((activity as EditImageActivity).rootView != null) {
            // The current typeface is read from the text view inside rootView, so the new style is
            // based on the font already applied.
            val tvPhotoEditorText =
                (activity as EditImageActivity).rootView?.findViewById<TextView>(
                    R.id.tvPhotoEditorText
                )
            // Typeface.create with a null family falls back to the default family in the requested
            // style.
            val tf = Typeface.create(tvPhotoEditorText?.typeface, style)
            (activity as EditImageActivity).photoEditor?.editText(
                (activity as EditImageActivity).rootView!!,
                tf,
                (activity as EditImageActivity).currentText,
                (activity as EditImageActivity).colorCode!!
            )
        }
    }


    /**
     * The view is inflated without attaching it. The fragment manager adds it to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All panels and lists used by this class live in this layout and are found later through
        // requireView.
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    /**
     * Order matters here: the menu must be read before the header is filled, and the font, colour
     * and shadow lists must exist before the main list's listeners can show them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is the Menu class simple name, the same one newInstance writes.
        menu = arguments?.getParcelable(Menu::class.java.simpleName)

        // The menu image is found by its drawable name. The assertion throws if the activity or
        // its resources are gone.
        val imageId = activity?.resources?.getIdentifier(
            menu?.image, "drawable",
            context?.packageName
        )!!
        requireView().findViewById<ImageView>(R.id.img_menu).setImageResource(imageId)
        // The title is asserted non-null, so a menu without one throws here.
        requireView().findViewById<TextView>(R.id.tv_menu).text = menu?.title!!

        // The whole menu config is reloaded here. The font, colour and shadow lists take their
        // items from its first menu.
        val menus = JsonLoader.loadMenus(
            activity!!,
            "configmenu.json"
        )
        initFontList(menus)
        initColorList(menus)
        initShadowList(menus)
        initFilterList()
        initTextSizeSeekBar()


        // The filter menu fills the main list with filters. Every other type fills it with its
        // child entries.
        when (menu?.type) {
            EffectCategory.FILTER.code -> {
                // This replaces the adapter built in initFilterList with a new one over an empty
                // list.
                filterAdapter = FilterAdapter(
                    activity!!,
                    5,
                    ArrayList<Pair<String, PhotoFilter>>()
                )
                // Each filter item holds a name and a PhotoFilter pair. The filter is applied from
                // the pair's second value.
                filterAdapter?.clickListener = object : OnItemClickListener{
                    override fun onItemClick(view: View?, position: Int) {
                      val filter =  filterAdapter?.filters?.get(position)?.second
                        (activity as EditImageActivity).photoEditor?.setFilterEffect(filter)
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
                    filterAdapter

                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(
                        activity,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
            }
            else ->{
                // This is the only place the child menu list and its click listener are set up.
                initMenuList()
            }
        }
        // Wired last, after all lists are built, for both branches.
        initTextEditMenu()
    }

    companion object {
        /**
         * Puts the menu into the arguments under the key that onViewCreated reads. A null menu is
         * stored as null.
         */
        fun newInstance(menu: Menu?): MenuFragment {
            val args = Bundle()
            args.putParcelable(Menu::class.java.simpleName, menu)
            val fragment = MenuFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds a new effect adapter on each call and shows its list, replacing any earlier one. When
     * isWhiteEffect is true, each picked drawable is tinted white before it is added to the
     * editor.
     */
    fun showEffects(isWhiteEffect: Boolean, mData: ArrayList<Effect>) {
        effectAdapter = EffectAdapter(
            requireActivity(),
            5,
            "drawable", isWhiteEffect, mData
        )

        // The adapter is attached before its listener is set. This is the same RecyclerView each
        // time, so a new call swaps the list shown.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewEffect).adapter = effectAdapter
        effectAdapter?.setClickListener { view, position ->
            val effect = effectAdapter?.effects?.get(position)!!
            effect.logDetails()
            // The effect's data is used as a drawable name in the app package.
            val imageResource = activity?.resources?.getIdentifier(
                effect.data, "drawable",
                activity?.packageName
            )!!

            // The drawable is decoded at its resource density, then added as a new image through
            // photoEditor.addImage.
            var bitmap = BitmapFactory.decodeResource(resources, imageResource)
            if (isWhiteEffect) {
                bitmap = tintBitmap(bitmap, Color.WHITE)
            }
            (activity as EditImageActivity).photoEditor?.addImage(bitmap)


            // The effect list is hidden once an item has been added, so each pick closes it.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewEffect).visibility =
                View.GONE
            // Only decorate, typography and border items can be recoloured. For them the colour
            // list is shown with its first entry selected, and a later colour tap reaches
            // editColorImage in initColorList.
            when (effect.type) {
                ItemCategory.DECORATE.code,
                ItemCategory.TYPOGRAPHY.code,
                ItemCategory.BORDER.code -> {
                    // This only changes the shown selection. The activity's colorCode is left as
                    // it was until a colour is tapped.
                    colorAdapter?.updateSelection(0)
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).visibility =
                        View.VISIBLE
                }
                else -> {
                    requireView().findViewById<RecyclerView>(R.id.recyclerViewColor).visibility =
                        View.GONE
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewEffect).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewEffect).setHasFixedSize(true)
        // The list is made visible at the end, after its adapter and layout manager are set.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewEffect).visibility = View.VISIBLE
    }

}
