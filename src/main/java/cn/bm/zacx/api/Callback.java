package cn.bm.zacx.api;

/**
 * Parameterless hook. execute() takes nothing and returns nothing.
 */
public interface Callback {
    void execute();
}
