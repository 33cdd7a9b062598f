/*
 * Shows one note passed in as the note_record extra, with its time and text, and lets the user
 * edit or delete it. The toolbar's image action opens a drop-down menu whose items are wired in
 * getChildView. Edit makes the text field editable and reveals the save button; delete opens a
 * two-button confirmation dialog. Saving sends editNote with the note id and current text,
 * confirming sends deleteNote, and both go through NoteRecordPresenterCompl.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.pop.CommonPopupWindow;

import java.util.List;

public class NoteRecordDetailsActivity extends BaseActivity<NoteRecordPresenterCompl> implements CommonPopupWindow.ViewInterface, ICustomerContacts.INoteRecordView {


    private TextView tv_time;
    private EditText et_content;
    private Button btn_save;

    private CommonPopupWindow popupWindow;
    private NoteRecordResponse data;
    private CenterDialog dialog;
    private MyToolBar toolBar;

    /**
     * The click handler looks up the on-screen view for this same action so the menu drops down
     * below the toolbar icon.
     */
    MyToolBar.ImageAction action = new MyToolBar.ImageAction(R.drawable.icon_qualifications_edit) {
        @Override
        public void performAction(View view) {
            showDownPop(toolBar.getViewByAction(action));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_noterecord_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new NoteRecordPresenterCompl(this));
        toolBar = initToolBar("备注详情", action);
        tv_time = findViewById(R.id.tv_time);
        et_content = findViewById(R.id.et_content);
        btn_save = findViewById(R.id.btn_save);
        // The activity itself is the listener; its onClick override below handles btn_save.
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // This is the note NoteRecordActivity put in its bundle on item click; its id is used by
        // both edit and delete.
        data = (NoteRecordResponse) intent.getExtras().getSerializable("note_record");

        tv_time.setText(data.getAdd_time());
        et_content.setText(data.getNote());

        // The dialog's views are read below by index, 0 for the message and 2 for the right
        // button, matching the order of this id array.
        dialog = new CenterDialog(this, R.layout.dialog_two_button, new int[]{R.id.dialog_message, R.id.btn_left, R.id.btn_right});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                // The left button only closes; the right button deletes this note by id and then
                // closes.
                if (view.getId() == R.id.btn_left) {
                    dialog.dismiss();
                } else if (view.getId() == R.id.btn_right) {
                    mPresenter.deleteNote(data.getId());
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base activity's own click handling still happens.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_save:
                mPresenter.editNote(data.getId(), et_content.getText().toString());
                break;
        }
    }

    /**
     * 编辑和删除菜单
     */
    private void showDownPop(View view) {
        // A new popup is built only when none exists or the previous one is hidden, so tapping the
        // icon while the menu shows does nothing.
        if (null == popupWindow || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.layout_note_rightmenu)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.6f)
                    .create();
            popupWindow.showAsDropDown(view);
        }
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // The id check attaches these handlers only to the note menu layout.
        if (layoutResId == R.layout.layout_note_rightmenu) {
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Making the field editable and showing the save button together lets the user
                    // change the text and submit it through btn_save.
                    et_content.setEnabled(true);
                    et_content.setFocusableInTouchMode(true);
                    et_content.setCursorVisible(true);
                    btn_save.setVisibility(View.VISIBLE);
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu closes before the dialog opens, and the message and right-button
                    // text are set after show() on each delete tap.
                    popupWindow.dismiss();
                    dialog.show();
                    ((TextView) dialog.getViewList().get(0).findViewById(R.id.dialog_message)).setText("是否确认删除？");
                    ((Button) dialog.getViewList().get(2).findViewById(R.id.btn_right)).setText("删除");
                }
            });
        }
    }

    @Override
    public void noteRecord(List<NoteRecordResponse> noteRecordResponses) {

    }

    @Override
    public void editMarks() {

    }
}
