/*
 * Shows a screen with a back button, a link that opens a web page, and a scan button. initData
 * reads the url and data strings from the launching intent, and the web link passes both unchanged
 * to BridgeWebAct. The scan button first checks the stored token. With no token it opens
 * WechatLoginActivity; otherwise it opens ScannerCodeActivity with an intenttag extra.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PartnerScanActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_scan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_header.setText("扫码");
        // A status bar alpha of 0 shows the white color without any darkening layer.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        // getStringExtra returns null when an extra is missing, so in that case these lines
        // replace the empty-string defaults with null, and the web link passes on null.
        data = getIntent().getStringExtra("data");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private ActivityBean.ActivityData activityData;
    HeaderFooterAdapter<ActivityBean.ActivityDetail> adapter;
    private String url = "";
    private String data = "";
    List<ActivityBean.ActivityDetail> details = new ArrayList<>();

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_invent_partner)
    TextView iv_invent_partner;
    @BindView(R.id.rl_scan)
    RelativeLayout iv_scan;

    @OnClick({
            R.id.iv_title_left,
            R.id.tv_invent_partner,
            R.id.rl_scan
    })
    public void onClickView(View view) {
        // Each case matches one of the three ids listed in @OnClick, because the binding routes
        // taps only from those views to this method.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_invent_partner:
                Intent intent = new Intent(PartnerScanActivity.this, BridgeWebAct.class);
                intent.putExtra("url", url);
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            case R.id.rl_scan:
                // 扫码
                if(EmptyUtils.isEmpty(AppPrefs.getToken())){
                    startActivity(new Intent(PartnerScanActivity.this, WechatLoginActivity.class));
                }else {
                    Intent intent1 = new Intent(PartnerScanActivity.this, ScannerCodeActivity.class);
                    intent1.putExtra("intenttag", "inventpartner");
                    startActivity(intent1);
                }
                break;
        }
    }
}
