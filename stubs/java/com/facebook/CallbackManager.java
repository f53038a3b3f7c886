package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Facebook's SDK: results go to the callback of their request code. */
public class CallbackManager {
    public interface ResultReader<RESULT> {
        RESULT read(Intent data);
    }

    private final Map<Integer, Object[]> flows = new HashMap<Integer, Object[]>();

    /**
     * Facebook's CallbackManager is an interface without register; here each request code holds
     * one callback and reader, and a later register replaces the earlier one.
     */
    public <RESULT> void register(int requestCode, FacebookCallback<RESULT> callback, ResultReader<RESULT> reader) {
        flows.put(requestCode, new Object[]{callback, reader});
    }

    @SuppressWarnings("unchecked")
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] flow = flows.get(requestCode);
        if (flow == null)
            return false;
        FacebookCallback<Object> callback = (FacebookCallback<Object>) flow[0];
        String error = data == null ? null : data.getStringExtra("error");
        if (resultCode == Activity.RESULT_CANCELED)
            callback.onCancel();
        else if (error != null)
            callback.onError(data.hasExtra("authorization_failed") ? new FacebookAuthorizationException(error) : new FacebookException(error));
        else
            callback.onSuccess(((ResultReader<Object>) flow[1]).read(data));
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
