/*
 * Renders one bus route as its name, a map link and two horizontal lists of start and end stops.
 * bindData copies the bean's stop lists into lists owned by this item. On every bind it then
 * builds a fresh layout manager and HeaderFooterAdapter for each RecyclerView. Clicks go back to
 * the hosting ChooseBusLineActivity, so the constructor's Context must be that activity. The map
 * link reports the route position, and a tap on either stop list calls startBusClassSelect with
 * the route and stop positions.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.ui.activity.ChooseBusLineActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.view.ParentClickHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChooseBusLineItem extends BaseItemBinder<RouteBusBean.DataBean> {

    @BindView(R.id.tv_line_name)
    TextView tvLineName;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.rv_start)
    RecyclerView rvStart;
    @BindView(R.id.rv_end)
    RecyclerView rvEnd;
    @BindView(R.id.hs_bus_line)
    ParentClickHorizontalScrollView hsBusLine;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Both adapters are recreated on each bind by setupStartList and setupEndList.
     */
    private HeaderFooterAdapter<RouteBusBean.DataBean.SiteStartListBean> siteStartAdapter;
    private HeaderFooterAdapter<RouteBusBean.DataBean.SiteEndListBean> siteEndAdapter;

    /**
     * Backing lists handed to the adapters; cleared and refilled on each bind so the adapters show
     * the current route's stops.
     */
    private List<RouteBusBean.DataBean.SiteStartListBean> siteStartList = new ArrayList<>();
    private List<RouteBusBean.DataBean.SiteEndListBean> siteEndList = new ArrayList<>();
    /**
     * Cast to ChooseBusLineActivity in every click handler, so any other Context type throws
     * ClassCastException on click.
     */
    Context context;

    public ChooseBusLineItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_bus_line;
    }

    @Override
    public void bindData(RouteBusBean.DataBean bean, int position, int itemViewType) {
        if (bean != null) {
            // A missing or empty name gives empty text, so a recycled row never shows the previous
            // route's name.
            if (EmptyUtils.isNotEmpty(bean.getName())) {
                tvLineName.setText(bean.getName());
            } else {
                tvLineName.setText("");
            }
            siteStartList.clear();
            // ArrayList.addAll throws NullPointerException on a null collection, so both stop
            // lists in the bean must be non-null.
            siteStartList.addAll(bean.getSiteStartList());
            siteEndList.clear();
            siteEndList.addAll(bean.getSiteEndList());
            setupStartList(position);
            setupEndList(position);
            // The listener captures this bind's position; binding the row again replaces the
            // listener.
            tvMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChooseBusLineActivity)context).onMapClick(position);
                }
            });
        }
    }


    /**
     * Start and end taps both call startBusClassSelect(position, sitePosition); the call carries
     * no flag for which list was tapped.
     */
    private void setupStartList(int position) {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStart.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Fixed size tells RecyclerView that adapter changes do not change its own size; turning
        // off nested scrolling keeps it from passing scroll events up to its parents.
        rvStart.setHasFixedSize(true);
        rvStart.setNestedScrollingEnabled(false);
        siteStartAdapter = new HeaderFooterAdapter<RouteBusBean.DataBean.SiteStartListBean>(context,siteStartList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                // The adapter asks for a new startSiteItem binder whenever it needs one.
                return new startSiteItem();
            }
        };
        rvStart.setAdapter(siteStartAdapter);
        siteStartAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int sitePosition) {
                ((ChooseBusLineActivity)context).startBusClassSelect(position,sitePosition);
            }
        });

    }

    private void setupEndList(int position) {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Only the end list turns on auto-measure for its layout manager.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvEnd.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        rvEnd.setHasFixedSize(true);
        rvEnd.setNestedScrollingEnabled(false);
        siteEndAdapter = new HeaderFooterAdapter<RouteBusBean.DataBean.SiteEndListBean>(context,siteEndList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new endSiteItem();
            }
        };
        rvEnd.setAdapter(siteEndAdapter);
        siteEndAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int sitePosition) {
                ((ChooseBusLineActivity)context).startBusClassSelect(position,sitePosition);
            }
        });
    }
}
