/*
 * Generic callback that receives one value of type T.
 */
package com.android.dxyy.base.other;

public interface ValueCallback2<T> {
    void accept(T t);
}
