/*
 * Emits page numbers for a RecyclerView as the user scrolls near the end of its list, so the
 * caller can load and append each page. Subscribing installs a scroll listener. On each scroll the
 * pager compares the last visible position with the item count, and once it is within
 * visibleThreshold it emits the page after those already loaded. lastRequestedPage stops a page
 * from being emitted twice. PageRestarter lets the caller reset that guard and ask again.
 * Disposing removes the listener.
 */
package app.ui.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposable;

public class EndlessScrollPager {

    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;

    public PageRestarter callback;

    public int itemsPerPage;
    /**
     * The highest page emitted so far; 0 means none.
     */
    public int lastRequestedPage;
    public int visibleThreshold;

    public Disposable disposable;

    public static class Builder {

        public PageRestarter listener;
        public RecyclerView recyclerView;
        public int itemsPerPage;
        public int visibleThreshold;

        public Builder(RecyclerView recyclerView, int itemsPerPage) {

            this.recyclerView = recyclerView;
            this.itemsPerPage = itemsPerPage;

            // By default a page is emitted once the last visible row is within 10 of the end.
            visibleThreshold = 10;
        }

        public Observable<Integer> build() {
            return new EndlessScrollPager(this).pages();
        }

        public Builder setVisibleThreshold(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
            return this;
        }

        public Builder setListener(PageRestarter listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Handed in through the Builder, it works only after subscription, when subscribe calls attach
     * with this pager and its emitter.
     */
    public static class PageRestarter {

        public Emitter<Integer> callback;
        public EndlessScrollPager loader;

        public void restart() {
            // Zeroing the guard lets emitNextPage emit again. The page is still computed from the
            // adapter's current count, so it is 1 only if the adapter has been emptied.
            loader.lastRequestedPage = 0;
            loader.emitNextPage(callback);
        }

        public void attach(EndlessScrollPager loader, Emitter<Integer> callback) {
            this.loader = loader;
            this.callback = callback;
        }
    }

    public EndlessScrollPager(Builder builder) {
        recyclerView = builder.recyclerView;
        callback = builder.listener;

        itemsPerPage = builder.itemsPerPage;
        visibleThreshold = builder.visibleThreshold;
    }

    public static Observable<Integer> createPages(RecyclerView recyclerView, int itemsPerPage) {
        return new Builder(recyclerView,itemsPerPage).build();
    }

    public static Observable<Integer> createPagesWithThreshold(RecyclerView recyclerView, int itemsPerPage, int visibleThreshold) {
        return new Builder(recyclerView,itemsPerPage)
                .setVisibleThreshold(visibleThreshold)
                .build();
    }

    public Observable<Integer> pages() {
        return Observable.create(emitter -> subscribe(emitter));
    }

    private void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

        emitter.setDisposable(disposable = new MainThreadDisposable() {
            @Override
            protected void onDispose() {

                // The null check makes a second dispose do nothing.
                if (scrollListener != null) {
                    recyclerView.removeOnScrollListener(scrollListener);
                    scrollListener = null;
                    lastRequestedPage = 0;
                }
            }
        });

        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                EndlessScrollPager.this.onScrolled(emitter);
            }
        });

        // No page is emitted on subscription; the first one waits for a scroll or a restart.
        if (callback != null) callback.attach(this,emitter);
    }

    public void onScrolled(Emitter<Integer> emitter) {

        checkLayoutManager();

        final LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();

        final int lastVisibleItemPosition
                = linearLayoutManager.findLastVisibleItemPosition();
        final int totalItemCount = recyclerView.getAdapter().getItemCount();
        // With 50 items and a threshold of 10, positions up to 39 return here, and from 40 on a
        // page may be emitted.
        if (lastVisibleItemPosition < totalItemCount - visibleThreshold) return;

        emitNextPage(emitter);
    }

    public void emitNextPage(Emitter<Integer> emitter) {

        if (disposable.isDisposed()) return;

        final int currentDataCount = recyclerView.getAdapter().getItemCount();
        // Loaded pages are rounded up. For example, 45 items at 20 per page gives ceil(2.25) = 3,
        // so the next page is 4; 0 items gives page 1.
        final int currentPage = (int) Math.ceil(1.0f * currentDataCount / itemsPerPage);
        final int nextPage = currentPage + 1;

        // While a page is loading, repeated scrolls see the same item count and stop here, until
        // the count grows or restart clears the guard.
        if (nextPage <= lastRequestedPage) return;

        lastRequestedPage = nextPage;

        emitter.onNext(nextPage);
    }

    /**
     * Runs on every scroll. GridLayoutManager passes because it extends LinearLayoutManager.
     */
    public void checkLayoutManager() {
        // 일단은 linear layout manager 만 지원함
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("Supported LinearLayoutManager only");
        }
    }
}
