/*
 * Fills one goods row with the goods name, the points it costs and its first image, which is
 * loaded through PictureLoader using the context given at construction. bindData reads the item's
 * fields directly, so it expects a non-null bean.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.GoodsBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.PictureLoader;

public class ShoppingListItem extends BaseItemBinder<GoodsBean.GoodsList> {

    @BindView(R.id.iv_goods_pic)
    ImageView iv_goods_pic;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_need_integral)
    TextView tv_need_integral;

    private Context context;

    public ShoppingListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(GoodsBean.GoodsList item, int position, int itemViewType) {
        tv_goods_name.setText(item.name);
        // Appending an empty string hands setText a String; a bare int would instead be taken as a
        // resource id.
        tv_need_integral.setText(item.priceIntegral + "");
        PictureLoader.loadDefault(context, item.image1, iv_goods_pic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shopping_list;
    }
}
