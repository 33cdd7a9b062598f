package com.mivalin.beautyshop.widget.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * FlowLayout whose tags come from a TagAdapter; a click on a tag reports its position to the
 * OnTagClickListener. Which tags count as chosen is kept by the caller's data (the adapter draws
 * them), so the layout holds no selection of its own.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChanged(null);
        }
        this.adapter = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                fillTags();
            }
        });
        fillTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void fillTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            addView(tag, lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }
}
