/*
 * Forwards each event it receives to a static accessor on its outer object.
 */
package com.alipay.sdk.a;

final class e implements com.alipay.sdk.b.c_2 {

    final c_2 a;
    e(c_2 outer) {
        a = outer;
    }

    @Override
    public final void a(com.alipay.sdk.b.a_2 event) {
        c_2.access$2000(a, event);
    }
}
