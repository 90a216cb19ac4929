/*
 * Gives typed access to the root LinearLayout of the photo gallery layout and its four child
 * views, so callers skip repeated lookups. Both inflate overloads go through the LayoutInflater
 * and end in bind, which finds each child by its id and casts the root. getRoot then returns that
 * root, for setContentView or a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavalio.taillist.R;

/** View binding of layout photo_gallery_activity. */
public final class PhotoGalleryActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView count;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView submit;
    @NonNull
    public final TextView title;

    private PhotoGalleryActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
            @NonNull RecyclerView recycler, @NonNull TextView submit, @NonNull TextView title) {
        this.rootView = rootView;
        this.count = count;
        this.recycler = recycler;
        this.submit = submit;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false, so the parent only lends its layout params;
        // attaching is done by hand next, and bind receives the layout's own root either way. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.photo_gallery_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoGalleryActivityBinding bind(@NonNull View rootView) {
        return new PhotoGalleryActivityBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.count), rootView.findViewById(R.id.recycler),
                rootView.findViewById(R.id.submit), rootView.findViewById(R.id.title));
    }
}
