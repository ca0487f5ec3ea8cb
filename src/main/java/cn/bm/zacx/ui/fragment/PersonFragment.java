/*
 * Drives the personal-center screen: a header with avatar, masked phone number, points, wallet and
 * coupon counts, three order-status red dots, an ad banner, a share popup and a four-column grid
 * of service entries. Each time the fragment becomes visible with a stored token, setUserVisible
 * asks PersonPresenter for user info, order markers and ads, and the public update methods put
 * those results into the bound views and the userInfo and activityData fields. lazyLoad must run
 * before grid or share clicks, because it creates the dialogs, share helpers, popup and grid
 * adapter that those handlers use. Clicks open other activities, and some entries first send users
 * without a token to the login screen.
 */
package cn.bm.zacx.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.PersonItemBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.CallPliceDialog;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.event.OrderCountEvent;
import cn.bm.zacx.item.PersonGridListItem;
import cn.bm.zacx.presenter.PersonPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.ui.activity.AddressListActivity;
import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.CouponActivity;
import cn.bm.zacx.ui.activity.EmergencyContactActivity;
import cn.bm.zacx.ui.activity.FeedBackActivity;
import cn.bm.zacx.ui.activity.InvoiceActivity;
import cn.bm.zacx.ui.activity.MyMessageActivity;
import cn.bm.zacx.ui.activity.OrderListActivity;
import cn.bm.zacx.ui.activity.PartnerScanActivity;
import cn.bm.zacx.ui.activity.PassengerListActivity;
import cn.bm.zacx.ui.activity.PersonSettingActivity;
import cn.bm.zacx.ui.activity.RealNameAuthenticationActivity;
import cn.bm.zacx.ui.activity.SettingActivity;
import cn.bm.zacx.ui.activity.WalletActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ShareHelper;
import cn.bm.zacx.util.WeChatShareHelper;
import cn.bm.zacx.util.config.AppPrefs;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends BaseFragment<PersonPresenter> {


    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.ll_head_item)
    LinearLayout ll_head_item;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null until lazyLoad creates it, so the grid shows no items before then.
     */
    protected HeaderFooterAdapter adapter;

    @BindView(R.id.iv_to_pay_red)
    ImageView iv_to_pay_red;
    @BindView(R.id.ll_to_pay)
    LinearLayout ll_to_pay;
    @BindView(R.id.iv_to_travel_red)
    ImageView iv_to_travel_red;
    @BindView(R.id.ll_to_travel)
    LinearLayout ll_to_travel;
    @BindView(R.id.iv_to_evaluated_red)
    ImageView iv_to_evaluated_red;
    @BindView(R.id.ll_to_evaluated)
    LinearLayout ll_to_evaluated;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;

    @BindView(R.id.tv_wallet_number)
    TextView tv_wallet_number;
    @BindView(R.id.ll_person_wallet)
    LinearLayout ll_person_wallet;
    @BindView(R.id.tv_coupon_number)
    TextView tv_coupon_number;
    @BindView(R.id.ll_person_coupon)
    LinearLayout ll_person_coupon;


    @BindView(R.id.ll_person_integral)
    LinearLayout ll_person_integral;

    @BindView(R.id.iv_person_center_ad)
    ImageView iv_person_center_ad;
    @BindView(R.id.iv_my_kj)
    ImageView iv_my_kj;

    @BindView(R.id.iv_person_center_partner)
    ImageView iv_person_center_partner;

    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;


    /**
     * Both dialogs are built in lazyLoad, which is why the grid handler null-checks them before
     * calling show.
     */
    NoticeDialog noticeDialog;
    CallPliceDialog callPoliceDialog;

    /**
     * Every getPresenter() call in this fragment relies on the PersonPresenter returned here.
     */
    @Override
    public BasePresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_new;
    }

    /**
     * Holds the last non-null data passed to updateUserInfo, and is null until the first load. The
     * authentication click reads its cardNo.
     */
    UserInfoBean.UserInfoData userInfo;
    /**
     * Holds the last non-null data from updateActivityData. The ad banner and partner clicks both
     * use only the first advertisement entry's url1.
     */
    ActivityBean.ActivityData activityData;
    /**
     * Read by all four share-popup listeners, so it must be set before any share target is tapped.
     */
    private String shareUrl;

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.logText("dms", "PersonFragment---init");
        // All four share targets share this single download page link.
        shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.bm.zacx";
        // Only the layout manager is set here. The adapter is attached later in lazyLoad.
        mRecyclerView.setLayoutManager(createLayoutManager());
    }

    /**
     * Created in lazyLoad. The WeChat friend and moments targets call it.
     */
    WeChatShareHelper wechatShareHelper;
    /**
     * Created in lazyLoad. The QQ and Qzone targets call it through the Umeng SHARE_MEDIA
     * constants.
     */
    ShareHelper umengShareHelper;
    private PopupWindow sharePopup;
    TextView shareWxText;
    TextView shareMomentsText;
    TextView shareQqText;
    TextView shareQzoneText;

    /**
     * Builds a focusable popup that spans the full width and is 147dp tall. Each of its four text
     * views shares shareUrl with the same red activity icon and empty title and description
     * arguments, then dismisses the popup. Called once, from lazyLoad, and onClickView's share
     * case needs it to have run first.
     */
    public void initSharePopup() {
        View view = getLayoutInflater().inflate(R.layout.pop_share_layout, null);
        sharePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(147f), true);
        sharePopup.setFocusable(true);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        // A non-null background lets touches outside the popup and the back key dismiss it on
        // older Android versions.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());

        shareWxText = view.findViewById(R.id.tv_share_wx);
        shareMomentsText = view.findViewById(R.id.tv_share_pyq);
        shareQqText = view.findViewById(R.id.tv_share_qq);
        shareQzoneText = view.findViewById(R.id.tv_share_qzone);
        // Restores full window brightness to undo the 0.5 dimming that onClickView applies before
        // showing the popup.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        shareWxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShareHelper.shareToFriend(shareUrl, "", "", "", R.drawable.icon_share_red_activity);
                sharePopup.dismiss();
            }
        });
        shareMomentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatShareHelper.shareToMoments(shareUrl, "", "", "", R.drawable.icon_share_red_activity);
                sharePopup.dismiss();
            }
        });
        shareQqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                umengShareHelper.shareLinkWithIcon(SHARE_MEDIA.QQ, R.drawable.icon_share_red_activity, shareUrl, "", "", "");
                sharePopup.dismiss();
            }
        });
        shareQzoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                umengShareHelper.shareLinkWithIcon(SHARE_MEDIA.QZONE, R.drawable.icon_share_red_activity, shareUrl, "", "", "");
                sharePopup.dismiss();
            }
        });
    }

    /**
     * A null argument is ignored, so the screen keeps whatever it showed before. The phone is
     * masked to its first three and last four digits: "12345678901" becomes "123****8901".
     */
    public void updateUserInfo(UserInfoBean.UserInfoData userInfoData) {
        if (userInfoData != null) {
            this.userInfo = userInfoData;
            PictureLoader.loadFromActivityDefault(getActivity(), userInfoData.headPortrait, iv_head);
            // Concatenating with "" passes a String. Calling setText with a bare int would look
            // the value up as a string resource id.
            tv_integral.setText(userInfoData.integral + "");
            if (EmptyUtils.isNotEmpty(userInfoData.phone)) {
                tv_person_name.setText(userInfoData.phone.substring(0, 3) + "****"+userInfoData.phone.substring(userInfoData.phone.length() - 4, userInfoData.phone.length()));
            }
            // Converted to text for the same reason as integral. The coupon count set on the next
            // line can later be replaced by updateCouponCount.
            tv_wallet_number.setText("" + userInfoData.wallet);
            tv_coupon_number.setText("" + userInfoData.couponCount);
            //判断是否有身份证号（认证）
            tv_authentication.setVisibility(View.VISIBLE);
            // Assigned before the emptiness check, so a null or empty realName replaces any earlier
            // value.
            PrivacyPolicy.realName=userInfoData.realName;
            // Whether cardNo is present decides the badge. The same test in onClickView decides
            // whether tapping the badge opens real-name authentication.
            if (EmptyUtils.isNotEmpty(userInfoData.cardNo)) {
                tv_authentication.setText("已认证");
                tv_authentication.setBackgroundResource(R.drawable.bg_cf27916_radius11);
            } else {
                tv_authentication.setText("未认证");
                tv_authentication.setBackgroundResource(R.drawable.bg_c66ffffff_radius11);
            }
        }
    }


    /**
     * Counts only the coupons whose status is 1 and overwrites the header number. A null list
     * shows 0, and statuses [1, 2, 1] show 2.
     */
    public void updateCouponCount(List<CouponBean.CouponInfo> data) {
        int availableCount = 0;
        //更新可用优惠券数量
        if (data != null) {
            for (CouponBean.CouponInfo couponInfo : data) {
                if (1 == couponInfo.status) {
                    availableCount++;
                }
            }
        }
        tv_coupon_number.setText("" + availableCount);
    }

    /**
     * 更新订单状态小红点
     */
    public void updateOrderMarkers(List<OrderMarkerBean.MarkerData> data) {
        // With a null list the dots keep their state and no event is posted. Otherwise all three
        // dots are hidden first, so a status whose count has dropped to zero loses its dot.
        if (data != null) {
            iv_to_pay_red.setVisibility(View.GONE);
            iv_to_travel_red.setVisibility(View.GONE);
            iv_to_evaluated_red.setVisibility(View.GONE);
            // Sums noMarkCount over every non-null entry, including statuses that have no dot of
            // their own. For example, UNPAID 0 and EVALUATE 2 give sou 2.
            int sou = 0;
            for (OrderMarkerBean.MarkerData markerData : data) {
                if (markerData != null) {
                    sou = sou + markerData.noMarkCount;

                    if ("UNPAID".equals(markerData.statusString)) {//待付款
                        if (markerData.noMarkCount > 0) {
                            iv_to_pay_red.setVisibility(View.VISIBLE);
                        }
                    } else if ("READDEPART".equals(markerData.statusString)) {//待出行
                        if (markerData.noMarkCount > 0) {
                            iv_to_travel_red.setVisibility(View.VISIBLE);
                        }
                    } else if ("EVALUATE".equals(markerData.statusString)) {//评价
                        if (markerData.noMarkCount > 0) {
                            iv_to_evaluated_red.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Posts OrderCountEvent 2 when any order is unmarked and 1 otherwise. The event is
            // posted on every non-null update, even when nothing has changed.
            if(sou>0){
                EventBus.getDefault().post(new OrderCountEvent(2));
            }else{
                EventBus.getDefault().post(new OrderCountEvent(1));
            }
        }
    }

    /**
     * Four columns lay the seven grid items out as a row of four and a row of three.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagers.createGridLayoutManager(getActivity(), 4);
    }

    /**
     * itemTitles and itemIcons are parallel arrays. Index i of both makes grid item i, and the
     * click handler's position checks follow this order.
     */
    private String[] itemTitles = new String[]{"地址", "乘客", "发票", "紧急联系人", "意见与反馈", "客服", "一键报警"};
    private int[] itemIcons = new int[]{R.drawable.icon_person_address, R.drawable.icon_person_assenger, R.drawable.icon_invoice, R.drawable.icon_emergency_contact, R.drawable.icon_question, R.drawable.icon_customer_service, R.drawable.icon_call_police};
    private List<PersonItemBean> personItems = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        noticeDialog = new NoticeDialog(getActivity());
        callPoliceDialog = new CallPliceDialog(getActivity());
        noticeDialog.setContent("客服电话", "4001234567", "呼叫", "取消", true);
        // Confirming the police dialog asks the presenter to send the emergency alarm. Nothing
        // runs on completion.
        callPoliceDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object result) {
                //一键报警
                getPresenter().sendEmergencyAlarm();
            }

            @Override
            public void onComplete() {

            }
        });
        noticeDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object result) {
                // ACTION_CALL dials the service number directly instead of opening the dialer. If
                // CALL_PHONE has not been granted, the confirm does nothing, because no permission
                // request is made here.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "4001234567");
                intent.setData(data);
                if (android.support.v4.app.ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }

            @Override
            public void onComplete() {

            }
        });

        wechatShareHelper = new WeChatShareHelper(getActivity());
        umengShareHelper = new ShareHelper(getActivity());
        initSharePopup();
        DebugLog.logText("dms", "PersonFragment懒加载");
        // Builds one PersonItemBean per title and appends it to personItems, which the adapter
        // then shows.
        for (int i = 0; i < itemTitles.length; i++) {
            PersonItemBean bean = new PersonItemBean(itemTitles[i], itemIcons[i]);
            personItems.add(bean);
        }
        // Every position uses the same PersonGridListItem binder, so all cells share one layout.
        adapter = new HeaderFooterAdapter<PersonItemBean>(getActivity(), personItems) {
            @Override
            public BaseItemBinder getItemBinder(int position) {
                return new PersonGridListItem();
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a null token sends the user to login here; the other handlers test with
                // isEmpty or isNotEmpty.
                if (AppPrefs.getToken() == null) {
                    Intent intent = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Positions 0–6 follow the order of itemTitles. Positions 5 and 6 show dialogs
                    // instead of starting activities.
                    if (position == 0) {//地址
                        Intent intent = new Intent(getActivity(), AddressListActivity.class);
                        startActivity(intent);
                    } else if (1 == position) {//乘客
                        Intent intent = new Intent(getActivity(), PassengerListActivity.class);
                        startActivity(intent);
                    } else if (2 == position) {//发票
                        Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                        startActivity(intent);
                    } else if (3 == position) {//紧急联系人
                        Intent intent = new Intent(getActivity(), EmergencyContactActivity.class);
                        startActivity(intent);
                    } else if (4 == position) {//意见与反馈
                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                        startActivity(intent);
                    } else if (5 == position) {//客服
                        if (noticeDialog != null) {
                            noticeDialog.show();
                        }
                    } else if (6 == position) {//一键报警
                        if (callPoliceDialog != null) {
                            callPoliceDialog.show();
                        }
                    } else if (7 == position) {//我的消息
                        Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        showLoading();
    }


    /**
     * Settings, the order entries, wallet, coupon and bargain entries open without a token check.
     * Only the head item and the partner entry redirect to login when the token is empty.
     */
    @OnClick({R.id.rl_setting, R.id.ll_to_travel, R.id.tv_all_order, R.id.ll_to_pay, R.id.ll_head_item, R.id.tv_authentication, R.id.ll_person_wallet,
            R.id.ll_person_coupon, R.id.ll_to_evaluated, R.id.iv_person_center_ad, R.id.iv_my_kj,R.id.iv_person_center_partner,R.id.ll_share,
            R.id.ll_person_integral})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_setting://设置
                Intent intent2 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_head_item://个人信息
                // isEmpty treats both a null and an empty token as logged out.
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    intent2 = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent = new Intent(getActivity(), PersonSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_to_pay://去付款
                // These filter strings match the statusString values that updateOrderMarkers uses
                // for the red dots. The all-orders entry passes "ALL".
                openOrderList("UNPAID");
                break;
            case R.id.ll_to_travel://去出行
                openOrderList("READDEPART");
                break;
            case R.id.ll_to_evaluated://去评价
                openOrderList("EVALUATE");
                break;
            case R.id.tv_all_order://全部订单
                openOrderList("ALL");
                break;
            case R.id.ll_person_wallet://我的钱包
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_person_coupon://我的优惠券
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_authentication://个人认证
                // The tap does nothing when user info hasn't loaded yet or the user is already
                // authenticated.
                if (userInfo != null) {
                    if (EmptyUtils.isEmpty(userInfo.cardNo)) {
                        intent = new Intent(getActivity(), RealNameAuthenticationActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_person_center_ad://活动广告
                // Opens the web bridge only if an ad list with at least one entry has been loaded,
                // and tags it with "red_envelopes".
                if (activityData != null) {
                    if (activityData.advertisementDetailList != null && activityData.advertisementDetailList.size() > 0) {
                        Intent intent3 = new Intent(getActivity(), BridgeWebAct.class);
                        intent3.putExtra("url", activityData.advertisementDetailList.get(0).url1);
                        intent3.putExtra("data", "red_envelopes");
                        startActivity(intent3);
                    }
                }
                break;
            case R.id.iv_my_kj:
                // Starts the web bridge with no url extra. Only the data tag and the isShowLaunch
                // flag are passed.
                Intent intent3 = new Intent(getActivity(), BridgeWebAct.class);
                intent3.putExtra("data", "downPrice_test_orderList");
                intent3.putExtra("isShowLaunch", true);
                startActivity(intent3);
                break;
            case R.id.iv_person_center_partner://合作伙伴
                // Returning here skips the ad-data check, so users without a token always go to
                // login.
                if(EmptyUtils.isEmpty(AppPrefs.getToken())){
                    Intent intent5 = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(intent5);
                    return;
                }
                // Opens PartnerScanActivity with the same first-entry url and data tag that the ad
                // banner uses.
                if (activityData != null) {
                    if (activityData.advertisementDetailList != null && activityData.advertisementDetailList.size() > 0) {
                        Intent intent4 = new Intent(getActivity(), PartnerScanActivity.class);
                        intent4.putExtra("url", activityData.advertisementDetailList.get(0).url1);
                        intent4.putExtra("data", "red_envelopes");
                        startActivity(intent4);
                    }
                }
                break;
            case R.id.ll_share://分享
                // Dims the window to half brightness before the popup appears. The popup's dismiss
                // listener restores it.
                setWindowAlpha(0.5f);
                sharePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Passes the filter under the "sceenType" extra key, which OrderListActivity receives as
     * given.
     */
    public void openOrderList(String sceenType) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("sceenType", sceenType);
        startActivity(intent);
    }

    /**
     * 更新活动广告
     */
    public void updateActivityData(ActivityBean.ActivityData activityDataParam) {
        // A null argument keeps the previous activityData. The banner image is reloaded only when
        // the list has at least one entry, and only its first image1 is used.
        if (activityDataParam != null) {
            this.activityData = activityDataParam;
            if (activityDataParam.advertisementDetailList != null && activityDataParam.advertisementDetailList.size() > 0) {
                PictureLoader.loadFromActivityNoPlaceholder(getActivity(), activityDataParam.advertisementDetailList.get(0).image1, iv_person_center_ad);
            }
        }
    }

    /**
     * With a token, each switch to visible reloads user info, order markers and the ads for the
     * "SYS_AD_PERSON_FOOT" slot. Without a token, only the avatar, name and points are reset, and
     * the wallet, coupon and red-dot views keep their last values.
     */
    @Override
    protected void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        if (isVisibleToUser) {
            if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {//更新用户订单、优惠券、钱包信息
                getPresenter().loadUserInfo();
                getPresenter().loadOrderMarkers();
                getPresenter().loadActivities("SYS_AD_PERSON_FOOT");
            } else {
                iv_head.setImageResource(R.drawable.default_head_bg);
                tv_person_name.setText("");
                tv_integral.setText("");
            }
        }
    }
}
