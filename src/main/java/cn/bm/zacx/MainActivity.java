/*
 * Hosts six tab fragments under a CommonTabLayout and keeps one visible at a time by hiding and
 * showing them, so each fragment keeps its state. Every route to a tab ends in switchFragment,
 * which is the only place that updates current: a tap, the launching or a new Intent, and a login
 * event. initData also registers the receiver for spoken push messages, which onDestroy releases.
 * It then asks the presenter for the version check, the push-token binding and the order markers,
 * and the marker total drives the trip tab's dot.
 */
package cn.bm.zacx;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.bm.zacx.config.AppConstants;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.VersionBean;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.event.OrderCountEvent;
import cn.bm.zacx.presenter.MainPresenter;
import cn.bm.zacx.ui.activity.UpdateVersionActivity;
import cn.bm.zacx.ui.fragment.HomeMainFragment;
import cn.bm.zacx.ui.fragment.MapMainFragment;
import cn.bm.zacx.ui.fragment.OrdersFragment;
import cn.bm.zacx.ui.fragment.PersonFragment;
import cn.bm.zacx.ui.fragment.ShoppingFragment;
import cn.bm.zacx.ui.fragment.TripFragment;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.TabEntity;
import cn.bm.zacx.voice.TtsReceiver;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部标签切换首页、行程、我的、订单、商城和地图首页
 */
public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * Assigned in initData before showPosition runs, so every tab switch below can rely on it.
     */
    public CommonTabLayout tabLayout;

    /**
     * Tab order matters: index i here, in fragments and in the tag "tab"+i must all refer to the
     * same tab, and index 1 is the tab whose dot onOrderCount toggles.
     */
    private final String[] titles = {"首页", "行程", "我的", "订单", "商城", "地图"};
    private final Fragment[] fragments = {new HomeMainFragment(), new TripFragment(), new PersonFragment(),
            new OrdersFragment(), new ShoppingFragment(), new MapMainFragment()};
    /**
     * Index of the visible fragment, or -1 before the first switch; -1 also makes switchFragment
     * skip the hide step.
     */
    private int current = -1;
    private TtsReceiver ttsReceiver;

    @Override
    public BasePresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tabLayout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title, R.drawable.tab_selected, R.drawable.tab_unselected));
        }
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // After recreation the FragmentManager has already re-added the old fragments, so they are
        // adopted and hidden here; otherwise switchFragment would add a second copy on top of
        // them.
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (restored != null) {
                    fragments[i] = restored;
                    restoreTransaction.hide(restored);
                }
            }
            // Committed before showPosition, so these hides are queued ahead of the show of the
            // chosen tab.
            restoreTransaction.commitAllowingStateLoss();
        }
        // current is -1 again after recreation, so the tab shown comes from the launching Intent,
        // or is tab 0 when there is no position extra.
        showPosition(getIntent());
        // 推送消息的语音播报
        ttsReceiver = new TtsReceiver(this);
        registerReceiver(ttsReceiver, new IntentFilter("UmengBroadcast"));
        getPresenter().checkVersion();
        getPresenter().bindUmeng(AppPrefs.getUmToken());
        getPresenter().loadOrderMarkers();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPosition(intent);
    }

    private void showPosition(Intent intent) {
        // Without a position extra the default is the current tab, so for example current 3 gives
        // 3 and switchFragment returns early; before any switch the default is 0.
        int position = intent.getIntExtra("position", current < 0 ? 0 : current);
        tabLayout.setCurrentTab(position);
        switchFragment(position);
    }

    public void switchFragment(int position) {
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // The first visit adds the fragment under the tag "tab"+position and later visits only
        // show it, so position must be 0 to 5.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.fl_content, fragments[position], "tab" + position);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state is saved,
        // for example when a late event arrives.
        transaction.commitAllowingStateLoss();
        current = position;
    }

    public void showUpdateDialog(VersionBean.VersionData versionData, boolean isForce) {
        Intent intent = new Intent(this, UpdateVersionActivity.class);
        intent.putExtra(AppConstants.updateVersionKey, versionData);
        startActivity(intent);
    }

    public void showOrderMarkers(List<OrderMarkerBean.MarkerData> markers) {
        int count = 0;
        if (markers != null) {
            // Sums over all markers: counts 0 and 2 give 2, so the type is 2 and the trip tab
            // shows its dot; a null or empty list gives 0 and type 1.
            for (OrderMarkerBean.MarkerData marker : markers) {
                count += marker.noMarkCount;
            }
        }
        // Called directly rather than posted, so the dot updates on the caller's thread.
        onOrderCount(new OrderCountEvent(count > 0 ? 2 : 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // The tab bar and the content are set separately, as in showPosition.
        tabLayout.setCurrentTab(event.position);
        switchFragment(event.position);
    }

    /**
     * 2：有未评价的订单，行程标签显示红点；1：没有
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCount(OrderCountEvent event) {
        if (event.type == 2) {
            tabLayout.showDot(1);
        } else {
            tabLayout.hideMsg(1);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(ttsReceiver);
        ttsReceiver.release();
        super.onDestroy();
    }
}
