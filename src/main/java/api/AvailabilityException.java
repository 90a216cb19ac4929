/*
 * Reports availability results for several APIs as one exception, with each result keyed by its
 * ApiKey. The two getConnectionResult overloads take an API handle or any HasApiKey, read its key
 * and return the stored ConnectionResult. getMessage turns the whole map into one line of text.
 */
package api;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.common.api.internal.ApiKey;

import com.google.android.gms.common.internal.Preconditions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AvailabilityException extends Exception {
    public final androidx.collection.ArrayMap<ApiKey<?>, ConnectionResult> connectionResults;

    public AvailabilityException(androidx.collection.ArrayMap<ApiKey<?>, ConnectionResult> connectionResults) {
        this.connectionResults = connectionResults;
    }

    public ConnectionResult getConnectionResult(GoogleApi<? extends Api.ApiOptions> apiHandle) {
        ApiKey<? extends Api.ApiOptions> apiKey = apiHandle.getApiKey();
        // checkArgument throws IllegalArgumentException when the key is absent, and also when it
        // maps to null, so callers may only ask about APIs that were part of the request.
        Preconditions.checkArgument(this.connectionResults.get(apiKey) != null, "The given API was not part of the availability request.");
        return this.connectionResults.get(apiKey);
    }

    public ConnectionResult getConnectionResult(HasApiKey<? extends Api.ApiOptions> apiHolder) {
        ApiKey<? extends Api.ApiOptions> apiKey = apiHolder.getApiKey();
        Preconditions.checkArgument(this.connectionResults.get(apiKey) != null, "The given API was not part of the availability request.");
        return this.connectionResults.get(apiKey);
    }

    public final androidx.collection.ArrayMap<ApiKey<?>, ConnectionResult> getConnectionResults() {
        return this.connectionResults;
    }

    @Override
    public String getMessage() {
        // Builds one "name: result" entry per key in map order and joins the entries with "; ".
        // The prefix depends on whether any result succeeded. An empty map leaves noneAvailable
        // true, so the text is just the "None of the queried APIs" prefix.
        boolean success;
        ArrayList messages = new ArrayList();
        Iterator iterator = this.connectionResults.keySet().iterator();
        // Stays true only while no queried API reports success.
        boolean noneAvailable = true;
        while (iterator.hasNext()) {
            ApiKey apiKey = (ApiKey) iterator.next();
            ConnectionResult result = this.connectionResults.get(apiKey);
            success = result.isSuccess();
            if (success) {
                noneAvailable = false;
            }
            // A null name counts and prints as the four characters "null", through String.valueOf
            // here and StringBuilder.append below.
            String apiName = apiKey.zab();
            String resultText = String.valueOf(result);
            StringBuilder entry = new StringBuilder(String.valueOf(apiName).length() + 2 + resultText.length());
            entry.append(apiName);
            entry.append(": ");
            entry.append(resultText);
            messages.add(entry.toString());
        }
        StringBuilder builder = new StringBuilder();
        if (noneAvailable) {
            builder.append("None of the queried APIs are available. ");
        } else {
            builder.append("Some of the queried APIs are unavailable. ");
        }

        builder.append(TextUtils.join("; ", messages));
        return builder.toString();
    }
}
