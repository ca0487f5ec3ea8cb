/*
 * Lists the user's bank cards so one can be picked and returned to the caller, and lets cards be
 * unbound. onResume asks BindCardPresenter to load cards, which come back through setCards into
 * cardList. Tapping a card returns it under "cardInfo" with RESULT_OK. In edit mode a delete tap
 * opens a confirm dialog, which sends the unbind request and records the card in pendingUnbinds.
 * onUnbindSuccess then removes that card by id. Adding a card starts AddCardActivity, and the
 * reload on the next onResume shows the new card.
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
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.BankAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BankCardInfo;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.item.BankCardListItem;
import cn.bm.zacx.presenter.BindCardPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindCardActivity extends BaseActivity<BindCardPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.recyclerView_card)
    RecyclerView recyclerView;

    @BindView(R.id.ll_add_bank)
    LinearLayout ll_add_bank;


    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    HeaderFooterAdapter<BankCardInfo> itemAdapter;
    /**
     * The adapter actually attached to the list; its click and delete callbacks give positions
     * that index into cardList.
     */
    BankAdapter bankAdapter;

    /**
     * Filled and reordered only by setCards and onUnbindSuccess, so the positions from the adapter
     * refer to this list.
     */
    List<BankCardInfo> cardList = new ArrayList<>();

    private NoticeDialog noticeDialog;
    /**
     * Toggled by the right title button and passed to the adapter to show or hide the delete
     * controls.
     */
    private boolean editMode;
    // the dialog is reused, so the card to unbind is read when the user confirms
    private int deletePosition;
    // cards whose unbind request is still pending, keyed by the position sent with the request
    private final Map<Integer, BankCardInfo> pendingUnbinds = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("绑定银行卡");
        tv_title_right.setText("编辑");
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        itemAdapter = new HeaderFooterAdapter<BankCardInfo>(BindCardActivity.this, cardList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new BankCardListItem(BindCardActivity.this);
            }
        };

        bankAdapter = new BankAdapter(cardList);
        recyclerView.setAdapter(bankAdapter);
        bankAdapter.setListener(new BankAdapter.BankCardListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("cardInfo", cardList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDeleteClick(View v, int position) {
                // Stored before the dialog is shown because the dialog and its callback are built
                // once and read this field when the user confirms.
                deletePosition = position;
                if (noticeDialog == null) {
                    noticeDialog = new NoticeDialog(BindCardActivity.this);
                    noticeDialog.setContent("提示", "解绑当前银行卡？", "确定", "取消", true);
                    noticeDialog.setCallback(new BaseDialog.DialogCallback() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onResult(Object result) {
                            // Confirming sends the request. For example, confirming a delete at
                            // position 2 stores cardList.get(2) under key 2 and sends its id with
                            // 2. A second request for the same position replaces the earlier
                            // entry.
                            noticeDialog.dismiss();
                            BankCardInfo card = cardList.get(deletePosition);
                            pendingUnbinds.put(deletePosition, card);
                            getPresenter().deleteBankCard(card.id, deletePosition);
                        }
                    });
                }
                noticeDialog.show();
            }

        });

        itemAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("cardInfo", cardList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when a user id is stored; because this runs on every resume, coming back from
        // AddCardActivity refreshes the list.
        if (EmptyUtils.isNotEmpty(AppPrefs.getUserId())) {
            getPresenter().loadBankCards();
        }
    }

    public void setCards(List<BankCardInfo> list) {
        // A null or empty result is ignored, so the cards already shown stay on screen.
        if (list != null && list.size() > 0) {
            cardList.clear();
            cardList.addAll(list);
            bankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The position identifies the pending request; the card is then found in cardList by its id.
     */
    public void onUnbindSuccess(int position) {
        ToastUtil.show("解绑成功");
        // Searching by id rather than reusing the position removes the right card even if setCards
        // reordered cardList while the request was pending. With no pending entry nothing is
        // removed, but the list is still refreshed.
        BankCardInfo card = pendingUnbinds.remove(position);
        if (card != null) {
            for (int i = 0; i < cardList.size(); i++) {
                if (cardList.get(i).id == card.id) {
                    cardList.remove(i);
                    break;
                }
            }
        }
        bankAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_title_left, R.id.ll_add_bank, R.id.tv_title_right})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // The label shows the action the next tap will take: "完成" while editing, "编辑"
                // otherwise.
                if (editMode) {
                    tv_title_right.setText("编辑");
                } else {
                    tv_title_right.setText("完成");
                }
                editMode = !editMode;
                bankAdapter.setDeleteMode(editMode);

                break;

            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_add_bank:
                // Started without expecting a result; the new card appears through the reload in
                // onResume.
                startActivity(new Intent(this, AddCardActivity.class));
                break;
        }
    }

    /**
     * This presenter loads the cards and sends the unbind requests that reply through setCards and
     * onUnbindSuccess.
     */
    @Override
    public BasePresenter createPresenter() {
        return new BindCardPresenter();
    }
}
