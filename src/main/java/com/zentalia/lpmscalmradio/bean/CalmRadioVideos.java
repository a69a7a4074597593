/*
 * Turns a parsed list of Calm Radio video entries into an LPPlayMusicList for a video page.
 * getLPPlayMusicList builds a header tagged CalmRadio with a Video layout and the given title, and
 * attaches the current session account. It then sorts the stored videos by position with nulls
 * last and maps each non-null entry to a CalmRadioPlayItem. Entries whose id is a key in
 * LocalVideoHolder's local video map are also marked as local and take that map's selected flag.
 * VideosBean is the per-entry data object, ordered by its position field.
 */
package com.zentalia.lpmscalmradio.bean;

import com.google.gson.annotations.SerializedName;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import session.SessionHolder;
import localvideo.LocalVideoHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CalmRadioVideos
{

    /**
     * May be null or empty, in which case the built list has its header and account but no items.
     * getLPPlayMusicList sorts this same list in place, so getVideos returns the sorted order
     * after that call.
     */
    private List<VideosBean> videos;

    /**
     * Builds a new result on each call, reading the session account and the local video map at
     * that moment, so later changes to either are not reflected in an earlier result.
     */
    public LPPlayMusicList getLPPlayMusicList(String pageTitle)
    {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        CalmRadioHeader header = new CalmRadioHeader();
        header.setMediaSource("CalmRadio");
        header.setMediaType("CalmRadio");
        header.setLayoutType("Video");
        header.setHeadTitle(pageTitle);
        playMusicList.setHeader(header);
        playMusicList.setAccount(SessionHolder.getInstance().getAccount());
        List<LPPlayItem> list = new ArrayList<>();
        // Keyed by video id, the same int that becomes the track id below; a null map simply means
        // no item is marked local.
        HashMap<Integer, Boolean> localVideoMap = LocalVideoHolder.getInstance().getLocalVideoMap();
        if (videos != null && !videos.isEmpty())
        {
            // Reorders the stored list itself rather than a copy, so ascending position order
            // persists on this object after the call.
            Collections.sort(videos, new Comparator<VideosBean>()
            {
                @Override
                public int compare(VideosBean a, VideosBean b)
                {
                    if (a == null || b == null)
                    {
                        // Nulls sort after everything else: a null with b set gives 1 (a goes
                        // later), a set with b null gives -1 (a goes first), and two nulls give 0.
                        return a == null ? (b == null ? 0 : 1) : -1;
                    }
                    // Non-null pairs fall through to VideosBean.compareTo, which orders by
                    // position.
                    return a.compareTo(b);
                }
            });
            for(VideosBean videosBean : videos)
            {
                // Null entries left after sorting sit at the end and are skipped, so the item
                // count can be smaller than videos.size().
                if (videosBean!=null){
                    CalmRadioPlayItem playItem = new CalmRadioPlayItem();
                    playItem.setTrackName(videosBean.getName());
                    playItem.setTrackImage(videosBean.getMobile_thumbnail());
                    // The int id is stored as text, e.g. id 42 becomes "42"; FragCalmRadioDetail
                    // matches favorites against this string form.
                    playItem.setTrackId(String.valueOf(videosBean.getId()));
                    // Only the HD mobile video URL and the mobile thumbnail are used here; the
                    // desktop, TV and other variants are carried but not read by this method.
                    playItem.setTrackUrl(videosBean.getHd_mobile_video());
                    // When the id is absent, the local and selected flags are not touched and keep
                    // whatever defaults CalmRadioPlayItem has.
                    if(localVideoMap != null && localVideoMap.containsKey(videosBean.getId())) {
                        playItem.setLocalVideo(true);
                        playItem.setSelectedVideo(localVideoMap.get(videosBean.getId()));
                    }
                    list.add(playItem);
                }
            }
        }
        playMusicList.setList(list);
        return playMusicList;
    }

    public List<VideosBean> getVideos()
    {
        return videos;
    }

    public void setVideos(List<VideosBean> videos)
    {
        this.videos = videos;
    }

    /**
     * One video entry whose field names match its JSON keys; several fields are typed as Object
     * and are only stored and returned here. Its natural order is ascending by position.
     */
    public static class VideosBean implements Comparable<VideosBean>
    {
        private int category_id;
        /**
         * default is a Java keyword, so the JSON key "default" is bound to defaultX through Gson's
         * SerializedName.
         */
        @SerializedName("default")
        private boolean defaultX;
        private String hd_desktop_thumbnail;
        private String hd_desktop_video;
        private String hd_desktop_video_frame;
        private String hd_mobile_thumbnail;
        private String hd_mobile_video;
        private String hd_mobile_video_frame;
        private String hd_tv_thumbnail;
        private String hd_tv_video;
        private String hd_tv_video_frame;
        private Object hd_video;
        private Object hd_video_frame;
        private int id;
        private Object image;
        private String link;
        private Object medium_video;
        private Object medium_video_frame;
        private String mobile_thumbnail;
        private String mobile_video;
        private String mobile_video_frame;
        private String name;
        private int position;
        private Object small_thumbnail;
        private Object thumbnail;
        private int updated_at;
        private Object video;
        private Object video_frame;

        public int getCategory_id()
        {
            return category_id;
        }

        public String getHd_desktop_thumbnail()
        {
            return hd_desktop_thumbnail;
        }

        public String getHd_desktop_video()
        {
            return hd_desktop_video;
        }

        public String getHd_desktop_video_frame()
        {
            return hd_desktop_video_frame;
        }

        public String getHd_mobile_thumbnail()
        {
            return hd_mobile_thumbnail;
        }

        public String getHd_mobile_video()
        {
            return hd_mobile_video;
        }

        public String getHd_mobile_video_frame()
        {
            return hd_mobile_video_frame;
        }

        public String getHd_tv_thumbnail()
        {
            return hd_tv_thumbnail;
        }

        public String getHd_tv_video()
        {
            return hd_tv_video;
        }

        public String getHd_tv_video_frame()
        {
            return hd_tv_video_frame;
        }

        public Object getHd_video()
        {
            return hd_video;
        }

        public Object getHd_video_frame()
        {
            return hd_video_frame;
        }

        public int getId()
        {
            return id;
        }

        public Object getImage()
        {
            return image;
        }

        public String getLink()
        {
            return link;
        }

        public Object getMedium_video()
        {
            return medium_video;
        }

        public Object getMedium_video_frame()
        {
            return medium_video_frame;
        }

        public String getMobile_thumbnail()
        {
            return mobile_thumbnail;
        }

        public String getMobile_video()
        {
            return mobile_video;
        }

        public String getMobile_video_frame()
        {
            return mobile_video_frame;
        }

        public String getName()
        {
            return name;
        }

        public int getPosition()
        {
            return position;
        }

        public Object getSmall_thumbnail()
        {
            return small_thumbnail;
        }

        public Object getThumbnail()
        {
            return thumbnail;
        }

        public int getUpdated_at()
        {
            return updated_at;
        }

        public Object getVideo()
        {
            return video;
        }

        public Object getVideo_frame()
        {
            return video_frame;
        }

        public boolean isDefaultX()
        {
            return defaultX;
        }

        public void setCategory_id(int category_id)
        {
            this.category_id = category_id;
        }

        public void setDefaultX(boolean defaultX)
        {
            this.defaultX = defaultX;
        }

        public void setHd_desktop_thumbnail(String hd_desktop_thumbnail)
        {
            this.hd_desktop_thumbnail = hd_desktop_thumbnail;
        }

        public void setHd_desktop_video(String hd_desktop_video)
        {
            this.hd_desktop_video = hd_desktop_video;
        }

        public void setHd_desktop_video_frame(String hd_desktop_video_frame)
        {
            this.hd_desktop_video_frame = hd_desktop_video_frame;
        }

        public void setHd_mobile_thumbnail(String hd_mobile_thumbnail)
        {
            this.hd_mobile_thumbnail = hd_mobile_thumbnail;
        }

        public void setHd_mobile_video(String hd_mobile_video)
        {
            this.hd_mobile_video = hd_mobile_video;
        }

        public void setHd_mobile_video_frame(String hd_mobile_video_frame)
        {
            this.hd_mobile_video_frame = hd_mobile_video_frame;
        }

        public void setHd_tv_thumbnail(String hd_tv_thumbnail)
        {
            this.hd_tv_thumbnail = hd_tv_thumbnail;
        }

        public void setHd_tv_video(String hd_tv_video)
        {
            this.hd_tv_video = hd_tv_video;
        }

        public void setHd_tv_video_frame(String hd_tv_video_frame)
        {
            this.hd_tv_video_frame = hd_tv_video_frame;
        }

        public void setHd_video(Object hd_video)
        {
            this.hd_video = hd_video;
        }

        public void setHd_video_frame(Object hd_video_frame)
        {
            this.hd_video_frame = hd_video_frame;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setImage(Object image)
        {
            this.image = image;
        }

        public void setLink(String link)
        {
            this.link = link;
        }

        public void setMedium_video(Object medium_video)
        {
            this.medium_video = medium_video;
        }

        public void setMedium_video_frame(Object medium_video_frame)
        {
            this.medium_video_frame = medium_video_frame;
        }

        public void setMobile_thumbnail(String mobile_thumbnail)
        {
            this.mobile_thumbnail = mobile_thumbnail;
        }

        public void setMobile_video(String mobile_video)
        {
            this.mobile_video = mobile_video;
        }

        public void setMobile_video_frame(String mobile_video_frame)
        {
            this.mobile_video_frame = mobile_video_frame;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setPosition(int position)
        {
            this.position = position;
        }

        public void setSmall_thumbnail(Object small_thumbnail)
        {
            this.small_thumbnail = small_thumbnail;
        }

        public void setThumbnail(Object thumbnail)
        {
            this.thumbnail = thumbnail;
        }

        public void setUpdated_at(int updated_at)
        {
            this.updated_at = updated_at;
        }

        public void setVideo(Object video)
        {
            this.video = video;
        }

        public void setVideo_frame(Object video_frame)
        {
            this.video_frame = video_frame;
        }

        @Override
        public int compareTo( VideosBean o) {
            // Negative when this entry has the smaller position: positions 3 and 7 give 3 - 7 =
            // -4, so position 3 sorts first; equal positions give 0.
            return this.position -o.position;
        }
    }
}
