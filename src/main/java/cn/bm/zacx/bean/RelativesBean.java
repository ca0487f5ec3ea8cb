/*
 * Serializable contact record: id, name, phone, address, remark, userType and userId, all public.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class RelativesBean implements Serializable {
    public int id;
    public String name;
    public String phone;
    public String address;
    public String remark;
    public int userType;
    public int userId;
}
