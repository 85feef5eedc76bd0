// Stand-in for RxLife (com.rxjava.rxlife): converters for Observable.to(...) that deliver on the
// main thread and dispose the subscription when the lifecycle owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    /**
     * Use as observable.to(RxLife.toMain(owner)).subscribe(observer).
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
