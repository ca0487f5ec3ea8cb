/*
 * Serializable pair of a float score and its type name.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class CatgList implements Serializable {
    public float typeScore;
    public String typeName;
}
