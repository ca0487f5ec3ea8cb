/*
 * Declares the backend calls as Retrofit interfaces grouped by service, with one nested interface
 * per path prefix; Retrofit.create builds an implementation of each, and callers subscribe to the
 * returned Observable. Nothing is sent until subscription, and each new subscription sends the
 * request again. Each method ties a path to the reply bean its JSON is parsed into, and several
 * paths share a bean, so a change to one bean reaches every path that uses it. Retrofit reads
 * these annotations when a method is first called unless eager validation is on, so a wrong
 * annotation fails at that call, not at startup.
 */
package cn.bm.zacx.http;

import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.AddBankBean;
import cn.bm.zacx.bean.AddPlanOrderBean;
import cn.bm.zacx.bean.AllCityBean;
import cn.bm.zacx.bean.AxbBindNumberBean;
import cn.bm.zacx.bean.BankCardBean;
import cn.bm.zacx.bean.BankCheckBean;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.BillBean;
import cn.bm.zacx.bean.BindUMBean;
import cn.bm.zacx.bean.BooleanResultBean;
import cn.bm.zacx.bean.BoundDriverIdean;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.ChangeDetailBean;
import cn.bm.zacx.bean.ChargeBean;
import cn.bm.zacx.bean.CharteredCarBean;
import cn.bm.zacx.bean.CharteredCarPriceBean;
import cn.bm.zacx.bean.CharteredPlanBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.CompanyBean;
import cn.bm.zacx.bean.ContastListBean;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.DelectBankBean;
import cn.bm.zacx.bean.DeviceBean;
import cn.bm.zacx.bean.EnclosureBean;
import cn.bm.zacx.bean.EvaluateCategoriesBean;
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.bean.GeoFenceBean;
import cn.bm.zacx.bean.GoodsBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.bean.InvoiceBean;
import cn.bm.zacx.bean.InvoiceDetailsBean;
import cn.bm.zacx.bean.LastOrderBean;
import cn.bm.zacx.bean.LinesByCodeBean;
import cn.bm.zacx.bean.LocationCityBean;
import cn.bm.zacx.bean.MessageInfoBean;
import cn.bm.zacx.bean.NoReadMessageBean;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.OrderPayBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PassenerBean;
import cn.bm.zacx.bean.PassengerListBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.bean.PlanDateBean;
import cn.bm.zacx.bean.PriceBean;
import cn.bm.zacx.bean.PutForwardBean;
import cn.bm.zacx.bean.QrCodeBean;
import cn.bm.zacx.bean.QueryDeviceBean;
import cn.bm.zacx.bean.QuickPayBean;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.bean.SearchSiteBean;
import cn.bm.zacx.bean.SiteBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.bean.UploadGpsResultBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.bean.VersionBean;
import cn.bm.zacx.bean.WalletBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The passenger backend's Retrofit services. Every call is a POST to "<service>/<method>" under
 * ApiClient.baseUrl with a JSON body (BaseRepository.toRequestBody), answered with the envelope
 * {code, data, error, serialNumber}; uploadImages sends multipart parts and getBuses/getBusList no
 * body. WalletService.checkBankCard alone goes to the card-BIN lookup of AlipayApiClient.
 */
public interface ApiService {

    /**
     * Calls for login, codes, devices, profile, contacts, addresses and chartered cars; login
     * parses into ALoginBean, apart from the profile bean.
     */
    interface UserService {
        @POST("UserService/login")
        Observable<ALoginBean> login(@Body RequestBody body);

        @POST("UserService/fetchCode")
        Observable<CodeBean> fetchCode(@Body RequestBody body);

        @POST("UserService/fetchDevice")
        Observable<DeviceBean> fetchDevice(@Body RequestBody body);

        /**
         * queryUserInfo, userInfo and getUserInfo differ only in path; all three fill the same
         * UserInfoBean, whose data binds to UserInfoData.
         */
        @POST("UserService/queryUserInfo")
        Observable<UserInfoBean> queryUserInfo(@Body RequestBody body);

        @POST("UserService/userInfo")
        Observable<UserInfoBean> userInfo(@Body RequestBody body);

        @POST("UserService/getUserInfo")
        Observable<UserInfoBean> getUserInfo(@Body RequestBody body);

        /**
         * postJsonCode and putJsonCode are both sent as POST; only the path tells them apart.
         */
        @POST("UserService/postJsonCode")
        Observable<CodeBean> postJsonCode(@Body RequestBody body);

        @POST("UserService/putJsonCode")
        Observable<CodeBean> putJsonCode(@Body RequestBody body);

