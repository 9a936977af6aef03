/*
 * Button listener with an empty body; AlertDialog still dismisses itself after the click.
 */
package com.studio.mobile.texttophoto.fragment

import android.content.DialogInterface

object CloseDialogListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
