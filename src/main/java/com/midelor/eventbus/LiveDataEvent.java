package com.midelor.eventbus;

/** A value sent on a LiveDataBus channel: data is always readable, consumedData hands it out once. */
public final class LiveDataEvent<T> {
    private final T data;
    private boolean hasBeenHandled;

    public LiveDataEvent(T data, boolean hasBeenHandled) {
        this.data = data;
        this.hasBeenHandled = hasBeenHandled;
    }

    /** The default-arguments form: bit 2 of mask means hasBeenHandled was left out (false). */
    public LiveDataEvent(T data, boolean hasBeenHandled, int mask, Object marker) {
        this(data, (mask & 2) == 0 && hasBeenHandled);
    }

    public T getData() {
        return data;
    }

    /** The data on the first call, null after. */
    public T getConsumedData() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return data;
    }
}
