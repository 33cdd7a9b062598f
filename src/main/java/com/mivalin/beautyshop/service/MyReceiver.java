/*
 * Receives JPush broadcasts, logs each with its extras, then acts by action. Registration ids,
 * rich-push callbacks and connection changes are only logged. A custom message, a received
 * notification and an opened notification each set HAVE_NEWMSG to true. A custom message is also
 * forwarded inside the app by processCustomMessage as a local broadcast on
 * MSG.MESSAGE_RECEIVED_ACTION. An opened notification starts MessageCenterActivity with the push
 * extras copied over. printBundle only builds log text.
 */
package com.mivalin.beautyshop.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mivalin.beautyshop.global.Splabel;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.message.MessageCenterActivity;
import com.mivalin.beautyshop.util.Logger;
import com.mivalin.beautyshop.util.PreUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts. Any exception in handling is caught and logged, so nothing reaches
 * the system.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle walks the extras for every action before any branch is chosen.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // A custom message shows no system notification here; it only sets the flag and is
                // forwarded.
                PreUtils.putBoolean(Splabel.HAVE_NEWMSG, true);
                processCustomMessage(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                PreUtils.putBoolean(Splabel.HAVE_NEWMSG, true);
                // Bundle.getInt yields 0 when the notification id extra is absent.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                PreUtils.putBoolean(Splabel.HAVE_NEWMSG, true);
                //打开自定义的Activity
                Intent i = new Intent(context, MessageCenterActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP
                // reuses an existing MessageCenterActivity, finishing the activities above it
                // instead of stacking another.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Reads as false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e(TAG, "[MyReceiver] onReceive failed: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are read with typed getters, matching how
            // onReceive reads them.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // An empty or absent extra string adds nothing to the text, only a separate log
                // line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Adds one line per field of the extra JSON, shown as "field - value". Text
                    // that is not valid JSON is logged as an error and adds nothing.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Other keys use the untyped getter, so any value prints through its string form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //以本地广播转发自定义消息
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // LocalBroadcastManager delivers only inside this app, so listeners must register for
        // MSG.MESSAGE_RECEIVED_ACTION with that manager.
        Intent msgIntent = new Intent(MSG.MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra("key_message", message);
        // key_extras is added only when the extras parse as a JSON object with at least one field.
        // "{}" or non-JSON text leaves it out, while key_message is always put, even when null.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson.length() > 0) {
                    msgIntent.putExtra("key_extras", extras);
                }
            } catch (JSONException e) {

            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }



}
