/*
 * Lists places around a chosen point and marks the one whose coordinates match that point. The
 * point is fixed at construction. Each bind writes the name and address, then picks a highlighted
 * or plain style.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class AroundAddressItem extends BaseItemBinder<AddressChooseBean> {

    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_site_address)
    TextView tv_site_address;
    @BindView(R.id.iv_address_choose)
    ImageView iv_address_choose;
    private Context context;
    /**
     * A zero in either coordinate turns highlighting off for every row.
     */
    private double latitude;
    private double longitude;

    public AroundAddressItem(double latitude, double longitude, Context context) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void bindData(AddressChooseBean obj, int viewType, int position) {
        tv_site_name.setText(obj.getSiteName());
        tv_site_address.setText(obj.getAddressName());
        // A match needs exact double equality on both coordinates and also viewType 0. Example:
        // with point 30.5/114.3, a row at 30.5/114.3 with viewType 0 gets CF1830B text and the
        // visible check icon, while a row at 30.50001 gets C333333 with the icon gone. Every
        // branch sets both colour and visibility, so a reused row never keeps an earlier
        // highlight.
        if (latitude != 0 && longitude != 0) {
            if (viewType == 0 && (obj.getLat() == latitude && obj.getLon() == longitude)) {
                tv_site_name.setTextColor(context.getResources().getColor(R.color.CF1830B));
                iv_address_choose.setVisibility(View.VISIBLE);
            } else {
                tv_site_name.setTextColor(context.getResources().getColor(R.color.C333333));
                iv_address_choose.setVisibility(View.GONE);
            }
        } else {
            tv_site_name.setTextColor(context.getResources().getColor(R.color.C333333));
            iv_address_choose.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_around_address_list;
    }

}
