/*
 * Static helpers for screens that host a WebView. One relaunches the current intent's data in
 * another activity, one turns non-web URLs into launchable intents, and others show dialogs for
 * form resubmission and SSL errors. The dialogs return the user's choice by sending the given
 * Message or calling the SslErrorHandler. The fragment variants cancel when the fragment has no
 * activity, so the request still gets an answer.
 */
package app.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.net.URISyntaxException;
import java.util.List;

import app.common.CcAppContext;
import app.util.AppUtils;

public class WebUtils {

    public static void redirectToActivity(Activity activity, Class<? extends Activity> activityClass) {
        // The current intent's data URI goes to the target; CLEAR_TOP with SINGLE_TOP reuses an
        // instance already on the stack instead of adding a new one.
        Intent intent = new Intent(activity, activityClass)
                .setData(activity.getIntent().getData())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        List<ResolveInfo> infos = activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);

        // In debug builds, verify the target activity is declared for task reparenting
        if (CcAppContext.isDebug() && infos != null && infos.size() > 0){
            ActivityInfo info = infos.get(0).activityInfo;

            // A target not declared with allowTaskReparenting throws only in debug; release builds
            // launch regardless.
            if ((info.flags & ActivityInfo.FLAG_ALLOW_TASK_REPARENTING) == 0) {
                throw new IllegalStateException(activityClass.getSimpleName() + " is not allow task reparenting");
            }

            // A singleTask or singleInstance target is also rejected in debug.
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
                throw new IllegalStateException(activityClass.getSimpleName() + "'s launch mode error");
            }
        }

        // If nothing resolves the intent no activity starts, yet the current activity still
        // finishes below.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }

        activity.finish();
    }

    public static String sslErrorMessage(SslError error) {
        String message = "";
        // Only the primary error is turned into text; every other code gets the generic default
        // message.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "신뢰할 수 없는 인증서 입니다.";
                break;
            case SslError.SSL_EXPIRED:
                message = "유효기간이 만료된 인증서 입니다.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "인증서의 이름이 일치하지 않습니다.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "유효하지 않은 인증서 입니다.";
                break;
            default:
                message = "인증서에 오류가 있습니다.";
                break;
        }
        return message;
    }

    public static @Nullable Intent parseIntentUrl(String urlString) {
        // URLs starting with http (including https) or about give null; anything else, such as
        // intent: or a custom scheme, is parsed as an intent URI.
        if (!urlString.startsWith("http")
                && !urlString.startsWith("https")
                && !urlString.startsWith("about")) {
            try {
                Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // BROWSABLE is added and the component and selector are cleared, so only
                // activities that accept browsable links can take the parsed intent, not a
                // component named in the URL.
                intent.setComponent(null);
                intent.setSelector(null);
                if (AppUtils.isIntentResolvable(intent)) {
                    return intent;
                }
                else if (urlString.startsWith("intent:")
                        && intent.getPackage() != null){
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    if (AppUtils.isIntentResolvable(marketIntent)) {
                        return marketIntent;
                    }
                }
            } catch (URISyntaxException e) {
                // A malformed URI is printed and the method returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void confirmSend(Message confirmMessage, DialogInterface dialog, int which) {
        confirmMessage.sendToTarget();
    }

    public static void cancelSend(Message cancelMessage, DialogInterface dialog, int which) {
        cancelMessage.sendToTarget();
    }

    public static void proceedSslError(SslErrorHandler handler, DialogInterface dialog, int which) {
        handler.proceed();
    }

    public static void cancelSslError(SslErrorHandler handler, DialogInterface dialog, int which) {
        handler.cancel();
    }

    /**
     * Each button sends one of the two messages; setCancelable(false) keeps back presses and
     * outside taps from closing the dialog without an answer.
     */
    public static void showResendDialog(Activity activity, Message cancelMessage, Message confirmMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("정보 전송 확인");
        alertDialog.setMessage("웹 페이지를 다시 표시하려면 웹 브라우저에서 이전에 전송한 정보를 다시 전송해야 합니다.\n\n다시 전송할 경우 중복된 정보가 입력될 수 있습니다. 계속하시겠습니까?");
        alertDialog.setPositiveButton("계속", (dialog, which) -> confirmSend(confirmMessage, dialog, which));
        alertDialog.setNegativeButton("취소", (dialog, which) -> cancelSend(cancelMessage, dialog, which));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public static void showResendDialogForFragment(Fragment fragment, Message cancelMessage, Message confirmMessage) {
        if (fragment.getActivity() != null) {
            showResendDialog(fragment.getActivity(), cancelMessage, confirmMessage);
        }
        else {
            // With no host activity no dialog can be shown, so the resubmission is declined.
            cancelMessage.sendToTarget();
        }
    }

    /**
     * "계속" calls proceed and "취소" calls cancel on the handler; as with the resend dialog, it
     * cannot be closed without choosing one of them.
     */
    public static void showSslErrorDialog(Activity activity, SslErrorHandler handler, SslError error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("보안 경고");
        alertDialog.setMessage(sslErrorMessage(error) + "\n\n" + "사이트 접속 후 페이지 열람 및 파일 다운로드가 가능하니 유의하시기 바랍니다.");
        alertDialog.setPositiveButton("계속", (dialog, which) -> proceedSslError(handler, dialog, which));
        alertDialog.setNegativeButton("취소", (dialog, which) -> cancelSslError(handler, dialog, which));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public static void showSslErrorDialogForFragment(Fragment fragment, SslErrorHandler handler, SslError error) {
        if (fragment.getActivity() != null) {
            showSslErrorDialog(fragment.getActivity(), handler, error);
        }
        else {
            // With no activity to ask, the certificate error is declined.
            handler.cancel();
        }
    }
}
