/*
 * Edits a user profile: nickname, email, address, sex check boxes, avatar, real-name status and a
 * relatives list. initData makes the check boxes exclude each other and builds the relatives
 * adapter around one RelativesItem, which reports deletions back through onDelete. It then asks
 * PersonSettingPresenter to load user info, and setUserInfo fills the screen from a loaded record.
 * The right header text sends the edited fields, relatives and avatar string to the presenter.
 * Avatar picking opens UploadAvatarDialog, and onActivityResult forwards the picker result to the
 * presenter.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.RelativesBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.UploadAvatarDialog;
import cn.bm.zacx.item.RelativesItem;
import cn.bm.zacx.presenter.PersonSettingPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PickerUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonSettingActivity extends BaseActivity<PersonSettingPresenter> implements RelativesItem.OnDeleteListener {
    HeaderFooterAdapter<RelativesBean> relativesAdapter;
    /**
     * One binder instance serves every row, so the delete listener set once in initData covers all
     * of them.
     */
    RelativesItem relativesItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("个人设置");
        tv_title_right.setText("完成");
        cb_boy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A box unchecks the other only when it becomes checked, so both boxes can be
                // empty but never both checked. For example, checking the boy box while the girl
                // box is checked unchecks the girl box, and her listener then fires with false and
                // does nothing.
                if (isChecked && cb_girl.isChecked()) {
                    cb_girl.setChecked(false);
                }
            }
        });
        cb_girl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && cb_boy.isChecked()) {
                    cb_boy.setChecked(false);
                }
            }
        });
        relativesItem = new RelativesItem();
        relativesItem.setListener(this);
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        relativesAdapter = new HeaderFooterAdapter<RelativesBean>(this, relatives) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return relativesItem;
            }
        };
        recyclerView.setAdapter(relativesAdapter);

        // setUserInfo writes into relativesAdapter, so the adapter must exist before any loaded
        // data is applied.
        getPresenter().loadUserInfo();

    }

    @OnClick({
            R.id.iv_title_left,
            R.id.tv_title_right,
            R.id.iv_head_pic,
            R.id.ll_add_relatives,
            R.id.ll_real
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // Texts are trimmed before sending. headPortrait is null until setUserInfo or
                // loadHeadPortrait sets an avatar string.
                getPresenter().updateUserInfo(tv_address.getText().toString().trim(), tv_email.getText().toString().trim(),
                        relatives, headPortrait, tv_nick_name.getText().toString().trim());
                break;
            case R.id.ll_add_relatives:
                // At five or more relatives a toast reports the limit of five.
                if (relatives.size() >= 5) {
                    ToastUtil.show("只能添加5个亲友");
                }

                break;
            case R.id.iv_head_pic:
                initView();
                break;
            case R.id.ll_real:
                // Only a user whose cardNo is empty is sent to RealNameAuthenticationActivity. A
                // tap before userInfo has loaded does nothing.
                if (userInfo != null && EmptyUtils.isEmpty(userInfo.cardNo)) {
                    startActivity(new Intent(this, RealNameAuthenticationActivity.class));
                }
                break;
        }
    }

    public void setUserInfo(UserInfoBean.UserInfoData userInfo) {
        if (userInfo != null) {
            // walletBalance is static, so the value stays after this activity is gone.
            PrivacyPolicy.walletBalance = userInfo.wallet;
            this.userInfo = userInfo;
            tv_nick_name.setText(userInfo.nickName);
            tv_email.setText(userInfo.email);
            tv_address.setText(userInfo.address);
            // A sex of 1 shows 男 (male) and 2 shows 女 (female); any other value, such as
            // TYPE_OTHER (3), leaves tv_sex unchanged.
            if (SEX_MALE == userInfo.sex) {
                tv_sex.setText("男");
            } else if (SEX_FEMALE == userInfo.sex) {
                tv_sex.setText("女");
            }
            if (EmptyUtils.isNotEmpty(userInfo.cardNo)) {
                tv_real_name.setText("已认证");
            } else {
                tv_real_name.setText("未认证");
            }
            // A null or empty contact list keeps the current relatives instead of clearing them.
            if (userInfo.emergencyContactList != null && userInfo.emergencyContactList.size() > 0) {
                this.relatives = userInfo.emergencyContactList;
                relativesAdapter.setItems(this.relatives);
            }

            // The avatar changes only when the record has a non-empty string; otherwise
            // iv_head_pic and headPortrait keep their current values.
            if (EmptyUtils.isNotEmpty(userInfo.headPortrait)) {
                loadHeadPortrait(userInfo.headPortrait);
                headPortrait = userInfo.headPortrait;
            }
        }
    }

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    public static final int TYPE_OTHER = 3;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_nick_name)
    EditText tv_nick_name;
    @BindView(R.id.tv_email)
    EditText tv_email;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.cb_boy)
    CheckBox cb_boy;
    @BindView(R.id.cb_girl)
    CheckBox cb_girl;
    @BindView(R.id.tv_address)
    EditText tv_address;
    @BindView(R.id.tv_relatives_phone)
    EditText tv_relatives_phone;
    @BindView(R.id.tv_relatives_name)
    TextView tv_relatives_name;
    @BindView(R.id.ll_add_relatives)
    LinearLayout ll_add_relatives;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_real)
    LinearLayout ll_real;
    private UploadAvatarDialog avatarDialog;
    /**
     * Shared by the adapter, the update call and onDelete; setUserInfo may replace it with the
     * loaded contact list.
     */
    List<RelativesBean> relatives = new ArrayList<>();
    private String headPortrait;

    @Override
    public BasePresenter createPresenter() {
        return new PersonSettingPresenter();
    }

    public void loadHeadPortrait(String avatarImgStr) {
        // The string is recorded before loading so that a later update sends the same avatar that
        // is displayed.
        headPortrait = avatarImgStr;
        PictureLoader.loadFromActivityWithPlaceholder(this, avatarImgStr, iv_head_pic, R.drawable.default_head_bg);
    }

    //拍照和照片的dialog
    protected void initView() {
        // The dialog is created on first use and reused on later taps.
        if (avatarDialog == null) {
            avatarDialog = new UploadAvatarDialog(PersonSettingActivity.this);
        }
        avatarDialog.show();
    }

    UserInfoBean.UserInfoData userInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PickerUtils.getResult() is read on every result, whatever the requestCode, and passed on
        // together with the request and result codes.
        Log.i("dms", PickerUtils.getResult().toString());
        getPresenter().onActivityResult(requestCode, resultCode, data, PickerUtils.getResult());
    }

    @Override
    public void onDelete(int position) {
        // Removes the row at the given position, then gives the same list back to the adapter so
        // the list redraws.
        if (relatives.get(position) != null) {
            relatives.remove(position);
            relativesAdapter.setItems(relatives);
        }
    }
}
