/*
 * Binds customer search result rows. convert reads the SearchCustomResponse at a position, loads
 * its photo and sets the name, tag labels, privilege icon, card purchase line, follow icon and
 * last service line from its fields. Each bind also sets two listeners. The edit icon starts
 * BeaucitianCustomerNoteActivity for result with request code 200, carrying the note name and
 * customer id. The phone icon passes the customer's phone to a new BindPhonePresenterCompl. Both
 * listeners cast the adapter's context to Activity, so it must be one.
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
import com.mivalin.beautyshop.bean.response.customer.SearchCustomResponse;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerNoteActivity;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class SearchCustomerAdapter extends BaseRecylerAdapter<SearchCustomResponse> {
    /**
     * Same list object passed to the base adapter; items are read from it by position at bind
     * time.
     */
    private List<SearchCustomResponse> mDatas;
    private Context context;
    private int tab = 1;

    public void setSubTab(int tab) {
        this.tab = tab;
    }

    public SearchCustomerAdapter(Context context, List<SearchCustomResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Final so both click listeners below capture this row's item.
        final SearchCustomResponse data = mDatas.get(position);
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
        LinearLayout linear_last_service = holder.getLinearLayout(R.id.linear_last_service);
        ImageView img_fans = holder.getImageView(R.id.img_fans);
        LinearLayout linear_buycard_time = holder.getLinearLayout(R.id.linear_buycard_time);
        TextView tv_buycard_text = holder.getTextView(R.id.tv_buycard_text);
        TextView tv_buycard_time = holder.getTextView(R.id.tv_buycard_time);
        EasyGlide.loadCircleWithBorderImage(context, data.getCustom_photo(), 1, context.getResources().getColor(R.color.txt_color_6bbedc), iv_image);
        // An empty name also falls back here, and there is no further fallback, so the phone value
        // goes to NumberUtils.getPhone as it is.
        if (data.getCustom_name() != null && !"".equals(data.getCustom_name())) {
            tv_custom_name.setText(data.getCustom_name());
        } else {
            tv_custom_name.setText(NumberUtils.getPhone(data.getCustom_phone()));
        }
        // Only special equal to 1 shows the exclusive tag; the else branch hides it so a reused
        // row does not keep an old tag.
        if (data.getSpecial() == 1) {
            tv_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setText("专属特权");
            tv_tag3.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_7d7d7d_gradient));
        } else {
            tv_tag3.setVisibility(View.GONE);
        }
        // The fans icon shows only when is_focus is 1.
        if (data.getIs_focus() == 1) {
            img_fans.setVisibility(View.VISIBLE);
        } else {
            img_fans.setVisibility(View.GONE);
        }

        // vip_status sets the main tag, the privilege icon and the purchase time row together.
        // Statuses 2 and 3 show the icon and the purchase row with specialTime, and differ only in
        // the purchase label and icon drawable. Statuses 4, 5 and 6 hide both and show their own
        // tag text and colour; any other value shows the ordinary label. Every branch makes tv_tag
        // visible.
        if (data.getVip_status() == 2) {
            iv_privilege.setVisibility(View.VISIBLE);
            linear_buycard_time.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            // A positive renewYears appends renewYears + 1 and the year unit: renewYears 1 shows
            // 2, and 0 shows no count.
            if (data.getRenewYears() > 0) {
                tv_tag.setText("99特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("99特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
            tv_buycard_time.setText(data.getSpecialTime());
            tv_buycard_text.setText("开通99特权：");
            // The privilege picture is set as the view's background, not its image source.
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_99privilege));
        } else if (data.getVip_status() == 3) {
            iv_privilege.setVisibility(View.VISIBLE);
            tv_tag.setVisibility(View.VISIBLE);
            // Status 3 uses the same tag text, colour and year-count rule as status 2.
            if (data.getRenewYears() > 0) {
                tv_tag.setText("99特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("99特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
            linear_buycard_time.setVisibility(View.VISIBLE);
            tv_buycard_time.setText(data.getSpecialTime());
            tv_buycard_text.setText("开通99体验特权：");
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_typrivilege));
        } else if (data.getVip_status() == 4) {
            // Each of these branches hides the purchase row and icon explicitly, because a reused
            // view may still show them from a status 2 or 3 row.
            linear_buycard_time.setVisibility(View.GONE);
            iv_privilege.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getRenewYears() > 0) {
                tv_tag.setText("逆行者特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("逆行者特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_96d8ff_gradient));
        } else if (data.getVip_status() == 5) {
            linear_buycard_time.setVisibility(View.GONE);
            iv_privilege.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getRenewYears() > 0) {
                tv_tag.setText("i美优优特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("i美优优特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else if (data.getVip_status() == 6) {
            linear_buycard_time.setVisibility(View.GONE);
            iv_privilege.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            if (data.getRenewYears() > 0) {
                tv_tag.setText("转入客户特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("转入客户特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_f7cc6f_gradient));
        } else {
            // Any vip_status outside 2 to 6, including 0 or negative values, falls through to
            // here.
            linear_buycard_time.setVisibility(View.GONE);
            iv_privilege.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText("普通客户");
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_d7e2e4_gradient));
        }

        // Unlike the plain customer list, only the is_smallshop flag is checked for this tag.
        if (data.getIs_smallshop() == 1) {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText("i美优优");
            tv_tag1.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else {
            tv_tag1.setVisibility(View.GONE);
        }

        // The status text is hidden on every bind, whatever the item holds.
        tv_status.setVisibility(View.GONE);

        // The last service row shows only when linkLastTime is non-null; the else branch clears
        // the text as well as hiding the row.
        if (data.getLinkLastTime() != null) {
            linear_last_service.setVisibility(View.VISIBLE);
            tv_end_time.setText(data.getLinkLastTime());
        } else {
            tv_end_time.setText("");
            linear_last_service.setVisibility(View.GONE);
        }

        // A listener is set on each bind and replaces the one left on a reused view.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started for result through the context cast to Activity, so the
                // hosting Activity's onActivityResult receives the outcome under request code 200.
                Intent intent = new Intent(context,
                        BeaucitianCustomerNoteActivity.class);
                Bundle bundle = new Bundle();
                // The extras go under the keys cusnamebak and cus_id, so renaming a key changes
                // what the started screen receives.
                bundle.putString("cusnamebak", data.getNote_name());
                bundle.putInt("cus_id", data.getId());
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 200);
            }
        });

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the context is not an Activity; a new presenter is
                // created on each tap.
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl((Activity) context);
                mPresenter.midNumBind(data.getCustom_phone());
            }
        });
    }
}
