/*
 * Shows a full-width bottom dialog with album, camera and cancel buttons, all handled by onClick,
 * and passes the chosen photo source to the listener set through setOnDialogSelectListener.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivalin.beautyshop.R;

/**
 * Bottom dialog asking where a photo comes from: the album (startLocalGallery) or the camera
 * (startTakePic). Either choice, or cancel, closes it.
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * Read at click time, so it may be set before or after the dialog is shown; while it is null,
     * a choice only closes the dialog.
     */
    private OnSelectPicDialogListener listener;

    public SelectPhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_selectphoto);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show; bottom gravity, full
        // width and wrapped height make the dialog a bottom sheet.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.selectphoto_gallery).setOnClickListener(this);
        findViewById(R.id.selectphoto_camera).setOnClickListener(this);
        findViewById(R.id.selectphoto_cancel).setOnClickListener(this);
    }

    public void setOnDialogSelectListener(OnSelectPicDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the dialog first; cancel matches neither branch below, so it does
        // nothing more.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.selectphoto_gallery) {
            listener.startLocalGallery();
        } else if (v.getId() == R.id.selectphoto_camera) {
            listener.startTakePic();
        }
    }

    public interface OnSelectPicDialogListener {
        void startLocalGallery();

        void startTakePic();
    }
}
