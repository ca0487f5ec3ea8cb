/*
 * Holds a CancelQrApi instance for the scanner screen and cancels its pending requests when
 * releaseResources is called; the constructor also keeps the Context it is given.
 */
package cn.bm.zacx.presenter;

import android.content.Context;

import cn.bm.zacx.api.CancelQrApi;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;

public class ScannerCodePresenter extends BasePresenter<ScannerCodeActivity>{

    private CancelQrApi scannerApi;
    private Context activityContext;

    public ScannerCodePresenter(Context context) {
        scannerApi = new CancelQrApi();
        this.activityContext = context;
    }

    @Override
    public void releaseResources() {
        scannerApi.cancelRequests();
    }
}
