/*
 * Schedules, reschedules and cancels one-shot local alarms through AlarmManager and keeps their
 * state in the "LocalNotification" SharedPreferences file. That file holds two kinds of entry.
 * "message_<id>" holds "ctmId,title,content" for AlarmReceiver to show. The "timeList" key holds
 * each tracked id with its trigger time, written as "id_time,id_time". Every alarm uses a
 * broadcast PendingIntent whose request code is the id and whose intent carries TIMER_ACTION and
 * the id, so schedule, update and cancel calls for one id address the same pending intent.
 * getInstance hands out one lazily created object without locking.
 */
package com.mivalin.beautyshop.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 管理notify
 *
 */
public class LocalNotificationManager {

    static private LocalNotificationManager instance;

    /**
     * Preference key of the serialized id-to-time list, read by getLocalNofyTimeData and written
     * by resaveLocalNofyTimeData.
     */
    String NotifyKey = "timeList";
    String TAG = "LocalNotificationManager";

    static public LocalNotificationManager getInstance(){
        if (instance == null){
            instance = new LocalNotificationManager();
        }

        return instance;
    }

    /**
     *  增加定时指定时间的通知
     * @param title 通知头
     * @param content 通知文字
     */
    public void SetAlarmNotification(int id , int seconds
            , String title , String content , Context activity , int ctm_id ){

        // The message text is committed before the alarm is set, so AlarmReceiver can find
        // "message_<id>" when it fires. For example, ctm_id 7, title "Hi" and content "a,b" are
        // stored as "7,Hi,a,b".
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(GlobalValues.TIMER_ACTION);
        intent.putExtra("id",id);


        SharedPreferences localNotification = activity.getSharedPreferences("LocalNotification" , android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localNotification.edit();
        localEditor.putString("message_" + id, String.format("%d,%s,%s", ctm_id , title, content));
        localEditor.commit();

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                activity,
                id,
                intent,
                PendingIntent.FLAG_ONE_SHOT

        );

        //  设置AlarmManager将在 xx 秒后呼唤行动
        long settime = System.currentTimeMillis()+seconds*1000;
        // The trigger is wall-clock millis: seconds 60 fires 60000 ms after now, while seconds 0
        // gives a time already reached, so the alarm fires at once. RTC_WAKEUP wakes the device
        // for it.
        am.set(AlarmManager.RTC_WAKEUP , settime  ,  pendingIntent );

        //保存下次定时器时间
        addNotifiDate(id ,settime , activity);
    }

    /**
     * 更新到指定时间的本地通知
     */
    public void UpdateAlarmNotification(int id , long time , Context activity){

        // Reschedules to an absolute time and leaves "message_<id>" as it is, so the receiver
        // shows whatever SetAlarmNotification saved earlier.
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(GlobalValues.TIMER_ACTION);
        intent.putExtra("id",id);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                activity,
                id,
                intent,
                PendingIntent.FLAG_ONE_SHOT

        );

        am.set(AlarmManager.RTC_WAKEUP , time  ,  pendingIntent );

