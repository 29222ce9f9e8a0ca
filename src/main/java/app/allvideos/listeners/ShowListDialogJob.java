package app.allvideos.listeners;

import android.app.Dialog;

import java.util.ArrayList;

import app.ads2.RestoreHelper;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;

/**
 * A coroutine body that wires the three repost dialog buttons to handlers sharing the same list.
 */
public final class ShowListDialogJob extends i6.h_2 implements p6.p_2 {
    public final VideosListActivity activity;
    public final ArrayList list;

    public ShowListDialogJob(VideosListActivity videosListActivity, ArrayList arrayList, g6.e_2 continuation) {
        super(2, continuation);
        this.activity = videosListActivity;
        this.list = arrayList;
    }

    @Override
    public final g6.e_2 create(Object obj, g6.e_2 continuation) {
        return new ShowListDialogJob(this.activity, this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowListDialogJob showListDialogJob = (ShowListDialogJob) create((z6.y_2) obj, (g6.e_2) obj2);
        d6.m_2 unit = d6.m_2.a;
        showListDialogJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h6.a_2 coroutineState = h6.a_2.COROUTINE_SUSPENDED;
        i2.a_2.T(obj);
        VideosListActivity videosListActivity = this.activity;
        Dialog dialog = videosListActivity.repostDialog;
        // Throws if the activity has not created its repost dialog yet.
        y1.b_2.g(dialog);
        ArrayList arrayList = this.list;
        // The list itself is passed to each handler, not copied, so changes made to it later are
        // visible to the buttons.
        RestoreHelper.setupRepostDialog(dialog, new VideoListClickLambda(videosListActivity, arrayList, 0), new VideoListClickLambda(videosListActivity, arrayList, 1), new VideoListClickLambda(videosListActivity, arrayList, 2));
        return d6.m_2.a;
    }
}
