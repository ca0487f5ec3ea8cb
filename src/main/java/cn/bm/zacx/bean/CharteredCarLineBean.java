/*
 * Holds one chartered trip query: a start and an end boarding point, a date string and a city code
 * for each end. The fields are public and also have getters and setters, so both routes change the
 * same state. The class is not Serializable, though the two BoardingPointBean objects it holds
 * are.
 */
package cn.bm.zacx.bean;

public class CharteredCarLineBean {
    public BoardingPointBean mStartPointBean;//出发点对象
    public String date;//出发日期
    public BoardingPointBean mEndPointBean;//目的地点对象
    public String cityStartCode;//点的城市CODE code
    public String cityEndCode;//点的城市CODE code

    public BoardingPointBean getmStartPointBean() {
        return mStartPointBean;
    }

    public void setmStartPointBean(BoardingPointBean mStartPointBean) {
        this.mStartPointBean = mStartPointBean;
    }

    public BoardingPointBean getmEndPointBean() {
        return mEndPointBean;
    }

    public void setmEndPointBean(BoardingPointBean mEndPointBean) {
        this.mEndPointBean = mEndPointBean;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCityStartCode() {
        return cityStartCode;
    }

    public void setCityStartCode(String cityStartCode) {
        this.cityStartCode = cityStartCode;
    }

    public String getCityEndCode() {
        return cityEndCode;
    }

    public void setCityEndCode(String cityEndCode) {
        this.cityEndCode = cityEndCode;
    }
}