        @POST("UserService/getContactList")
        Observable<ContastListBean> getContactList(@Body RequestBody body);

        @POST("UserService/getCode")
        Observable<CodeBean> getCode(@Body RequestBody body);

        @POST("UserService/getCodeByType")
        Observable<CodeBean> getCodeByType(@Body RequestBody body);

        /**
         * Both address paths share ReceivingAddressBean, so a change to that bean affects both
         * replies.
         */
        @POST("UserService/getReceivingAddress")
        Observable<ReceivingAddressBean> getReceivingAddress(@Body RequestBody body);

        @POST("UserService/getReceivingAddresses")
        Observable<ReceivingAddressBean> getReceivingAddresses(@Body RequestBody body);

        @POST("UserService/requestCode")
        Observable<CodeBean> requestCode(@Body RequestBody body);

        @POST("UserService/requestCodeAlt")
        Observable<CodeBean> requestCodeAlt(@Body RequestBody body);

        /**
         * queryDevice alone returns the id and name entries of QueryDeviceBean; fetchDevice,
         * getDevice and getDeviceInfo return DeviceBean.
         */
        @POST("UserService/queryDevice")
        Observable<QueryDeviceBean> queryDevice(@Body RequestBody body);

        @POST("UserService/getDevice")
        Observable<DeviceBean> getDevice(@Body RequestBody body);

        @POST("UserService/getDeviceInfo")
        Observable<DeviceBean> getDeviceInfo(@Body RequestBody body);

        @POST("UserService/getBoundDriverId")
        Observable<BoundDriverIdean> getBoundDriverId(@Body RequestBody body);

        /**
         * The chartered-car list and its price come back as separate beans, so a price needs its
         * own request.
         */
        @POST("UserService/queryCharteredCars")
        Observable<CharteredCarBean> queryCharteredCars(@Body RequestBody body);

        @POST("UserService/queryCharteredPrice")
        Observable<CharteredCarPriceBean> queryCharteredPrice(@Body RequestBody body);
    }

    /**
     * Activity checks and actions; cancelOrder here uses a different path from
     * EvaluateApi.cancelOrder, though both return CancelBean.
     */
    interface ActivityService {
        @POST("ActivityService/checkActivity")
        Observable<ActivityCheckBean> checkActivity(@Body RequestBody body);

        // handle：活动弹框的 image1Handle/image2Handle
        @POST("ActivityService/cancelOrder")
        Observable<CancelBean> cancelOrder(@Query("handle") String handle, @Body RequestBody body);

        @POST("ActivityService/booleanResult")
        Observable<BooleanResultBean> booleanResult(@Body RequestBody body);
    }

    /**
     * Codes, feedback upload, messages and activities. uploadImages is the only multipart call
     * here: content goes in the URL query, so Retrofit URL-encodes it and long feedback makes a
     * long URL, while each map entry becomes a part named by its key.
     */
    interface CodeEndpoints {
        @POST("CodeEndpoints/code")
        Observable<CodeBean> code(@Body RequestBody body);

        @POST("CodeEndpoints/getVerificationCode")
        Observable<CodeBean> getVerificationCode(@Body RequestBody body);

        // 意见反馈：content 为反馈内容，images 为截图
        @Multipart
        @POST("CodeEndpoints/uploadImages")
        Observable<CodeBean> uploadImages(@Query("content") String content, @PartMap Map<String, RequestBody> images);

        @POST("CodeEndpoints/uploadBody")
        Observable<BaseBean> uploadBody(@Body RequestBody body);

        @POST("CodeEndpoints/messages")
        Observable<MessageInfoBean> messages(@Body RequestBody body);

        @POST("CodeEndpoints/getNoReadMessages")
        Observable<NoReadMessageBean> getNoReadMessages(@Body RequestBody body);

        /**
         * activity and getActivities share ActivityBean, while ActivityService.checkActivity uses
         * ActivityCheckBean.
         */
        @POST("CodeEndpoints/activity")
        Observable<ActivityBean> activity(@Body RequestBody body);

        @POST("CodeEndpoints/getActivities")
        Observable<ActivityBean> getActivities(@Body RequestBody body);
    }

    /**
     * Version check and the bindUm call; getVersion parses into VersionBean, which has no error
     * field, so a failure is read from code alone.
     */
    interface CommonApi {
        @POST("CommonApi/getVersion")
        Observable<VersionBean> getVersion(@Body RequestBody body);

        @POST("CommonApi/bindUm")
        Observable<BindUMBean> bindUm(@Body RequestBody body);
    }

