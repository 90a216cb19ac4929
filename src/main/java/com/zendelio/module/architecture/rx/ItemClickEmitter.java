/*
 * Pushes clicks and long clicks into two PublishSubjects as (view id, item) pairs, fetching the
 * item from the ListAdapter when the click happens. The bind methods install listeners on a
 * holder's root view or on a child view. clicks and longClicks filter by lastViewId, while
 * clicksOf and longClicksOf filter by an explicit id. A PublishSubject does not replay, so
 * subscribers see only clicks made after they subscribe.
 */
package com.zendelio.module.architecture.rx;

import android.util.Pair;
import android.view.View;

import androidx.annotation.IdRes;

import io.reactivex.Observable;

import adapter.ListAdapter;
import adapter.BindingViewHolder;

import io.reactivex.subjects.PublishSubject;

/**
 * Turns clicks on items of a ListAdapter into streams of items, keyed by the id of the clicked
 * view.
 */
@Deprecated
public class ItemClickEmitter<Item> {
    public ListAdapter<?, Item> source;
    public final PublishSubject<Pair<Integer, Item>> clickSubject = PublishSubject.create();
    public final PublishSubject<Pair<Integer, Item>> longClickSubject = PublishSubject.create();
    /**
     * Shared by click and long click binding and overwritten by each bindClick or bindLongClick.
     * Emit and filter code reads it when a click happens, not when the listener was bound.
     */
    public int lastViewId = -1;

    public ItemClickEmitter(ListAdapter<?, Item> source) {
        this.source = source;
    }

    public static <Item> ItemClickEmitter<Item> of(ListAdapter<?, Item> source) {
        return new ItemClickEmitter<Item>(source);
    }

    private void emitClick(BindingViewHolder holder, View v) {
        // The position is read at click time, so the item matches where the holder sits after
        // moves.
        Item item = source.getItem(holder.getAdapterPosition());

        clickSubject.onNext(Pair.create(lastViewId, item));
    }

    private void emitClickWithId(BindingViewHolder holder, int id, View view) {
        Item item = source.getItem(holder.getAdapterPosition());

        clickSubject.onNext(Pair.create(id, item));
    }

    private boolean emitLongClick(BindingViewHolder holder, View v) {
        Item item = source.getItem(holder.getAdapterPosition());

        longClickSubject.onNext(Pair.create(lastViewId, item));
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }

    private boolean emitLongClickWithId(BindingViewHolder holder, int id, View v) {
        Item item = source.getItem(holder.getAdapterPosition());

        longClickSubject.onNext(Pair.create(id, item));
        return true;
    }

    public void bindClick(BindingViewHolder holder) {
        lastViewId = holder.itemView.getId();
        holder.itemView.setOnClickListener(v -> emitClick(holder, v));
    }

    public void bindClickView(BindingViewHolder holder, View v) {
        int id = v.getId();
        // -1 is View.NO_ID. A view without an id could not be told apart by clicksOf or
        // longClicksOf.
        if(id == -1) {
            throw new IllegalStateException("view id is -1");
        }
        v.setOnClickListener(w -> emitClickWithId(holder, id, w));
    }

    public void bindLongClick(BindingViewHolder holder) {
        lastViewId = holder.itemView.getId();
        holder.itemView.setOnLongClickListener(v -> emitLongClick(holder, v));
    }

    public void bindLongClickView(BindingViewHolder holder, View v) {
        int id = v.getId();
        if(id == -1) {
            throw new IllegalStateException("view id is -1");
        }
        v.setOnLongClickListener(w -> emitLongClickWithId(holder, id, w));
    }

    private boolean isClickedId(Pair<Integer, Item> p) throws Exception {
        // p.first unboxes to int, so ids compare by value. Root-view clicks always pass because
        // emitClick pairs them with this same lastViewId. Child clicks pass only when their id
        // equals it.
        return p.first == lastViewId;
    }

    private boolean isLongClickedId(Pair<Integer, Item> p) throws Exception {
        return p.first == lastViewId;
    }

    public Observable<Item> clicks() {
        return clickSubject.filter(p -> isClickedId(p)).map(p -> p.second);
    }

    public Observable<Item> clicksOf(@IdRes final int id) {
        return clickSubject.filter(p -> p.first == id).map(p -> p.second);
    }

    public Observable<Item> longClicks() {
        return longClickSubject.filter(p -> isLongClickedId(p)).map(p -> p.second);
    }

    public Observable<Item> longClicksOf(@IdRes final int id) {
        return longClickSubject.filter(p -> p.first == id).map(p -> p.second);
    }
}
