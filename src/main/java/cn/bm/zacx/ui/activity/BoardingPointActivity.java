/*
 * Shows a ticket's route, date and price with a list of boarding points: the ticket's own start
 * site plus loaded hot zones. The user picks a point, optionally with an off-center spot attached,
 * and continues to the next screen. initData reads the ticket and startEvent extras, wires the
 * ListView to an adapter over the shared points list and calls initView, which asks the presenter
 * for points. onHotZonesLoaded rebuilds that list and replays startEvent. Row taps,
 * onNotCenterClick, EndEvent messages, the hot-zone chooser result and onCoordinateLoaded all
 * update the same shared state: points, selectedPoint and the latitude/longitude pair.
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
import cn.bm.zacx.presenter.BoardingPointPresenter;
import cn.bm.zacx.util.DateUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoardingPointActivity extends BaseActivity<BoardingPointPresenter> implements
    BoardingPointAdapter.OnHotClickListener {

  /**
   * The adapter gets this same list object, so the code mutates it in place and then calls
   * notifyDataSetChanged; replacing the list would leave the adapter showing the old one.
   */
  private List<BoardingPointBean> points = new ArrayList<>();
  private BoardingPointAdapter siteAdapter;
  /**
   * The entry handed to the next screen by tv_next; it stays null until a list load or a selection
   * sets it.
   */
  private BoardingPointBean selectedPoint;
  private TicketBean.TecketList ticket;
  private EndEvent startEvent;
  /**
   * Holds the last type-1 event until onCoordinateLoaded attaches it to a row; nothing resets it,
   * so a later coordinate load reuses the same event.
   */
  private EndEvent pendingEvent;
  /**
   * The currently chosen coordinates, passed to the map screen as shuttleLat/shuttleLon; initView
   * seeds them from the ticket's start site.
   */
  private double latitude = 0.0;
  private double longitude = 0.0;
  private AddressChooseBean chosenAddress;

  @BindView(R.id.iv_title_left)
  ImageView iv_title_left;
  @BindView(R.id.tv_start_city)
  TextView tv_start_city;
  @BindView(R.id.tv_end_city)
  TextView tv_end_city;
  @BindView(R.id.tv_start_time)
  TextView tv_start_time;
  @BindView(R.id.tv_ticket_price)
  TextView tv_ticket_price;
  @BindView(R.id.tv_next)
  TextView tv_next;
  @BindView(R.id.recyclerView_site)
  ListView recyclerView_site;
  @BindView(R.id.tv_service_money)
  TextView tv_service_money;
  @BindView(R.id.tv_service_title)
  TextView tv_service_title;
  @BindView(R.id.iv_hot_list)
  ImageView iv_hot_list;
  @BindView(R.id.iv_hot_map)
  ImageView iv_hot_map;
  @BindView(R.id.ll_top)
  LinearLayout ll_top;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_boarding_point;
  }

  @Override
  protected void initData(Bundle saveInstance) {
    StatusBarUtil.setTranslucentForImageView(this, 0, ll_top);
    // Either extra may be absent; without a ticket, initView requests nothing and the list stays
    // empty.
    ticket = (TicketBean.TecketList) getIntent().getSerializableExtra("ticket");
    startEvent = (EndEvent) getIntent().getSerializableExtra("startEvent");
    siteAdapter = new BoardingPointAdapter(points, this);
    siteAdapter.setListener(this);
    recyclerView_site.setAdapter(siteAdapter);
    recyclerView_site.setOnItemClickListener(new ListView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (points != null) {
          // position indexes points directly because the adapter is built over this same list.
          selectedPoint = points.get(position);
          // Clearing both flags on every entry leaves only the tapped row marked, and it drops any
          // earlier off-center pick.
          for (BoardingPointBean bean : points) {
            bean.setCheck(false);
            bean.setHasNotCenterHot(false);
          }
          points.get(position).setCheck(true);
          if (selectedPoint != null) {
            // servicePrice is a double, so a fee of 5 shows as "¥5.0"; a fee of 0, as on the
            // start-site entry, hides both fee views.
            if (selectedPoint.servicePrice == 0) {
              tv_service_title.setVisibility(View.GONE);
              tv_service_money.setVisibility(View.GONE);
            } else {
              tv_service_title.setVisibility(View.VISIBLE);
              tv_service_money.setVisibility(View.VISIBLE);
              tv_service_money.setText("¥" + selectedPoint.servicePrice);
            }
            if (selectedPoint.isHasNotCenterHot()) {
              latitude = selectedPoint.notCenterLatitude;
              longitude = selectedPoint.notCenterLongitude;
            } else {
              latitude = selectedPoint.latitude;
              longitude = selectedPoint.longitude;
            }
          }
        }
        siteAdapter.notifyDataSetChanged();
      }
    });
    initView();
  }

  public void initView() {
    tv_start_city.setText(PrivacyPolicy.startCityName);
    tv_end_city.setText(PrivacyPolicy.endCityName);
    if (ticket != null) {
      // 1 shows the map icon and 0 hides it; any other value leaves the layout's own visibility.
      if (1 == ticket.takeSiteSupprot) {
        iv_hot_map.setVisibility(View.VISIBLE);
      } else if (ticket.takeSiteSupprot == 0) {
        iv_hot_map.setVisibility(View.GONE);
      }
      // startTime is a millisecond timestamp string, parsed three times to build the date, the
      // weekday and the HH:mm time, separated by three spaces; a non-numeric value throws
      // NumberFormatException.
      tv_start_time.setText(DateUtils.formatTimestamp(
          "yyyy" + "年" + "MM" + "月" + "dd" + "日", Long.parseLong(ticket.startTime)) + "   " +
          DateUtils.getChineseWeekday(new Date(Long.parseLong(ticket.startTime))) + "   " +
          DateUtils.formatTimestamp("HH:mm", Long.parseLong(ticket.startTime)));
      // x % 1 == 0 tests for a whole number: 30.0 shows as "¥30", while 30.5 shows as "¥30.5".
      if(ticket.ticketPrice % 1 == 0){
        tv_ticket_price.setText("¥" + (int)ticket.ticketPrice);
      }else {
        tv_ticket_price.setText("¥" + ticket.ticketPrice);
      }
      // Until a point is picked, the chosen coordinates are the ticket's start site, matching the
      // entry that onHotZonesLoaded puts first.
      latitude = ticket.siteStartLatitude;
      longitude = ticket.siteStartLongitude;
      getPresenter().loadBoardingPoints("", ticket.id, 1, 100, ticket.siteStartId);
    }
  }

  public void onHotZonesLoaded(List<HotZoneBean.HotZoneInfo> list) {
    // size() is never negative, so any non-null list, even an empty one, rebuilds the points.
    if (list != null && list.size() >= 0) {
      if (points != null) {
        points.clear();
      }
      if (ticket != null) {
        // The ticket's start site always goes in at index 0 with id 0, no fee and the check mark,
        // so it is the default selection whenever a ticket exists.
        BoardingPointBean band = new BoardingPointBean();
        band.time = ticket.startTime;
        band.name = ticket.siteStartName;
        band.address = ticket.siteStartAddress;
        band.id = 0;
        band.latitude = ticket.siteStartLatitude;
        band.longitude = ticket.siteStartLongitude;
        band.servicePrice = 0.0;
        band.lineId = ticket.lineId;
        band.setCheck(true);
        selectedPoint = band;
        points.add(band);
      }
      // Null entries are skipped, and a hot zone's fee comes from priceOne.
      for (HotZoneBean.HotZoneInfo data : list) {
        if (data != null) {
          BoardingPointBean bean = new BoardingPointBean();
          bean.address = data.address;
          bean.time = data.startTime;
          bean.id = data.id;
          bean.name = data.name;
          bean.latitude = data.latitude;
          bean.longitude = data.longitude;
          bean.servicePrice = data.priceOne;
          bean.lineId = data.lineId;
          points.add(bean);
        }
      }
      // The fee views are hidden because the default selection carries no fee.
      if (tv_service_title != null) {
        tv_service_title.setVisibility(View.GONE);
      }
      if (tv_service_money != null) {
        tv_service_money.setVisibility(View.GONE);
      }
      // A startEvent passed in the intent is replayed once the list exists. Type 1 refreshes the
      // adapter before requesting coordinates, type 3 inside selectPoint.
      if(startEvent != null){
        if(1 == startEvent.getType()){
          pendingEvent = startEvent;
          siteAdapter.notifyDataSetChanged();
          getPresenter().loadRouteCoordinates(0.0,0.0,ticket.lineId,startEvent.getLatitude(),startEvent.getLongitude());
        }else if(3 == startEvent.getType()){
          selectPoint(startEvent.getLatitude(),startEvent.getLongitude(),null);
        }
      }else {
        siteAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onNotCenterClick(int position) {
    if (points != null) {
      selectedPoint = points.get(position);
      for (BoardingPointBean data : points) {
        data.setCheck(false);
        data.setHasNotCenterHot(false);
      }
      points.get(position).setHasNotCenterHot(true);
      if (selectedPoint != null) {
        if (selectedPoint.servicePrice == 0) {
          tv_service_title.setVisibility(View.GONE);
          tv_service_money.setVisibility(View.GONE);
        } else {
          tv_service_title.setVisibility(View.VISIBLE);
          tv_service_money.setVisibility(View.VISIBLE);
          tv_service_money.setText("¥" + selectedPoint.servicePrice);
        }
        if (selectedPoint.isHasNotCenterHot()) {
          latitude = selectedPoint.notCenterLatitude;
          longitude = selectedPoint.notCenterLongitude;
        } else {
          latitude = selectedPoint.latitude;
          longitude = selectedPoint.longitude;
        }
      }
      siteAdapter.notifyDataSetChanged();
    }
  }

  @OnClick({R.id.iv_title_left, R.id.tv_next, R.id.iv_hot_list,R.id.iv_hot_map})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.iv_title_left:
        finish();
        break;
      case R.id.tv_next:
        // giveSiteDefault 0 opens the drop-off list and 1 opens the address map with siteType
        // "end". Any other value does nothing. The two screens expect the ticket under different
        // keys.
        if(ticket.giveSiteDefault == 0){
          Intent endintent = new Intent(this, BreakoutPointActivity.class);
          endintent.putExtra("ticketInfo", ticket);
          endintent.putExtra("hotInfo", selectedPoint);
          startActivity(endintent);
        }else if(1 == ticket.giveSiteDefault) {
          Intent endintent = new Intent(this, ShuttleAddressActivity.class);
          endintent.putExtra("siteInfo", ticket);
          endintent.putExtra("startPointBean", selectedPoint);
          endintent.putExtra("siteType", "end");
          endintent.putExtra("intent_from","fromticket");
          startActivity(endintent);
        }
        break;
      case R.id.iv_hot_list:
        Intent intent = new Intent(this,HotChooseActivity.class);
        // Concatenating with "" turns the numeric ids into the String extras the chooser is given.
        intent.putExtra("lineId",""+ticket.id);
        intent.putExtra("siteId",""+ticket.siteStartId);
        intent.putExtra("cityFromTag","start");
        // Request code 50 is the value onActivityResult checks for this chooser's result.
        startActivityForResult(intent,50);
        break;
      case R.id.iv_hot_map:
        // Opens the map centred on the currently chosen coordinates, with siteType "start".
        Intent mapIntent = new Intent(this, ShuttleAddressActivity.class);
        mapIntent.putExtra("siteInfo", ticket);
        mapIntent.putExtra("shuttleLat", latitude);
        mapIntent.putExtra("shuttleLon", longitude);
        mapIntent.putExtra("siteType", "start");
        startActivity(mapIntent);
        break;
    }
  }

  /**
   * 接收班次上车点后事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getAddress(EndEvent event) {
    // Type 1 events store the event and request route coordinates for the event's position. Type 3
    // events select a row by exact coordinates. Other types are ignored.
    if (event != null) {
      if (1 == event.getType()) {
        pendingEvent = event;
        getPresenter().loadRouteCoordinates(0.0,0.0,ticket.lineId,event.getLatitude(),event.getLongitude());
      } else if (3 == event.getType()) {
        selectPoint(event.getLatitude(), event.getLongitude(),null);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void orderSuccessExit(OrderSuccessEvent event) {
    // Any order-success event closes this screen so it leaves the back stack.
    finish();
  }

  @Override
  public BasePresenter createPresenter() {
    return new BoardingPointPresenter();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result from the request-code-50 chooser is read; the chosen address's
    // lat/lon must exactly equal a row's coordinates to select it.
    if (50 == requestCode) {
      if (RESULT_OK == resultCode) {
        chosenAddress = (AddressChooseBean) data.getSerializableExtra("addressInfo");
        if (chosenAddress != null) {
          selectPoint(chosenAddress.getLat(), chosenAddress.getLon(),null);
        }
      }
    }
  }
  /**
   * The start coordinates locate the row, and pendingEvent supplies the off-center spot attached
   * to it.
   */
  public void onCoordinateLoaded(CoordinateBean.CoordinateData coorData){
    selectPoint(coorData.startLatitude,coorData.startLongitude, pendingEvent);
  }

  /**
   * Resets the off-center fields and both flags on every entry, then takes each entry whose
   * coordinates equal lat/lon. When several entries match, the last one wins. With no match, no
   * row is marked, and selectedPoint and the chosen coordinates keep their earlier values.
   */
  public void selectPoint(double lat, double lon, EndEvent event) {
    if (points != null && points.size() > 0) {
      for (BoardingPointBean data : points) {
        data.notCenterHotAddress = "";
        data.notCenterHotName = "";
        data.notCenterLatitude = 0.0;
        data.notCenterLongitude = 0.0;
        data.setCheck(false);
        data.setHasNotCenterHot(false);

        // The comparison is exact double equality, so a caller must pass the very values stored in
        // the list; nearby coordinates do not match.
        if (data.latitude == lat && data.longitude == lon) {
          if (data.servicePrice == 0) {
            tv_service_title.setVisibility(View.GONE);
            tv_service_money.setVisibility(View.GONE);
          } else {
            tv_service_title.setVisibility(View.VISIBLE);
            tv_service_money.setVisibility(View.VISIBLE);
            tv_service_money.setText("¥" + data.servicePrice);
          }
          selectedPoint = data;

          // With an event, the row gets the event's off-center data and flag but no check, and the
          // chosen coordinates follow the event. Without an event, the row is checked and the
          // chosen coordinates become lat/lon.
          if(event != null){
            data.notCenterHotAddress = event.getAddress();
            data.notCenterHotName = event.getName();
            data.notCenterLatitude = event.getLatitude();
            data.notCenterLongitude = event.getLongitude();
            data.setHasNotCenterHot(true);
            latitude = event.getLatitude();
            longitude = event.getLongitude();
          } else{
            latitude = lat;
            longitude = lon;
            data.setCheck(true);
          }
        }
      }
      if(siteAdapter != null){
        siteAdapter.notifyDataSetChanged();
      }
    }
  }
}
