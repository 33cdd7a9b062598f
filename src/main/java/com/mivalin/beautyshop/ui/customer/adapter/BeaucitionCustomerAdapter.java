/*
 * Binds one customer card per CustomOrderResponse. The card shows an avatar and display name, a
 * privilege tag chosen by vip_status, and optional small-shop, exclusive and follower markers. It
 * also shows the appointment status, store, appointment time and last-service time, plus edit and
 * call buttons. The branches set visibility in both directions, because holders are recycled and
 * would otherwise keep another customer's state. The tab field, set through setSubTab, only
 * decides whether the status text is shown. Both button handlers cast the context to Activity, so
 * the adapter must be built with an Activity.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.CustomOrderResponse;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerNoteActivity;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.StatusUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BeaucitionCustomerAdapter extends BaseRecylerAdapter<CustomOrderResponse> {

    private Context context;
    private List<CustomOrderResponse> mDatas;
    /**
     * Defaults to 1, so the status text shows until setSubTab(0) is called; convert only checks
     * whether tab is zero or not.
     */
    private int tab =1;

    public BeaucitionCustomerAdapter(Context context, List<CustomOrderResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
        this.mDatas=datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Declared final so the anonymous click listeners can capture it; since the listeners are
        // replaced on every bind, a click acts on the item bound last.
        final CustomOrderResponse data = mDatas.get(position);
        //定义
        ImageView iv_image = holder.getImageView(R.id.iv_image);
        ImageView iv_privilege = holder.getImageView(R.id.iv_privilege);
        TextView tv_custom_name = holder.getTextView(R.id.tv_custom_name);
        ImageView iv_edit = holder.getImageView(R.id.iv_edit);
        ImageView iv_phone = holder.getImageView(R.id.iv_phone);
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        TextView tv_tag1 = holder.getTextView(R.id.tv_tag1);
        TextView tv_tag3 = holder.getTextView(R.id.tv_tag3);
        TextView tv_end_time = holder.getTextView(R.id.tv_end_time);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_yuyue_store = holder.getTextView(R.id.tv_yuyue_store);
        TextView tv_yuyue_time = holder.getTextView(R.id.tv_yuyue_time);

        holder.getTextView(R.id.tv_serice_txt_name);
        LinearLayout linear_buycard_time =  holder.getLinearLayout(R.id.linear_buycard_time);
        TextView tv_buycard_text =  holder.getTextView(R.id.tv_buycard_text);
        TextView tv_buycard_time =  holder.getTextView(R.id.tv_buycard_time);
        LinearLayout linea_yuyue_time =  holder.getLinearLayout(R.id.linea_yuyue_time);
        LinearLayout linea_yuyue_store =  holder.getLinearLayout(R.id.linea_yuyue_store);
        LinearLayout linear_last_service =  holder.getLinearLayout(R.id.linear_last_service);
        ImageView img_fans =  holder.getImageView(R.id.img_fans);
//        绑定数据
        EasyGlide.loadCircleWithBorderImage(context, data.getCustom_photo(), 1,context.getResources().getColor(R.color.txt_color_6bbedc), iv_image);
        // The display name falls back in order: a non-empty custom name, then the phone number
        // passed through NumberUtils.getPhone, then an empty string. Null and "" are treated the
        // same at each step.
        if (data.getCustom_name()!=null&&!"".equals(data.getCustom_name()))
        {
            tv_custom_name.setText(data.getCustom_name());
        }else
            {
                if (data.getCustom_phone()!=null&&!"".equals(data.getCustom_phone()))
                {
                    tv_custom_name.setText(NumberUtils.getPhone(data.getCustom_phone()));
                }else
                    {
                        tv_custom_name.setText("");
                    }
            }

        //判断特权
        if (data.getVip_status()==2)
        {
            // Statuses 2 and 3 both show the privilege icon and the card-opening time row; they
            // differ only in the label before the time and in the icon drawable.
            iv_privilege.setVisibility(View.VISIBLE);
            linear_buycard_time.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            // With renewed years the count shown is renewYears + 1; for example, renewYears 2
            // renders 99特权3年, while zero or a negative value shows the bare label.
            if (data.getRenewYears()>0)
            {
                tv_tag.setText("99特权"+(data.getRenewYears()+1)+"年");
            }else
            {
                tv_tag.setText("99特权");
            }

            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
            tv_buycard_time.setText(data.getSpecialTime());
            tv_buycard_text.setText("开通99特权：");
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_99privilege));
        }else if (data.getVip_status()==3)
        {
            iv_privilege.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getRenewYears()>0)
            {
                tv_tag.setText("99特权"+(data.getRenewYears()+1)+"年");
            }else
            {
                tv_tag.setText("99特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
            linear_buycard_time.setVisibility(View.VISIBLE);
            tv_buycard_time.setText(data.getSpecialTime());
            tv_buycard_text.setText("开通99体验特权：");
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_typrivilege));
        }else if (data.getVip_status()==4)
        {

                // Statuses 4, 5 and 6 hide the icon and the time row. They differ only in tag text
                // and background colour, and use the same renewYears + 1 year suffix.
                linear_buycard_time.setVisibility(View.GONE);
                iv_privilege.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                if (data.getRenewYears()>0)
                {
                    tv_tag.setText("逆行者特权"+(data.getRenewYears()+1)+"年");
                }else
                {
                    tv_tag.setText("逆行者特权");
                }
                tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_96d8ff_gradient));

        }else if (data.getVip_status()==5)
        {

            linear_buycard_time.setVisibility(View.GONE);
            iv_privilege.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getRenewYears()>0)
            {
                tv_tag.setText("i美优优特权"+(data.getRenewYears()+1)+"年");
            }else
            {
                tv_tag.setText("i美优优特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));

        }else if (data.getVip_status()==6)
        {

            linear_buycard_time.setVisibility(View.GONE);
            iv_privilege.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getRenewYears()>0)
            {
                tv_tag.setText("转入客户特权"+(data.getRenewYears()+1)+"年");
            }else
            {
                tv_tag.setText("转入客户特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_f7cc6f_gradient));

        }
        else
        {
                // Any vip_status not matched above falls back to the ordinary-customer tag with
                // the d7e2e4 background.
                linear_buycard_time.setVisibility(View.GONE);
                iv_privilege.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("普通客户");
                tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_d7e2e4_gradient));
        }
        // The small-shop, exclusive and follower markers are independent of vip_status; each is
        // shown only when its flag equals exactly 1.
        if (data.getIs_smallshop()==1)
        {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText("i美优优");
            tv_tag1.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        }else
            {
                tv_tag1.setVisibility(View.GONE);
            }
        if (data.getSpecial()==1)
        {
            tv_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setText( "专属特权");
            tv_tag3.setBackground(context.getResources().getDrawable( R.drawable.radius_10dp_color_7d7d7d_gradient));
        }else
        {
            tv_tag3.setVisibility(View.GONE);
        }

        if (data.getIs_focus()==1)
        {
            img_fans.setVisibility(View.VISIBLE);
        }else
            {
                img_fans.setVisibility(View.GONE);
            }
        //预约状态文字，tab为0时不显示
        if (tab!=0)
        {
            // The status text depends only on tab, while the rows below depend on yuyue_status.
            // Switching tabs therefore changes the text without touching those rows.
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(StatusUtils.getCustomYuyueStatusStr(data.getYuyue_status()));
        }else
        {
            tv_status.setVisibility(View.GONE);
        }
        //预约状态显示
        if (data.getYuyue_status()==1)
        {
            // Status 1 shows only the last-service row; 3, 4 and 7 hide it; 2 and any other value
            // show all three. Each branch assigns all three rows.
            linea_yuyue_time.setVisibility(View.GONE);
            linea_yuyue_store.setVisibility(View.GONE);
            linear_last_service.setVisibility(View.VISIBLE);
        }else if (data.getYuyue_status()==2)
        {
            linea_yuyue_time.setVisibility(View.VISIBLE);
            linea_yuyue_store.setVisibility(View.VISIBLE);
            linear_last_service.setVisibility(View.VISIBLE);

        }else if (data.getYuyue_status()==3||  data.getYuyue_status()==4 || data.getYuyue_status()==7)
        {
            linea_yuyue_time.setVisibility(View.VISIBLE);
            linea_yuyue_store.setVisibility(View.VISIBLE);
            linear_last_service.setVisibility(View.GONE);
        }else
        {
            linea_yuyue_time.setVisibility(View.VISIBLE);
            linea_yuyue_store.setVisibility(View.VISIBLE);
            linear_last_service.setVisibility(View.VISIBLE);
        }

        // These null checks run after the status branch and set the final visibility of the store,
        // time and last-service rows, based on whether each value is present.
        if (data.getStore_name() != null) {
            linea_yuyue_store.setVisibility(View.VISIBLE);
            tv_yuyue_store.setText(data.getStore_name());
        } else {
            linea_yuyue_store.setVisibility(View.GONE);
        }
        if (data.getYuyue_start_time()!=null)
        {
            linea_yuyue_time.setVisibility(View.VISIBLE);
            tv_yuyue_time.setText(data.getYuyue_start_time());
        }else
        {
            linea_yuyue_time.setVisibility(View.GONE);
        }

        if (data.getLinkLastTime()!=null)
        {
            linear_last_service.setVisibility(View.VISIBLE);
            tv_end_time.setText(data.getLinkLastTime());
        }else
            {
                // Clearing the text keeps a recycled holder from showing another customer's
                // last-service time.
                tv_end_time.setText("");
                linear_last_service.setVisibility(View.GONE);
            }
        //编辑
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the current note name under cusnamebak and the customer id
                // under cus_id. Request code 200 lets the hosting activity's onActivityResult pick
                // out the note editor's result.
                Intent intent = new Intent(context, BeaucitianCustomerNoteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cusnamebak",data.getNote_name());
                bundle.putInt("cus_id",data.getCtm_id());
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent,200);
            }
        });
        //打电话
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is created on each click and given the raw phone number, not the
                // NumberUtils.getPhone form that may be shown as the name.
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl((Activity) context);
                mPresenter.midNumBind(data.getCustom_phone());
            }
        });
    }


    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their status
     * visibility until they are rebound.
     */
    public void setSubTab (int position)
    {
        this.tab= position;
    }
}
