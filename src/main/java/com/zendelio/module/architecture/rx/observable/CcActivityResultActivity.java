/*
 * Relays a startActivityForResult call through a short-lived activity. onCreate launches the
 * component named in its intent extras, and the result that comes back is passed to
 * ActivityResultHelper.deliverResult before the activity finishes. The _resultReceived flag links
 * onActivityResult to onDestroy, so a delivered result is not followed by a cancellation.
 */
package com.zendelio.module.architecture.rx.observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.common.ActivityResultHelper;

import androidx.annotation.Nullable;

@Deprecated
public class CcActivityResultActivity extends AppCompatActivity
{
    /**
     * Read from EXTRA_INT_REQUEST_CODE, 0 when absent; used both for the launch and for the
     * cancellation in onDestroy.
     */
    public int _requestCode;
    public boolean _resultReceived;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Set before finish() so the onDestroy that follows skips the cancellation delivery.
        _resultReceived = true;
        ActivityResultHelper.deliverResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _requestCode = getIntent().getIntExtra("EXTRA_INT_REQUEST_CODE", 0);
        // A recreated instance waits for the result of the launch that is already open.
        if (savedInstanceState != null) return;
        Intent startActivityIntent = new Intent();
        startActivityIntent.setComponent(getIntent().getParcelableExtra("EXTRA_PARCELABLE_COMPONENT"));
        // Copies all of this activity's extras onto the forwarded intent, including the component
        // and request-code entries.
        startActivityIntent.putExtras(getIntent());
        try
        {
            startActivityForResult(startActivityIntent, _requestCode);
        }
        catch (android.content.ActivityNotFoundException e)
        {
            // No activity matches the component; finishing with the flag false makes onDestroy
            // report RESULT_CANCELED.
            _resultReceived = false;
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        // closed without a result: deliver it as cancelled, unless it is only being recreated
        if (!_resultReceived && !isChangingConfigurations())
        {
            ActivityResultHelper.deliverResult(_requestCode, Activity.RESULT_CANCELED, null);
        }

        super.onDestroy();
    }
}
