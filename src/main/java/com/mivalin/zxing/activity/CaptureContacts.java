/*
 * Pairs a presenter that starts a service from a scanned code with a view that receives the
 * started service's details.
 */
package com.mivalin.zxing.activity;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;

public interface CaptureContacts {
    interface ICapturePresenter extends IPresenter {
        void startService(String serviceCode);
    }

    interface ICaptureView extends IBaseView {
        void serviceOver(StartServiceResponse startServiceResponse);
    }
}
