package com.galnera.phone.show.call;

/**
 * Called back once the work is done.
 */
public interface AnyCallback {
    void onBack();
}
