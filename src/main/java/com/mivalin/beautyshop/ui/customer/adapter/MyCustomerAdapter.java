/*
 * Binds one customer list row from a CustomerInfoResponse: convert takes the item at the given
 * position, loads its avatar as a bordered circle, and fills the row's views from the item's
 * fields. These are the name, up to three tag labels with backgrounds, a source line, a
 * new-customer icon and one date line. The adapter keeps the same list object it hands to the base
 * adapter, so convert reads whatever that list holds when the row is bound. Tapping the phone icon
 * gives the customer's phone to a new BindPhonePresenterCompl built on the adapter's context, so
 * that context must be an Activity.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoResponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class MyCustomerAdapter extends BaseRecylerAdapter<CustomerInfoResponse> {
    /**
     * Same list object passed to the base adapter; convert indexes it directly, so position must
     * be below its size.
     */
    private List<CustomerInfoResponse> mDatas;
    /**
     * Used for image loading and resource lookups, and cast to Activity when the phone icon is
     * tapped.
     */
    private Context context;

    public MyCustomerAdapter(Context context, List<CustomerInfoResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Final so the phone click listener created below acts on this row's item.
        final CustomerInfoResponse data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        TextView tv_tag1 = holder.getTextView(R.id.tv_tag1);
        TextView tv_tag3 = holder.getTextView(R.id.tv_tag3);
        TextView tv_bind_staff = holder.getTextView(R.id.tv_bind_staff);
        TextView tv_recentconsudate = holder.getTextView(R.id.tv_recentconsudate);
        ImageView iv_new_cus = holder.getImageView(R.id.iv_new_cus);
        ImageView iv_phone = holder.getImageView(R.id.iv_phone);
        // The avatar is drawn as a circle with a border width of 1 in the txt_color_6bbedc colour
        // resource.
        EasyGlide.loadCircleWithBorderImage(context, data.getCusAvatar(), 1, context.getResources().getColor(R.color.txt_color_6bbedc), iv_photo);

        // The name falls back to the phone number, passed through NumberUtils.getPhone, and then
        // to empty text; an empty but non-null name still wins over the phone.
        if (data.getCusName() != null) {
            tv_name.setText(data.getCusName());
        } else if (data.getCusPhone() != null) {
            tv_name.setText(NumberUtils.getPhone(data.getCusPhone()));
        } else {
            // Set explicitly so a reused row view does not keep the previous customer's name.
            tv_name.setText("");
        }
        // Either of the two small-shop flags equal to 1 shows the tag; both branches set
        // visibility because row views are reused and keep their last state.
        if (data.getIsSmallshop() == 1 || data.getIs_smallshop() == 1) {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText("i美优优");
            tv_tag1.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else {
            tv_tag1.setVisibility(View.GONE);
        }

        // is_exclusive must be exactly 1 to show the exclusive tag; any other value hides it.
        if (data.getIs_exclusive() == 1) {
            tv_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setText("专属特权");
            tv_tag3.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_7d7d7d_gradient));
        } else {
            tv_tag3.setVisibility(View.GONE);
        }


        // vip_status picks the main tag's text and background: 2 to 6 each have their own label,
        // and any other value gets the ordinary-customer label and grey background. For 2, 4, 5
        // and 6 a positive renewYears appends renewYears + 1 and the year unit, so renewYears 2
        // shows 3; status 3 never shows a year count.
        if (data.getVip_status() == 2) {
            if (data.getRenewYears() > 0) {
                tv_tag.setText("99特权族" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("99特权族");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
        } else if (data.getVip_status() == 3) {
            tv_tag.setText("体验特权");
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
        } else if (data.getVip_status() == 4) {
            if (data.getRenewYears() > 0) {
                tv_tag.setText("逆行者特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("逆行者特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_96d8ff_gradient));
        } else if (data.getVip_status() == 5) {
            if (data.getRenewYears() > 0) {
                tv_tag.setText("i美优优特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("i美优优特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else if (data.getVip_status() == 6) {
            if (data.getRenewYears() > 0) {
                tv_tag.setText("转入客户特权" + (data.getRenewYears() + 1) + "年");
            } else {
                tv_tag.setText("转入客户特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_f7cc6f_gradient));
        } else {
            tv_tag.setText("普通客户");
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_d7e2e4_gradient));
        }

        // The source line is shown only when sourceName is non-null and non-empty; otherwise it is
        // hidden.
        if (data.getSourceName() != null && !"".equals(data.getSourceName())) {
            tv_bind_staff.setVisibility(View.VISIBLE);
            tv_bind_staff.setText("注册来源" + data.getSourceName());
        } else {
            tv_bind_staff.setVisibility(View.GONE);
        }

        // Only ctmtype 1 shows the new-customer icon.
        if (data.getCtmtype() == 1) {
            iv_new_cus.setVisibility(View.VISIBLE);
        } else {
            iv_new_cus.setVisibility(View.GONE);
        }

        // The date line uses the first non-null of recent consumption, add time, expspecial time
        // and collect time, each with its own prefix. For example, a null recent date with
        // add_time set shows the add time even when collect_time is also set. If all four are
        // null, fixed no-consumption text is shown.
        if (data.getRecentConsuDate() != null) {
            tv_recentconsudate.setText("最近消费：" + data.getRecentConsuDate());
        } else if (data.getAdd_time() != null) {
            tv_recentconsudate.setText("进店时间：" + data.getAdd_time());
        } else if (data.getExpspecial_time() != null) {
            tv_recentconsudate.setText("开通时间：" + data.getExpspecial_time());
        } else if (data.getCollect_time() != null) {
            tv_recentconsudate.setText("收藏时间：" + data.getCollect_time());
        } else {
            tv_recentconsudate.setText("暂无消费");
        }

        // A new listener is set on every bind and replaces the one left on a reused view, so a tap
        // always uses this row's phone.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context; a fresh presenter is created on each tap.
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl((Activity) context);
                mPresenter.midNumBind(data.getCusPhone());
            }
        });
    }
}
