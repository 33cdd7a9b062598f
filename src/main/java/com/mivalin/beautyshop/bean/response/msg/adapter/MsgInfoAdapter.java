package com.mivalin.beautyshop.bean.response.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.msg.MsgInfoListResponse;
import com.mivalin.beautyshop.util.DateUtils;

import java.util.List;

/**
 * Fills each message row with its title, time and read marker.
 */
public class MsgInfoAdapter extends BaseRecylerAdapter<MsgInfoListResponse> {
    private Context context;
    private List<MsgInfoListResponse> mDatas;
    /**
     * RecyclerView的Adapter
     *
     * @param context 上下文
     * @param mDatas  集合
     * @param layoutId 组件ID;
     */
    public MsgInfoAdapter(Context context, List<MsgInfoListResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context=context;
        // Keeps its own reference to the list given to super; convert reads rows from this one.
        this.mDatas=mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MsgInfoListResponse data = mDatas.get(position);

        TextView tv_content = holder.getTextView(R.id.tv_content);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        ImageView iv_newmsg = holder.getImageView(R.id.iv_newmsg);
        // With a null title, the view keeps whatever text it already shows.
        if (data.title !=null){
            tv_content.setText(data.title);
        }
        tv_time.setText(DateUtils.longToString(data.dateTime,"yyyy-MM-dd HH:mm:ss"));

        // Only isRead equal to 1 hides the new-message marker; any other value shows it. INVISIBLE
        // keeps the marker's space, so the row layout does not shift.
        if (data.isRead ==1){
            iv_newmsg.setVisibility(View.INVISIBLE);
        }else {
            iv_newmsg.setVisibility(View.VISIBLE);
        }

    }
}
