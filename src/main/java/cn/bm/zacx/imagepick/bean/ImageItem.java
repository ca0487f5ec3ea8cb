/*
 * Plain data holder with public mutable fields and no equals override, so lists match items by
 * identity.
 */
package cn.bm.zacx.imagepick.bean;

import java.io.Serializable;

/**
 * One picked image: its file path and a name (the file name, or the form field name on upload).
 * Serializable so lists of them travel in intent extras.
 */
public class ImageItem implements Serializable {
    public String path;
    public String name;
}
