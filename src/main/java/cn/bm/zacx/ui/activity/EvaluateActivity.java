/*
 * Builds an evaluation for one order from three inputs: a score row for each category, a
 * four-column grid of labels that can be toggled, and optional free text, which it then sends
 * together. initData reads the order id from the intent, sets up both adapters over the ratings
 * and labels lists, and asks the presenter for categories. showCategories refills those same lists
 * in place. The submit handler reads the lists as they stand at click time, so it uses whatever
 * the beans hold at that moment without copying them.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CatgList;
import cn.bm.zacx.bean.EvaluateCategoriesBean;
import cn.bm.zacx.bean.EvaluateEnter;
import cn.bm.zacx.bean.LabelBean;
import cn.bm.zacx.bean.RatingBarBean;
import cn.bm.zacx.presenter.EvaluatePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.EvaluateItem;
import cn.bm.zacx.item.LabelItem;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**评价*/
public class EvaluateActivity extends BaseActivity<EvaluatePresenter> {
    @BindView(R.id.iv_title_left) ImageView iv_title_left;
    @BindView(R.id.tv_header) TextView tv_header;
    @BindView(R.id.recyclerView_v) RecyclerView recyclerView_v;
    @BindView(R.id.recyclerView_h) RecyclerView recyclerView_h;
    @BindView(R.id.et_evaluate) EditText et_evaluate;
    @BindView(R.id.bt_submit) Button bt_submit;

    HeaderFooterAdapter<RatingBarBean> ratingAdapter;
    HeaderFooterAdapter<LabelBean> labelAdapter;
    List<RatingBarBean> ratings = new ArrayList<>();
    List<LabelBean> labels = new ArrayList<>();
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        // A missing "evaluateinfo" extra leaves -1, and submit then only shows an error toast
        // instead of sending.
        orderId = getIntent().getIntExtra("evaluateinfo",-1);
        tv_header.setText("评价");
        recyclerView_v.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));

        ratingAdapter = new HeaderFooterAdapter<RatingBarBean>(this,ratings) {
            @Override
            public BaseItemBinder getItemBinder(int itemType) {
                return new EvaluateItem();
            }
        };

        recyclerView_v.setAdapter(ratingAdapter);

        // Labels are laid out four per row, so 10 labels fill three rows of 4, 4 and 2.
        recyclerView_h.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 4));
        labelAdapter = new HeaderFooterAdapter<LabelBean>(this,labels) {
            @Override
            public BaseItemBinder getItemBinder(int itemType) {
                return new LabelItem(EvaluateActivity.this);
            }
        };
        recyclerView_h.setAdapter(labelAdapter);

        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The toggle flips the flag on the bean itself, and setItems gets the same list
                // back so it redraws; submit later filters labels on this flag.
                labels.get(position).setSelect(!labels.get(position).isSelect());
                labelAdapter.setItems(labels);
            }
        });


        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(-1 == orderId){
                    ToastUtil.show("订单编号有误");
                }else {
                    EvaluateEnter enter = new EvaluateEnter();
                    List<CatgList> catgList = new ArrayList<>();
                    List<String> labelList = new ArrayList<>();

                    // Every category becomes one CatgList entry with its title and the score its
                    // bean currently holds, in display order.
                    for(RatingBarBean ratingBarBean : ratings){
                        CatgList category = new CatgList();
                        category.typeName = ratingBarBean.getTitle();
                        category.typeScore = ratingBarBean.getNumber();

                        catgList.add(category);
                    }
                    enter.setCatgList(catgList);

                    // Only selected labels are sent: with labels A, B and C and only B selected,
                    // labelList is just [B].
                    for(LabelBean labelBean : labels){
                        if(labelBean.isSelect()){
                            labelList.add(labelBean.getLabelTitle());
                        }
                    }

                    enter.setLabeLList(labelList);
                    // Blank or whitespace-only text leaves the description unset, so no empty
                    // string is sent.
                    if(EmptyUtils.isNotEmpty(et_evaluate.getText().toString().trim())){
                        enter.setDescription(et_evaluate.getText().toString().trim());
                    }

                    enter.setOrderId(orderId);//订单编号

                    getPresenter().submitEvaluate(enter);

                }
            }
        });

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This request is made last, after both adapters are built; showCategories refills the
        // lists those adapters display.
        getPresenter().loadCategories();
    }

    /**评价类目*/
    public void showCategories(EvaluateCategoriesBean.EvaluateCategoriesData categories){
        // Each half is refilled only when its incoming list is non-empty, so a null or empty list
        // leaves the rows already shown untouched.
        if(null != categories){
            if(null != categories.catgList && categories.catgList.size() > 0){
                if(null != ratings){
                    // Clearing and re-adding keeps the same list object that the adapter and the
                    // submit handler use, and drops any earlier scores.
                    ratings.clear();
                }
                // With catgList ["Service", "Safety"], this builds two RatingBarBeans titled in
                // that order.
                for(String s :categories.catgList){
                    RatingBarBean bean = new RatingBarBean();
                    bean.setTitle(s);
                    ratings.add(bean);
                }
                ratingAdapter.setItems(ratings);
            }
            if(null != categories.labeLList && categories.labeLList.size() > 0){
                if(null != labels){
                    // Clearing also discards any earlier label selections, because the new beans
                    // are created fresh.
                    labels.clear();
                }
                for(String s: categories.labeLList){
                    LabelBean bean = new LabelBean();
                    bean.setLabelTitle(s);
                    labels.add(bean);
                }
                labelAdapter.setItems(labels);
            }

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new EvaluatePresenter();
    }
}
