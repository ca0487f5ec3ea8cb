/*
 * Binds one rating row: shows the bean's title and rating, and writes each rating change back into
 * the same RatingBarBean.
 */
package cn.bm.zacx.item;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RatingBarBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DebugLog;

public class EvaluateItem extends BaseItemBinder<RatingBarBean> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;

    @Override
    public void bindData(final RatingBarBean bean, int position, int type) {
        // The listener is replaced before setRating runs, so a callback raised by setRating writes
        // into this bean rather than into the one bound before.
        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                DebugLog.logTextDetail("dms", "rating=" + rating);
                DebugLog.logTextDetail("dms", "fromUser=" + fromUser);
                bean.setNumber(rating);
            }
        });
        rating_bar.setRating(bean.getNumber());
        tv_title.setText(bean.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_evaluate_list;
    }
}
