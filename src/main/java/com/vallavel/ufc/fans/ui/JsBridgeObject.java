/*
 * Exposes app navigation to JavaScript in a WebViewFragment's page. The @JavascriptInterface
 * methods show toasts, hand videos to the fragment, or start activities for events, fighters,
 * news, videos, photo galleries and web pages. Lookups by ID query the content provider
 * synchronously through SQuery on the calling thread, then read the row's stored ID from column 0
 * and close the cursor before launching. When no row matches, a not-found toast is shown instead.
 * The fighter methods skip the lookup and only reject negative IDs.
 */
package com.vallavel.ufc.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vallavel.ufc.fans.R;
import com.vallavel.ufc.fans._Application;
import com.vallavel.ufc.fans.provider.EventsRecord;
import com.vallavel.ufc.fans.provider.NewsArticlesRecord;
import com.vallavel.ufc.fans.provider.PhotosRecord;
import com.vallavel.ufc.fans.provider.UfcFansContract;
import com.vallavel.ufc.fans.provider.VideosRecord;
import com.vallavel.ufc.fans.ui.events.BuyTicketsActivity;
import com.vallavel.ufc.fans.ui.events.HowToWatchActivity;
import com.vallavel.ufc.fans.ui.fighters.FightersDetailActivity;
import com.vallavel.ufc.fans.util.LogUtils;
import com.vallavel.ufc.fans.util.UIUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.robotoworks.mechanoid.db.SQuery;

/**
 * Javascript interface to bridge javascript native app functionality
 */
class JsBridgeObject {

