/*
 * Coroutine body, run as a two-argument suspend lambda, that starts AdMob initialization for the
 * application object with an AdInitListener as the completion callback. create() builds a fresh
 * instance holding the same app and the new continuation, and invoke() builds one and runs its
 * invokeSuspend once with the unit value. The app reference is the only state carried between
 * these steps.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import d6.m_2;

import g6.e_2;

import app.coroutine.h_2;

import p6.p_2;

import recover.deleted.messages.messagesrestore.AppClass;

import z6.y_2;

/**
 * Coroutine that initializes AdMob.
 */
public final class AdInitializer extends h_2 implements p_2 {
    public final AppClass app;

    public AdInitializer(AppClass appClass, e_2 continuation) {
        super(2, continuation);
        this.app = appClass;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new AdInitializer(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded; invoke always hands back the unit value.
        AdInitializer adInitializer = (AdInitializer) create((y_2) obj, (e_2) obj2);
        m_2 unit = m_2.a;
        adInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h6.a_2 coroutineState = h6.a_2.COROUTINE_SUSPENDED;
        i2.a_2.T(obj);
        try {
            MobileAds.initialize(this.app, new AdInitListener());
        } catch (Exception e) {
            Log.e("AdInit", "AdMob initialization failed: " + e.getMessage());
        }
        return m_2.a;
    }
}
