/*
 * Shows the dialog_loading layout in a dialog that neither the back key nor a touch outside can
 * dismiss.
 */
package com.mk.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.miremex.packet.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
