/*
 * Binds each appointment entry to one list row: the avatar, customer name, a privilege badge
 * chosen by vipStatus, status text, item name, assigned staff and start time. Tapping the phone
 * icon creates a BindPhonePresenterCompl and passes it the customer's phone number. That presenter
 * posts the number to the server and dials the number the server returns. The adapter must be
 * built with an Activity as its context, because the click handler casts it.
 */
package com.mivalin.beautyshop.ui.yuyue.dapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.yuyue.AppointListResponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class AppointAdapter extends BaseRecylerAdapter<AppointListResponse> {

    private Context context;
    /**
     * Holds the same list that is passed to the superclass; convert reads each row's entry from it
     * by position.
     */
    private List<AppointListResponse> mDatas;

    public AppointAdapter(Context context, List<AppointListResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        final AppointListResponse data = mDatas.get(position);

        ImageView iv_image = holder.getImageView(R.id.iv_image);
        ImageView iv_privilege = holder.getImageView(R.id.iv_privilege);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        ImageView iv_phone = holder.getImageView(R.id.iv_phone);
        TextView tv_yuyue_staff = holder.getTextView(R.id.tv_yuyue_staff);
        TextView tv_yuyue_time = holder.getTextView(R.id.tv_yuyue_time);
        // Loads the avatar as a circle with a border of width 1, drawn in the same highlight
        // colour used elsewhere in the list.
        EasyGlide.loadCircleWithBorderImage(context, data.cusAvatar, 1, context.getResources().getColor(R.color.txt_color_6bbedc), iv_image);
        // Fields that are missing are set to empty text rather than skipped, so a recycled row
        // never shows the previous entry's values.
        if (data.cusName != null && !"".equals(data.cusName)) {
            tv_custom_name.setText(data.cusName);
        } else {
            tv_custom_name.setText("");
        }
        // Only vipStatus 2 and 3 show a badge, each with its own drawable; any other value hides
        // the badge as GONE, so it takes no space.
        if (data.vipStatus == 2) {
            iv_privilege.setVisibility(View.VISIBLE);
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_99privilege));
        } else if (data.vipStatus == 3) {
            iv_privilege.setVisibility(View.VISIBLE);
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_typrivilege));
        } else {
            iv_privilege.setVisibility(View.GONE);
        }
        tv_status.setText(data.statusStr);
        tv_itemname.setText("[项目]" + data.itemName);
        if (data.staffName != null) {
            tv_yuyue_staff.setText(data.staffName);
        } else {
            tv_yuyue_staff.setText("");
        }
        if (data.startTime != null) {
            tv_yuyue_time.setText(data.startTime);
        } else {
            tv_yuyue_time.setText("");
        }
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast succeeds only if the adapter's context is an Activity; otherwise the
                // tap throws a ClassCastException.
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl((Activity) context);
                mPresenter.midNumBind(data.cusPhone);
            }
        });
    }
}
