/*
 * Declares an empty public class with no fields or methods.
 */
package cn.bm.zacx.item;

public class Placeholder {
}