        // addNotifiDate overwrites any earlier time stored for this id.
        addNotifiDate(id ,time ,activity);
    }


    /**
     *  取消一个 正在等待 提示的事件
     */
    public void  CancelLocalNotification(int id , Context activity){


        // This default form also deletes the stored message text.
        CancelLocalNotification(id , activity , true);


    }

    /**
     *  取消一个 正在等待 提示的事件
     */
    public void  CancelLocalNotification(int id , Context activity , boolean isClearCache){




        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(GlobalValues.TIMER_ACTION);
        intent.putExtra("id" , id);

        // updateNotifiDate passes false here so the message text survives and can be read back to
        // reschedule.
        if(isClearCache){
            SharedPreferences localNotification = activity.getSharedPreferences("LocalNotification" , android.content.Context.MODE_PRIVATE);
            SharedPreferences.Editor localEditor = localNotification.edit();
            localEditor.remove("message_" + id);
            localEditor.commit();
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                activity,
                id,
                intent,
                0

        );

        // Cancelling the alarm and then dropping the id from timeList keeps the list limited to
        // alarms still pending.
        am.cancel(pendingIntent);
        //记得取消
        removeNotifiDate(id ,activity);
    }

    /**
     *  更新本地通知
     */
    public void updateNotifiDate(Context activity){

        // Works on a snapshot of timeList read once; calls inside the loop rewrite the stored list
        // but not this map.
        Map<Integer , String> notifyDate = getLocalNofyTimeData(activity);
        Iterator<Map.Entry<Integer, String>> it = notifyDate.entrySet().iterator();

        long curTime = System.currentTimeMillis();

        ArrayList<Integer> removeKeyList = new ArrayList<Integer>();
        while (it.hasNext()){

            Map.Entry<Integer, String> en = it.next();
            Integer id = en.getKey();
            long value = Long.parseLong( en.getValue());
            // Cancels with isClearCache false so the message text read next is still there.
            CancelLocalNotification(id ,activity ,false);

            SharedPreferences localNotification = activity.getSharedPreferences("LocalNotification" , android.content.Context.MODE_PRIVATE);
            String notifyText = localNotification.getString("message_" + id , "XXXX,通知");
            String[] datas = notifyText.split(",", 3);
            // Re-registers the alarm from the stored ctmId, title and content with 0 seconds, so
            // it is due at once and timeList is updated to now.
            SetAlarmNotification(id,0,datas[1],datas[2] , activity,Integer.parseInt( datas[0]));

            // A saved time in the past keeps that immediate alarm and marks the id for removal. A
            // future time is set back by UpdateAlarmNotification. For example, with curTime 5000,
            // an entry saved at 1000 is expired, while one saved at 8000 is rescheduled to 8000.
            if(value < curTime){
                removeKeyList.add(id);

                Log.i(TAG , "过期key is " + id +",value is" + value);

            }else{

                UpdateAlarmNotification(id ,value , activity);
            }

        }

        Log.i(TAG , "curTime is " + curTime );
        //删除过期的 key值
        if(removeKeyList.size() > 0){

            for (int i =0;i<removeKeyList.size();i++){
                notifyDate.remove(removeKeyList.get(i));
                Log.i(TAG , "过期key is " + String.valueOf(removeKeyList.get(i)) );
            }

            // Writing the snapshot back replaces the list saved by the loop's calls: expired ids
            // vanish and the rest keep their saved times, e.g. {3=1000, 5=8000} is saved as
            // "5_8000".
            resaveLocalNofyTimeData(notifyDate , activity);
        }

    }

    /**
     * 自身添加定时时间通知数据
     */
    public void  addNotifiDate(int id , long alarmTime  , Context activity) {

        // Read-modify-write of the whole list; put replaces any time already stored for the same
        // id.
        Map<Integer, String> notifyDate = getLocalNofyTimeData(activity);

        notifyDate.put(id, "" + alarmTime);

        resaveLocalNofyTimeData(notifyDate , activity);


    }

    public void removeNotifiDate(int id  , Context activity){

        Map<Integer, String> notifyDate = getLocalNofyTimeData(activity);
        // The list is rewritten even when the id was not present.
        if(notifyDate.containsKey(id)){
            notifyDate.remove(id);
        }

        resaveLocalNofyTimeData(notifyDate ,activity);

    }

    /**
     *  获取本地通知数据
     */
    public Map<Integer , String> getLocalNofyTimeData(Context activity){

        Map< Integer ,String> notifyDate = new HashMap<Integer, String>();

        //先读取缓存数据
        SharedPreferences localNotification = activity.getSharedPreferences("LocalNotification" , android.content.Context.MODE_PRIVATE);
        String notifyData ="";

        if(localNotification.contains(NotifyKey)){
            notifyData = localNotification.getString(NotifyKey ,"");
        }

        // Each comma-separated piece is split on "_" and kept only when it yields exactly two
        // parts; "3_1000,bad" gives {3="1000"}. A non-numeric id makes parseInt throw.
        if(notifyData.length() > 0){
            String[] arr = notifyData.split(",");
            for(int i=0;i<arr.length;i++){
                String[] items = arr[i].split("_");
                if(items.length == 2){
                    int id = Integer.parseInt( items[0]);
                    String time = items[1];

                    notifyDate.put( id ,time );
                }
            }
        }

        return notifyDate;
    }

    /**
     *  保存本地通知数据，格式为 id_time,id_time
     */
    public void resaveLocalNofyTimeData(Map<Integer, String> notifyDate , Context activity ){

        SharedPreferences localNotification = activity.getSharedPreferences("LocalNotification" , android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localNotification.edit();

        Iterator<Map.Entry<Integer, String>> it = notifyDate.entrySet().iterator();

        StringBuilder sb =new StringBuilder();
        int index =0;
        while (it.hasNext()){

            Map.Entry<Integer, String> en = it.next();
            Integer key = en.getKey();
            String value = en.getValue();
            // Only entries after the first get a leading comma: {3="1000", 5="8000"} becomes
            // "3_1000,5_8000" in HashMap iteration order.
            if(index > 0){
                sb.append(String.format(",%d_%s" , key , value) );
            }else{
                sb.append(String.format("%d_%s" , key , value) );
            }
            index++;
        }
        // An empty map stores an empty string, which getLocalNofyTimeData reads back as no
        // entries.
        localEditor.putString(NotifyKey ,sb.toString());

        Log.i(TAG ,"notifyData is " + sb.toString());

        localEditor.commit();

    }
}
