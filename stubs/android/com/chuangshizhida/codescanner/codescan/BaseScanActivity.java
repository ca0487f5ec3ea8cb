package com.chuangshizhida.codescanner.codescan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the code scanner's BaseScanActivity (com.chuangshizhida.codescanner). The camera is
 * a device this host does not have, so the scanned text comes from the Intent: the host or a test
 * puts it in the extra "scan_text" of the Intent that starts the activity (or of a later Intent
 * given to onNewIntent). While the activity is resumed and scanning, the text is handed once to
 * onScanResult on the main thread; scanning then stops until restartScan.
 * The subclass's createContentView is the screen (the real library lays it over the camera view).
 */
public abstract class BaseScanActivity extends Activity {

    public static final String EXTRA_SCAN_TEXT = "scan_text";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String pendingText;
    private boolean scanning;
    private boolean resumed;

    protected abstract View createContentView();

    protected abstract void onScanResult(String result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        pendingText = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        scanning = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getStringExtra(EXTRA_SCAN_TEXT) != null) {
            pendingText = intent.getStringExtra(EXTRA_SCAN_TEXT);
            deliver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        deliver();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    protected void restartScan() {
        scanning = true;
        deliver();
    }

    private void deliver() {
        if (!resumed || !scanning || pendingText == null) {
            return;
        }
        final String text = pendingText;
        pendingText = null;
        scanning = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onScanResult(text);
                }
            }
        });
    }
}
