// Stands in for JPush's JCommonService (cn.jpush.android.service); not that library: a plain
// Service that does nothing and allows no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
