/*
 * Contract for presenters: attachView binds a view and detachView releases it.
 */
package com.android.advertinfo.base;

public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
