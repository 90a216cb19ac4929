package app.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.AppContext;

import app.util.AppUtils;

import rg.s_2;
import rg.u_2;

import sg.a_2;

/**
 * Listens for an SMS Retriever broadcast; passes on the parsed message, completes on timeout,
 * errors if the client fails.
 */
public class SmsCodeRetriever {

    /**
     * One shared instance: every failure is the same object, and its stack trace is from class
     * loading.
     */
    public static final RuntimeException RETRIEVER_FAILED_ERROR = new RuntimeException("retriever failed");

    public interface SmsParser {
        String parse(String sms);
    }

    /**
     * Runs the default parser first, then keeps the first digitCount consecutive digits, even
     * inside a longer run; without such a run the default result is returned.
     */
    public static class DigitCodeSmsParser extends DefaultSmsParser {

        public int digitCount;

        public DigitCodeSmsParser(int digitCount) {
            this.digitCount =  digitCount;
        }

        @Override
        public String parse(String sms) {

            String code = super.parse(sms);

            // digitCount 6 gives the pattern ([\d]{6}).
            Pattern p = Pattern.compile(String.format("([\\d]{%d})",digitCount));
            Matcher m = p.matcher(code);
            if (m.find()) {
                return m.group();
            }

            return code;
        }

    }

    /**
     * Without "<#>", indexOf gives -1 and the cut starts at index 2. Fewer than 11 characters left
     * throws StringIndexOutOfBoundsException.
     */
    public static class DefaultSmsParser implements SmsParser {

        @Override
        public String parse(String sms) {

            // drops the leading "<#>" marker and the trailing 11-character app hash
            String code = sms.substring(sms.indexOf("<#>") + 3);
            return code.substring(0,code.length() - 11);
        }
    }

    public Context context;
    public wg.c_2 disposable;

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

        public s_2<String> build() {
            return new SmsCodeRetriever(this).observe();
        }
    }

    public SmsCodeRetriever(Builder builder) {
        this.context = builder.context;
        this.parser = builder.parser;

        // Writes the package name and each app signature to the debug log, once per construction.
        logAppSignatures();
    }

    public static s_2<String> retrieveSms(Context context) {
        return new Builder(context)
                .setParser(new DefaultSmsParser())
                .build();
    }

    public static s_2<String> retrieveSmsWithCodeLength(Context context, int digits) {
        return new Builder(context)
                .setParser(new DigitCodeSmsParser(digits))
                .build();
    }

    private void startRetrieval(u_2<String> emitter) throws Exception {

        // Unregisters the receiver and nulls context; unregistering twice would reach a null
        // context.
        emitter.a(disposable = new a_2() {

            @Override
            public void a() {
                context.unregisterReceiver(smsReceiver);
                context = null;
                smsReceiver = null;
                parser = null;
            }
        });

        startClient(emitter);
        registerSmsReceiver(emitter);
    }

    private void onClientFailure(u_2<String> emitter, Exception e) {
        // A failure after disposal is dropped rather than emitted.
        if (!disposable.g()) {
            emitter.onError(RETRIEVER_FAILED_ERROR);
        }
    }

    public s_2<String> observe() {
        return s_2.F(emitter -> startRetrieval(emitter));
    }

    public void onSmsReceived(u_2<String> emitter, Intent intent) {

        Bundle extras = intent.getExtras();
        // Status codes other than 0 and 15 are ignored, and the subscription stays open.
        Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

        switch(status.F1()) {
            case 0: // success

                String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                // Without a parser the raw message is emitted.
                if (parser != null) {
                    emitter.b(parser.parse(message));
                } else {
                    emitter.b(message);
                }

                break;

            case 15: // timeout
                emitter.onComplete();

                break;
        }

    }

    public void logAppSignatures() {
        List<String> appCodes = AppUtils.getAppSignatures();

        for (String appCode : appCodes) {
            Log.d("Sample-CcSmsRetriever",
                    String.format("package: %s, hash: %s, debug: %s",
                            context.getPackageName(),
                            appCode,
                            "" + AppContext.isDebug()));
        }
    }

    public void registerSmsReceiver(final u_2<String> emitter) {

        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Broadcasts arriving after disposal are dropped.
                if (disposable.g()) return;
                onSmsReceived(emitter, intent);
            }};

        // The permission argument admits only broadcasts from senders holding that permission.
        context.registerReceiver(smsReceiver,
                new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null);
    }

    public void startClient(final u_2<String> emitter) {
        // starts the retriever client; a failure is reported to the emitter
        o8.b_2.b(context)
                .a()
                .i(e -> onClientFailure(emitter, e));
    }
}
