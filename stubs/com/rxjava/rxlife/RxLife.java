// Stand-in for rxlife's converter (com.rxjava.rxlife.RxLife), as the app calls it: toMain(owner) makes
// Observable.to(...) give an ObservableLife that delivers on the main thread and is disposed of when the owner is
// destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public class RxLife<T> implements ObservableConverter<T, ObservableLife<T>> {
    private final LifecycleOwner owner;

    private RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static <T> RxLife<T> toMain(LifecycleOwner owner) {
        return new RxLife<>(owner);
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, owner);
    }
}
