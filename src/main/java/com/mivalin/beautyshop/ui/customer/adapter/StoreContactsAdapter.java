/*
 * Binds each store customer record to a contact row in a recycler list. convert reads the record
 * at the given position from the list passed to the constructor. It loads the avatar and picks a
 * display name. It then shows or hides two optional badges, picks a membership tag text and
 * background from vipStatus, and shows the last service time. The phone icon gets a click listener
 * that builds a BindPhonePresenterCompl from the context cast to Activity and passes it the
 * customer's phone.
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
import com.mivalin.beautyshop.bean.response.customer.StoreContactsReponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 门店通讯录
 */

public class StoreContactsAdapter extends BaseRecylerAdapter<StoreContactsReponse> {

    /**
     * Holds the list reference passed to the constructor; convert indexes it directly, so position
     * must be within its size.
     */
    private List<StoreContactsReponse> mDatas;
    /**
     * Used to resolve colors and drawables, and cast to Activity when the phone icon is tapped.
     */
    private Context context;

    public StoreContactsAdapter(Context context, List<StoreContactsReponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Final so the click listener below can capture this row's record.
        final StoreContactsReponse data = mDatas.get(position);
        ImageView iv_photo = holder.getImageView(R.id.iv_photo);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_tag = holder.getTextView(R.id.tv_tag);
        TextView tv_tag1 = holder.getTextView(R.id.tv_tag1);
        TextView tv_tag3 = holder.getTextView(R.id.tv_tag3);
        TextView tv_recentconsudate = holder.getTextView(R.id.tv_recentconsudate);
        ImageView iv_phone = holder.getImageView(R.id.iv_phone);

        //头像
        EasyGlide.loadCircleWithBorderImage(context, data.cusPhoto, 1,
                context.getResources().getColor(R.color.txt_color_6bbedc), iv_photo);

        // The name falls back to the phone run through NumberUtils.getPhone, then to an empty
        // string; the last branch clears text left over from a recycled row.
        if (data.cusName != null) {
            tv_name.setText(data.cusName);
        } else if (data.cusPhone != null) {
            tv_name.setText(NumberUtils.getPhone(data.cusPhone));
        } else {
            tv_name.setText("");
        }

        // Each badge is set to GONE when its flag is not 1, because row views are reused and would
        // otherwise keep a badge shown for an earlier customer.
        if (data.isSmallshop == 1) {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText("i美优优");
            tv_tag1.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else {
            tv_tag1.setVisibility(View.GONE);
        }
        if (data.isExclusive == 1) {
            tv_tag3.setVisibility(View.VISIBLE);
            tv_tag3.setText("专属特权");
            tv_tag3.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_7d7d7d_gradient));
        } else {
            tv_tag3.setVisibility(View.GONE);
        }
        // vipStatus 2, 4, 5 and 6 each have their own label and background. Each appends
        // renewYears+1 in years when renewYears is above zero, e.g. renewYears 2 gives the label
        // followed by 3年. Status 3 has a fixed label. Any other value, including 0, gets the
        // default label and grey background, so this tag is never hidden.
        if (data.vipStatus == 2) {
            if (data.renewYears > 0) {
                tv_tag.setText("99特权族" + (data.renewYears + 1) + "年");
            } else {
                tv_tag.setText("99特权族");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
        } else if (data.vipStatus == 3) {
            tv_tag.setText("体验特权");
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fab19b_gradient));
        } else if (data.vipStatus == 4) {
            if (data.renewYears > 0) {
                tv_tag.setText("逆行者特权" + (data.renewYears + 1) + "年");
            } else {
                tv_tag.setText("逆行者特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_96d8ff_gradient));
        } else if (data.vipStatus == 5) {
            if (data.renewYears > 0) {
                tv_tag.setText("i美优优特权" + (data.renewYears + 1) + "年");
            } else {
                tv_tag.setText("i美优优特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_fdcfee_gradient));
        } else if (data.vipStatus == 6) {
            if (data.renewYears > 0) {
                tv_tag.setText("转入客户特权" + (data.renewYears + 1) + "年");
            } else {
                tv_tag.setText("转入客户特权");
            }
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_f7cc6f_gradient));
        } else {
            tv_tag.setText("普通客户");
            tv_tag.setBackground(context.getResources().getDrawable(R.drawable.radius_10dp_color_d7e2e4_gradient));
        }
        // A null staffTime shows the not-yet-served text instead of a time.
        if (data.staffTime != null) {
            tv_recentconsudate.setText("最后服务时间：" + data.staffTime);
        } else {
            tv_recentconsudate.setText("进店未服务");
        }

        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // acts on its current customer.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拨打电话
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl((Activity) context);
                mPresenter.midNumBind(data.cusPhone);
            }
        });
    }
}
