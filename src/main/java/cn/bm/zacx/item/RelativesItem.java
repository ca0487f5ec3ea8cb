/*
 * Shows a relative's name and editable phone number in a list row and reports deletes through a
 * listener. Phone edits are written back to the bean only when the text is exactly 11 characters
 * long. Each EditText remembers its current watcher in a view tag, and bindData swaps that watcher
 * out before refilling the text.
 */
package cn.bm.zacx.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.RelativesBean;
import cn.bm.zacx.recycler.BaseItemBinder;

public class RelativesItem extends BaseItemBinder<RelativesBean> {

    @BindView(R.id.tv_relatives_name)
    TextView tv_relatives_name;
    @BindView(R.id.tv_relatives_phone)
    EditText tv_relatives_phone;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * One listener serves all rows. It receives the position captured when the row was bound, and
     * a null listener makes delete do nothing.
     */
    private OnDeleteListener listener;

    public OnDeleteListener getListener() {
        return listener;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(RelativesBean item, int position, int itemViewType) {
        // The row's own view keeps its watcher, as one item binds every row.
        Object oldWatcher = tv_relatives_phone.getTag(R.id.tv_relatives_phone);
        // The old watcher is removed before setText, so the new text is not written into the
        // previously bound bean.
        if (oldWatcher instanceof TextWatcher) {
            tv_relatives_phone.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (item != null) {
            tv_relatives_name.setText(item.name);
            tv_relatives_phone.setText(item.phone);
        }
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is checked before trimming: ten digits plus a trailing space pass and
                // store ten digits. Shortening the text below 11 leaves the last stored value.
                if (editable.toString().length() == 11) {
                    item.phone = editable.toString().trim();
                }
            }
        };
        // The watcher is added after setText, so filling the field does not trigger it.
        tv_relatives_phone.addTextChangedListener(phoneWatcher);
        tv_relatives_phone.setTag(R.id.tv_relatives_phone, phoneWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_relatives_list;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
