/*
 * Shows a screen with the standard header and a pay button, and opens
 * CharteredCarOrderRefundActivity when that button is tapped. The ButterKnife annotations bind
 * tv_order_pay and route its taps to onClickView. No presenter is created.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;

public class OrderSupplementActivity extends BaseActivity {
  @BindView(R.id.tv_order_pay)
  TextView tv_order_pay;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_supplement;
  }

  @Override
  protected int getHeaderMode() {
    return MODE_HEADER;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setHeaderTitle("订单补款");

  }

  @OnClick({
          R.id.tv_order_pay
  })
  public void onClickView(View view) {
    // onClickView handles only the tv_order_pay id, so any other view id passes through the switch
    // with no effect.
    switch (view.getId()){
      case R.id.tv_order_pay:
        startActivity(new Intent(context, CharteredCarOrderRefundActivity.class));
        break;
    }
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }
}
