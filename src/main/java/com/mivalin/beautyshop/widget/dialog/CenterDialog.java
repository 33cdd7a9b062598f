/*
 * A generic dialog that inflates a layout given by the caller, registers itself as the click
 * handler for each listed view id and forwards every click to one OnCenterItemClickListener.
 * Optional constructor arguments set the window gravity, whether a touch outside cancels the
 * dialog, and the label text for each view. Gravity and width are decided in onCreate from
 * styleId. After forwarding a click the dialog dismisses itself unless isShow was cleared.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivalin.beautyshop.R;

import java.util.ArrayList;
import java.util.List;

public class CenterDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutResID;// 布局文件
    private int[] listenedItems;// 要监听的控件id
    /**
     * Used both as the window gravity and as a mode flag. A value of -1 gives a centered window at
     * 4/5 of the screen width, and any other value is passed to setGravity with full width.
     * Constructors without a gravity argument leave it at 0.
     */
    private int styleId;// 样式ID
    private List<View> viewList;// 单击事件源集合
    private OnCenterItemClickListener listener;// 单击事件监听器
    private boolean canncelAble = true;// 是否可点击外部区域隐藏对话框
    /**
     * Optional labels, index-aligned with listenedItems. The array must hold at least as many
     * entries as listenedItems, and each matching view must be a TextView.
     */
    private String[] strings;// 每个控件的文字内容

    private boolean isShow = true;// 是否点击对话框就消失,true:消失 false:不消失

    /**
     * @param layoutResID    布局文件ID
     * @param listenedItems  监听的控件ID
     */
    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog);//添加dialog样式
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        viewList = new ArrayList<>();
    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, int gravity) {
        super(context, R.style.dialog);//添加dialog样式
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.styleId = gravity;
        viewList = new ArrayList<>();
    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, int gravity, String[] strings) {
        super(context, R.style.dialog);//添加dialog样式
        this.context = context;
        this.layoutResID = layoutResID;
        this.strings = strings;
        this.listenedItems = listenedItems;
        this.styleId = gravity;
        viewList = new ArrayList<>();
    }

    /**
     * @param layoutResID    布局文件ID
     * @param listenedItems  监听的控件ID
     * @param canncelAble    是否可触摸取消 true:点击外部可关闭对话框 false:点击外部没有什么反应
     */
    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean canncelAble) {
        super(context, R.style.dialog);//添加dialog样式
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.canncelAble = canncelAble;
        viewList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (styleId != -1) {
            window.setGravity(styleId);
        } else {
            window.setGravity(Gravity.CENTER);
        }
        // 设置显示动画
        window.setWindowAnimations(R.style.AnimBottom);
        setContentView(layoutResID);

        // The context must be an Activity for this cast.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // On a 1080-pixel-wide display, -1 gives a centered window 864 pixels wide (1080*4/5),
        // while Gravity.BOTTOM gives a window at the bottom 1080 pixels wide.
        if (styleId == -1) {
            p.width = (d.getWidth() * 4/5); //设置警告框的宽度为屏幕宽度的4/5
        } else {
            p.width = d.getWidth(); //设置警告框的宽度为屏幕的宽度
        }

        window.setAttributes(p);

        setCanceledOnTouchOutside(canncelAble);

        // viewList is empty until onCreate has run. After that it holds the views in listenedItems
        // order, so index i matches listenedItems[i].
        for (int i = 0; i < listenedItems.length; i++) {
            viewList.add(findViewById(listenedItems[i]));
            if (strings != null) {
                ((TextView) findViewById(listenedItems[i])).setText(strings[i]);
            }
            findViewById(listenedItems[i]).setOnClickListener(this);
        }
    }

    /**
     * 设置单击事件监听器
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置单击事件监听器
     *
     * @param isShow 点击事件响应后是否直接消失
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener, boolean isShow) {
        this.listener = listener;
        this.isShow = isShow;
    }

    @Override
    public void onClick(View view) {
        listener.OnCenterItemClick(this, view);
        if (isShow) {
            dismiss();
        }
    }

    /**
     * 获取单击事件源集合
     */
    public List<View> getViewList() {
        return viewList;
    }

    /**
     * 自定义监听器,用于监听CenterDialog上控件的单击事件
     */
    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(CenterDialog dialog, View view);
    }

}
