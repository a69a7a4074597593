/*
 * Fills a ListView with the play queue's tracks, showing the title, an "artist-album" line and a
 * duration for each. The title is coloured when the track matches the now-playing album info of
 * the app's current device. The 1-based mIndex, set through setPlayingIndex, picks which of
 * several matching rows gets the accent colour. A tap reports the row position and the whole list
 * to the listener. setAlbums stores the list without notifying, so callers refresh the view.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.ViewUtils;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import format.TimeFormat;

import java.util.ArrayList;
import java.util.List;

public class PlayQueueAdapter extends ImageBaseAdapter {

    public interface OnQueueItemClickListener {
        void onQueueItemClick(int index, List<AlbumInfo> albums);
    }

    Context mContext;
    /**
     * getCount treats a null list as empty.
     */
    List<AlbumInfo> mInfos = new ArrayList<AlbumInfo>();
    /**
     * 1-based position of the playing track. A value of 0, or one above the list size, means no
     * particular row is chosen.
     */
    private int mIndex = 0;
    OnQueueItemClickListener mOnItemClick;

    class vHoldView {
        TextView title;
        TextView artist;
        TextView duration;
        View root;
    }

    public PlayQueueAdapter(Context context) {
        mContext = context;
    }

    // Returns the index of the item with the given play URI, or 0 if none matches
    public int indexOfPlayUri(String uri) {
        // Both URIs are trimmed before an exact comparison, so " x " matches "x". Neither URI may
        // be null. A return of 0 cannot tell the first item apart from no match.
        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).playUri.trim().equals(uri.trim())) {
                return i;
            }
        }
        return 0;
    }

    public List<AlbumInfo> getAlbums() {
        return mInfos;
    }

    public void setPlayingIndex(int index) {
        mIndex = index;
    }

    public void setOnQueueItemClickListener(OnQueueItemClickListener l) {
        mOnItemClick = l;
    }

    public void setAlbums(List<AlbumInfo> ls) {
        mInfos = ls;
    }

    @Override
    public int getCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AlbumInfo. Album data comes through getAlbums.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        vHoldView vh = null;
        View v = convertView;
        if (v == null) {
            vh = new vHoldView();
            v = LayoutInflater.from(mContext).inflate(R.layout.item_current_playing_queue, null);
            vh.title = (TextView) v.findViewById(R.id.vsong_name);
            vh.artist = (TextView) v.findViewById(R.id.vsinger_name);
            vh.duration = (TextView) v.findViewById(R.id.vduration);
            // The default style is applied once, when the row is first inflated; recycled rows
            // keep it.
            ViewUtils.applyDefaultStyle((ViewGroup) v);
            vh.root = v;
            v.setTag(vh);
        } else {
            vh = (vHoldView) v.getTag();
        }

        AlbumInfo info = mInfos.get(position);
        vh.title.setText(info.title);

        String artist = info.artist;
        // For TuneIn in a Chinese locale, show the localized "TuneIn" name instead
        if (artist.equalsIgnoreCase("tunein")) {
            if (UserPhoneInfo.isLanguageZH()) {
                artist = ThemeUtils.getLocalizedText("content_TuneIn");
            }
        }
        // For example, artist "A" and album "B" display as "A-B".
        vh.artist.setText(artist + "-" + info.album);
        vh.artist.setTextColor(ThemeColors.grayLabel);
        vh.duration.setTextColor(ThemeColors.grayLabel);

        // A duration of 0 or 1 shows as blank. Any other value is milliseconds cut down to whole
        // seconds, so 215500 becomes 215.
        if (info.duration == 0 || info.duration == 1) {
            vh.duration.setText("");
        } else {
            long sec = info.duration / 1000;
            vh.duration.setText(TimeFormat.formatDuration(sec));
        }

        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (null != currentDevice) {
            DeviceInfoExt devExt = currentDevice.devInfoExt;
            String src = devExt.getDlnaTrackSource();
            // The duration is hidden for track sources containing "Prime". INVISIBLE keeps its
            // space, so the row layout does not shift.
            if (!TextUtils.isEmpty(src) && src.contains("Prime")) {
                vh.duration.setVisibility(View.INVISIBLE);
            } else {
                vh.duration.setVisibility(View.VISIBLE);
            }


            int color = ThemeColors.accentTertiary;
            AlbumInfo ab = devExt.albumInfo;
            // Title, album and artist must all match exactly, case included.
            if (ab.title.equals(info.title) && devExt.albumInfo.album.equals(info.album)
                && devExt.albumInfo.artist.equals(info.artist)) {

                // With mIndex 3 and five rows, only position 2 gets the accent colour, even if
                // other rows have the same metadata. With mIndex 0, every matching row is
                // coloured.
                if (mIndex > 0 && mIndex <= mInfos.size()) {
                    if (mIndex - 1 == position) {
                        vh.title.setTextColor(color);
                    } else {
                        vh.title.setTextColor(ThemeColors.whitePlain);
                    }
                } else {
                    vh.title.setTextColor(color);
                }

            } else {
                vh.title.setTextColor(ThemeColors.whitePlain);
            }
        }

        vh.root.setBackgroundColor(ThemeColors.contentBgColor);
        // A new listener is created on each bind, capturing this row's position.
        vh.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onQueueItemClick(position, getAlbums());
                }
            }
        });
        return v;
    }
}
