/*
 * Shows popup windows opened by a web page as child web views stacked in one FrameLayout.
 * onCreateWindow inflates a frame with a title, progress bar and close button, and puts the child
 * web view in its wrapper. It indents the title line by stack depth, adds the frame to the
 * container and slides it in from the right. Once the slide ends, a dimmed backdrop fades in.
 * onViewRemoved clears that backdrop and slides the frame out to the right. When that animation
 * ends, it removes the frame and destroys the web view inside.
 */
package app.webview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.UiUtils;

import androidx.core.view.ViewCompat;

import app.util.BitmapUtils;
import app.util.StateDrawableUtils;
import app.util.ViewUtils;

public abstract class ChildWebViewManager implements ExtendedWebView.CreateWindowListener {
    public FrameLayout container;

    public ChildWebViewManager(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onViewRemoved(View webViewParent) {
        // The dimmed backdrop is cleared first, so the content beneath shows through while the
        // frame slides away.
        webViewParent.setBackgroundColor(Color.TRANSPARENT);
        webViewParent.startAnimation(createExitAnimation(webViewParent));
    }

    /**
     * The close button goes through the parent: only an ExtendedWebView parent is asked to dismiss
     * its child view, and other WebView types are left untouched.
     */
    public static void closeWebView(WebView webView, View view) {
        if (webView instanceof ExtendedWebView) {
            ((ExtendedWebView) webView).dismissChildView();
        }
    }

    @Override
    @Nullable
    public View onCreateWindow(final WebView parentWebView, final ExtendedWebView childWebView, String callUrl) {
        // The layout is inflated with a null root, so its root layout params are not applied and
        // it is attached to the container by hand below.
        final View webViewContainer = LayoutInflater.from(container.getContext()).inflate(R.layout.cc_child_webview_layout, null);

        ViewGroup wrapper = webViewContainer.findViewById(R.id.child_webview_wrapper_layout);
        wrapper.addView(childWebView, ViewUtils.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        childWebView.setProgressBar((ProgressBar) webViewContainer.findViewById(R.id.child_webview_progress));
        childWebView.setProgressListener(new ExtendedWebView.ProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onPageStarted(String url) {
                // While a page loads the title bar shows its URL.
                TextView titleContainer = (TextView) webViewContainer.findViewById(R.id.child_webview_title);
                titleContainer.setText(url);
            }

            @Override
            public void onPageFinished(String url) {
                // When loading finishes, the page title replaces the URL, unless the title is null
                // or empty.
                String title = childWebView.getTitle();
                String display = UiUtils.isNullOrEmpty(title) ? url : title;
                TextView titleContainer = (TextView) webViewContainer.findViewById(R.id.child_webview_title);
                titleContainer.setText(display);
            }
        });
        webViewContainer.findViewById(R.id.child_webview_close).setOnClickListener(v -> closeWebView(parentWebView, v));

        View titleLine = webViewContainer.findViewById(R.id.child_webview_title_line);
        ViewGroup.MarginLayoutParams titleLineParams = ViewUtils.getMarginLayoutParams(titleLine);
        // Depth counts the frame about to be added: with two frames already in the container, the
        // margin is 3 × 20dp converted to pixels.
        titleLineParams.leftMargin = UiUtils.dpToPx(20f) * (container.getChildCount() + 1);
        titleLine.setLayoutParams(titleLineParams);

        // The frame is added to the container before its slide-in animation starts.
        container.addView(webViewContainer);
        webViewContainer.startAnimation(createEnterAnimation(webViewContainer));

        return webViewContainer;
    }

    public Animation createExitAnimation(final View webViewParent) {
        // Moves from its own position to one full own width to the right in 200 ms; the vertical
        // offset stays at zero.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Removal waits until the slide-out ends so the motion stays visible. The web view
                // that onCreateWindow placed first in the wrapper is then destroyed.
                container.removeView(webViewParent);

                ViewGroup wrapper = webViewParent.findViewById(R.id.child_webview_wrapper_layout);
                View child = wrapper.getChildAt(0);
                if (child != null && child instanceof WebView) {
                    ((WebView) child).destroy();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        return animation;
    }

    public Animation createEnterAnimation(final View webViewParent) {
        // Starts one full own width to the right and slides into place in 200 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The mask keeps only the 0xAA alpha byte and clears every color bit, giving a
                // semi-transparent black. It is drawn to a bitmap and faded in as the frame's
                // backdrop after the slide-in.
                TransitionDrawable bg = StateDrawableUtils.createFadeTransition(BitmapUtils.drawableToBitmap(new ColorDrawable(Color.LTGRAY & 0xAA000000)));
                ViewCompat.setBackground(webViewParent, bg);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        return animation;
    }
}
