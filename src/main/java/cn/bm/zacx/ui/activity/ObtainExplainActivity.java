/*
 * Shows a static explanation screen. initData paints the status bar white, sets the header, and
 * fills the explanation with two fixed rules about points; tapping the title-left image closes the
 * screen.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;

public class ObtainExplainActivity extends BaseActivity {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obtain_explain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("获取说明");
        // The two lines say that points take effect only after the order is used and reach the
        // user's account within three working days.
        tv_explain.setText("1、积分只有在使用订单后才能生效 \n" +
                "2、积分在3个工作日发送至用户账户");
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, and nothing on this screen calls one.
        return null;
    }

    @OnClick(R.id.iv_title_left)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
