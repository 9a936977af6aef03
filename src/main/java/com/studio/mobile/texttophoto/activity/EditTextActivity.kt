/*
 * Lets the user type a text value and hands it back through the activity result. The starting text
 * arrives as an extra keyed by this class's simple name. The TextWatcher methods track each edit.
 * Confirming returns the text as the result intent's data, with CHANGE_TEXT_VALUE's code as the
 * result code.
 */
package com.studio.mobile.texttophoto.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import bestphotoeditor.textonphoto.textphotoeditor.R

import com.studio.mobile.texttophoto.network.model.EditAction

import app.ui.ids.ViewIds

class EditTextActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    private var text = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_text)
        val content = intent?.getStringExtra(EditTextActivity::class.java.simpleName)
        // The placeholder hint is not copied into the field, so text just added with the add-text
        // button opens empty instead of showing the hint as editable text.
        if (!content.equals(getString(R.string.hint_double_tap_to_edit_text))) {
            val edtText = findViewById<EditText>(ViewIds.edt_text)
            edtText.setText(content)
        }
        findViewById<EditText>(ViewIds.edt_text).addTextChangedListener(this)
        findViewById<TextView>(ViewIds.btn_cancel).setOnClickListener(this)
        findViewById<TextView>(ViewIds.btn_confirm).setOnClickListener(this)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        val edtText = findViewById<EditText>(ViewIds.edt_text)
        text = edtText.text.toString()
        // The confirm button is marked selected only while the text is non-empty.
        findViewById<TextView>(ViewIds.btn_confirm).isSelected = !TextUtils.isEmpty(text)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> onBackPressed()
            // With empty text, confirm does nothing and the screen stays open; otherwise the text
            // travels as a Uri string that the caller reads back with toString.
            R.id.btn_confirm ->
                if (!TextUtils.isEmpty(text)) {
                    val intent = Intent(this, EditTextActivity::class.java)
                    intent.data = Uri.parse(text)
                    this@EditTextActivity.setResult(EditAction.CHANGE_TEXT_VALUE.code, intent)
                    finish()
                }
        }
    }

}
