/*
 * Fills one exchange history row from a GoodsExChangeInfo: name, creation date, price in points,
 * description and picture, the picture loaded through PictureLoader with the Context from the
 * constructor.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.PictureLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodsHistoryListItem extends BaseItemBinder<ExchangeHistoryBean.GoodsExChangeInfo> {

    private Context context;
    /**
     * Pattern gives a two-digit year, month and day joined by slashes; the instance belongs to
     * this item and is reused on every bind.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_goods_integral)
    TextView tv_goods_integral;
    @BindView(R.id.tv_goods_explain)
    TextView tv_goods_explain;
    @BindView(R.id.iv_goods_pic)
    ImageView iv_goods_pic;

    public GoodsHistoryListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(ExchangeHistoryBean.GoodsExChangeInfo goodsExChangeInfo, int position, int type) {
        if (goodsExChangeInfo != null) {
            tv_goods_name.setText(goodsExChangeInfo.name);
            // createAt is parsed with Long.valueOf and taken as epoch milliseconds by the Date
            // constructor; a null or non-numeric value throws NumberFormatException.
            Date date = new Date(Long.valueOf(goodsExChangeInfo.createAt));
            tv_date.setText(dateFormat.format(date));
            tv_goods_integral.setText(goodsExChangeInfo.priceIntegral + "积分");
            tv_goods_explain.setText(goodsExChangeInfo.description);
            PictureLoader.loadDefault(context, goodsExChangeInfo.image3, iv_goods_pic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_googs_exchange_history;
    }
}
