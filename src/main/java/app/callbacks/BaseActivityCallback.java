package app.callbacks;

import androidx.appcompat.widget.SearchView;

import app.allvideos.listeners.AllVideosDetailRunnable;

import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosDetailActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

/**
 * Holds an id and an activity: kind 0 is the detail video-completion runnable, kind 1 the search listener.
 */
public final class BaseActivityCallback implements SearchView.OnQueryTextListener, Runnable {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    /** Kind 0: the detail screen's video has ended; the play button shows, as after a pause. */
    @Override
    public void run() {
        new AllVideosDetailRunnable((AllVideosDetailActivity) activity, 1).run();
    }

    /** Kind 1: each change of the all-videos search text is posted as the query. */
    @Override
    public boolean onQueryTextChange(String newText) {
        ((AllVideosMainActivity) activity).getProgressViewModel().query.setValue(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
