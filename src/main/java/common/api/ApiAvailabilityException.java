/*
 * Builds an exception message from a map of APIs to their connection statuses, with one "name:
 * status" part for each API. The message's prefix depends on whether any status reports success.
 */
package common.api;

import android.text.TextUtils;

import app.cache.ConnectionStatus;
import collections.KeyValueMap;
import common.apis.ApiDescriptor;
import common.checks.NullChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicates a failure to access some APIs because they are not available.
 */
public class ApiAvailabilityException extends Exception {

    /**
     * Kept as passed in. getMessage reads it only when called, so later changes to the map change
     * the message.
     */
    private final KeyValueMap<ApiDescriptor<?>, ConnectionStatus> availabilityByApi;

    public ApiAvailabilityException(KeyValueMap<ApiDescriptor<?>, ConnectionStatus> availabilityByApi) {
        this.availabilityByApi = availabilityByApi;
    }

    @Override
    public String getMessage() {
        // Stays true only while every status fails. For A failed and B succeeded, it becomes
        // false, so the message starts "Some of the queried APIs are unavailable." An empty map
        // leaves it true and yields the "None" prefix.
        boolean useDefaultMessage = true;
        List<String> apiUnavailabilityDescriptions = new ArrayList<>();
        for (ApiDescriptor<?> api : availabilityByApi.keySet()) {
            // Each key is expected to map to a status, because the loop reads isSuccess and the
            // status text from it.
            ConnectionStatus connResult = NullChecks.checkNotNull(availabilityByApi.get(api));
            useDefaultMessage &= !connResult.isSuccess();
            apiUnavailabilityDescriptions
                    .add(String.format("%s: %s", api.getName(), connResult));
        }
        // The parts are joined with "; ", for example "Some of the queried APIs are unavailable.
        // A: …; B: …".
        return String.format("%s%s",
                useDefaultMessage ? "None of the queried APIs are available. "
                        : "Some of the queried APIs are unavailable. ",
                TextUtils.join("; ", apiUnavailabilityDescriptions));
    }
}
