/*
 * Detail page for one promotion, passed in as the serializable extra "activityData". It shows the
 * title and description and, when the promotion has detail entries, lists them through a
 * HeaderFooterAdapter. It has no presenter and loads nothing itself, so everything shown comes
 * from the intent.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.item.ActivityInfoItem;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:活动详情
 */

public class ActivityInfoActivity extends BaseActivity{


    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.tv_activity_content)
    TextView tv_activity_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays null when there are no detail entries, since the adapter is only built inside the
     * non-empty branch.
     */
    HeaderFooterAdapter<ActivityBean.ActivityDetail> adapter;
    private ActivityBean.ActivityData activityData;
    List<ActivityBean.ActivityDetail> activityDetails = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_header.setText("活动详情");
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);

        // A missing extra gives null, which leaves the title, description and list empty.
        activityData = (ActivityBean.ActivityData) getIntent().getSerializableExtra("activityData");

        // Set regardless of data; with no entries, the list keeps this layout manager but has no
        // adapter and stays empty.
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));

        if(activityData != null) {
            tv_activity_title.setText(activityData.title);
            tv_activity_content.setText(activityData.desc);
            if(activityData.advertisementDetailList != null && activityData.advertisementDetailList.size() > 0) {
                // activityDetails now refers to the bean's own list object.
                activityDetails = activityData.advertisementDetailList;
                adapter = new HeaderFooterAdapter<ActivityBean.ActivityDetail>(this, activityDetails) {

                    @Override
                    public BaseItemBinder getItemBinder(int viewType) {
                        return new ActivityInfoItem(ActivityInfoActivity.this);
                    }
                };
                recyclerView.setAdapter(adapter);
            }
        }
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
    public BasePresenter createPresenter() {
        return null;
    }
}