    /**
     * Three paths that all parse into CouponBean, so the coupon reply keeps one shape whichever
     * path serves it.
     */
    interface CouponApi {
        @POST("CouponApi/getCoupons")
        Observable<CouponBean> getCoupons(@Body RequestBody body);

        @POST("CouponApi/coupons")
        Observable<CouponBean> coupons(@Body RequestBody body);

        @POST("CouponApi/queryCoupon")
        Observable<CouponBean> queryCoupon(@Body RequestBody body);
    }

    /**
     * City lookups: four paths share CityBean, while the city-with-lines, located-city and
     * all-cities replies each have a bean of their own.
     */
    interface CityApi {
        @POST("CityApi/getCities")
        Observable<CityBean> getCities(@Body RequestBody body);

        @POST("CityApi/fetchCities")
        Observable<CityBean> fetchCities(@Body RequestBody body);

        @POST("CityApi/getCityList")
        Observable<CityBean> getCityList(@Body RequestBody body);

        @POST("CityApi/getNearbyCities")
        Observable<CityBean> getNearbyCities(@Body RequestBody body);

        @POST("CityApi/getCityAndLines")
        Observable<CityAndLineBean> getCityAndLines(@Body RequestBody body);

        @POST("CityApi/getLocationCity")
        Observable<LocationCityBean> getLocationCity(@Body RequestBody body);

        @POST("CityApi/getAllCities")
        Observable<AllCityBean> getAllCities(@Body RequestBody body);
    }

    /**
     * The largest group; most replies come from several paths sharing one bean, such as four
     * hot-zone paths on HotZoneBean and four ticket paths on TicketBean.
     */
    interface BusApi {
        /**
         * getBuses and getBusList take no parameter, so Retrofit sends the POST with an empty
         * request body.
         */
        @POST("BusApi/getBuses")
        Observable<BusBean> getBuses();

        @POST("BusApi/getBusList")
        Observable<BusBean> getBusList();

        /**
         * queryRouteBus fills RouteBusBean, whose routes can then be passed between screens as
         * Parcelables.
         */
        @POST("BusApi/queryRouteBus")
        Observable<RouteBusBean> queryRouteBus(@Body RequestBody body);

        @POST("BusApi/queryBusPlans")
        Observable<BusPlanBean> queryBusPlans(@Body RequestBody body);

        @POST("BusApi/getLinesByCode")
        Observable<LinesByCodeBean> getLinesByCode(@Body RequestBody body);

        @POST("BusApi/fetchTickets")
        Observable<TicketBean> fetchTickets(@Body RequestBody body);

        @POST("BusApi/queryTickets")
        Observable<TicketBean> queryTickets(@Body RequestBody body);

        @POST("BusApi/queryTicket")
        Observable<TicketBean> queryTicket(@Body RequestBody body);

        @POST("BusApi/fetchTicket")
        Observable<TicketBean> fetchTicket(@Body RequestBody body);

        /**
         * fetchPrice fills PriceBean, one price string per product, any of which may be null.
         */
        @POST("BusApi/fetchPrice")
        Observable<PriceBean> fetchPrice(@Body RequestBody body);

        @POST("BusApi/fetchCharteredPlan")
        Observable<CharteredPlanBean> fetchCharteredPlan(@Body RequestBody body);

        @POST("BusApi/fetchHotZones")
        Observable<HotZoneBean> fetchHotZones(@Body RequestBody body);

        @POST("BusApi/hotZones")
        Observable<HotZoneBean> hotZones(@Body RequestBody body);

        @POST("BusApi/hotZone")
        Observable<HotZoneBean> hotZone(@Body RequestBody body);

        @POST("BusApi/getHotZones")
        Observable<HotZoneBean> getHotZones(@Body RequestBody body);

        @POST("BusApi/fetchCoordinates")
        Observable<CoordinateBean> fetchCoordinates(@Body RequestBody body);

        @POST("BusApi/fetchGeoFences")
        Observable<GeoFenceBean> fetchGeoFences(@Body RequestBody body);

        @POST("BusApi/fetchCityCodes")
        Observable<CityCodeBean> fetchCityCodes(@Body RequestBody body);

        @POST("BusApi/getCityCodes")
        Observable<CityCodeBean> getCityCodes(@Body RequestBody body);

        /**
         * carLocation and getCarLocation share CarLocationBean; to fetch a fresh position,
         * subscribe again, since each subscription sends a new request.
         */
        @POST("BusApi/carLocation")
        Observable<CarLocationBean> carLocation(@Body RequestBody body);

        @POST("BusApi/getCarLocation")
        Observable<CarLocationBean> getCarLocation(@Body RequestBody body);

