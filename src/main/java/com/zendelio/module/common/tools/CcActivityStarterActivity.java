/*
 * Rebuilds an Intent from the extras of the launching intent (component, action, data, type,
 * categories, extras, flags), starts it for a result under the given request code, and hands
 * whatever comes back to ResultMonitor.dispatchResult before closing. If no result arrives before
 * the activity is destroyed, onDestroy dispatches result code 0 with null data, so the monitor
 * still hears about the request.
 */
package com.zendelio.module.common.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.Logger;

import monitor.ResultMonitor;

public class CcActivityStarterActivity extends AppCompatActivity {
    /**
     * Set only in onActivityResult, and read by onDestroy to decide whether the fallback dispatch
     * is needed.
     */
    public boolean resultReceived;

    /**
     * Read from the "request_code" extra, or 0 when the extra is absent, and also used for the
     * fallback dispatch in onDestroy.
     */
    public int    requestCode;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before finish so that the onDestroy which follows does not send a second, cancelled
        // result for the same request.
        resultReceived = true;

        ResultMonitor.dispatchResult( requestCode, resultCode, data );
        finish();
    }

    @Override public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A restored instance closes at once and does not relaunch the target.
        if( savedInstanceState != null ) {
            Logger.infoTagged( this, "finish on restored" );
            finish();
        }
        else {
            Logger.infoTagged( this, "start" );

            requestCode = getIntent().getIntExtra( "request_code", 0 );

            Uri data = getIntent().getParcelableExtra( "data" );

            String type = getIntent().getStringExtra( "type" );

            String[] categories = getIntent().getStringArrayExtra( "categories" );
            if( categories == null )
            {
                // A missing array becomes empty, so the loop below adds no categories.
                categories = new String[0];
            }

            Bundle extras = getIntent().getBundleExtra( "extras" );

            Intent intent = new Intent();

            intent.setComponent( getIntent().getParcelableExtra( "component" ) );
            intent.setAction( getIntent().getStringExtra( "action" ) );
            // Data and type are set in one call because setData clears the type and setType clears
            // the data.
            intent.setDataAndType( data, type );

            for( String category : categories ) {
                intent.addCategory(category);
            }

            if( extras != null ) intent.putExtras( extras );

            // setFlags replaces all flags with the passed value, which is 0 when the extra is
            // absent.
            intent.setFlags(getIntent().getIntExtra("flags", 0));

            startActivityForResult(intent, requestCode);
        }
    }

    @Override public void onDestroy() {
        // Report a cancelled result when the started activity never returned one
        if( !resultReceived ) {
            ResultMonitor.dispatchResult( requestCode, 0, null );
        }

        super.onDestroy();
    }
}
