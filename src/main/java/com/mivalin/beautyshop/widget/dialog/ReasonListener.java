package com.mivalin.beautyshop.widget.dialog;

import android.view.View;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.util.ToastUtils;

/**
 * Listener of the refuse and cancel reason dialogs (dialog_refuseorder, dialog_cancelorder, with
 * et_note first among the listened ids): btn_canncel closes; btn_complete sends the typed reason
 * and closes, or keeps the dialog open with a toast when the reason is empty.
 */
public abstract class ReasonListener implements CenterDialog.OnCenterItemClickListener {
    private final String emptyHint;

    protected ReasonListener(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    protected abstract void send(String reason);

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.btn_canncel:
                dialog.dismiss();
                break;
            case R.id.btn_complete:
                String str = ((EditText) dialog.getViewList().get(0)).getText().toString();
                if ("".equals(str)) {
                    ToastUtils.showLong(emptyHint);
                } else {
                    send(str);
                    dialog.dismiss();
                }
                break;
        }
    }
}