        /**
         * querySite returns the station list of SiteBean, while searchSite returns SearchSiteBean,
         * whose data has no fields.
         */
        @POST("BusApi/querySite")
        Observable<SiteBean> querySite(@Body RequestBody body);

        @POST("BusApi/queryEnclosure")
        Observable<EnclosureBean> queryEnclosure(@Body RequestBody body);

        @POST("BusApi/searchSite")
        Observable<SearchSiteBean> searchSite(@Body RequestBody body);

        /**
         * queryPlanDate returns day strings in the two-digit-year form of PlanDateBean.
         */
        @POST("BusApi/queryPlanDate")
        Observable<PlanDateBean> queryPlanDate(@Body RequestBody body);
    }

    /**
     * Order calls; five pricing paths share OrderPriceBean and three booking paths share
     * AddPlanOrderBean, so changing either bean affects every path that uses it.
     */
    interface EvaluateApi {
        @POST("EvaluateApi/getOrderList")
        Observable<OrderListBean> getOrderList(@Body RequestBody body);

        @POST("EvaluateApi/orderDetail")
        Observable<OrderDetailBean> orderDetail(@Body RequestBody body);

        @POST("EvaluateApi/getOrderMarkers")
        Observable<OrderMarkerBean> getOrderMarkers(@Body RequestBody body);

        @POST("EvaluateApi/orderMarkers")
        Observable<OrderMarkerBean> orderMarkers(@Body RequestBody body);

        @POST("EvaluateApi/getLastOrder")
        Observable<LastOrderBean> getLastOrder(@Body RequestBody body);

        @POST("EvaluateApi/queryOrderPrice")
        Observable<OrderPriceBean> queryOrderPrice(@Body RequestBody body);

        @POST("EvaluateApi/orderPrice")
        Observable<OrderPriceBean> orderPrice(@Body RequestBody body);

        @POST("EvaluateApi/queryPriceDetail")
        Observable<OrderPriceBean> queryPriceDetail(@Body RequestBody body);

        @POST("EvaluateApi/priceDetail")
        Observable<OrderPriceBean> priceDetail(@Body RequestBody body);

        @POST("EvaluateApi/queryPriceEstimate")
        Observable<OrderPriceBean> queryPriceEstimate(@Body RequestBody body);

        @POST("EvaluateApi/fare")
        Observable<OrderPriceBean> fare(@Body RequestBody body);

        @POST("EvaluateApi/addPlanOrder")
        Observable<AddPlanOrderBean> addPlanOrder(@Body RequestBody body);

        @POST("EvaluateApi/reserve")
        Observable<AddPlanOrderBean> reserve(@Body RequestBody body);

        @POST("EvaluateApi/createPlanOrder")
        Observable<AddPlanOrderBean> createPlanOrder(@Body RequestBody body);

        @POST("EvaluateApi/pay")
        Observable<OrderPayBean> pay(@Body RequestBody body);

        /**
         * quickPay parses into QuickPayBean, whose data is a single string, unlike pay's
         * OrderPayBean.
         */
        @POST("EvaluateApi/quickPay")
        Observable<QuickPayBean> quickPay(@Body RequestBody body);

        /**
         * payDetail fills PayDetailBean; parse its startTime to a long before building a date from
         * it.
         */
        @POST("EvaluateApi/payDetail")
        Observable<PayDetailBean> payDetail(@Body RequestBody body);

        @POST("EvaluateApi/cancelOrder")
        Observable<CancelBean> cancelOrder(@Body RequestBody body);

        @POST("EvaluateApi/queryChangeDetail")
        Observable<ChangeDetailBean> queryChangeDetail(@Body RequestBody body);

        @POST("EvaluateApi/createQrCode")
        Observable<QrCodeBean> createQrCode(@Body RequestBody body);

        @POST("EvaluateApi/getEvaluateCategories")
        Observable<EvaluateCategoriesBean> getEvaluateCategories(@Body RequestBody body);

        /**
         * submitEvaluate reuses CancelBean as its reply type, shared with both cancel paths and
         * cancelExchange.
         */
        @POST("EvaluateApi/submitEvaluate")
        Observable<CancelBean> submitEvaluate(@Body RequestBody body);
    }

    /**
     * Two calls with their own reply beans; uploadGps parses into UploadGpsResultBean, whose data
     * is an untyped Object.
     */
    interface AxbEndpoints {
        @POST("AxbEndpoints/bindAxbNumber")
        Observable<AxbBindNumberBean> bindAxbNumber(@Body RequestBody body);

        @POST("AxbEndpoints/uploadGps")
        Observable<UploadGpsResultBean> uploadGps(@Body RequestBody body);
    }

