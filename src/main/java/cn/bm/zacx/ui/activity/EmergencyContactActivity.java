/*
 * Shows the user's emergency contacts in a vertical list and opens an edit screen to add or change
 * one. initData builds the adapter over the relatives list and wires three click handlers. Each
 * onResume asks the presenter to load contacts again, and showRelatives swaps in a new list for
 * both the adapter and the row click handler. Row clicks read from the relatives field, so it has
 * to stay the same list the adapter was last given.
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
import cn.bm.zacx.bean.RelativesBean;
import cn.bm.zacx.presenter.EmergencyContactPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.ContactsItem;
import cn.bm.zacx.util.ResourceUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**紧急联系人*/
public class EmergencyContactActivity extends BaseActivity<EmergencyContactPresenter> {
    @BindView(R.id.iv_title_left) ImageView iv_title_left;
    @BindView(R.id.tv_header) TextView tv_header;
    @BindView(R.id.tv_title_right) TextView tv_title_right;
    @BindView(R.id.ll_add_contact) LinearLayout ll_add_contact;
    @BindView(R.id.recyclerView_contact) RecyclerView recyclerView_contact;

    HeaderFooterAdapter<RelativesBean> adapter;
    List<RelativesBean> relatives = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.Cf8f8f8),0);
        tv_header.setText("紧急联系人");
        recyclerView_contact.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // getItemBinder ignores itemType, so every row is drawn by a new ContactsItem.
        adapter = new HeaderFooterAdapter<RelativesBean>(this,relatives) {
            @Override
            public BaseItemBinder getItemBinder(int itemType) {
                return new ContactsItem();
            }
        };

        recyclerView_contact.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(EmergencyContactActivity.this,EditConstactActivity.class);
                // The clicked contact is passed under the "contast" key; the add button below
                // opens the same screen with no extra.
                intent.putExtra("contast",relatives.get(position));
                startActivity(intent);
            }
        });

        ll_add_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EmergencyContactActivity.this,EditConstactActivity.class));
            }
        });

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means the list is fetched again whenever the
        // activity comes back to the foreground, for example after the edit screen finishes.
        getPresenter().loadContacts();
    }

    public void showRelatives(List<RelativesBean> relatives){
        // The field is reassigned before setItems so that later row clicks index into the list now
        // on screen; a null argument reaches setItems unchecked.
        this.relatives = relatives;
        adapter.setItems(this.relatives);
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmergencyContactPresenter();
    }
}
