/*
 * Shows a message summary with three rows (store, appointment and income messages), each with a
 * latest title and a time text. Each time the fragment resumes, it asks MsgPresenterCompl for
 * summary data. The presenter answers through updateUI or noData, which fill the rows, put the
 * unread count in the toolbar title and store a have_newmsg flag in preferences. Tapping a row
 * opens MessageInfoListActivity for that category, and the toolbar image action asks the presenter
 * to delete all messages.
 */
package com.mivalin.beautyshop.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.bean.response.msg.MsgCenterResponse;
import com.mivalin.beautyshop.bean.response.msg.MsgInfoListResponse;
import com.mivalin.beautyshop.bean.response.push.PushResponse;
import com.mivalin.beautyshop.ui.message.IMsgContacts;
import com.mivalin.beautyshop.ui.message.MessageInfoListActivity;
import com.mivalin.beautyshop.ui.message.MsgPresenterCompl;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.kkmai.shopai.imageselector.utils.DateUtils;

import java.util.List;

public class BFindFagment extends BaseFragment<MsgPresenterCompl> implements IMsgContacts.IMsgView {

    /**
     * mPresenter is read only when the image is tapped, so it must already have been created in
     * initView by then.
     */
    MyToolBar.ImageAction action = new MyToolBar.ImageAction(R.drawable.saoba) {

        @Override
        public void performAction(View view) {
            mPresenter.deleteAll();
        }
    };
    private MyToolBar toolbar;
    private LinearLayout layout_store_msg;
    private TextView tv_storemsg_time;
    private TextView tv_storemsg_content;
    private LinearLayout layout_ppointment_msg;
    private TextView tv_ppointmentmsg_time;
    private TextView tv_ppointmentmsg_content;
    private LinearLayout layout_income_msg;
    private TextView tv_incomemsg_time;
    private TextView tv_incomemsg_content;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_find;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created before anything else reads mPresenter; the toolbar action,
        // onResume and noData all call into it.
        createPresenter(new MsgPresenterCompl(mActivity));
        toolbar = initToolBar("发现", action);
        toolbar.setLeftVisible(false);
        layout_store_msg = (LinearLayout) findViewById(R.id.layout_store_msg);
        tv_storemsg_time = (TextView) findViewById(R.id.tv_storemsg_time);
        tv_storemsg_content = (TextView) findViewById(R.id.tv_storemsg_content);
        layout_ppointment_msg = (LinearLayout) findViewById(R.id.layout_ppointment_msg);
        tv_ppointmentmsg_time = (TextView) findViewById(R.id.tv_ppointmentmsg_time);
        tv_ppointmentmsg_content = (TextView) findViewById(R.id.tv_ppointmentmsg_content);
        layout_income_msg = (LinearLayout) findViewById(R.id.layout_income_msg);
        tv_incomemsg_time = (TextView) findViewById(R.id.tv_incomemsg_time);
        tv_incomemsg_content = (TextView) findViewById(R.id.tv_incomemsg_content);

        // The fragment itself receives all three row clicks and tells them apart by view id in
        // onClick.
        layout_store_msg.setOnClickListener(this);
        layout_ppointment_msg.setOnClickListener(this);
        layout_income_msg.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle is optional, and so is the PushResponse under "extra"; only when both are
        // present is its type saved as the msgType preference.
        if (bundle != null) {
            PushResponse pushResponse = (PushResponse) bundle.getSerializable("extra");
            if (pushResponse != null) {
                PreUtils.putInt("msgType", pushResponse.getType());
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume means the counts and titles are refreshed after returning
        // from a message list, not only on first display.
        mPresenter.getMessageData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row sends a title and a message_type to the same list activity: layout_store_msg
        // sends 1, layout_ppointment_msg 2 and layout_income_msg 3. Any other id starts nothing.
        Bundle mbundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_store_msg:
                mbundle.putString("title", "店铺动态");
                mbundle.putInt("message_type", 1);
                startActivity(MessageInfoListActivity.class, mbundle);
                break;
            case R.id.layout_ppointment_msg:
                mbundle.putString("title", "预约消息");
                mbundle.putInt("message_type", 2);
                startActivity(MessageInfoListActivity.class, mbundle);
                break;
            case R.id.layout_income_msg:
                mbundle.putString("title", "营收消息");
                mbundle.putInt("message_type", 3);
                startActivity(MessageInfoListActivity.class, mbundle);
                break;
        }
    }

    @Override
    public void updateUI(MsgCenterResponse msgCenterResponse) {
        // A response with null data leaves every view and the have_newmsg flag as they were.
        if (msgCenterResponse.getData() != null) {
            // With a positive count, for example 3, the title becomes "发现( 3 )" and have_newmsg is
            // set to true. With zero or less, only the flag is cleared and the title keeps its
            // current text.
            if (msgCenterResponse.getData().getMesCount() > 0) {
                toolbar.setTitle("发现( " + msgCenterResponse.getData().getMesCount() + " )");
                PreUtils.putBoolean("have_newmsg", true);
            } else {
                PreUtils.putBoolean("have_newmsg", false);
            }

            tv_storemsg_content.setText(msgCenterResponse.getData().getStoreInfoTitle());
            tv_ppointmentmsg_content.setText(msgCenterResponse.getData().getOrderInfoTitle());
            tv_incomemsg_content.setText(msgCenterResponse.getData().getIncomeInfoTitle());

            // A time is written only when its date is positive, so a zero date keeps whatever time
            // text the row already had. DateUtils.getTimeDifference formats the value for display.
            if (msgCenterResponse.getData().getStoreInfoDate() > 0) {
                tv_storemsg_time.setText(DateUtils.getTimeDifference(msgCenterResponse.getData().getStoreInfoDate()));
            }

            if (msgCenterResponse.getData().getOrderInfoDate() > 0) {
                tv_ppointmentmsg_time.setText(DateUtils.getTimeDifference(msgCenterResponse.getData().getOrderInfoDate()));
            }

            if (msgCenterResponse.getData().getIncomeInfoDate() > 0) {
                tv_incomemsg_time.setText(DateUtils.getTimeDifference(msgCenterResponse.getData().getIncomeInfoDate()));
            }
        }

    }

    @Override
    public void upDateMsgList(List<MsgInfoListResponse> list) {

    }

    @Override
    public void noData() {
        // When the presenter reports no data, the title loses its count, the flag is cleared and a
        // new summary request is made, whose answer may come back here or to updateUI.
        toolbar.setTitle("发现");
        PreUtils.putBoolean("have_newmsg", false);
        mPresenter.getMessageData();
    }
}
