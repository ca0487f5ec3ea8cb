/*
 * Runs a QR scanning screen whose behaviour is chosen by the "intenttag" extra. That extra is read
 * once in createContentView and checked again, in the same order, when the base scanner hands a
 * code to onScanResult. The activity and invite tags send the code to the server through
 * submitQrCode or open an invite page. "fastbuy" passes the raw code to the quick-purchase screen,
 * and a caller waiting for a result gets the code back. Otherwise the code is checked against the
 * order and tickets from the intent through inspectTicket. Both network methods share one lazily
 * built progress dialog and one request object, whose pending calls are cancelled in onDestroy.
 */
package cn.bm.zacx.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.api.CancelQrApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.base.BaseView;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.QrCodeBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.presenter.ScannerCodePresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.chuangshizhida.codescanner.codescan.BaseScanActivity;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class ScannerCodeActivity extends BaseScanActivity implements BaseView {
    TextView tipText;
    private View contentView;
    private ImageView leftIcon;
    TextView headerText;
    TextView rightText;

    /**
     * Set from the "codeorderid" extra; -1 means it was not supplied, and then ticket inspection
     * is refused.
     */
    private int codeOrderId;
    /**
     * From the "ticketid" extra; it stays null when the extra is absent, which also blocks
     * inspection.
     */
    private int[] ticketIds;
    private ScannerCodePresenter presenter;
    /**
     * Shared by inspectTicket and submitQrCode so that onDestroy can cancel whichever request is
     * still pending.
     */
    private CancelQrApi scanApi = new CancelQrApi();
    private String intentTag;
    /**
     * Passenger names passed unchanged to the success screen under "names".
     */
    private String passengers;

    @Override
    protected View createContentView() {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);

        codeOrderId = getIntent().getIntExtra("codeorderid", -1);
        ticketIds = getIntent().getIntArrayExtra("ticketid");
        intentTag = getIntent().getStringExtra("intenttag");
        passengers  = getIntent().getStringExtra("passengers");

        presenter = new ScannerCodePresenter(this);
        contentView = View.inflate(getApplicationContext(), R.layout.activity_scanner_code, null);
        leftIcon = (ImageView) contentView.findViewById(R.id.iv_title_left);
        headerText = (TextView) contentView.findViewById(R.id.tv_header);
        rightText = (TextView) contentView.findViewById(R.id.tv_title_right);
        tipText = (TextView) contentView.findViewById(R.id.tv_code_tip);
        //区分是验票还是快捷购票
        if (EmptyUtils.isNotEmpty(intentTag) && intentTag.equals("activitysoure")) {
            // Each tag check runs isNotEmpty before equals, so a null tag skips every branch and
            // lands in the ticket-inspection default; the two scan tags share the same title and
            // an empty tip.
            headerText.setText("扫一扫");
            tipText.setText("");
        } else if (EmptyUtils.isNotEmpty(intentTag) && intentTag.equals("inventpartner")) {
            headerText.setText("扫一扫");
            tipText.setText("");
        } else if(EmptyUtils.isNotEmpty(intentTag) && intentTag.equals("fastbuy")){
            headerText.setText("快捷购票");
            // The system line separator splits the tip into two lines.
            tipText.setText("请按司机提示" + System.getProperty("line.separator") + "" +
                    "将二维码置于扫描框中");
        } else {
            // Default mode, also used when no tag was passed; onScanResult tests the tags in this
            // same order.
            headerText.setText("验票上车");
            tipText.setText("请扫描车辆专用二维码");
        }


        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return contentView;
    }

    public void onReady() {

    }

    @Override
    protected void onScanResult(String result) {
        Log.i("dms", "扫码结果=" + result);
        // Branches are tested in the same order as in createContentView, so the title shown
        // matches the action taken on the scanned code.
        if (EmptyUtils.isNotEmpty(intentTag) && intentTag.equals("activitysoure")) {
            //活动扫码
            submitQrCode(result,"活动扫码");
        } else if (EmptyUtils.isNotEmpty(intentTag) && intentTag.equals("inventpartner")) {
            //邀请合伙人
            // The session goes only to the app's own pages.
            if(result.contains("invite") && Uri.parse(ApiClient.activityBaseUrl).getHost().equals(Uri.parse(result).getHost())){
                String invite = result+"&inviteId="+AppPrefs.getUserId()+"&token="+AppPrefs.getToken();
                Intent it = new Intent(this, BridgeWebAct.class);
                it.putExtra("url", invite);
                it.putExtra("data", "inventPartner");
                startActivity(it);

            }else{
                // Codes that fail the invite check are treated as activity codes and sent to the
                // server.
                submitQrCode(result,"活动扫码");
            }


        } else if(EmptyUtils.isNotEmpty(intentTag) && intentTag.equals("fastbuy")){
            //快捷购票
            Intent intent = new Intent(this, FastBuyTicketsActivity.class);
            // The scanned text is passed unchanged as "url", and the scanner then closes so that
            // back skips it.
            intent.putExtra("url",result);
            startActivity(intent);
            finish();
        } else if (getCallingActivity() != null) {
            //扫码签到: the web page that asked gets the code
            setResult(RESULT_OK, new Intent().putExtra("scan_result", result));
            finish();
        } else {
            // Inspection needs both the order id and the ticket ids from the intent; otherwise
            // only a toast is shown.
            if(-1 != codeOrderId && null != ticketIds){
                inspectTicket(result,codeOrderId,ticketIds);
            }else{
                ToastUtil.show("数据有误");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before teardown, and the dialog is dismissed and dropped
        // so it does not outlive this window.
        scanApi.cancelRequests();
        dismissLoading();
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null; the presenter this screen uses is built directly in createContentView.
        return null;
    }

    /**
     * Created lazily by getLoadingDialog and shared by both network calls; onDestroy clears it.
     */
    protected ProgressDialog loadingDialog;

    @Override
    public void showLoading() {
        getLoadingDialog();
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public ProgressDialog getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new ProgressDialog(this);
            // Not cancelable, so the user cannot back out while a request runs; both the success
            // and error callbacks dismiss it.
            loadingDialog.setCancelable(false);
            //设置对话框的提示信息
            loadingDialog.setMessage("正在加载,请稍后...");
        }
        return loadingDialog;
    }

    /*验票上车*/
    public void inspectTicket(String qrCode,int orderId, int[] ticketIds){
        // When offline, no request is sent and the dialog is never shown.
        if(NetworkUtils.isConnected(this)){
            Map<String, Object> data = new HashMap<>();
            data.put("qrCode", qrCode);
            data.put("orderId", orderId);
            // The whole int array goes in as one value under "ticketIds"; turning it into the
            // request body is left to the request layer.
            data.put("ticketIds", ticketIds);
            showLoading();
            scanApi.cancelOrder(data, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean bean) {
                    dismissLoading();
                    // Only SUCCESS closes the scanner. A login timeout opens the login screen and
                    // leaves this one open, and any other code shows the server's error and
                    // rescans so another code can be tried.
                    if ("SUCCESS".equals(bean.getCode())) {
                        Intent intent = new Intent(ScannerCodeActivity.this, InspectTicketSuccessActivity.class);
                        intent.putExtra("names",passengers);
                        startActivity(intent);
                        ScannerCodeActivity.this.finish();
                    } else if("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())){
                        startActivity(new Intent(ScannerCodeActivity.this,WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(bean.getError());
                        restartScan();
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    // A transport failure only hides the dialog; scanning is not restarted here.
                    dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /*扫码机器二维码请求*/
    public void submitQrCode(String content,String from){
        if(NetworkUtils.isConnected(this)){
            Map<String, Object> data = new HashMap<>();
            data.put("content", content);
            data.put("from", from);
            // The stored token is sent in the body along with the code and its source label.
            data.put("token",AppPrefs.getToken());
            showLoading();
            scanApi.createQrCode(data, new BaseRepository.SuccessCallback<QrCodeBean>() {
                @Override
                public void onSuccess(QrCodeBean bean) {
                    dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        Intent intent = new Intent(ScannerCodeActivity.this, BridgeWebAct.class);
                        // The page to open comes from the server's reply, not from the scanned
                        // text.
                        intent.putExtra("url",bean.getData().content);
                        startActivity(intent);
                        ScannerCodeActivity.this.finish();
                    } else if("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())){
                        startActivity(new Intent(ScannerCodeActivity.this,WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(bean.getError());
                        restartScan();
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }
}