    /**
     * Passenger calls: the list comes back as PassengerListBean, two query paths return the
     * add-or-update reply PassenerBean, and baseInfo and submitPassenger return the generic
     * BaseBean.
     */
    interface PassengerEndpoints {
        @POST("PassengerEndpoints/passengerList")
        Observable<PassengerListBean> passengerList(@Body RequestBody body);

        @POST("PassengerEndpoints/baseInfo")
        Observable<BaseBean> baseInfo(@Body RequestBody body);

        @POST("PassengerEndpoints/queryPassengers")
        Observable<PassenerBean> queryPassengers(@Body RequestBody body);

        @POST("PassengerEndpoints/queryPassengerDetail")
        Observable<PassenerBean> queryPassengerDetail(@Body RequestBody body);

        @POST("PassengerEndpoints/submitPassenger")
        Observable<BaseBean> submitPassenger(@Body RequestBody body);
    }

    /**
     * Both insurance paths share InsuranceBean.
     */
    interface InsuranceService {
        @POST("InsuranceService/queryInsurance")
        Observable<InsuranceBean> queryInsurance(@Body RequestBody body);

        @POST("InsuranceService/insurance")
        Observable<InsuranceBean> insurance(@Body RequestBody body);
    }

    /**
     * Invoice calls; fetchBaseInfo returns the generic BaseBean, while the others have beans of
     * their own.
     */
    interface InvoiceService {
        @POST("InvoiceService/fetchBaseInfo")
        Observable<BaseBean> fetchBaseInfo(@Body RequestBody body);

        @POST("InvoiceService/fetchCompany")
        Observable<CompanyBean> fetchCompany(@Body RequestBody body);

        @POST("InvoiceService/fetchInvoice")
        Observable<InvoiceBean> fetchInvoice(@Body RequestBody body);

        @POST("InvoiceService/fetchInvoiceDetails")
        Observable<InvoiceDetailsBean> fetchInvoiceDetails(@Body RequestBody body);
    }

    /**
     * Wallet, bill, bank card, withdrawal and recharge calls. checkBankCard is a GET whose three
     * values all go into the query string, with the boolean written as true or false. Its path has
     * no service prefix and resolves against the base URL of whichever Retrofit instance created
     * the interface, so this interface must be created on that client for this call and on the
     * main client for the others.
     */
    interface WalletService {
        @POST("WalletService/queryWallet")
        Observable<WalletBean> queryWallet(@Body RequestBody body);

        @POST("WalletService/queryBills")
        Observable<BillBean> queryBills(@Body RequestBody body);

        @POST("WalletService/queryBankCard")
        Observable<BankCardBean> queryBankCard(@Body RequestBody body);

        /**
         * addBankCard and updateBankCard share AddBankBean.
         */
        @POST("WalletService/addBankCard")
        Observable<AddBankBean> addBankCard(@Body RequestBody body);

        @POST("WalletService/updateBankCard")
        Observable<AddBankBean> updateBankCard(@Body RequestBody body);

        @POST("WalletService/deleteBankCard")
        Observable<DelectBankBean> deleteBankCard(@Body RequestBody body);

        @POST("WalletService/getVerifyCode")
        Observable<CodeBean> getVerifyCode(@Body RequestBody body);

        /**
         * withdraw returns PutForwardBean, the same bean that holds the list of withdrawal
         * records.
         */
        @POST("WalletService/withdraw")
        Observable<PutForwardBean> withdraw(@Body RequestBody body);

        @POST("WalletService/recharge")
        Observable<ChargeBean> recharge(@Body RequestBody body);

        @POST("WalletService/getCommonInfo")
        Observable<BaseBean> getCommonInfo(@Body RequestBody body);

        // 银行卡号校验（卡BIN查询），走 AlipayApiClient
        @GET("validateAndCacheCardInfo.json")
        Observable<BankCheckBean> checkBankCard(@Query("_input_charset") String inputCharset, @Query("cardNo") String cardNo, @Query("cardBinCheck") boolean cardBinCheck);
    }

    /**
     * Goods and exchange calls; cancelExchange also parses into CancelBean.
     */
    interface GoodsApi {
        @POST("GoodsApi/getGoods")
        Observable<GoodsBean> getGoods(@Body RequestBody body);

        @POST("GoodsApi/getExchangeHistory")
        Observable<ExchangeHistoryBean> getExchangeHistory(@Body RequestBody body);

        @POST("GoodsApi/cancelExchange")
        Observable<CancelBean> cancelExchange(@Body RequestBody body);
    }
}
