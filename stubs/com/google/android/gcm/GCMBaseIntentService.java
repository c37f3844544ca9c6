/*
 * Stand-in for the push client library's base service (com.google.android.gcm), which is not
 * served by any registry. It turns the push service's intents into the callbacks that the app's
 * service overrides; the push service itself is the host's, so a run or a test delivers them.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.ConnectivityUtil;

public abstract class GCMBaseIntentService extends IntentService {
    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + senderIds[0]);
        this.senderIds = senderIds;
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected void onDeletedMessages(Context context, int total) {
    }

    protected abstract void onError(Context context, String errorId);

    /** Returning true asks for the registration to be sent again. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            if (registrationId != null) {
                ConnectivityUtil.storeRegistrationId(context, registrationId);
                onRegistered(context, registrationId);
            } else if (intent.getStringExtra("unregistered") != null) {
                String oldId = ConnectivityUtil.loadRegistrationId(context);
                ConnectivityUtil.storeRegistrationId(context, "");
                onUnregistered(context, oldId);
            } else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                if (onRecoverableError(context, error)) {
                    ConnectivityUtil.registerSenders(context, senderIds);
                }
            } else if (error != null) {
                onError(context, error);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                try {
                    onDeletedMessages(context, Integer.parseInt(intent.getStringExtra("total_deleted")));
                } catch (NumberFormatException e) {
                    onError(context, "INVALID_DELETED_COUNT");
                }
            } else {
                onMessage(context, intent);
            }
        }
    }
}
