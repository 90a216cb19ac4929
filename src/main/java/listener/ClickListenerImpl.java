package listener;

import android.view.View;

/**
 * A view click listener of a data binding class: it hands the click on to the binding with the
 * id of the expression that it stands for.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickListenerImpl(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
