/*
 * Re-exports selected ids from the app's generated R class, grouped in nested holders by resource
 * kind, so common-module code can refer to them through R2 names.
 */
package app.common;

import com.quavalio.taillist.R;

/**
 * Resource ids of the common module under the nested names its code reads, taken from the app's R.
 */
public final class R2 {
    private R2() {
    }

    public static final class LayoutRes {
        public static final int dev_activity = R.layout.dev_activity;
    }

    public static final class IdRes {
        public static final int text = R.id.text;
        public static final int btn = R.id.btn;
    }

    public static final class StringRes {
        public static final int cc_exception_message = R.string.cc_exception_message;
        public static final int cc_exception_restart = R.string.cc_exception_restart;
    }

    public static final class Styleable {
        /**
         * CcCoachMarkView is the attribute array passed to obtainStyledAttributes. The three index
         * constants after it are positions in that array, used to read each attribute from the
         * resulting TypedArray.
         */
        public static final int[] CcCoachMarkView = R.styleable.CcCoachMarkView;
        public static final int CcCoachMarkView_parentView = R.styleable.CcCoachMarkView_parentView;
        public static final int CcCoachMarkView_maskView = R.styleable.CcCoachMarkView_maskView;
        public static final int CcCoachMarkView_maskViewIds = R.styleable.CcCoachMarkView_maskViewIds;
    }

    public static final class drawable {
        public static final int bug = R.drawable.bug;
    }
}
