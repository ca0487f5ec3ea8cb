/*
 * Test screen for `ExpandableRecyclerView`. It shows a `CityLineAdapter` in a vertical list and
 * pops a toast naming the group and position of each tapped item.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.CityLineAdapter;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView;

/**
 * <b>功能描述：</b>测试ExpandableRecyclerView<br>
 */
public class TestERActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_er);
        ExpandableRecyclerView recyclerView = (ExpandableRecyclerView)findViewById(R.id.recyclerView);
        assert recyclerView != null;
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter is constructed with null data.
        CityLineAdapter adapter = new CityLineAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExpandableRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int group, int position) {
                // Tapping the third child of the first group, for example, shows
                // "group0:position2".
                ToastUtil.show("group"+group +":position"+position);
            }
        });

    }
}
