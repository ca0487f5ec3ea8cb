/*
 * Passes the progress bar straight to CustomWebChromeClient, which moves it as pages load.
 */
package cn.bm.zacx.view;

import com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient;
import com.tamic.jswebview.view.NumberProgressBar;

/**
 * Chrome client that moves the given progress bar with the page's loading progress.
 */
public class ProgressWebChromeClient extends CustomWebChromeClient {

    public ProgressWebChromeClient(NumberProgressBar progressBar) {
        super(progressBar);
    }
}
