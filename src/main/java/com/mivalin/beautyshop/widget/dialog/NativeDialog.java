/*
 * Shows a full-width dialog at the bottom of the screen, with one button per map app and a cancel
 * button, all handled by onClick. onClick builds a route URI for the chosen app from the two
 * locations given to the constructor and starts it with an ACTION_VIEW intent. The origin is
 * always labelled as the user's own position, and the destination is named by its address.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.bean.MyLocation;

/**
 * Bottom dialog that hands the route from one location to another (GCJ-02 coordinates, as the
 * AMap location gives them) to a map app chosen by the user: AMap, Baidu Maps or Tencent Maps,
 * each started by its own URI scheme. A map app that is not installed gets a toast.
 */
public class NativeDialog extends Dialog implements View.OnClickListener {
    /**
     * Route origin and destination; they are read only when a button is tapped.
     */
    private final MyLocation from;
    private final MyLocation to;

    public NativeDialog(Context context, MyLocation from, MyLocation to) {
        super(context);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_nativedialog);
        Window window = getWindow();
        // A transparent window background lets the layout's own background show; bottom gravity,
        // full width and wrapped height make the dialog a bottom sheet.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.nativedialog_amap).setOnClickListener(this);
        findViewById(R.id.nativedialog_baidu).setOnClickListener(this);
        findViewById(R.id.nativedialog_tencent).setOnClickListener(this);
        findViewById(R.id.nativedialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button closes the dialog first, so cancel needs no branch of its own and just
        // reaches the return below.
        dismiss();
        // A missing address becomes an empty name; Uri.encode stops spaces and symbols in the name
        // from breaking the query string.
        String name = to.getAddress() == null ? "" : to.getAddress();
        String uri;
        String app;
        if (v.getId() == R.id.nativedialog_amap) {
            app = "高德地图";
            // The app's package name goes into each URI's source, src or referer field; the
            // coordinates are appended as plain decimal numbers.
            uri = "amapuri://route/plan/?sourceApplication=" + getContext().getPackageName()
                    + "&slat=" + from.getLatitude() + "&slon=" + from.getLongitude() + "&sname=我的位置"
                    + "&dlat=" + to.getLatitude() + "&dlon=" + to.getLongitude() + "&dname=" + Uri.encode(name)
                    + "&dev=0&t=0";
        } else if (v.getId() == R.id.nativedialog_baidu) {
            app = "百度地图";
            // This is the only URI that names the coordinate system explicitly, as gcj02.
            uri = "baidumap://map/direction?origin=latlng:" + from.getLatitude() + "," + from.getLongitude()
                    + "|name:我的位置&destination=latlng:" + to.getLatitude() + "," + to.getLongitude()
                    + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving&src=" + getContext().getPackageName();
        } else if (v.getId() == R.id.nativedialog_tencent) {
            app = "腾讯地图";
            uri = "qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=" + from.getLatitude() + "," + from.getLongitude()
                    + "&to=" + Uri.encode(name) + "&tocoord=" + to.getLatitude() + "," + to.getLongitude()
                    + "&referer=" + getContext().getPackageName();
        } else {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The dialog's context need not be an Activity, and starting an activity from a context
        // that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the scheme; the toast names the app the user picked.
            Toast.makeText(getContext(), "未安装" + app, Toast.LENGTH_SHORT).show();
        }
    }
}
