/*
 * Serializable passenger record with public fields; isCheck starts false and the int fields,
 * including isSelf, default to 0.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class PassenerInfo implements Serializable {
    public String name;
    public String phone;
    public String cardNo;
    public int status;
    public int userId;
    public int cardType;
    public int id;
    public int personGroup;
    public boolean isCheck;
    public int isSelf;
}
