/*
 * Receives the alarm broadcasts scheduled by LocalNotificationManager and turns each TIMER_ACTION
 * alarm into a system notification. The repeating action is only logged. For a TIMER_ACTION alarm
 * it reads the alarm id and loads the "message_<id>" preference text, saved as
 * "ctmId,title,content". It hands title plus content and the ctmId to the registered
 * NotificationAfter listener, posts the notification under that id, and finally drops the id from
 * the manager's stored time list. A listener must be set through NotificationAfterListen on this
 * receiver instance for that hand-off to have a target.
 */
package com.mivalin.beautyshop.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.mivalin.beautyshop.R;

public class AlarmReceiver extends BroadcastReceiver {

    private  NotificationAfter notificationAfter;
    private NotificationManager m_notificationMgr = null;
    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "定时时间到了", Toast.LENGTH_SHORT).show();
        m_notificationMgr = (NotificationManager) context.getSystemService("notification");
        // 检测Intent是否为周期性的闹钟
        if (intent.getAction().equals(GlobalValues.TIMER_ACTION_REPEATING)) {
            Log.e("alarm_receiver" , "周期闹钟");
        } else if (intent.getAction().equals(GlobalValues.TIMER_ACTION)) {

            int id = intent.getIntExtra("id" ,-1);
            Log.e("alarm_receiver" , "定时闹钟"+ id);

            SharedPreferences localNotification = context.getSharedPreferences("LocalNotification" , android.content.Context.MODE_PRIVATE);
            String notifyText = localNotification.getString("message_" + id , "XXXX,通知");
            // The split limit of 3 keeps any commas in the content inside datas[2]; for example,
            // "7,Hi,a,b" gives ["7", "Hi", "a,b"].
            String[] datas = notifyText.split(",", 3);
            // The listener gets title and content joined with no separator ("Hi" + "a,b" gives
            // "Hia,b") and the ctmId parsed from the first field.
            notificationAfter.notificationAfter(datas[1]+datas[2] ,Integer.parseInt( datas[0]));
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {

            }

            int iconId = 0;
            if (applicationInfo != null) {
                iconId = applicationInfo.icon;
            }
            // Falls back to the launcher mipmap when the package lookup failed or reported no icon
            // (0).
            if (iconId == 0) {
                iconId = R.mipmap.ic_launcher;
            }
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), iconId);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(iconId);
            builder.setLargeIcon(bm);
            builder.setTicker(datas[1]);
            builder.setContentTitle(datas[1]);
            builder.setContentText(datas[2]);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setAutoCancel(true);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the alarm id means a later notification with the same id replaces this
            // one in the status bar.
            nm.notify(id, builder.build());
            bm.recycle();
            //记得取消
            LocalNotificationManager.getInstance().removeNotifiDate(id ,context);
        }
    }

    /**
     * 本地通知后
     */
    public interface NotificationAfter {

        /**
         * Receives the notification text and the ctmId field of the stored message.
         */
        void notificationAfter(String content , int ctmId);
    }



    public void NotificationAfterListen(NotificationAfter notificationAfter) {
        this.notificationAfter = notificationAfter;
    }
}
