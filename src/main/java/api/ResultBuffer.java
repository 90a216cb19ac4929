/*
 * Response that wraps a result which is both an AbstractDataBuffer and a Result, and exposes it as
 * a DataBuffer. Every DataBuffer method forwards to getResult(), so a result must be in place,
 * through the one-argument constructor or later, before any of them is called.
 */
package api;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

import androidx.annotation.NonNull;

import java.util.Iterator;

@KeepForSdk
public class ResultBuffer<T, R extends AbstractDataBuffer<T> & Result> extends Response<R> implements DataBuffer<T> {
    @KeepForSdk
    public ResultBuffer() {
    }

    @Override
    public Bundle getMetadata() {
        return ((AbstractDataBuffer)this.getResult()).getMetadata();
    }

    /**
     * close and release both forward unchanged to the wrapped buffer, and neither touches the
     * Response itself.
     */
    @Override
    public void close() {
        ((AbstractDataBuffer)this.getResult()).close();
    }

    @Override
    public Iterator<T> singleRefIterator() {
        return ((AbstractDataBuffer)this.getResult()).singleRefIterator();
    }

    @Override
    public T get(int index) {
        // The raw AbstractDataBuffer cast drops T, so the element is cast back to T unchecked.
        return (T)((AbstractDataBuffer)this.getResult()).get(index);
    }

    @Override
    public int getCount() {
        return ((AbstractDataBuffer)this.getResult()).getCount();
    }

    @Override
    public boolean isClosed() {
        return ((AbstractDataBuffer)this.getResult()).isClosed();
    }

    @Override
    public Iterator<T> iterator() {
        return ((AbstractDataBuffer)this.getResult()).iterator();
    }

    @Override
    public void release() {
        ((AbstractDataBuffer)this.getResult()).release();
    }

    @KeepForSdk
    public ResultBuffer(@NonNull R result) {
        super(result);
    }
}
