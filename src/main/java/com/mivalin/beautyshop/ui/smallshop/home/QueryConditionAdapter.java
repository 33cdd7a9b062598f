/*
 * Renders filter groups, each with a title and a three-column grid of option chips, and records
 * the user's choices on the data objects themselves. Each bind builds a new
 * QueryConditionNameAdapter over the group's list and passes it the group's isAllOpen flag, so a
 * collapsed group shows at most six options. Tapping a chip changes the ischeck flags, as
 * multi-select or single-select depending on the group's choice field. Tapping the more text flips
 * isAllOpen. Both then call the outer notifyDataSetChanged, which rebinds every group and rebuilds
 * each inner adapter from the updated flags.
 */
package com.mivalin.beautyshop.ui.smallshop.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopQueryConditionResponse;

import java.util.List;

public class QueryConditionAdapter extends BaseRecylerAdapter<SmallShopQueryConditionResponse>{
    private Context context;
    private List<SmallShopQueryConditionResponse> mDatas;
    /**
     * This field is overwritten on every bind, so it only ever holds the adapter of the group
     * bound most recently.
     */
    private QueryConditionNameAdapter adapter;
    public QueryConditionAdapter(Context context, List<SmallShopQueryConditionResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int parentposition) {
        SmallShopQueryConditionResponse data = mDatas.get(parentposition);
        TextView tv_title=holder.getTextView(R.id.tv_title);
        TextView tv_more=holder.getTextView(R.id.tv_more);
        ImageView iv_more=holder.getImageView(R.id.iv_more);
        RecyclerView recyclerview=holder.getRecycleView(R.id.recyclerview);
        // With three chips per row, the six-item collapsed limit shows two rows.
        recyclerview.setLayoutManager(new GridLayoutManager(context,3));

        tv_title.setText(data.title);
        // The more toggle appears only when there are more than six options; data.list must not be
        // null.
        if(data.list.size()>6){
            tv_more.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
        }
        // The label and arrow follow isAllOpen, so they always match the count the inner adapter
        // reports.
        if(data.isAllOpen){
            tv_more.setText("收起");
            iv_more.setBackground(context.getResources().getDrawable(R.drawable.icon_smallshop_upmore));
        }else {
            tv_more.setText("更多");
            iv_more.setBackground(context.getResources().getDrawable(R.drawable.icon_smallshop_more));
        }
        adapter=new QueryConditionNameAdapter(context,data.list,R.layout.item_querycondition_name,data.isAllOpen);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickLitener(new OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // "many" toggles each entry on its own; choice must not be null, because equals is
                // called on it.
                if(data.choice.equals("many")){
                    if(data.list.get(position).ischeck){
                        data.list.get(position).setIscheck(false);
                    }else {
                        data.list.get(position).setIscheck(true);
                    }
                }else {
                    // Every entry is cleared first, so the toggle below always finds the tapped
                    // entry unchecked and sets it. For example, with A checked, tapping B leaves
                    // only B checked, and tapping A again leaves A checked.
                    for (int i=0;i<data.list.size();i++){
                        data.list.get(i).setIscheck(false);
                    }
                    if(data.list.get(position).ischeck){
                        data.list.get(position).setIscheck(false);
                    }else {
                        data.list.get(position).setIscheck(true);
                    }

                }
                // This is the outer adapter's notify: it rebinds all groups, so the new inner
                // adapters draw the updated check states.
                notifyDataSetChanged();

            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.isAllOpen){
                    // The new state takes effect on rebind, when convert passes it to a fresh
                    // inner adapter.
                    data.setAllOpen(false);
                }else {
                    data.setAllOpen(true);
                }
                notifyDataSetChanged();
            }
        });

    }


    /**
     * An inner (non-static) class that binds one group's options and caps the visible count while
     * the group is collapsed.
     */
    public class QueryConditionNameAdapter extends BaseRecylerAdapter<SmallShopQueryConditionResponse.NameList> {
        private Context context;
        private List<SmallShopQueryConditionResponse.NameList> mDatas;
        /**
         * Fixed when the adapter is built; a change to the group's isAllOpen only applies through
         * the new adapter made on the next bind.
         */
        private boolean isopen;
        public QueryConditionNameAdapter(Context context, List<SmallShopQueryConditionResponse.NameList> mDatas, int layoutId,boolean isopen) {
            super(context, mDatas, layoutId);
            this.context = context;
            this.mDatas = mDatas;
            this.isopen=isopen;
        }

        @Override
        public void convert(MyRecylerViewHolder holder, int position) {
            SmallShopQueryConditionResponse.NameList data = mDatas.get(position);
            TextView tv_text=holder.getTextView(R.id.tv_text);
            tv_text.setText(data.name);

            // Checked chips get the filled background with white text; unchecked chips get the
            // outlined background with dark text.
            if(data.ischeck){
                tv_text.setBackground(context.getResources().getDrawable(R.drawable.radius_4dp_color_6cbedb));
                tv_text.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                tv_text.setBackground(context.getResources().getDrawable(R.drawable.radius_4dp_line_e6e7e8_bg_white));
                tv_text.setTextColor(context.getResources().getColor(R.color.txt_color_333333));

            }
        }

        // collapsed lists show at most 6 items
        @Override
        public int getItemCount() {
            int count=0;
            // For example, 9 options give 9 when open and 6 when collapsed, while 4 options give 4
            // either way.
            if(isopen){
                count=mDatas.size();
            }else {
                if(mDatas.size()>6){
                    count=6;
                }else {
                    count=mDatas.size();
                }
            }
            return count;
        }
    }
}
