/*
 * Shows the user's saved receiving addresses and lets them either pick one or edit one. The
 * presenter reloads the list on every onResume and hands it back through setAddressList, which
 * marks the address passed in through the launching Intent as checked before giving the list to
 * the adapter. A tap on a row depends on the "addressFrom" extra. With "addressLis", the tapped
 * address goes back to the caller as the activity result; any other value, or none, opens
 * AddAddressActivity to edit that entry.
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
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.presenter.AddressListPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.ReceivingAddressItem;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity<AddressListPresenter>{

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.recyclerView_address)
    RecyclerView recyclerView_address;
    @BindView(R.id.ll_add_address)
    LinearLayout ll_add_address;

    /**
     * Swapped for the presenter's list in setAddressList. The click handler reads this field, so a
     * tapped position always indexes the list the adapter was last given.
     */
    private List<ReceivingAddressBean.ReceivingAddressData> addressList = new ArrayList<>();
    /**
     * Address the caller marked as current, read from the "addressData" extra. It can be null, and
     * then no row's check flag is touched.
     */
    ReceivingAddressBean.ReceivingAddressData selectedAddress;
    /**
     * Decides whether a row tap returns a choice or opens the editor.
     */
    private String addressFrom;
    private HeaderFooterAdapter<ReceivingAddressBean.ReceivingAddressData> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8), 0);
        selectedAddress = (ReceivingAddressBean.ReceivingAddressData) getIntent().getSerializableExtra("addressData");
        addressFrom = getIntent().getStringExtra("addressFrom");
        tv_header.setText("地址");
        recyclerView_address.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // The list has a single row type, so createItem ignores the type and always builds a
        // ReceivingAddressItem.
        adapter = new HeaderFooterAdapter<ReceivingAddressBean.ReceivingAddressData>(this, addressList) {
            @Override
            public BaseItemBinder createItem(int type) {
                return new ReceivingAddressItem(AddressListActivity.this);
            }
        };
        recyclerView_address.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Picker mode: the caller gets the whole tapped entry under "chooseAddress" with
                // RESULT_OK, and this screen closes. For example, a caller that sent "addressLis"
                // and taps row 2 receives addressList.get(2).
                if (EmptyUtils.isNotEmpty(addressFrom) && "addressLis".equals(addressFrom)) {
                    Intent intent = new Intent();
                    intent.putExtra("chooseAddress",(Serializable)addressList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Browse mode: the tapped entry opens in AddAddressActivity under
                    // "addressInfo" for editing, and this screen stays on the back stack.
                    Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                    intent.putExtra("addressInfo", (Serializable) addressList.get(position));
                    startActivity(intent);
                }
            }
        });
        ll_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is passed, so AddAddressActivity opens empty for a new address.
                startActivity(new Intent(AddressListActivity.this, AddAddressActivity.class));
            }
        });

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reloading here instead of only in initData means that coming back from adding or editing an
     * address shows the updated list without extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadAddressList();
    }

    /**
     * Called with the loaded addresses. Each entry whose id equals the selected address's id gets
     * isCheck true and every other entry gets false, so at most the matching ids are shown
     * checked.
     */
    public void setAddressList(List<ReceivingAddressBean.ReceivingAddressData> newList){

        if(selectedAddress != null) {
            if(newList != null){
                for (ReceivingAddressBean.ReceivingAddressData receivingAddressData : newList){
                    if(selectedAddress.id == receivingAddressData.id){
                        receivingAddressData.isCheck = true;
                    } else {
                        receivingAddressData.isCheck = false;
                    }
                }
            }
        }

        // The field is replaced as well as the adapter items, so the click handler's get(position)
        // matches what is on screen.
        addressList = newList;
        adapter.setItems(addressList);
    }

    @Override
    public BasePresenter createPresenter() {
        return new AddressListPresenter();
    }

}
