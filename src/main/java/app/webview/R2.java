/*
 * Holds only string ids, for a form-resubmission prompt, an SSL-error prompt and one text per SSL
 * problem kind; neither class can be instantiated.
 */
package app.webview;

/** Resource holders of the web view module, named as its dialogs read them; values from R. */
public final class R2 {
    private R2() {
    }

    public static final class WebStrings {
        /**
         * Title and message of the prompt shown before a form is posted again; continue and cancel
         * label its buttons.
         */
        public static final int cc_webview_form_resubmission_title = R.string.cc_webview_form_resubmission_title;
        public static final int cc_webview_form_resubmission_message = R.string.cc_webview_form_resubmission_message;
        public static final int cc_webview_dialog_continue = R.string.cc_webview_dialog_continue;
        public static final int cc_webview_dialog_cancel = R.string.cc_webview_dialog_cancel;
        public static final int cc_webview_ssl_error_title = R.string.cc_webview_ssl_error_title;
        public static final int cc_webview_ssl_error_message = R.string.cc_webview_ssl_error_message;
        /**
         * One message per certificate problem (not yet valid, expired, host mismatch, untrusted,
         * invalid date), with cc_ssl_error as a general one.
         */
        public static final int cc_ssl_notyetvalid = R.string.cc_ssl_notyetvalid;
        public static final int cc_ssl_expired = R.string.cc_ssl_expired;
        public static final int cc_ssl_idmismatch = R.string.cc_ssl_idmismatch;
        public static final int cc_ssl_untrusted = R.string.cc_ssl_untrusted;
        public static final int cc_ssl_date_invalid = R.string.cc_ssl_date_invalid;
        public static final int cc_ssl_error = R.string.cc_ssl_error;

        private WebStrings() {
        }
    }
}
