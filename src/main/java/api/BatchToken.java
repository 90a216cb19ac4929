/*
 * Typed index into a batch, so that BatchResult.getResult can return the item as R.
 */
package api;

import com.google.android.gms.common.api.Result;

public final class BatchToken<R extends Result> {
    public final int index;

    public BatchToken(int index) {
        this.index = index;
    }
}
