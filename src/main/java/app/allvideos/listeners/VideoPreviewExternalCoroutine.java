/*
 * Coroutine body used by VideoPreviewActivityExternal. It reads the Uri from the intent's data and
 * hands it to that activity's static loadVideo, whose return value becomes the coroutine's result.
 * create() copies the activity and intent into a fresh instance for each continuation, and
 * invoke() builds one and runs it with the unit value.
 */
package app.allvideos.listeners;

import android.content.Intent;
import android.net.Uri;

import d6.m_2;

import g6.e_2;

import app.coroutine.h_2;

import p6.p_2;

import z6.y_2;

import recover.deleted.messages.messagesrestore.view.activities.videos.VideoPreviewActivityExternal;

/**
 * Coroutine that loads the video passed in an external intent's data.
 */
public final class VideoPreviewExternalCoroutine extends h_2 implements p_2 {
    public final VideoPreviewActivityExternal activity;
    public final Intent intent;

    public VideoPreviewExternalCoroutine(VideoPreviewActivityExternal videoPreviewActivityExternal, Intent intent, e_2 continuation) {
        super(2, continuation);
        this.activity = videoPreviewActivityExternal;
        this.intent = intent;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new VideoPreviewExternalCoroutine(this.activity, this.intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoPreviewExternalCoroutine) create((y_2) obj, (e_2) obj2)).invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h6.a_2 coroutineState = h6.a_2.COROUTINE_SUSPENDED;
        i2.a_2.T(obj);
        // getData() returns null when the intent carries no data URI, and that null is passed on
        // unchanged.
        Uri data = this.intent.getData();
        return VideoPreviewActivityExternal.loadVideo(this.activity, data);
    }
}
