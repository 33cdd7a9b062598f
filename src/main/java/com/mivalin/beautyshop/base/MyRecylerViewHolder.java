/*
 * Caches each row's child views by id. A recycled row bound again reuses the views found the first
 * time instead of searching its tree. Every typed getter is a cast over the one generic getView
 * lookup.
 */
package com.mivalin.beautyshop.base;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.widget.RatingBar;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;

/**
 * Row holder of BaseRecylerAdapter: finds the row's views by id (each looked up once).
 */
public class MyRecylerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. It lives as long as the holder, and RecyclerView reuses holders across
     * rows.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public MyRecylerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A missing id stores null, and since get then returns null again, that id is searched on
        // every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong type throws ClassCastException where the result is
        // assigned.
        return (V) view;
    }

    /**
     * The row's root view, as inflated by BaseRecylerAdapter.
     */
    public View getHolderView() {
        return itemView;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public LinearLayout getLinearLayout(int id) {
        return getView(id);
    }

    public ConstraintLayout getConstraintLayout(int id) {
        return getView(id);
    }

    public RecyclerView getRecycleView(int id) {
        return getView(id);
    }

    public RatingBar getRatingBar(int id) {
        return getView(id);
    }

    public TagFlowLayout getRTagFlowLayout(int id) {
        return getView(id);
    }
}
