package com.vallavel.ufc.fans.ui.myufc.videos;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans.provider.AlertsRecord;
import com.vallavel.ufc.fans.provider.VideosRecord;
import com.vallavel.ufc.fans.ui.SimpleSinglePaneWebViewActivity;
import com.vallavel.ufc.fans.util.UIUtils;

/**
 * Plays a video, with the share action of the web screens. The video is the "video_url" extra
 * (a link a web page opened), or the link of the videos row or the stream of the alerts row that
 * the intent's data names (IS_ALERT tells which).
 */
public class VideoPlayerActivity extends SimpleSinglePaneWebViewActivity {

    public static final String EXTRA_VIDEO_URL = "video_url";

    @Override
    protected Fragment onCreatePane() {
        return new VideoPlayerFragment();
    }

    /**
     * Holds the video view; its arguments are the activity's intent data and extras.
     */
    public static class VideoPlayerFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

        private VideoView mVideoView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_video_player, container, false);
            mVideoView = (VideoView) root.findViewById(R.id.video_player_view);
            mVideoView.setMediaController(new MediaController(getActivity()));
            return root;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            final Bundle args = getArguments();
            if (args.getString(EXTRA_VIDEO_URL) != null) {
                play(args.getString(EXTRA_VIDEO_URL));
            } else if (args.getParcelable("_uri") != null) {
                getLoaderManager().initLoader(0, null, this);
            }
        }

        private boolean isAlert() {
            return getArguments().getBoolean("IS_ALERT", false);
        }

        private void play(String url) {
            if (url == null || url.length() == 0) {
                UIUtils.showCantPlayVideoDialog(getActivity());
                return;
            }
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.start();
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new CursorLoader(getActivity(), (Uri) getArguments().getParcelable("_uri"),
                    isAlert() ? AlertsRecord.PROJECTION : VideosRecord.PROJECTION, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // The alert's stream_url (14), or the video's more_linkurl (5). A reload replays only
            // when nothing plays yet.
            if (cursor.moveToFirst() && !mVideoView.isPlaying()) {
                play(cursor.getString(isAlert() ? 14 : 5));
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
