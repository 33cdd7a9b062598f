/*
 * Lets staff change a customer's remark name and add a note, then sends both through the
 * presenter. The customer id and current remark name come from intent extras, and a toolbar action
 * opens the note history for the same id. One TextWatcher on both fields enables saving only while
 * at least one field has text. When the presenter reports success through editMarks, the note
 * field is cleared and the name is kept.
 */
package com.mivalin.beautyshop.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;
import com.mivalin.beautyshop.widget.MyToolBar;

import java.util.List;

/*
    美容师---给顾客添加备注
 */
public class BeaucitianCustomerNoteActivity extends BaseActivity<NoteRecordPresenterCompl> implements ICustomerContacts.INoteRecordView {

    private EditText et_name,et_note;
    private Button btn_save;

    private String cusnamebak;

    /**
     * Reads cus_id when tapped, not when built, so it sees the value set in initStaticData.
     */
    MyToolBar.TextAction textAction = new MyToolBar.TextAction("备注记录") {
        @Override
        public void performAction(View view) {
            Bundle bundle = new Bundle();
            bundle.putInt("cus_id",cus_id);
            startActivity(NoteRecordActivity.class, bundle);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_beaucitian_customernote;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("客户备注",textAction);
        createPresenter(new NoteRecordPresenterCompl(this));
        et_name = (EditText) findViewById(R.id.et_name);
        et_note = (EditText) findViewById(R.id.et_note);
        btn_save = (Button) findViewById(R.id.btn_save);
        // Setting the prefilled name later also fires this watcher, so a non-empty name enables
        // save.
        et_name.addTextChangedListener(textWatcher);
        et_note.addTextChangedListener(textWatcher);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // getExtras is used without a null check; a missing cus_id makes getInt return 0.
        cusnamebak = intent.getExtras().getString("cusnamebak");
        cus_id = intent.getExtras().getInt("cus_id");

        if (cusnamebak!=null) {
            et_name.setText(cusnamebak);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Save stays disabled only while both fields are empty.
            if ("".equals(et_name.getText().toString()) && "".equals(et_note.getText().toString())) {
                btn_save.setEnabled(false);
            } else {
                btn_save.setEnabled(true);
            }
        }
    };

    private int cus_id;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_save:
                // Both fields are sent as typed, so one of them may be empty.
                mPresenter.editMarks(cus_id, et_name.getText().toString(), et_note.getText().toString());
                break;
        }
    }

    @Override
    public void noteRecord(List<NoteRecordResponse> noteRecordResponses) {

    }

    @Override
    public void editMarks() {
        // Clearing the note fires the watcher, so save stays enabled only if the name still has
        // text.
        et_note.setText("");
    }
}
