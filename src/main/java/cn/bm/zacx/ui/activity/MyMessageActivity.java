/*
 * Shows a two-level expandable list of city and line entries under a fixed header title. initData
 * sets up a vertical layout manager and asks MyMessagePresenter for the data. For each non-empty
 * result, showCityLines builds a fresh CityLineAdapter2, expands every group and attaches click
 * listeners that show a toast with the clicked positions. A null or empty result hides the list.
 * The left title icon closes the screen.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.CityLineAdapter2;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.presenter.MyMessagePresenter;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView2;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity<MyMessagePresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rv_my_message)
    ExpandableRecyclerView2 rv_my_message;

    private List<CityAndLineBean.DataBean.CityAndLinesBean> cityLines = new ArrayList<>();
    private CityLineAdapter2 cityLinesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("朕的消息");
        initView();
        // Requested only here, at creation, so the list is not reloaded when the screen returns to
        // the foreground.
        getPresenter().loadCityLines(0, 1, 0);
    }

    private void initView() {
        rv_my_message.setLayoutManager(new LinearLayoutManager(MyMessageActivity.this,OrientationHelper.VERTICAL,false));
    }

    public void showCityLines(List<CityAndLineBean.DataBean.CityAndLinesBean> beanBase) {
        if(beanBase!=null && beanBase.size()>0){
            rv_my_message.setVisibility(View.VISIBLE);

            cityLines = beanBase;
            // A new adapter is built for every result, so expansion and listeners are set up again
            // below each time.
            cityLinesAdapter = new CityLineAdapter2(cityLines);
            rv_my_message.setAdapter(cityLinesAdapter);
            //还支持默认展开，自己设置吧
            for (int i = 0; i < cityLines.size(); i++) {
                cityLinesAdapter.expandGroup(i);
            }
            //监听二级列表点击事件
            cityLinesAdapter.setOnChildClickListener(new ExpandableRecyclerView2.OnChildClickListener() {
                @Override
                public void onChildClick(int groupPosition, int position) {
                    // For group 1, child 3, the toast reads group1:position3.
                    ToastUtil.show("group" + groupPosition +":position"+position);
                }
            });

            //监听一级列表点击事件
            cityLinesAdapter.setOnGroupClickListener(new ExpandableRecyclerView2.OnGroupClickListener() {
                @Override
                public void onGroupClick(int groupPosition) {
                    ToastUtil.show("group" + groupPosition);
                }
            });
        }else{
            // An adapter from an earlier result, if any, stays attached but hidden.
            rv_my_message.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new MyMessagePresenter();
    }

    /**
     * onResume, onDestroy and onStop add nothing beyond the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @OnClick({R.id.iv_title_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
