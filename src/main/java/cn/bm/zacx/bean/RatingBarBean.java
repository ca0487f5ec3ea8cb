/*
 * A mutable title and star count for one rating row; number is a float so fractional stars fit,
 * and the values are null and 0 until set.
 */
package cn.bm.zacx.bean;

/**
 * A rating category with the stars given.
 */
public class RatingBarBean {

    private String title;
    private float number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }
}
