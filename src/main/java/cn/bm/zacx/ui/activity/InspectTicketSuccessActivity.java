/*
 * Shows a confirmation screen after tickets are checked, with the passenger names from the "names"
 * extra highlighted inside a fixed message. Both the title-bar back icon and the confirm button
 * simply finish the screen. No presenter is used.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SpanUtil;

/**
 * 检票成功
 */
public class InspectTicketSuccessActivity extends BaseActivity {


    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.tv_passenger_name)
    TextView tv_passenger_name;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    private String passengerNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_ticket_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.jaeger.library.StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        passengerNames = getIntent().getStringExtra("names");
        tv_header.setText("\u7b7e\u5230\u786e\u8ba4");
        // With no names, the text view keeps whatever its layout sets.
        if(EmptyUtils.isNotEmpty(passengerNames)){
            // The highlight starts at 3 because the fixed prefix before the names is three
            // characters long (two characters and a space), and it ends at 3 plus the names'
            // length; for example "AB" gives the range 3 to 5. If the prefix text changes, both
            // offsets must change with it.
            SpannableStringBuilder builder = SpanUtil.highlight(3, (3+ passengerNames.length()), "\u4e58\u5ba2 "+passengerNames+" \u5df2\u9a8c\u7968\uff0c\u795d\u60a8\u65c5\u9014\u6109\u5feb! \u884c\u7a0b\u4e2d\u8bf7\u6ce8\u610f\u5b89\u5168\uff0c\u524d\u6392\u4e58\u5ba2\u8bf7\u7cfb\u597d\u5b89\u5168\u5e26\u3002", getResources().getColor(R.color.C00B720));
            tv_passenger_name.setText(builder);
        }
        // Back and confirm do the same thing here, and neither sets a result for the caller.
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
