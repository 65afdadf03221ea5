/*
 * Keeps the signed-in session in memory and mirrors its token and user id in the app's default
 * shared preferences so it survives restarts. The constructor reads the stored values once. start
 * writes them and then replaces the in-memory session, and destroy removes them and clears it.
 * isActive and current read only the in-memory copy, so they reflect the last start or destroy on
 * this instance.
 */
package com.zentarix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zentarix.models.Session;

import javax.inject.Singleton;

@Singleton
public class SessionManager {

    private static final String PREF_TOKEN_VALUE = "tokenValue";
    private static final String PREF_USERID_VALUE = "useridValue";

    private Session session;
    private Context context;

    public SessionManager(Context context) {
        this.context = context;
        this.session = loadSession();
    }

    public boolean isActive() { return session != null; }

    public void start(Session session) {
        storeSession(session);
        this.session = session;
    }

    public Session current() {
        return session;
    }

    public void destroy() {
        deleteSession();
        session = null;
    }

    private Session loadSession() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String token = prefs.getString(PREF_TOKEN_VALUE, null);
        // A missing user id falls back to 0. A null or empty token means there is no session,
        // whatever the user id.
        long userId = prefs.getLong(PREF_USERID_VALUE, 0);

        Session session = null;

        if (!TextUtils.isEmpty(token)) {
            session = new Session(token, userId);
        }

        return session;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A null
     * session throws NullPointerException here, before anything is stored or the field changes.
     */
    private void storeSession(Session session) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString(PREF_TOKEN_VALUE, session.getToken()).
                putLong(PREF_USERID_VALUE, session.getUserId()).
                apply();
    }

    private void deleteSession() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                remove(PREF_TOKEN_VALUE).
                remove(PREF_USERID_VALUE).
                apply();
    }
}
