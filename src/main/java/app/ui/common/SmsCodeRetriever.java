/*
 * Waits for a verification SMS through the Play services SMS Retriever API and delivers it as a
 * Maybe. It succeeds with the parsed text, completes empty on timeout, or fails with
 * RETRIEVER_FAILED_ERROR when the client cannot start. Subscribing starts the client and registers
 * a receiver for the retrieved-message broadcast, and onSmsReceived applies the optional parser.
 * Disposing unregisters the receiver and drops the context and parser. Construction also logs the
 * app's signature hashes.
 */
package app.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.CcAppContext;

import app.util.AppUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposable;

public class SmsCodeRetriever {

    /**
     * A single shared instance, so every failure reports the same exception object and stack
     * trace.
     */
    public static final RuntimeException RETRIEVER_FAILED_ERROR = new RuntimeException("retriever failed");

    public interface SmsParser {
        String parse(String sms);
    }

    /**
     * Strips the marker and hash first, then returns the first run of digitCount digits. When no
     * such run exists, it returns the stripped text whole.
     */
    public static class DigitCodeSmsParser extends DefaultSmsParser {

        public int digitCount;

        public DigitCodeSmsParser(int digitCount) {
            this.digitCount =  digitCount;
        }

        @Override
        public String parse(String sms) {

            String code = super.parse(sms);

            // The pattern has no word boundaries, so with a digitCount of 6 the text 12345678
            // yields 123456.
            Pattern p = Pattern.compile("([\\d]{" + digitCount + "})");
            Matcher m = p.matcher(code);
            if (m.find()) {
                return m.group();
            }

            return code;
        }

    }

    /**
     * Without "<#>" (the newer message form) the text is kept from its start. Fewer than 11
     * characters left throws StringIndexOutOfBoundsException.
     */
    public static class DefaultSmsParser implements SmsParser {

        @Override
        public String parse(String sms) {

            // drops the leading "<#>" marker and the trailing 11-character app hash
            int marker = sms.indexOf("<#>");
            // For example, "<#> Code 1234 ABCDEFGHIJK" becomes " Code 1234 ABCDEFGHIJK", and
            // cutting the last 11 characters leaves " Code 1234 ".
            String code = marker >= 0 ? sms.substring(marker + 3) : sms;
            return code.substring(0,code.length() - 11);
        }
    }

    public Context context;
    public Disposable disposable;

    public BroadcastReceiver smsReceiver;

    public SmsParser parser;

    public static class Builder {
        public Context context;
        public SmsParser parser;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setParser(SmsParser parser) {
            this.parser = parser;
            return this;
        }

        public Maybe<String> build() {
            return new SmsCodeRetriever(this).observe();
        }
    }

    public SmsCodeRetriever(Builder builder) {
        this.context = builder.context;
        this.parser = builder.parser;

        // Runs when build is called, before anything subscribes.
        logAppSignatures();
    }

    public static Maybe<String> retrieveSms(Context context) {
        return new Builder(context)
                .setParser(new DefaultSmsParser())
                .build();
    }

    public static Maybe<String> retrieveSmsWithCodeLength(Context context, int digits) {
        return new Builder(context)
                .setParser(new DigitCodeSmsParser(digits))
                .build();
    }

    /**
     * The disposable is set first so that the failure and receive paths can test isDisposed; the
     * client then starts, and the receiver is registered after it.
     */
    private void startRetrieval(MaybeEmitter<String> emitter) throws Exception {

        emitter.setDisposable(disposable = new MainThreadDisposable() {

            @Override
            public void onDispose() {
                context.unregisterReceiver(smsReceiver);
                context = null;
                smsReceiver = null;
                parser = null;
            }
        });

        startClient(emitter);
        registerSmsReceiver(emitter);
    }

    private void onClientFailure(MaybeEmitter<String> emitter, Exception e) {
        // A failure after dispose is ignored. The cause e is not passed on, so subscribers see
        // only RETRIEVER_FAILED_ERROR.
        if (!disposable.isDisposed()) {
            emitter.onError(RETRIEVER_FAILED_ERROR);
        }
    }

    public Maybe<String> observe() {
        return Maybe.create(emitter -> startRetrieval(emitter));
    }

    public void onSmsReceived(MaybeEmitter<String> emitter, Intent intent) {

        Bundle extras = intent.getExtras();
        // The Status under EXTRA_STATUS carries the code that selects the outcome below.
        Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

        // Status codes other than 0 and 15 match no case, and nothing is emitted.
        switch(status.getStatusCode()) {
            case 0: // success

                String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                // With no parser, as when a Builder is built without setParser, the raw message is
                // emitted.
                if (parser != null) {
                    emitter.onSuccess(parser.parse(message));
                } else {
                    emitter.onSuccess(message);
                }

                break;

            case 15: // timeout
                emitter.onComplete();

                break;
        }

    }

    /**
     * Logs one line per signature hash, with the package name and the debug flag.
     */
    public void logAppSignatures() {
        List<String> appCodes = AppUtils.getAppSignatures();

        for (String appCode : appCodes) {
            Log.d("Sample-CcSmsRetriever",
                    String.format("package: %s, hash: %s, debug: %s",
                            context.getPackageName(),
                            appCode,
                            "" + CcAppContext.isDebug()));
        }
    }

    public void registerSmsReceiver(final MaybeEmitter<String> emitter) {

        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Broadcasts that arrive after dispose are dropped, since the Maybe has already
                // ended.
                if (disposable.isDisposed()) return;
                onSmsReceived(emitter, intent);
            }};

        // The permission argument admits only broadcasts from senders holding that permission.
        // The sender is Play services, another app: from API 33 the receiver is marked exported,
        // as API 34+ requires for a receiver registered at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(smsReceiver,
                    new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(smsReceiver,
                    new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null);
        }
    }

    /**
     * Success of the start is not observed; the code itself arrives later through the broadcast
     * receiver.
     */
    public void startClient(final MaybeEmitter<String> emitter) {
        // starts the retriever client; a failure is reported to the emitter
        SmsRetriever.getClient(context)
                .startSmsRetriever()
                .addOnFailureListener(e -> onClientFailure(emitter, e));
    }
}
