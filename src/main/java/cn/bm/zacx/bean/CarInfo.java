/*
 * Serializable car record with public fields and no methods; seatNumber, carId and operationType
 * default to 0.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class CarInfo implements Serializable {
    public int operationType;
    public String model;
    public String color;
    public int seatNumber;
    public int carId;
    public String brand;
    public String licensePlate;
    public String code;
}
