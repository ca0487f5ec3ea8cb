/*
 * Lets the user choose where to get off for an already chosen ticket, then passes the ticket, the
 * boarding point and the chosen drop-off point to AddOrderActivity. initData reads the ticket,
 * boarding point and an optional EndEvent from the Intent and wires the list. initView then asks
 * the presenter for the end site's drop-off points, and onHotZonesLoaded rebuilds the list with
 * the ticket's own end site first and preselected. A pick can come from a row tap, a non-centre
 * tap reported by the adapter, an EndEvent from EventBus, or a HotChooseActivity result. Type 2
 * events first go through loadRouteCoordinates and onCoordinateLoaded before reaching
 * markBoardingPoint; type 4 events and list results mark directly. breakoutPoint,
 * shuttleLatitude/shuttleLongitude and pendingEvent are the state these paths share.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.BoardingPointAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.event.EndEvent;
import cn.bm.zacx.event.OrderSuccessEvent;
import cn.bm.zacx.presenter.BreakoutPointPresenter;
import cn.bm.zacx.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnHotClickListener so the adapter can call onNotCenterClick when the non-centre
 * option of a row is tapped.
 */
public class BreakoutPointActivity extends BaseActivity<BreakoutPointPresenter> implements BoardingPointAdapter.OnHotClickListener {
    @BindView(R.id.recyclerView_site)
    ListView recyclerView_site;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.ll_top_layout)
    LinearLayout ll_top_layout;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.tv_service_title)
    TextView tv_service_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_boarding_point_name)
    TextView tv_boarding_point_name;
    @BindView(R.id.tv_boarding_point_address)
    TextView tv_boarding_point_address;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.iv_hot_list)
    ImageView iv_hot_list;
    @BindView(R.id.iv_hot_map)
    ImageView iv_hot_map;
    private BoardingPointAdapter adapter;
    /**
     * The same list object is handed to the adapter and is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged is enough to show changes.
     */
    private List<BoardingPointBean> boardingPoints = new ArrayList<>();//下车站点列表
    private TicketBean.TecketList ticket;//车票
    private String startText = "";
    private String endText = "";
    private BoardingPointBean boardingPoint;//上车点
    private BoardingPointBean breakoutPoint;//下车点
    /**
     * Set to the ticket's start-site coordinates in initView and later to the chosen point's
     * centre or non-centre coordinates; sent to the map screen as shuttleLat/shuttleLon.
     */
    private double shuttleLatitude = 0;//下车点的纬度
    private double shuttleLongitude = 0;//下车点的经度
    /**
     * Kept while coordinates are requested, so onCoordinateLoaded can copy this event's name,
     * address and position onto the matching row.
     */
    private EndEvent pendingEvent;//等待坐标返回的选点事件
    private AddressChooseBean chosenAddress;
    /**
     * The pick passed in the Intent; it is replayed in onHotZonesLoaded once rows exist to match
     * it against.
     */
    private EndEvent endEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breakout_point;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BreakoutPointPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Alpha 0 makes the status bar fully transparent, and ll_top_layout is offset so it is not
        // drawn under the status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, ll_top_layout);
        // Each extra is absent, and the field null, when the caller did not put that key.
        ticket = (TicketBean.TecketList) getIntent().getSerializableExtra("ticketInfo");
        boardingPoint = (BoardingPointBean) getIntent().getSerializableExtra("hotInfo");
        endEvent= (EndEvent) getIntent().getSerializableExtra("endEvent");
        adapter = new BoardingPointAdapter(boardingPoints,this);
        adapter.setListener(this);
        recyclerView_site.setAdapter(adapter);
        recyclerView_site.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap unchecks every row and clears every non-centre flag, checks the tapped
                // row, shows the service fee only when it is nonzero, and moves the shuttle
                // coordinates to that row.
                if (boardingPoints != null) {
                    //点击item选中
                    breakoutPoint= boardingPoints.get(position);
                    for (BoardingPointBean bean : boardingPoints) {
                        bean.setCheck(false);
                        bean.setHasNotCenterHot(false);
                    }
                    boardingPoints.get(position).setCheck(true);
                    if(breakoutPoint!=null){
                        if(breakoutPoint.servicePrice==0){
                            tv_service_title.setVisibility(View.GONE);
                            tv_service_money.setVisibility(View.GONE);
                        }else {
                            tv_service_title.setVisibility(View.VISIBLE);
                            tv_service_money.setVisibility(View.VISIBLE);
                            tv_service_money.setText("¥"+breakoutPoint.servicePrice);
                        }
                        // The loop above has already cleared this flag on the tapped row as well,
                        // so the row's own latitude and longitude are taken here.
                        if(breakoutPoint.isHasNotCenterHot()){
                            shuttleLatitude = breakoutPoint.notCenterLatitude;
                            shuttleLongitude = breakoutPoint.notCenterLongitude;
                        }else {
                            shuttleLatitude = breakoutPoint.latitude;
                            shuttleLongitude = breakoutPoint.longitude;
                        }

                    }
                }

                // Rows redraw their checked state only after this notification.
                adapter.notifyDataSetChanged();
            }
        });
        initView();
    }

    public void initView() {
        // City names come from static fields of PrivacyPolicy, not from the ticket.
        tv_start_city.setText(PrivacyPolicy.startCityName);
        tv_end_city.setText(PrivacyPolicy.endCityName);
        if (ticket != null) {
            // 1 shows the map-pick button and 0 hides it; any other value leaves the visibility
            // the layout gives it.
            if (1 == ticket.giveSiteSupprot) {
                iv_hot_map.setVisibility(View.VISIBLE);
            }else if(ticket.giveSiteSupprot==0){
                iv_hot_map.setVisibility(View.GONE);
            }
            //设置车票信息
            tv_start_time.setText(DateUtils.formatTimestamp("yyyy年MM月dd日",Long.parseLong(ticket.startTime))+"   "+DateUtils.getChineseWeekday(new Date(Long.parseLong(ticket.startTime)))+"   "+DateUtils.formatTimestamp("HH:mm",Long.parseLong(ticket.startTime)));
            // Whole prices drop the decimals: 30.0 shows as "¥30", while 30.5 shows as "¥30.5".
            if (ticket.ticketPrice % 1 == 0) {
                tv_ticket_price.setText("¥" + (int) ticket.ticketPrice);
            } else {
                tv_ticket_price.setText("¥" + ticket.ticketPrice);
            }
            // Until a drop-off point is picked, the map screen is opened at the ticket's
            // start-site coordinates.
            shuttleLatitude = ticket.siteStartLatitude;
            shuttleLongitude = ticket.siteStartLongitude;
            // Requests the drop-off points of the ticket's end site; onHotZonesLoaded is the
            // method here that rebuilds the list from such a result.
            getPresenter().loadBreakoutPoints("", ticket.id, 1,100,ticket.siteEndId);
        }
        //上车点
        if (boardingPoint != null) {
            // A boarding point flagged as non-centre shows its non-centre name and address. With
            // no boarding point, the ticket's start-site name is shown with an empty address.
            if (boardingPoint.isHasNotCenterHot()) {
                tv_boarding_point_name.setText(boardingPoint.notCenterHotName);
                tv_boarding_point_address.setText(boardingPoint.notCenterHotAddress);
            } else {
                tv_boarding_point_name.setText(boardingPoint.name);
                tv_boarding_point_address.setText(boardingPoint.address);
            }
        }else {
            if(ticket!=null){
                tv_boarding_point_name.setText(ticket.siteStartName);
                tv_boarding_point_address.setText("");
            }
        }
    }

    /**
     * 地图选点后标出下车点并高亮
     */
    public void markBoardingPoint(double lat, double lng, EndEvent event) {
        // Does nothing on a null or empty list. Otherwise each row loses its non-centre data and
        // check, and the row whose centre equals lat/lng becomes breakoutPoint. If no row matches,
        // all rows end up unchecked and breakoutPoint keeps its previous value.
        if(boardingPoints!=null&&boardingPoints.size()>0){
            for (BoardingPointBean bean : boardingPoints) {
                bean.notCenterHotAddress="";
                bean.notCenterHotName="";
                bean.notCenterLatitude=0;
                bean.notCenterLongitude =0;
                bean.setCheck(false);
                bean.setHasNotCenterHot(false);
                // Uses exact double equality, so lat/lng must be the very values the row holds.
                // For example, 30.1 matches a row at 30.1, but 30.1000001 does not.
                if(bean.latitude==lat&&bean.longitude==lng){
                    if(bean.servicePrice==0){
                        tv_service_title.setVisibility(View.GONE);
                        tv_service_money.setVisibility(View.GONE);
                    }else {
                        tv_service_title.setVisibility(View.VISIBLE);
                        tv_service_money.setVisibility(View.VISIBLE);
                        tv_service_money.setText("¥"+bean.servicePrice);
                    }
                    breakoutPoint=bean;
                    // With an event, the row is flagged non-centre with the event's place and left
                    // unchecked. Without one, it is checked as a plain station and the shuttle
                    // coordinates become lat/lng.
                    if(event!=null){
                        //非站点
                        bean.notCenterHotAddress=event.getAddress();
                        bean.notCenterHotName=event.getName();
                        bean.notCenterLatitude=event.getLatitude();
                        bean.notCenterLongitude =event.getLongitude();
                        bean.setHasNotCenterHot(true);
                        shuttleLatitude=event.getLatitude();
                        shuttleLongitude=event.getLongitude();
                    }else {
                        //站点
                        shuttleLatitude =lat;
                        shuttleLongitude = lng;
                        bean.setCheck(true);
                    }
                }
            }
            // adapter is null until initData has run.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.iv_title_left, R.id.tv_next, R.id.iv_hot_map,R.id.iv_hot_list})
    public void onClickView(View view) {
        // Handles the four views whose clicks are bound to this method.
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
            case R.id.tv_next://下一步
                // breakoutPoint is the end-site row set in onHotZonesLoaded unless the user picked
                // another row; it is null if no list has loaded.
                Intent intent = new Intent(this, AddOrderActivity.class);
                intent.putExtra("ticket", ticket);
                intent.putExtra("boarding_point", boardingPoint);
                intent.putExtra("breakout_point", breakoutPoint);
                startActivity(intent);
                break;
            case R.id.iv_hot_map://地图选点
                // Started without a result request; picks made there reach this screen through
                // getAddress.
                Intent mapIntent = new Intent(this, ShuttleAddressActivity.class);
                mapIntent.putExtra("siteInfo", ticket);
                mapIntent.putExtra("shuttleLat",shuttleLatitude);
                mapIntent.putExtra("shuttleLon",shuttleLongitude);
                mapIntent.putExtra("siteType", "end");
                startActivity(mapIntent);
                break;
            case R.id.iv_hot_list://站点列表
                Intent addressIntent = new Intent(this, HotChooseActivity.class);
                // The ids are sent as strings. 82 must equal the request code checked in
                // onActivityResult.
                addressIntent.putExtra("lineId", "" + ticket.id);
                addressIntent.putExtra("siteId", "" + ticket.siteEndId);
                addressIntent.putExtra("cityFromTag", "end");
                startActivityForResult(addressIntent, 82);
                break;
        }
    }

    /**
     * 获取到下车点列表
     */
    public void onHotZonesLoaded(List<HotZoneBean.HotZoneInfo> list) {
        // A null list leaves the current rows untouched; any other list, even an empty one,
        // rebuilds them.
        if (list == null || list.size() < 0) {
            return;
        }
        if(boardingPoints!=null){
            boardingPoints.clear();
        }
        //组装一颗原始终点站点信息
        if(ticket!=null){
            BoardingPointBean hotZoneInfo = new BoardingPointBean();
            hotZoneInfo.time=ticket.endTime;
            hotZoneInfo.name=ticket.siteEndName;
            hotZoneInfo.address=ticket.siteEndAddress;
            hotZoneInfo.id=0;
            hotZoneInfo.latitude =ticket.siteEndLatitude;
            hotZoneInfo.longitude =ticket.siteEndLongitude;
            hotZoneInfo.servicePrice=0;
            hotZoneInfo.lineId=ticket.lineId;
            hotZoneInfo.setCheck(true);
            breakoutPoint=hotZoneInfo;
            boardingPoints.add(hotZoneInfo);
        }
        //添加接口返回的站点
        for (HotZoneBean.HotZoneInfo info : list) {
            // Null entries are skipped. priceOne becomes the row's service fee.
            if (info == null) {
                continue;
            }
            BoardingPointBean hotZoneInfo = new BoardingPointBean();
            hotZoneInfo.address = info.address;
            hotZoneInfo.time = info.endTime;
            hotZoneInfo.id = info.id;
            hotZoneInfo.name = info.name;
            hotZoneInfo.latitude = info.latitude;
            hotZoneInfo.longitude = info.longitude;
            hotZoneInfo.lineId = info.lineId;
            hotZoneInfo.servicePrice = info.priceOne;
            boardingPoints.add(hotZoneInfo);
        }
        // Hidden because the preselected end-site row has a fee of 0.
        tv_service_title.setVisibility(View.GONE);
        tv_service_money.setVisibility(View.GONE);
        // Replays the Intent's pick in the same way as getAddress, now that there are rows to
        // match.
        if (endEvent != null) {
            if (2 == endEvent.getType()) {
                //类型2：先获取坐标，返回后再标出下车点
                pendingEvent = endEvent;
                adapter.notifyDataSetChanged();
                getPresenter().loadRouteCoordinates(endEvent.getLatitude(), endEvent.getLongitude(), ticket.lineId, 0, 0);
            }else if(4 == endEvent.getType()){
                //类型4：直接按坐标标出下车点
                markBoardingPoint(endEvent.getLatitude(), endEvent.getLongitude(), null);

            }
        } else {
            // markBoardingPoint notifies on its own for type 4, and type 2 notifies before
            // requesting coordinates.
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Marks the row whose centre equals the returned end coordinates and attaches pendingEvent's
     * name, address and position to it as its non-centre point.
     */
    public void onCoordinateLoaded(CoordinateBean.CoordinateData coor) {
        // 按返回的终点坐标标出下车点
        markBoardingPoint(coor.endLatitude, coor.endLongitude, pendingEvent);
    }

    /**
     * 接收地图选点回传的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(EndEvent event) {
        // Delivered on the main thread, so it may update views directly.
        if (event == null) {
            return;
        }
        if (2 == event.getType()) {
            //类型2：先获取坐标，返回后再标出下车点
            pendingEvent = event;
            getPresenter().loadRouteCoordinates(event.getLatitude(), event.getLongitude(), ticket.lineId, 0, 0);
        }else if(4 == event.getType()){
            //类型4：直接按坐标标出下车点
            markBoardingPoint(event.getLatitude(), event.getLongitude(), null);

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSuccessExit(OrderSuccessEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 82 with RESULT_OK is handled; a cancelled pick leaves the current
        // selection. A null event makes the matched row checked as a plain station.
        if (82 == requestCode && RESULT_OK == resultCode) {
            //接收站点列表界面回传的地址，并在列表中标出
            chosenAddress = (AddressChooseBean) data.getSerializableExtra("addressInfo");
            if (chosenAddress != null) {
                markBoardingPoint(chosenAddress.getLat(), chosenAddress.getLon(), null);
            }
        }
    }

    /**
     * 选择站点的非中心位置
     */
    @Override
    public void onNotCenterClick(int position) {
        // Unchecks every row and flags the tapped row as non-centre, without clearing the flags on
        // the other rows. The service fee is shown as for a row tap.
        if(boardingPoints!=null){
            breakoutPoint=boardingPoints.get(position);
            for (BoardingPointBean bean : boardingPoints) {
                bean.setCheck(false);
            }
            boardingPoints.get(position).setHasNotCenterHot(true);
            if(breakoutPoint!=null){
                if(breakoutPoint.servicePrice==0){
                    tv_service_title.setVisibility(View.GONE);
                    tv_service_money.setVisibility(View.GONE);
                }else {
                    tv_service_title.setVisibility(View.VISIBLE);
                    tv_service_money.setVisibility(View.VISIBLE);
                    tv_service_money.setText("¥"+breakoutPoint.servicePrice);
                }
                // A zero in either non-centre coordinate means no non-centre point is set. For a
                // row never given a map pick (0, 0), the centre coordinates are used.
                if(breakoutPoint.notCenterLatitude==0||breakoutPoint.notCenterLongitude==0){
                    shuttleLatitude = breakoutPoint.latitude;
                    shuttleLongitude = breakoutPoint.longitude;
                }else {
                    shuttleLatitude = breakoutPoint.notCenterLatitude;
                    shuttleLongitude = breakoutPoint.notCenterLongitude;
                }

            }
            // Redraws rows with the new check and non-centre flags.
            adapter.notifyDataSetChanged();
        }
    }
}