    private static final String TAG = LogUtils.makeLogTag(JsBridgeObject.class);
    /**
     * Used for video playback and, in openPhotosDetail, for its activity.
     */
    private final WebViewFragment webViewFragment;
    /**
     * Used for toasts, resource strings and startActivity.
     */
    Context mContext;
    /** Instantiate the interface and set the context */
    JsBridgeObject(WebViewFragment webViewFragment, Context c) {
        this.webViewFragment = webViewFragment;
        mContext = c;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void openVideo(String videoUrl) {
        // Delegates to the fragment; the bridge itself does nothing with the URL.
        webViewFragment.playVideo(videoUrl);
    }

    @JavascriptInterface
    public void openHowToWatchActivty(long eid) {
        // Matches the events table's id column against the value from the page. The cursor is
        // closed on both branches, before the toast or the launch.
        Cursor c = SQuery.newQuery().expr("id", " = ", eid).select(UfcFansContract.Events.CONTENT_URI, EventsRecord.PROJECTION);

        if(!c.moveToFirst()) {
            LogUtils.LOGE(TAG,"openHowToWatchActivty - event not found");
            c.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_event), Toast.LENGTH_SHORT).show();
        } else {
            // The stored ID from column 0 builds the event Uri for an explicit HowToWatchActivity
            // intent.
            long _event_id = c.getLong(0);
            Uri _uri = UfcFansContract.Events.buildUriWithId(_event_id);
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri, mContext, HowToWatchActivity.class);
            c.close();
            mContext.startActivity(_intent);
        }
    }

    @JavascriptInterface
    public void openBuyTicketsActivty(long eid) {
        // Both spellings lead to the same launch, so pages that call either name work.
        openBuyTicketsActivity(eid);
    }

    @JavascriptInterface
    public void openBuyTicketsActivity(long eid) {
        Cursor c = SQuery.newQuery().expr("id", " = ", eid).select(UfcFansContract.Events.CONTENT_URI, EventsRecord.PROJECTION);

        if(!c.moveToFirst()) {
            LogUtils.LOGI(TAG,"openBuyTicketsActivty - event not found");
            c.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_event), Toast.LENGTH_SHORT).show();
        } else {
            long _event_id = c.getLong(0);
            Uri _uri = UfcFansContract.Events.buildUriWithId(_event_id);
            // Same lookup as openHowToWatchActivty, but it launches BuyTicketsActivity.
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri, mContext, BuyTicketsActivity.class);
            c.close();
            mContext.startActivity(_intent);
        }
    }

    @JavascriptInterface
    public void openFighterDetail(long fid) {
        // Only negative IDs are rejected; 0 and any positive value go through without a lookup.
        if (fid < 0) {
            LogUtils.LOGI(TAG, "openFighterDetail - fighter not found");
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_fighter), Toast.LENGTH_SHORT).show();
        } else {
            // The cast keeps the low 32 bits, so 4294967297 becomes 1, and values above 2147483647
            // can turn negative.
            Uri _uri = UfcFansContract.Fighters.buildFighterByFighterIdUri((int)fid);
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri, mContext, FightersDetailActivity.class);
            mContext.startActivity(_intent);
        }
    }

    @JavascriptInterface
    public void openFighterDetailByStatId(long statId) {
        if (statId < 0) {
            LogUtils.LOGI(TAG, "openFighterDetailByStatId - fighter not found");
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_fighter), Toast.LENGTH_SHORT).show();
        } else {
            // Same cast as openFighterDetail, but it builds a stat-ID Uri.
            Uri _uri = UfcFansContract.Fighters.buildFighterByStatIdUri((int)statId);
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri, mContext, FightersDetailActivity.class);
            mContext.startActivity(_intent);
        }
    }

    @JavascriptInterface
    public void openEventDetail(long eid) {
        Cursor c = SQuery.newQuery().expr("id", " = ", eid).select(UfcFansContract.Events.CONTENT_URI, EventsRecord.PROJECTION);

        if(!c.moveToFirst()) {
            LogUtils.LOGI(TAG,"openEventDetail - event not found");
            c.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_event), Toast.LENGTH_SHORT).show();
        } else {
            long _event_id = c.getLong(0);
            Uri _uri = UfcFansContract.Events.buildUriWithId(_event_id);

            long _now = UIUtils.getCurrentTime(mContext);
            // column 9 holds the event date
            long _edate = c.getLong(9);
            // Only a date strictly earlier than now counts as past; an event dated exactly now is
            // treated as upcoming.
            boolean _is_past = _edate < _now;

            // No target class is given, so the activity is resolved from the event Uri. EVENT_PAST
            // and eventid, the requested value, travel as extras.
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
            if(_is_past) {
                _intent.putExtra("com.vallavel.ufc.fans.ui.events.EVENT_PAST", true);
            } else {
                _intent.putExtra("com.vallavel.ufc.fans.ui.events.EVENT_PAST", false);
            }
            _intent.putExtra("eventid", eid);
            c.close();
            mContext.startActivity(_intent);
        }
    }

    @JavascriptInterface
    public void openNewsDetail(long nid) {
        // Same lookup pattern as events, but the implicit view intent carries only the article
        // Uri.
        Cursor c = SQuery.newQuery().expr("id", " = ", nid).select(UfcFansContract.NewsArticles.CONTENT_URI, NewsArticlesRecord.PROJECTION);

        if(!c.moveToFirst()) {
            LogUtils.LOGI(TAG,"openNewsDetail - news not found");
            c.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_media), Toast.LENGTH_SHORT).show();
        } else {
            long _article_id = c.getLong(0);
            Uri _uri = UfcFansContract.NewsArticles.buildUriWithId(_article_id);
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
            c.close();
            mContext.startActivity(_intent);
        }
    }
    @JavascriptInterface
    public void openVideoDetail(long vid) {
        // Same pattern for videos: an implicit view intent on the stored video's Uri.
        Cursor c = SQuery.newQuery().expr("id", " = ", vid).select(UfcFansContract.Videos.CONTENT_URI, VideosRecord.PROJECTION);

        if(!c.moveToFirst()) {
            LogUtils.LOGI(TAG,"openVideoDetail - media not found");
            c.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_media), Toast.LENGTH_SHORT).show();
        } else {
            long _video_id = c.getLong(0);
            Uri _uri = UfcFansContract.Videos.buildUriWithId(_video_id);
            Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
            c.close();
            mContext.startActivity(_intent);
        }
    }

    @JavascriptInterface
    public void openPhotosDetail(long gid) {
        Cursor c = SQuery.newQuery().expr("id", " = ", gid).select(UfcFansContract.Photos.CONTENT_URI, PhotosRecord.PROJECTION);

        if(!c.moveToFirst()) {
            LogUtils.LOGI(TAG,"openPhotosDetail - gallery not found");
            c.close();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.could_not_find_media), Toast.LENGTH_SHORT).show();
        } else {
            // Both columns are read before close, because the cursor cannot be read after it is
            // closed.
            String _url_name = c.getString(8);
            String _photos_name = c.getString(2);
            c.close();



            // Launches through the fragment's activity rather than mContext and passes the
            // requested gallery ID, not column 0.
            UIUtils.launchGalleryPicturesActivity(webViewFragment.getActivity(), _url_name, gid, _photos_name);
        }
    }

    @JavascriptInterface
    public void openLiveChatDetail() {
        Intent _intent = new Intent(Intent.ACTION_VIEW, null, mContext, WebViewActivity.class);
        // The default URL is the data API base followed by the current region and /chat, e.g.
        // region 3 gives a path ending in /3/chat. The share URL does not depend on the region.
        _intent.putExtra("com.vallavel.ufc.fans.ui.extra_default_url", "http://data-api.example/api/v2/" + _Application.getCurrentRegion() + "/chat");
        _intent.putExtra("SHARE_URL", "http://www.fights.example/" + "chat/");
        _intent.putExtra("SHARE_TITLE", mContext.getResources().getString(R.string.title_live_chat));
        mContext.startActivity(_intent);
        // The analytics view is sent after startActivity returns.
        EasyTracker.getTracker().sendView("/live_chat");
    }

    @JavascriptInterface
    public void openLiveStreamDetail() {
        Intent _intent = new Intent(Intent.ACTION_VIEW, null, mContext, WebViewActivity.class);
        // Same as openLiveChatDetail, but with the /live path and the live title.
        _intent.putExtra("com.vallavel.ufc.fans.ui.extra_default_url", "http://data-api.example/api/v2/" + _Application.getCurrentRegion() + "/live");
        _intent.putExtra("SHARE_URL", "http://www.fights.example/" + "live/");
        _intent.putExtra("SHARE_TITLE", mContext.getResources().getString(R.string.title_live));
        mContext.startActivity(_intent);
        EasyTracker.getTracker().sendView("/live_video");
    }

    @JavascriptInterface
    public void openWebviewActivity(String url, String shareUrl, String shareTitle) {
        // The URL and share fields from the page are passed along unchanged, nulls included.
        Intent _intent = new Intent(Intent.ACTION_VIEW, null, mContext, WebViewActivity.class);
        _intent.putExtra("com.vallavel.ufc.fans.ui.extra_default_url", url);
        _intent.putExtra("SHARE_URL", shareUrl);
        _intent.putExtra("SHARE_TITLE", shareTitle);
        mContext.startActivity(_intent);
    }


}
