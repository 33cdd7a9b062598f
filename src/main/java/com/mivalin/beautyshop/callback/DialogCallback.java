/*
 * Shows a modal progress dialog while a request runs and hides it afterwards. The constructor
 * builds the dialog for the given activity, onBefore shows it, and onAfter posts a message to a
 * Handler that dismisses it only while the activity is not finishing.
 */
package com.mivalin.beautyshop.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.widget.dialog.CustomProgressDialog;
import com.lzy.okhttputils.request.BaseRequest;

public abstract class DialogCallback<T> extends JsonDataCallback<T> {

    private Activity    activity;
    private ProgressDialog dialog;

    /**
     * The Handler binds to the Looper of the thread that constructs the callback, so dismissal
     * runs on that thread; an exception from dismiss is printed, not thrown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialog != null && dialog.isShowing()) {
                try {
                    if (activity != null && !activity.isFinishing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public DialogCallback(Activity activity) {
        initDialog(activity);
    }

    private void initDialog(Activity activity) {
        this.activity = activity;
        dialog = new CustomProgressDialog(activity, "加载中...", R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Showing is skipped when the dialog is already up or the activity is finishing;
        // super.onBefore runs first either way.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // Dismissal is queued rather than done inline, so it runs later on the Handler's thread.
        handler.sendEmptyMessage(0);

    }

}
