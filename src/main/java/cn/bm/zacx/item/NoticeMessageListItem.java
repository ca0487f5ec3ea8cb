/*
 * Fills one notification-list row from a MessageInfoBean.MessageData. The @BindView fields are set
 * by the matching binding class before bindData runs. bindData then writes the title and content,
 * shows or hides the unread dot, and picks an icon and date format by message type. Dates come
 * from the createAt string, read as epoch milliseconds and formatted through DateUtils.
 */
package cn.bm.zacx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.MessageInfoBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticeMessageListItem extends BaseItemBinder<MessageInfoBean.MessageData> {

    @BindView(R.id.iv_message_icon)
    ImageView iv_message_icon;
    @BindView(R.id.tv_message_content)
    TextView tv_message_content;
    @BindView(R.id.tv_message_date)
    TextView tv_message_date;
    @BindView(R.id.tv_message_title)
    TextView tv_message_title;
    @BindView(R.id.iv_red_point)
    ImageView iv_red_point;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");

    @Override
    public void bindData(MessageInfoBean.MessageData data, int position, int viewType) {
        // A null item skips every update.
        if (data != null) {
            tv_message_title.setText(data.title);
            tv_message_content.setText(data.content);
            // Both branches set visibility explicitly, so a reused row does not keep the dot state
            // of the message it showed before.
            if (data.isRead) {
                iv_red_point.setVisibility(View.GONE);
            } else {
                iv_red_point.setVisibility(View.VISIBLE);
            }
            // Type 1 gets the system icon and a same-day check. Type 2 gets the notice icon and
            // always shows month and day. Any other type leaves both icon and date unchanged.
            if (1 == data.type) {
                iv_message_icon.setImageResource(R.drawable.icon_system_message);
                // Messages from today show only the time, older ones the date
                if (DateUtils.isSameDay(new Date(Long.valueOf(data.createAt)), new Date(System.currentTimeMillis()))) {
                    tv_message_date.setText(DateUtils.formatTimestamp("HH:mm", Long.valueOf(data.createAt)));
                } else {
                    // The MM月dd日 pattern gives a two-digit month and day separated by the Chinese
                    // month and day characters, with no year.
                    tv_message_date.setText(DateUtils.formatTimestamp("MM月dd日", Long.valueOf(data.createAt)));
                }
            } else if (2 == data.type) {
                iv_message_icon.setImageResource(R.drawable.icon_notice_message);
                tv_message_date.setText(DateUtils.formatTimestamp("MM月dd日", Long.valueOf(data.createAt)));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout is inflated for each row, and its ids must match the five @BindView fields.
        return R.layout.item_notice_message_list;
    }
}
