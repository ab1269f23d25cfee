// Stand-in for Google Play services' LocationServices (play-services-location works through the
// Google Play services app, which Robolectric lacks). Only the members this app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class LocationServices {
    /**
     * For GoogleApiClient.Builder.addApi. Its client connects to the Google Play services app like
     * the real one, so without that app connect() fails the usual way (SERVICE_MISSING).
     */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
                    return new Client(context, looper, settings, callbacks, failed);
                }
            }, new Api.ClientKey<>());

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    static final class Client extends GmsClient<IInterface> {
        Client(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            super(context, looper, 23, settings, callbacks, failed);
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return null;
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.location.internal.GoogleLocationManagerService.START";
        }
    }
}
