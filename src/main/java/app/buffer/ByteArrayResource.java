package app.buffer;

import f.m0_2;

import s5.m_2;

import y4.v_2;

/**
 * A container that simply returns the same byte[] every time.
 */
public class ByteArrayResource implements v_2<byte[]> {

    public final byte[] data;

    /**
     * get() returns this same array, so changes by a caller alter the stored bytes.
     */
    public ByteArrayResource(byte[] data) {
        this.data = m_2.d(data);
    }

    @m0_2
    @Override
    public byte[] get() {
        return data;
    }

    @m0_2
    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public int D0() {
        return data.length;
    }

    @Override
    public void a() {

    }
}
