/*
 * Binds the generic AppUserInfoBean to UserInfoData, so the reply's data parses straight into
 * these profile fields on top of those inherited from AppUserInfoBean.DataBean.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The current user's profile.
 */
public class UserInfoBean extends AppUserInfoBean<UserInfoBean.UserInfoData> {

    public static class UserInfoData extends AppUserInfoBean.DataBean {
        public String phone;
        public String nickName;
        public String realName;
        /**
         * Empty while the user has not passed real-name authentication.
         */
        public String cardNo;
        public String headPortrait;
        public String email;
        public String address;
        /**
         * 1 male, 2 female.
         */
        public int sex;
        /**
         * A double amount; round it when showing it, since a binary double does not hold every
         * decimal exactly.
         */
        public double wallet;
        public int integral;
        public int couponCount;
        public List<RelativesBean> emergencyContactList;
    }
}
