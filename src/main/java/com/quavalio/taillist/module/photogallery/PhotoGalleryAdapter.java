/*
 * Grid adapter that can place a camera tile at position 0 ahead of the filtered media items and
 * tracks picked URIs in tap order. Every position after the tile is shifted back by one to reach
 * the item index, and getItemCount adds one for the tile. Taps toggle a URI in selectedUris under
 * the maxSelection limit and notify the SelectionListener, which must be set before any click.
 */
package com.quavalio.taillist.module.photogallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaItem;

import com.bumptech.glide.Glide;
import com.quavalio.taillist.R;

import app.common.UiUtils;

import java.util.ArrayList;

import image.ImageOptions;

import app.util.ViewUtils;

import adapter.FilterAdapter;

public class PhotoGalleryAdapter extends FilterAdapter<PhotoGalleryAdapter.PhotoViewHolder, MediaItem> {
    public static final int UNLIMITED = -1;
    public int maxSelection;
    public boolean showCameraItem;
    public SelectionListener selectionListener;
    /**
     * Kept in selection order, and each URI's index gives its badge number. getSelectedUris
     * returns this same list.
     */
    public ArrayList<Uri> selectedUris = new ArrayList<Uri>();

    public PhotoGalleryAdapter(int maxSelection, boolean showCameraItem) {
        this.maxSelection = maxSelection;
        this.showCameraItem = showCameraItem;
    }

    private void onItemClick(PhotoViewHolder h, View v) {
        int i = h.getAdapterPosition();
        if(isCameraPosition(i)) selectionListener.onCameraClick();
        else {
            // A holder being removed or not yet laid out reports NO_POSITION and is ignored. It
            // cannot match the camera tile, which needs position 0.
            if(i == RecyclerView.NO_POSITION) return;
            i -= showCameraItem ? 1 : 0;
            toggleSelection(i);
            selectionListener.onItemSelected(i);
            // Rebinds every cell, because removing one URI renumbers the badges of everything
            // picked after it.
            notifyDataSetChanged();
        }
    }

    public ArrayList<Uri> getSelectedUris() {
        return selectedUris;
    }

    public boolean isCameraPosition(int pos) {
        return showCameraItem && pos == 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        if(isCameraPosition(position)) {
            Glide.with(holder.itemView.getContext()).load(R.drawable.camera).apply(ImageOptions.create()).thumbnail(0.05f).into(holder.image);
            holder.countBadge.setVisibility(View.GONE);
            return;
        }

        MediaItem i = getItem(position - (showCameraItem ? 1 : 0));
        Uri uri = i.uri;
        Glide.with(holder.itemView.getContext()).load(uri).apply(ImageOptions.create()).thumbnail(0.05f).into(holder.image);

        // The badge shows the 1-based pick order: index 2 shows 3, and index 99 or more shows 99+.
        // Unpicked items have index -1, and their badge is hidden.
        int sc = selectedUris.indexOf(uri);
        holder.countBadge.setText(sc < 99 ? String.format("%d", sc + 1) : "99+");
        holder.countBadge.setVisibility(sc >= 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_gallery_adapter_item, parent, false);
        PhotoViewHolder h = new PhotoViewHolder(v);
        // Cells are a third of the parent width to fill the 3-column grid. The size is fixed when
        // the holder is created.
        int s = parent.getWidth() / 3;
        ViewUtils.setSize(h.image, s, s);
        h.itemView.setOnClickListener(view -> onItemClick(h, view));
        return h;
    }

    public void setSelectionListener(SelectionListener l) {
        selectionListener = l;
    }

    public void toggleSelection(int position) {
        MediaItem i = getItem(position);
        Uri uri = i.uri;
        if(!selectedUris.contains(uri)) {
            // At the limit a new pick is refused with a toast, and with maxSelection 0 every pick
            // is refused. Removing a picked URI is always allowed.
            if(maxSelection != UNLIMITED && maxSelection <= selectedUris.size()) {
                UiUtils.showToast(String.format("최대 %d개까지 선택 가능합니다.", maxSelection));
                return;
            }

            selectedUris.add(uri);
        }else {
            selectedUris.remove(uri);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showCameraItem ? 1 : 0);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView countBadge;
        public ImageView image;

        public PhotoViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.img);
            countBadge = v.findViewById(R.id.selected);
        }
    }

    public interface SelectionListener {
        void onCameraClick();
        void onItemSelected(int position);
    }
}
