/*
 * Gives callers a single call that stops every request an api object has started.
 */
package cn.bm.zacx.api;

/**
 * Cancels the requests that an api object has made.
 */
public interface RequestCanceller {
    void cancelRequests();
}
