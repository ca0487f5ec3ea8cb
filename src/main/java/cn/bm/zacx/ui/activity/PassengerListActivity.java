/*
 * Lists passengers in a RecyclerView and opens AddPassengerActivity, either with a tapped
 * passenger attached or empty from the add row. initData sets the status bar, the title, the
 * adapter over the passengers list, and the click handlers. onResume asks PassengerListPresenter
 * to load passengers every time the screen comes forward. setPassengers replaces the list and
 * refreshes the adapter with it.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.PassenerInfo;
import cn.bm.zacx.item.PassengersItem;
import cn.bm.zacx.presenter.PassengerListPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PassengerListActivity extends BaseActivity<PassengerListPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ll_add_passenger)
    LinearLayout ll_add_passenger;
    @BindView(R.id.recyclerView_passenger)
    RecyclerView recyclerView_passenger;

    private HeaderFooterAdapter<PassenerInfo> adapter;
    /**
     * Starts as an empty list so the adapter has data before the first load; setPassengers
     * replaces this reference rather than filling it.
     */
    private List<PassenerInfo> passengers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passenger_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8), 0);
        tv_header.setText("乘客");
        recyclerView_passenger.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // Every row gets a new PassengersItem binder, whatever its view type.
        adapter = new HeaderFooterAdapter<PassenerInfo>(PassengerListActivity.this, passengers) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new PassengersItem();
            }
        };
        recyclerView_passenger.setAdapter(adapter);
        adapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(PassengerListActivity.this, AddPassengerActivity.class);
                // Reads the passengers field at tap time, so after setPassengers the position
                // indexes the newly set list. The cast to Serializable lets the element be put
                // into the intent.
                intent.putExtra("passenger", (Serializable) passengers.get(pos));
                startActivity(intent);
            }
        });
        ll_add_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PassengerListActivity.this, AddPassengerActivity.class));
            }
        });
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading runs on every resume, the list is refreshed after returning from
        // AddPassengerActivity, at the cost of one load each time the screen is shown.
        getPresenter().loadPassengers();
    }

    public void setPassengers(List<PassenerInfo> list) {
        // The same list object is kept here and given to the adapter, so row positions and the
        // item click handler refer to the same data.
        this.passengers = list;
        adapter.setItems(this.passengers);
    }

    @Override
    public BasePresenter createPresenter() {
        return new PassengerListPresenter();
    }
}
