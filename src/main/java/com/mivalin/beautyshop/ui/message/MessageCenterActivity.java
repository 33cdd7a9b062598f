/*
 * Shows the message center: three rows for store, appointment and income messages, each with its
 * latest title and a relative time, plus a message count in the toolbar title. On every resume it
 * asks the presenter for the summary. The summary arrives in updateUI, which also stores a
 * have_newmsg flag in preferences. Tapping a row opens MessageInfoListActivity with a title and
 * message_type 1, 2 or 3. The toolbar image action clears all messages; the presenter then calls
 * noData, which resets the title and flag and fetches the summary again.
 */
package com.mivalin.beautyshop.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.msg.MsgCenterResponse;
import com.mivalin.beautyshop.bean.response.msg.MsgInfoListResponse;
import com.mivalin.beautyshop.bean.response.push.PushResponse;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.kkmai.shopai.imageselector.utils.DateUtils;

import java.util.List;

/*
 *消息中心
 *
 **/
public class MessageCenterActivity extends BaseActivity<MsgPresenterCompl> implements IMsgContacts.IMsgView{
    /**
     * Each message kind has a clickable row layout plus a time text and a content text, filled by
     * updateUI.
     */
    private TextView tv_storemsg_time,tv_storemsg_content;
    private LinearLayout layout_store_msg;
    private TextView tv_ppointmentmsg_time,tv_ppointmentmsg_content;
    private LinearLayout layout_ppointment_msg;
    private TextView tv_incomemsg_time,tv_incomemsg_content;
    private LinearLayout layout_income_msg;
    private MyToolBar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_messagecenter;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // The presenter is created here, so mPresenter exists before onResume and the toolbar
        // action use it.
        createPresenter(new MsgPresenterCompl(this));
        // The toolbar gets the image action declared below, so its icon triggers deleteAll.
        toolbar = initToolBar("消息中心", action);
        layout_store_msg = (LinearLayout) findViewById(R.id.layout_store_msg);
        tv_storemsg_time = (TextView) findViewById(R.id.tv_storemsg_time);
        tv_storemsg_content = (TextView) findViewById(R.id.tv_storemsg_content);
        layout_ppointment_msg = (LinearLayout) findViewById(R.id.layout_ppointment_msg);
        tv_ppointmentmsg_time = (TextView) findViewById(R.id.tv_ppointmentmsg_time);
        tv_ppointmentmsg_content = (TextView) findViewById(R.id.tv_ppointmentmsg_content);
        layout_income_msg = (LinearLayout) findViewById(R.id.layout_income_msg);
        tv_incomemsg_time = (TextView) findViewById(R.id.tv_incomemsg_time);
        tv_incomemsg_content = (TextView) findViewById(R.id.tv_incomemsg_content);

        // All three rows report to this activity's onClick, which tells them apart by view id.
        layout_store_msg.setOnClickListener(this);
        layout_ppointment_msg.setOnClickListener(this);
        layout_income_msg.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle saveInstanceState){
        super.initStaticData(intent, saveInstanceState);
        // When started from a push, the extras carry a PushResponse under "extra", and its type is
        // saved as msgType in preferences; without extras or a response, nothing is stored.
        if(intent.getExtras() != null){
            PushResponse response = (PushResponse)intent.getExtras().getSerializable("extra");
            if(response != null){
                PreUtils.putInt("msgType",response.getType());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once means that coming back from a list, where messages
        // were read, shows fresh titles and count.
        mPresenter.getMessageData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        // Each row passes the list screen its title and a message_type: 1 for store, 2 for
        // appointment, 3 for income.
        switch (v.getId()){
            case R.id.layout_store_msg://店铺消息
                bundle.putString("title","店铺动态");
                bundle.putInt("message_type",1);
                startActivity(MessageInfoListActivity.class,bundle);
                break;
            case R.id.layout_ppointment_msg:
                bundle.putString("title","预约消息");
                bundle.putInt("message_type",2);
                startActivity(MessageInfoListActivity.class,bundle);
                break;
            case R.id.layout_income_msg:
                bundle.putString("title","营收消息");
                bundle.putInt("message_type",3);
                startActivity(MessageInfoListActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 更新UI
     */
    @Override
    public void updateUI(MsgCenterResponse response) {
        // A response with null data leaves every view as it was.
        if(response.getData() != null) {
            // For example, a count of 3 sets the title to "消息中心( 3 )" and the flag to true; a
            // count of 0 only clears the flag, and the title keeps whatever it showed before.
            if(response.getData().getMesCount() > 0){
                toolbar.setTitle("消息中心( " + response.getData().getMesCount() +" )");
                PreUtils.putBoolean("have_newmsg",true);
            }else{
                PreUtils.putBoolean("have_newmsg",false);
            }


            tv_storemsg_content.setText(response.getData().getStoreInfoTitle());
            tv_ppointmentmsg_content.setText(response.getData().getOrderInfoTitle());
            tv_incomemsg_content.setText(response.getData().getIncomeInfoTitle());

            // A date of 0 or less leaves the old time text in place; a positive date is shown as a
            // difference from now by DateUtils.getTimeDifference.
            if (response.getData().getStoreInfoDate() > 0) {
                tv_storemsg_time.setText(DateUtils.getTimeDifference(response.getData().getStoreInfoDate()));
            }

            if (response.getData().getOrderInfoDate() > 0) {
                tv_ppointmentmsg_time.setText(DateUtils.getTimeDifference(response.getData().getOrderInfoDate()));
            }

            if (response.getData().getIncomeInfoDate() > 0) {
                tv_incomemsg_time.setText(DateUtils.getTimeDifference(response.getData().getIncomeInfoDate()));
            }

        }

    }

    @Override
    public void upDateMsgList(List<MsgInfoListResponse> list) {

    }

    /**
     * 清除所有消息
     */
    MyToolBar.ImageAction action = new MyToolBar.ImageAction(R.drawable.saoba) {
        @Override
        public void performAction(View view) {
           mPresenter.deleteAll();
        }
    };

    @Override
    public void noData() {
        // The title is reset here because updateUI changes it only when the count is above zero.
        toolbar.setTitle("消息中心");
        PreUtils.putBoolean("have_newmsg",false);
        // Fetching again refills the rows with the summary after the clear.
        mPresenter.getMessageData();
    }
}
