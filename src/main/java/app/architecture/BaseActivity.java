/*
 * Base activity that builds its view model by reflection from the subclass's type argument,
 * forwards each lifecycle callback to it, and shows a centered progress spinner driven by request
 * codes. The spinner is created lazily in ensureLoadingView. It is attached to the content only
 * after onPostCreate sets needsContentView, so earlier calls create the view without adding it.
 * Loading requests from the view model arrive as (show, code) pairs on observeVisibility and pass
 * through handleProgressEvent to showLoadingFor or hideLoadingFor. Codes from nextRequestCode
 * start at 100000 and rise by one per call.
 */
package app.architecture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.common.UiUtils;

import com.zendelio.module.architecture.rx.SchedulerTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity<VM extends LifecycleViewModel> extends RxAppCompatActivity {

    /**
     * Builds a 30 dp square ProgressBar on the application context; a subclass may override it to
     * supply another view, which ensureLoadingView sets to GONE before first use.
     */
    public View createLoadingView() {
        final int size = UiUtils.dpToPx(30.0f);
        final ProgressBar loadingView = new ProgressBar(this.getApplicationContext());
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(size, size));

        return loadingView;
    }

    public VM viewModel;
    public VisibilityCounter loadingView;
    public boolean needsContentView;
    /**
     * Source of distinct request codes; getAndIncrement gives each caller its own value, even
     * across threads, e.g. 100000 and then 100001.
     */
    public AtomicInteger requestCodeCounter = new AtomicInteger(100000);

    public int nextRequestCode() {
        return requestCodeCounter.getAndIncrement();
    }

    public View getLoadingView() {
        ensureLoadingView();

        return loadingView.getView();
    }

    public void showLoading() {
        ensureLoadingView();
        loadingView.acquireDefault();
    }

    public void hideLoading() {
        ensureLoadingView();
        loadingView.releaseDefault();
    }

    public void showLoadingFor(int requestCode) {
        ensureLoadingView();
        loadingView.acquire(requestCode);
    }

    public void hideLoadingFor(int requestCode) {
        ensureLoadingView();
        loadingView.release(requestCode);
    }

    // Creates the loading view lazily and attaches it once the content view exists
    public synchronized void ensureLoadingView() {
        // The view starts GONE, so it stays hidden until the counter makes it visible; later calls
        // reuse the same counter.
        if (loadingView == null) {
            View view = createLoadingView();
            view.setVisibility(View.GONE);
            loadingView = new VisibilityCounter(view);
        }

        // The flag is cleared before adding, so each onPostCreate adds the view to the content at
        // most once.
        if (needsContentView) {
            needsContentView = false;
            addContentView(loadingView.getView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void initViewModel(Bundle savedInstanceState) {
        try {
            // When the direct superclass is not generic, this is skipped and viewModel stays null,
            // which is why every lifecycle forward checks for null.
            if (ReflectionUtils.hasParameterizedSuperclass(this)) {
                // Index 0 is the first type argument of the direct superclass, built through its
                // public (Context) constructor with this activity; any failure is wrapped below in
                // a RuntimeException.
                viewModel = ReflectionUtils.createTypeArgument(this, 0, Context.class, this);
                viewModel.create(savedInstanceState);
                viewModel.onNewIntent(getIntent());
                viewModel.observeVisibility().subscribe(this::handleProgressEvent);
            }
        } catch (Exception e) {
            throw new RuntimeException("create viewModel is failed", e);
        }
    }

    public boolean isLoading() {
        ensureLoadingView();
        return loadingView.isVisible();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(savedInstanceState);
    }

    public void onDestroy() {
        if (viewModel != null) {
            viewModel.destroy();
        }

        super.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (viewModel != null) {
            viewModel.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (viewModel != null) {
            viewModel.pause();
        }
        super.onPause();
    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set after super.onPostCreate so the content view already exists when ensureLoadingView
        // adds the spinner over it.
        needsContentView = true;
        ensureLoadingView();
    }

    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.resume();
        }
    }

    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.start();
        }
    }

    public void onStop() {
        if (viewModel != null) {
            viewModel.stop();
        }
        super.onStop();
    }

    public <T> SchedulerTransformer<T> showProgress() {
        return new SchedulerTransformer<T>();
    }

    private void handleProgressEvent(Pair<Boolean, Integer> progress) throws Exception {
        if (progress.first) {
            showLoadingFor(progress.second);
        } else {
            hideLoadingFor(progress.second);
        }
    }
}
