package api;

import android.os.Bundle;

import app.client.annotation.KeepForSdk;

import nullability.NonNull;

import java.util.Iterator;

/**
 * Every ItemBuffer method forwards to the held result. The bound on R makes that result both the
 * item buffer and the Result.
 */
@KeepForSdk
public class ResultBuffer<T, R extends buffer.AbstractItemBuffer<T> & Result> extends ResultHolder<R> implements buffer.ItemBuffer<T> {
    @KeepForSdk
    public ResultBuffer() {
    }

    @Override
    public Bundle getMetadata() {
        return ((buffer.AbstractItemBuffer)this.getResult()).getMetadata();
    }

    /**
     * Closing acts on the wrapped buffer. isClosed reports that buffer's state, not a flag of its
     * own.
     */
    @Override
    public void close() {
        ((buffer.AbstractItemBuffer)this.getResult()).close();
    }

    @Override
    public Iterator<T> reusingIterator() {
        return ((buffer.AbstractItemBuffer)this.getResult()).reusingIterator();
    }

    @Override
    public T get(int index) {
        return (T)((buffer.AbstractItemBuffer)this.getResult()).get(index);
    }

    @Override
    public int getCount() {
        return ((buffer.AbstractItemBuffer)this.getResult()).getCount();
    }

    @Override
    public boolean isClosed() {
        return ((buffer.AbstractItemBuffer)this.getResult()).isClosed();
    }

    @Override
    public Iterator<T> iterator() {
        return ((buffer.AbstractItemBuffer)this.getResult()).iterator();
    }

    @Override
    public void release() {
        ((buffer.AbstractItemBuffer)this.getResult()).release();
    }

    @KeepForSdk
    public ResultBuffer(@NonNull R result) {
        // The cast lets the R value be passed to the ResultHolder constructor.
        super((Result)result);
    }
}
