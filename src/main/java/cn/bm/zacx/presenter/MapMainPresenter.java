/*
 * Drives the map fragment. setupMap stores the given AMap, configures gestures and the my-location
 * layer, registers this presenter for marker and map clicks, starts periodic location and installs
 * a camera listener. It must therefore run before anything else that touches aMap. Successful
 * fixes are saved to AppPrefs and kept as myLatLng; the first one also looks up the city, posts a
 * LocationChangedEvent and centers the camera. Requests through one TripRepository fetch sites,
 * hot zones, the located city and adverts. The markers and circles drawn from them are kept in
 * lists so the next response of the same kind can remove them.
 */
package cn.bm.zacx.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.bm.zacx.R;
import cn.bm.zacx.api.TripRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.CityCodeRequestBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.LocationCityBean;
import cn.bm.zacx.event.LocationChangedEvent;
import cn.bm.zacx.ui.fragment.MapMainFragment;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.MapDrawUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.ViewUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMainPresenter extends BasePresenter<MapMainFragment> implements AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    private AMap aMap;
    private AMapLocationClient locationClient;
    private LatLng centerLatLng;
    private LatLng myLatLng;
    private TranslateAnimation bounceAnimation;
    /**
     * Zoom used by both moveCamera and moveToMyLocation.
     */
    private final int zoomLevel = 17;
    private final int distanceThreshold = 1000;
    /**
     * True until the first fix with error code 0; that fix alone triggers the city lookup, the
     * event and the camera move.
     */
    private boolean firstFix = true;
    /**
     * Replaced as a whole by the list that addMarkers returns in showCityPoints, so it holds only
     * the latest batch of city site markers.
     */
    private List<Marker> cityMarkers = new ArrayList<>();
    /**
     * Site markers for type 0 in showSiteMarkers; destMarkers holds those for type 1.
     */
    private List<Marker> originMarkers = new ArrayList<>();
    private List<Marker> destMarkers = new ArrayList<>();
    /**
     * Scratch list shared by showCityPoints and showSiteMarkers; each clears it before filling it
     * again.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Coordinates of the sites in the latest showSiteMarkers response, used to build the camera
     * bounds.
     */
    List<LatLng> positions = new ArrayList<>();
    /**
     * Hot-zone circles drawn for type 0 in showHotZones; oneLevelCircles holds those for type 1.
     */
    List<Circle> zeroLevelCircles = new ArrayList<>();
    List<Circle> oneLevelCircles = new ArrayList<>();

    /**
     * Reassigned for every site in showSiteMarkers, so each holds only the view of the last site
     * drawn.
     */
    private View markerView;
    private TextView markerText;
    /**
     * Supplies the layout inflater that showSiteMarkers uses to build the labelled marker views.
     */
    private Activity activity;
    private TripRepository repository;

    public MapMainPresenter(Activity activity) {
        this.activity = activity;
        repository = new TripRepository();
    }

    public void setupMap(AMap aMap) {

        this.aMap = aMap;
        // 设置是否允许手势滑动
        UiSettings mUiSettings = this.aMap.getUiSettings();
        // Scrolling, tilting and pinch zoom stay enabled; rotation and the built-in zoom, scale
        // and location controls are turned off.
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setTiltGesturesEnabled(true);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomGesturesEnabled(true);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // A transparent fill and zero stroke width hide the accuracy circle, leaving only the
        // custom location icon.
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_marer));
        this.aMap.setMyLocationStyle(myLocationStyle);
        this.aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        this.aMap.setMyLocationEnabled(true);
        this.aMap.setOnMarkerClickListener(this);
        this.aMap.setOnMapClickListener(this);
        // Location starts before the camera listener is installed, but both come after aMap is
        // set, which moveCamera needs on the first fix.
        startLocating();
        addCameraListener();
    }

    private void startLocating() {
        // Takes its context from the view, so the view must be attached when setupMap runs.
        locationClient = new AMapLocationClient(getView().getContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // This presenter is the listener, so every fix arrives in onLocationChanged.
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1000 * 10 ms asks for a fix every 10 seconds.
        locationOption.setInterval(1000 * 10);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void addCameraListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A target of exactly 0,0 on both axes is ignored, so centerLatLng is never set to
                // it.
                if (cameraPosition.target.longitude == 0 && cameraPosition.target.latitude == 0)
                    return;

                LatLng myLoc = cameraPosition.target;
                AMapUtils.calculateLineDistance(myLoc, centerLatLng);

                // centerLatLng holds the last settled camera target; moveCamera also sets it
                // directly.
                centerLatLng = myLoc;
                MapMainPresenter.this.onCameraSettled();
            }
        });
    }


    /**
     * Empty hook, called after each settled camera move and once after the first location fix.
     */
    public void onCameraSettled() {
    }

    public void moveCamera(LatLng target) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel));
        centerLatLng = target;
    }

    /**
     * Uses myLatLng, which is set only after a fix with error code 0.
     */
    public void moveToMyLocation() {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, zoomLevel));
    }

    public void playBounceAnimation() {
        // The animation is built once on first use and reused on later calls. It drops the view
        // from 50 px above to its rest position over 1000 ms with a bounce.
        if (bounceAnimation == null) {
            bounceAnimation = new TranslateAnimation(0, 0, -50, 0);
            bounceAnimation.setInterpolator(new BounceInterpolator());
            bounceAnimation.setDuration(1000);
        }

        // Plays only when the view and its center view exist and the center view is visible.
        if (getView() != null && getView().getMapCenterView() != null &&
                getView().getMapCenterView().getVisibility() == View.VISIBLE)
            getView().getMapCenterView().startAnimation(bounceAnimation);
    }

    /**
     * 在地图上显示两个城市的站点图标
     */
    public void showCityPoints(String cityName, int cityLevel, String districtName, int distLevel) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Sends the city and the district as two request entries in one call.
            List<CityCodeRequestBean> params = new ArrayList<>();
            CityCodeRequestBean cityRequest = new CityCodeRequestBean(cityName, cityLevel);
            CityCodeRequestBean districtRequest = new CityCodeRequestBean(districtName, distLevel);
            params.add(cityRequest);
            params.add(districtRequest);
            // The loading view is dismissed in both callbacks, so a finished request always clears
            // it.
            getView().showLoading();
            repository.getCityCodes(params, new BaseRepository.SuccessCallback<CityCodeBean>() {
                @Override
                public void onSuccess(CityCodeBean data) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(data.getCode())) {
                        // With no data, neither the old markers nor the options list are touched,
                        // so the previous city sites stay on the map.
                        if (data.getData() != null && data.getData().size() > 0) {
                            // Old city markers leave the map before the new batch is built.
                            removeMarkers(cityMarkers);
                            if (markerOptionsList != null) {
                                markerOptionsList.clear();
                            }
                            for (CityCodeBean.CityDataBean bean : data.getData()) {
                                if (bean.data != null && bean.data.size() > 0) {
                                    for (CityCodeBean.CityCodeInfo cityCodeInfo : bean.data) {
                                        if (cityCodeInfo != null) {
                                            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1).icon(BitmapDescriptorFactory
                                                    .fromResource(R.drawable.icon_site_marker)).position(new LatLng(cityCodeInfo.getLatitude(), cityCodeInfo.getLongitude()));
                                            markerOptionsList.add(markerOptions);
                                        }
                                    }
                                }
                            }
                            // 收集完全部站点后一次性添加
                            if (markerOptionsList.size() > 0) {
                                cityMarkers = aMap.addMarkers(markerOptionsList, true);
                            }
                        }
                    } else {
                        // A failure code shows the server's error text; the old markers stay.
                        ToastUtil.show(data.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }

    }

    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its own natural size. The measure and layout steps
        // give the view a size before its drawing cache is built, because an inflated view with no
        // parent has never been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * type 0 draws origin sites and type 1 destination sites. Each type replaces only its own
     * earlier markers, so both sets can be shown at once.
     */
    public void showSiteMarkers(String name, int level, final int type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            List<CityCodeRequestBean> params = new ArrayList<>();
            CityCodeRequestBean cityRequest = new CityCodeRequestBean(name, level);
            params.add(cityRequest);
            repository.getCityCodes(params, new BaseRepository.SuccessCallback<CityCodeBean>() {
                @Override
                public void onSuccess(CityCodeBean data) {
                    if ("SUCCESS".equals(data.getCode())) {
                        if (data.getData() != null && data.getData().size() > 0) {

                            if (type == 0) {
                                // Removes this type's markers from the map before new ones are
                                // added.
                                removeMarkers(originMarkers);
                            } else if (1 == type) {
                                removeMarkers(destMarkers);
                            }
                            if (markerOptionsList != null) {
                                markerOptionsList.clear();
                            }
                            if (positions != null) {
                                positions.clear();
                            }
                            for (CityCodeBean.CityDataBean bean : data.getData()) {
                                if (bean.data != null && bean.data.size() > 0) {
                                    for (CityCodeBean.CityCodeInfo cityCodeInfo : bean.data) {
                                        if (cityCodeInfo != null) {
                                            // A fresh marker view is inflated for each site so
                                            // that its text can show that site's name.
                                            markerView = activity.getLayoutInflater().inflate(R.layout.marker_layout, null);
                                            markerText = markerView.findViewById(R.id.tv_site_marker);
                                            markerText.setText(cityCodeInfo.getName());
                                            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(viewToBitmap(markerView));
                                            MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1).icon(descriptor).position(new LatLng(cityCodeInfo
                                                    .getLatitude(), cityCodeInfo.getLongitude()));
                                            // The same coordinates are collected so the camera can
                                            // frame every site of this response.
                                            positions.add(new LatLng(cityCodeInfo.getLatitude(), cityCodeInfo.getLongitude()));
                                            if (type == 0) {
                                                originMarkers.add(aMap.addMarker(markerOptions));
                                            } else if (1 == type) {
                                                destMarkers.add(aMap.addMarker(markerOptions));
                                            }
                                        }
                                    }
                                    // This runs after each group, while positions keeps growing
                                    // across groups, so the last call frames every site returned.
                                    // The first site becomes the bounds center. Padding is 0 left
                                    // and right, the status bar height plus 160 dp on top, and 60
                                    // dp at the bottom.
                                    if (positions.size() > 0) {
                                        LatLng latLng = positions.get(0);
                                        moveCameraToBounds(buildBounds(latLng, positions), 0, 0, ViewUtil.getStatusBarHeight(context) + DisplayUtils.dpToPx(160), DisplayUtils.dpToPx(60));
                                    }
                                }
                            }
                        } else {
                            // An empty response clears this type's markers without moving the
                            // camera.
                            if (type == 0) {
                                removeMarkers(originMarkers);
                            } else if (1 == type) {
                                removeMarkers(destMarkers);
                            }
                        }

                    } else {
                        ToastUtil.show(data.getError());
                    }
                }

            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }

    }

    /**
     * Removes each marker from the map; the list itself is left unchanged.
     */
    public void removeMarkers(List<Marker> allMarkers) {
        if (allMarkers != null && allMarkers.size() > 0) {
            for (Marker marker : allMarkers) {
                marker.remove();
            }
        }
    }

    public void moveCameraToBounds(LatLngBounds latLngBounds, int left, int right, int top, int bottom) {
        // Does nothing until setupMap has set aMap.
        if (aMap != null)
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, left, right, top, bottom));
    }

    /**
     * For every point, adds both the point and its mirror image through southNestPoint, so
     * southNestPoint ends up at the center of the bounds. For example, with southNestPoint (30.0,
     * 120.0) and a point (30.2, 120.3), the mirror is (29.8, 119.7). The bounds then span 29.8 to
     * 30.2 and 119.7 to 120.3, centered on (30.0, 120.0). For southNestPoint itself, the mirror is
     * the same point.
     */
    private LatLngBounds buildBounds(LatLng southNestPoint, List<LatLng> positions) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        double centerLat = 0;
        double centerLng = 0;
        if (southNestPoint != null && positions.size() > 0) {
            for (int i = 0; i < positions.size(); i++) {
                LatLng point = positions.get(i);
                centerLat = 2 * southNestPoint.latitude - point.latitude;
                centerLng = 2 * southNestPoint.longitude - point.longitude;
                LatLng centerPoint = new LatLng(centerLat, centerLng);
                builder.include(point);
                builder.include(centerPoint);
            }
        }
        LatLngBounds latLngBounds = builder.build();
        return latLngBounds;
    }

    /**
     * Removes each circle from the map; the list itself is left unchanged.
     */
    public void removeCircles(List<Circle> circles) {
        if (circles != null && circles.size() > 0) {
            for (Circle circle : circles) {
                circle.remove();
            }
        }
    }

    /**
     * Sends the city code and level. Circles are kept apart by type, 0 or 1, so redrawing one type
     * leaves the other type's circles in place.
     */
    public void showHotZones(String cityCode, int level, final int type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("cityCode", cityCode);
            map.put("level", level);

            repository.getHotZones(map, new BaseRepository.SuccessCallback<HotZoneBean>() {
                @Override
                public void onSuccess(HotZoneBean data) {
                    if ("SUCCESS".equals(data.getCode())) {
                        if (data.getData().list != null && data.getData().list.size() > 0) {
                            if (type == 0) {
                                removeCircles(zeroLevelCircles);
                            } else if (1 == type) {
                                removeCircles(oneLevelCircles);
                            }
                            for (HotZoneBean.HotZoneInfo info : data.getData().list) {
                                // Each zone is drawn at its coordinates, with radiusOne as the
                                // radius and the two color resources passed to MapDrawUtils.
                                Circle circle = MapDrawUtils.drawCircle(aMap, new LatLng(info.latitude, info.longitude), info.radiusOne, R.color.CC4EC6100, R.color
                                        .C1AEC6100);
                                if (type == 0) {
                                    zeroLevelCircles.add(circle);
                                } else if (1 == type) {
                                    oneLevelCircles.add(circle);
                                }
                            }
                        } else {
                            // An empty zone list clears this type's circles.
                            if (type == 0) {
                                removeCircles(zeroLevelCircles);
                            } else if (1 == type) {
                                removeCircles(oneLevelCircles);
                            }
                        }
                    } else {
                        ToastUtil.show(data.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }

    }

    @Override
    public void releaseResources() {
        repository.cancelRequests();
        // The client is stopped, destroyed and set to null, so a second call skips this block.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 根据坐标地址查询所在位置
     */
    public void loadCityByLocation(String latitude, String longitude) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("latitude",latitude);
            map.put("longitude",longitude);
            repository.getLocationCity(map, new BaseRepository.SuccessCallback<LocationCityBean>() {
                @Override
                public void onSuccess(LocationCityBean data) {
                    if ("SUCCESS".equals(data.getCode())) {
                        if(data.getData()!=null){
                            getView().restoreCities(data.getData().name,data.getData().code,data.getData().level);
                            AppPrefs.setLocationCity(data.getData().name);
                        }
                    } else {
                        ToastUtil.show(data.getError());
                    }
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only fixes with error code 0 are used; any other fix is dropped without a message.
            if (amapLocation.getErrorCode() == 0) {
                // 解析定位结果
                LatLng targetLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Coordinates are stored as strings built by concatenating with "".
                AppPrefs.setLocationLat(amapLocation.getLatitude() + "");//纬度
                AppPrefs.setLocationLon(amapLocation.getLongitude() + "");
                // On the first fix: look up the city, post the event, center the camera, clear the
                // flag, then call the settled hook.
                if (firstFix) {
                    loadCityByLocation(amapLocation.getLatitude() + "", amapLocation.getLongitude() + "");//定位成功后获取所在位置
                    EventBus.getDefault().post(new LocationChangedEvent());
                    moveCamera(targetLatLng);
                    firstFix = false;

                    onCameraSettled();
                }
                // Updated on every successful fix, so moveToMyLocation goes to the latest
                // position.
                myLatLng = targetLatLng;

            }
        }

    }

    public void loadAdvert() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String,Object> map = new HashMap<>();
            // Asks only for entries of the "SYS_AD_ACTIVITY" type; a failure code is ignored
            // without a message.
            map.put("type","SYS_AD_ACTIVITY");
            repository.getActivities(map, new BaseRepository.SuccessCallback<ActivityBean>() {
                @Override
                public void onSuccess(ActivityBean data) {
                    if ("SUCCESS".equals(data.getCode())) {
                        getView().showActivity(data.getData());
                    }
                }
            });

        } else {
            ToastUtil.show("请检查网络");

        }
    }
}
