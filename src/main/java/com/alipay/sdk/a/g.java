/*
 * When run, calls a static accessor with the outer object it holds.
 */
package com.alipay.sdk.a;

final class g implements Runnable {
    final c_2 a;
    g(c_2 outer) {
        a = outer;
    }

    @Override
    public final void run() {
        c_2.access$4900(a);
    }
}
