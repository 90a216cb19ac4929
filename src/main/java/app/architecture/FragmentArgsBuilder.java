/*
 * Chains typed puts into one Bundle, and build sets that Bundle as the wrapped fragment's
 * arguments and returns the fragment. The class is deprecated;
 * BaseFragment.BaseFragmentArgsBuilder has the same put methods but no static of factory. Each put
 * replaces any earlier value stored under the same key.
 */
package app.architecture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

@Deprecated
public class FragmentArgsBuilder<T extends Fragment> {
    public T fragment;
    public Bundle args = new Bundle();

    /**
     * Static factory that lets the type argument be inferred, e.g. FragmentArgsBuilder.of(new
     * MyFragment()).putInt("page", 2).build().
     */
    public static <T extends Fragment> FragmentArgsBuilder<T> of(T fragment) {
        return new FragmentArgsBuilder<T>(fragment);
    }

    public FragmentArgsBuilder(T fragment) {
        this.fragment = fragment;
    }

    /**
     * Call before the fragment is added; the fragment library rejects setArguments once the
     * fragment's state has been saved.
     */
    public T build() {
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies every extra of the intent; without extras the arguments stay as they are.
     */
    public FragmentArgsBuilder<T> putIntentExtras(Intent intent) {
        if (intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        return this;
    }

    /**
     * putAll merges the given Bundle and overwrites keys already present, e.g. an earlier
     * putInt("page", 1) is replaced by a page value of 2 from the bundle.
     */
    public FragmentArgsBuilder<T> putBundle(Bundle bundle) {
        args.putAll(bundle);
        return this;
    }

    public FragmentArgsBuilder<T> putDouble(String key, double value) {
        args.putDouble(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putFloat(String key, float value) {
        args.putFloat(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putInt(String key, int value) {
        args.putInt(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putLong(String key, long value) {
        args.putLong(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putParcelable(String key, Parcelable value) {
        args.putParcelable(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putString(String key, String value) {
        args.putString(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        args.putParcelableArrayList(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putBoolean(String key, boolean value) {
        args.putBoolean(key, value);
        return this;
    }

    public FragmentArgsBuilder<T> putDoubleArray(String key, double[] values) {
        args.putDoubleArray(key, values);
        return this;
    }

    public FragmentArgsBuilder<T> putFloatArray(String key, float[] values) {
        args.putFloatArray(key, values);
        return this;
    }

    public FragmentArgsBuilder<T> putIntArray(String key, int[] values) {
        args.putIntArray(key, values);
        return this;
    }

    public FragmentArgsBuilder<T> putLongArray(String key, long[] values) {
        args.putLongArray(key, values);
        return this;
    }

    public FragmentArgsBuilder<T> putParcelableArray(String key, Parcelable[] values) {
        args.putParcelableArray(key, values);
        return this;
    }

    public FragmentArgsBuilder<T> putStringArray(String key, String[] values) {
        args.putStringArray(key, values);
        return this;
    }

    public FragmentArgsBuilder<T> putBooleanArray(String key, boolean[] values) {
        args.putBooleanArray(key, values);
        return this;
    }
}
