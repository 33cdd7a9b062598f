/*
 * Configurable popup that inflates a given layout, forwards clicks from chosen child views to
 * caller-set listeners, and dims the host activity while it is set up. The constructors only store
 * settings; of the four, only the one taking a style id without a height calls iniPopWindow
 * itself, so with the others the caller must call iniPopWindow before showing. showPopupWindow
 * toggles the popup under an anchor view, and each dismiss restores the activity's opacity through
 * the dismiss listener.
 */
package com.mivalin.beautyshop.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

public class MyPopWindow extends PopupWindow implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private View parent;
    private Activity mContext;
    private int layoutResID;//视图view
    private int[] listenedItems;
    /**
     * Zero means use the default: wrap content for height and the full display width for width.
     */
    private int height = 0, width;
    private int styleId;
    private OnItemClickListener listener;
    private BaseAdapter adapter;
    private View.OnClickListener onClickListener;

    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
    }

    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter, int styleId) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
        this.styleId = styleId;
        iniPopWindow();
    }

    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter, int styleId, int height) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
        this.styleId = styleId;
        this.height = height;
    }

    public MyPopWindow(Activity context, int layoutResID, int[] listenedItems, BaseAdapter adapter, int styleId, int height, int width) {
        super(context);
        this.mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.adapter = adapter;
        this.styleId = styleId;
        this.height = height;
        this.width = width;
    }

    public void iniPopWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parent = inflater.inflate(this.layoutResID, null);

        // Every id in listenedItems must exist in the inflated layout, because a view that is not
        // found would be dereferenced as null.
        for (int i = 0; i < listenedItems.length; i++) {
            // A ListView gets the shared adapter and item-click forwarding; any other view gets
            // plain click forwarding to onClick.
            if (parent.findViewById(listenedItems[i]) instanceof ListView) {
                ((ListView) parent.findViewById(listenedItems[i])).setAdapter(adapter);
                ((ListView) parent.findViewById(listenedItems[i])).setOnItemClickListener(this);
            } else {
                parent.findViewById(listenedItems[i]).setOnClickListener(this);
            }
        }
        this.setContentView(parent);
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        int h = mContext.getWindowManager().getDefaultDisplay().getHeight() / 2;

        if (width != 0) {
            this.setWidth(width);
        } else {
            // 设置弹出窗体的宽
            this.setWidth(w);
        }
        // 设置弹出窗体的高
        if (height != 0) {
            // Any nonzero height picks half the display height rather than the passed number, e.g.
            // a 1920-pixel-high display gives 960.
            this.setHeight(h);
        } else {
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置背景
        this.setBackgroundAlpha(0.5f);
        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(000000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        if (styleId != 0) {
            this.setAnimationStyle(styleId);
        }
        // update applies the new size and flags if the popup is already showing.
        this.update();
        // Dimming is applied during iniPopWindow, before the popup is shown, and this listener
        // resets the activity to full opacity on every dismiss.
        this.setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();//触摸弹出窗内容时关闭弹窗
                return false;//不消耗事件
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the host activity's window alpha, not the popup's, so 0.5 makes the screen
        // behind half transparent; FLAG_DIM_BEHIND is added on each call and never cleared here.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    public void showPopupWindow(View view) {
        // Acts as a toggle: a second call while the popup is showing dismisses it.
        if (!this.isShowing()) {
            // The x offset is the anchor's layout width, which is a negative constant when the
            // anchor uses match_parent or wrap_content.
            this.showAsDropDown(view, view.getLayoutParams().width, 0);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // setOnItemClickListener must have been called before any list item is clicked, since the
        // listener is used without a check.
        listener.onItemClick(parent, view, position, id);
    }

    @Override
    public void onClick(View v) {
        // setOnClickListener must be called before a listened view is clicked, since the stored
        // listener is used directly.
        onClickListener.onClick(v);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
