/*
 * Shows one post from RhapsodyApi: a header image, a date, body text whose bracketed links open
 * artist, album, track, playlist or web targets, a button to the post's first playlist or album,
 * and sections of related albums and related posts. After the enter animation it requests the post
 * detail. It then requests the first playlist's tracks, each album and each related post. The
 * flags postLoaded, albumsLoaded and relatedLoaded gate showContentIfReady, which reveals the
 * sections and dismisses the loading view only when all three are set. Album and related-post
 * replies are collected in maps keyed by the requested id, and a section is built only once every
 * requested id has an entry. setPost must be called before the view is created, because the title,
 * date, header image and post id are read from it.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Content;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.settings.ThemeColors;
import ui.ViewUtils;
import app.rhapsody.adapters.AlbumAdapter;
import app.rhapsody.adapters.PostAdapter;
import rhapsody.ArtistResultCallback;
import rhapsody.DataCallback;
import rhapsody.RequestCallback;
import rhapsody.RhapsodyApi;
import logging.Logger;
import app.lang.ThemeUtils;
import analytics.PlaylistManager;
import app.favorites2.PlayMusicListFactory;
import alarm.AlarmContextParams;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses fields and helpers it does not declare, such as cview, handler, resources, bAlarmMode,
 * pullScrollView, showLoadingView, replaceFrag and getSourceName; these are inherited from
 * FragRhapsodyBase or its ancestors.
 */
public class FragRhapsodyPostDetail extends FragRhapsodyBase {
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private View headerView;
    private View headerContainer = null;
    private Button optionButton = null;
    private Button presetButton = null;
    private ImageView playImage = null;
    private ImageView headerImage = null;

    /**
     * Row holding the label and the view button. It stays invisible until showContentIfReady runs
     * with all three loads done, and it remains invisible if the post request failed or returned
     * null.
     */
    private View playlistsLayout = null;
    private TextView labelText = null;
    private TextView dateText = null;
    private TextView contentText = null;
    private Button viewButton = null;

    /**
     * Albums section views. They are all null until inflateAlbumsSection inflates the view stub,
     * so a null albumsLayout means the section does not exist yet.
     */
    private View albumsLayout = null;
    private TextView albumsTitle = null;
    private Button albumsMoreButton = null;
    private ExpendGridView albumsGrid = null;
    private AlbumAdapter albumAdapter = null;

    /**
     * Related-posts section views. Like the albums views, they stay null until
     * inflateRelatedSection inflates its stub.
     */
    private View relatedLayout = null;
    private Button relatedMoreButton = null;
    private TextView relatedTitle = null;
    private ExpendListView relatedList = null;
    private PostAdapter relatedPostsAdapter = null;

    /**
     * At first this is the summary passed to setPost. PostCallback.onSuccess replaces it with the
     * full detail, and the album and related callbacks then read the albums and related lists of
     * that detail.
     */
    private Posts post = null;
    /**
     * Shared by the back, more, play, view and related-more buttons. Each navigation branch
     * replaces the top fragment inside the parent fragment when this one is nested, and otherwise
     * replaces it in the activity's vfrag container, adding it to the back stack.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if(getParentFragment() != null){
                    FragmentUtils.popTopFragment(getParentFragment());
                }else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch f = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else if (v == playImage) {
                onPlayClicked();
            } else if (v == viewButton) {
                // A playlist wins over an album when a post has both, matching the label kept by
                // loadAlbumDetails. The first playlist's name is overwritten with the post's name
                // before the playlist is passed on, together with whatever trackList holds.
                // trackList is still null if the track request has not returned or has failed.
                if (post.playlists != null && post.playlists.size() > 0) {
                    FragRhapsodyPlaylistTracks f = new FragRhapsodyPlaylistTracks();
                    post.playlists.get(0).name = post.name;
                    f.setPlaylist(post.playlists.get(0));
                    f.setTracks(trackList);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                } else if (post.albums != null && post.albums.size() > 0) {
                    FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                    f.setAlbum(post.albums.get(0));
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                }
            } else if (v == relatedMoreButton) {
                // This button exists only after inflateRelatedSection has run; a null or empty
                // related list ends the click here.
                if (relatedPosts == null || relatedPosts.size() == 0) {
                    return;
                }

                FragRhapsodyRelatedPosts f = new FragRhapsodyRelatedPosts();
                f.setPosts(relatedPosts);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            }
        }
    };

    /**
     * Maps a device transport state to the play icon and does nothing in alarm mode. STOPPED and
     * any unrecognised state show the pause drawable, PLAYING shows the play drawable, and
     * TRANSITIONING shows an animation over a background shape.
     */
    private void updatePlayImage(String status) {
        if (bAlarmMode) {
            return;
        }
        // The background is cleared first so the shape set for TRANSITIONING does not stay behind
        // once the state moves on.
        playImage.setBackground(null);
        if (status.equals("STOPPED")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (status.equals("PLAYING")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (status.equals("TRANSITIONING")) {
            ImageUtils.loadAnimatedImage(R.drawable.play_transitioning, playImage);
            playImage.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Wires only the header buttons and the view button. The related-more button gets the same
     * listener inside inflateRelatedSection, because it exists only after its stub is inflated.
     */
    @Override
    public void bindSlots() {

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playImage.setOnClickListener(clickListener);
        viewButton.setOnClickListener(clickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
        dateText.setTextColor(ThemeColors.whitePlain);
        contentText.setTextColor(ThemeColors.grayLabel);
    }

    /**
     * Reads post for the title, so setPost has to come first; with a null post the title is empty.
     * The more button is made invisible here.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button)cview.findViewById(R.id.vback);
        titleView  = (TextView)cview.findViewById(R.id.vtitle);
        titleView.setText(post == null?"": post.name);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        // initPageView runs before the scroller lookup and before initHeader, so the page views
        // exist when the header fields are bound.
        initPageView(cview);
        pullScrollView = (PTRScrollView) cview.findViewById(R.id.vscroller);

        initHeader();
    }

    /**
     * Binds the header widgets and the playlists row. The label holds a placeholder key until
     * loadFirstPlaylist or loadAlbumDetails sets the real text. The date is filled only when a
     * post is present; the body text is filled later by setContent.
     */
    private void initHeader() {
        headerContainer = cview.findViewById(R.id.image_header);
        // The container width comes from the application's menuTopOffset and its height from the
        // width_150 dimension.
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(WAApplication.sInstance.menuTopOffset, resources.getDimensionPixelOffset(R.dimen.width_150)));
        headerImage = (ImageView)cview.findViewById(R.id.vcontent_header_img);
        optionButton = (Button)cview.findViewById(R.id.voption);
        presetButton = (Button)cview.findViewById(R.id.vpreset);
        playImage = (ImageView)cview.findViewById(R.id.vplay);

        optionButton.setVisibility(View.GONE);
        presetButton.setVisibility(View.GONE);

        loadHeaderImage();

        playlistsLayout = cview.findViewById(R.id.layout_view_playlists);
        playlistsLayout.setVisibility(View.INVISIBLE);
        labelText = (TextView)cview.findViewById(R.id.txt_playlist_or_albums);
        labelText.setText("torraria_View");
        viewButton = (Button)cview.findViewById(R.id.btn_playlists_or_albums);
        viewButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_View") + ">");
        dateText = (TextView)cview.findViewById(R.id.post_date);
        dateText.setFocusable(true);
        dateText.setFocusableInTouchMode(true);

        contentText = (TextView)cview.findViewById(R.id.post_content);
        if (post == null){
            return;
        }
        String dateString = formatDate(post.date);
        dateText.setText(dateString);
    }

    /**
     * Runs twice: from initHeader with the summary post and again from PostCallback with the
     * detail, so the detail's image loads into the same view afterwards. It returns without
     * loading when the post is null or its image string is blank.
     */
    private void loadHeaderImage() {
        if (post == null) {
            return;
        }

        if (StringUtils2.isBlank(post.image)) {
            return;
        }

        loadBitmapArtwork(headerImage, post.image);
    }

    /**
     * Reads date as epoch milliseconds, as java.util.Date does. It formats the value in English as
     * the full month name, the day with no padding, a comma, and then the year with no space after
     * the comma.
     */
    private String formatDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH);
        return sdf.format(new Date(date));
    }

    /**
     * Loading starts only after the entry animation and only when a post was set; with no post the
     * loading view is never shown. The detail request is posted on handler with a 150 delay, and
     * the callback object is created once and reused.
     */
    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();
        if(post == null){
            return;
        }

        showLoadingView(5000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (postDetailCallback == null) {
                    postDetailCallback = new PostCallback();
                }
                RhapsodyApi.getPostDetail(post.id, postDetailCallback, true);
            }
        }, 150);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates and wires the layout only when cview is null. Later calls return the kept view
     * unchanged, so initView, bindSlots and initUtils run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_post_detail, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * On a TYPE_FRAGMENT_HIDE menu message, re-checks whether one of this post's tracks is playing
     * and refreshes the icon. The work is posted to handler, and nothing happens when handler is
     * null.
     */
    @Override
    public void update(Observable observable, Object object) {
        super.update(observable, object);
        if (object instanceof MessageMenuObject) {
            MessageMenuObject menuObj = (MessageMenuObject) object;
            if (menuObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if(handler == null){
                    return;
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        updatePlayState(trackList);
                    }
                });
            }
        }
    }

    /**
     * Must be called before the view is created and before the enter animation ends; it is the
     * only source of the post id used in the detail request.
     */
    public void setPost(Posts post) {
        this.post = post;
    }

    private void onPlayClicked() {
        //为了报警铃声
        if (bAlarmMode) {
            addToAlarm();
            return;
        }

        // With no current device the tap does nothing.
        DeviceItem cdi = WAApplication.sInstance.currentDevice;
        if (cdi == null) {
            return;
        }
        DeviceInfoExt culight = cdi.devInfoExt;
        // True only when the device's track source contains this fragment's source name and one of
        // trackList's ids is playing; in that case the button toggles that queue.
        if (updatePlayState(trackList)) {
            String status = culight.getDlnaPlayStatus();
            // STOPPED and PAUSED_PLAYBACK call play and become PLAYING, and PLAYING calls pause
            // and becomes PAUSED_PLAYBACK. Any other status is written back and shown unchanged. A
            // missing service provider returns before the local status is touched.
            if (status.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.play();
                status = "PLAYING";
            }
            // The new status is stored on the device info and shown on the icon at once, without
            // waiting for a report from the device.
            culight.setDlnaPlayStatusByLocal(status);
            updatePlayImage(status);
        } else {
           // Otherwise the post is started as a new source. checkUpgradeNeeded can stop it; if
           // not, a source item is built from the post's name, this fragment's source name and the
           // post's search URL.
           if(checkUpgradeNeeded()) return;
            SourceItemBase base = new TorrariaSourceItem();
            base.Name = post.name;
            base.Source = getSourceName();
            base.SearchUrl = post.getSearchUrl();

            // The post is also added to the Recently played directory under favorite, as a list
            // built from the post's play item and the same search URL.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                    PlayMusicListFactory.INSTANCE.buildRhapsodyList(post.covert2PlayItem(), base.SearchUrl));
            // Playback receives the source item and a one-element list holding an empty AlbumInfo,
            // starting at index 0, and setLoadingState(true) follows.
            QueuePlaybackHelper.playAlbumTracks(base, Arrays.asList(new AlbumInfo()), 0);
            setLoadingState(true);
        }

    }

    /**
     * Tracks of the post's first playlist, set by TracksCallback. It stays null for posts with no
     * playlist or when the request fails, and updatePlayState then always returns false.
     */
    private List<Tracks> trackList = null;
    /**
     * Returns false when there is no device or when the device's track source does not contain
     * this fragment's source name. When the source matches but the list is null or empty, it also
     * resets the icon to the STOPPED look. On the first playing track it shows the device's status
     * and returns true.
     */
    private boolean updatePlayState(List<Tracks> list) {
        DeviceItem cdi = WAApplication.sInstance.currentDevice;
        if (cdi == null) {
            return false;
        }
        DeviceInfoExt culight = cdi.devInfoExt;
        if (culight.getDlnaTrackSource().contains(getSourceName())) {

            if (list == null || list.size() == 0) {
                updatePlayImage("STOPPED");
                return false;
            }

            for (int i = 0; i < list.size(); i++) {
                if (isTrackPlaying(list.get(i).id)) {
                    updatePlayImage(culight.getDlnaPlayStatus());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Albums shown in the grid, in the post's order; grid click positions index into this list.
     */
    List<Album> albumList = null;
    /**
     * Detail replies keyed by the requested album id. A failed or null reply is stored as null, so
     * its id still counts as answered.
     */
    private HashMap<String, Album> albumMap = null;
    AlbumCallback albumCallback = null;
    /**
     * Called after each album reply and returns until every non-null album in the post has a key
     * in the map. For example, with albums A and B, A's reply alone returns here, and B's reply
     * completes the set and builds the list. If every reply was null, the list is empty,
     * albumsLoaded is still set and no section is inflated.
     */
    private void onAlbumsFetched(HashMap<String, Album> map, Posts post) {
        if (post.albums == null || post.albums.size() == 0 || map == null || map.size() == 0) {
            return;
        }

        boolean match = true;
        for (int i = 0; i < post.albums.size(); i++) {
            Album a = post.albums.get(i);
            if (a == null) {
                continue;
            }

            if (!map.containsKey(a.id)) {
                match = false;
                break;
            }
        }

        if (!match) {
            return;
        }

        albumList = collectAlbums(map, post);
        if (albumList == null || albumList.size() == 0) {
            albumsLoaded = true;
            showContentIfReady();
            return;
        }

        // The stub is inflated only for the first complete set, because albumsLayout is non-null
        // afterwards.
        if (albumsLayout == null) {
            inflateAlbumsSection();
        }

        albumAdapter.setAlbums(albumList);
        albumsLoaded = true;
        showContentIfReady();
    }

    /**
     * Inflates the albums stub; a ViewStub can be inflated only once, which the albumsLayout null
     * check guards. The grid uses two columns, the adapter is limited to 2, and the more button
     * stays hidden. An item click opens album detail for albumList at that position and ignores
     * positions outside the list.
     */
    private void inflateAlbumsSection() {
        ((ViewStub)cview.findViewById(R.id.viewstub_albums)).inflate();
        albumsLayout = cview.findViewById(R.id.layout_view_all_albums);
        albumsTitle = (TextView)cview.findViewById(R.id.txt_view_albums);

        albumsTitle.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Related_Albums"));
        albumsMoreButton = (Button)cview.findViewById(R.id.btn_all_albums);
        albumsMoreButton.setText(ThemeUtils.getLocalizedText("torraria_More"));
        albumsMoreButton.setVisibility(View.GONE);
        albumsGrid = (ExpendGridView)cview.findViewById(R.id.vgrid_all_albums);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) albumsGrid.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        albumsGrid.setLayoutParams(lp);
        albumsGrid.setNumColumns(2);
        albumsGrid.setPadding((int)resources.getDimension(R.dimen.width_5), 0, (int)resources.getDimension(R.dimen.width_5), 0);
        albumAdapter = new AlbumAdapter(this);
        albumAdapter.setLimit(2);
        albumsGrid.setAdapter(albumAdapter);
        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (albumList == null || albumList.size() == 0 || position < 0 || position >= albumList.size()) {
                    return;
                }

                FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                f.setAlbum(albumList.get(position));
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            }
        });
    }

    /**
     * True when a '[' is followed later on the same line by a ')', which is the shape of a
     * [name](target) link. Any such span matches, so '[a) b' counts too.
     */
    private boolean containsLink(String text) {
        String regex = "\\[.*?\\)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the first content entry whose media type contains WEB in any case; a missing or blank
     * body leaves contentText untouched. Underscores become spaces in both branches before any
     * link parsing, so link targets lose their underscores as well.
     */
    private void setContent(Posts post) {
        if (post.content == null || post.content.size() == 0) {
            return;
        }

        String content = null;
        for (int i = 0; i < post.content.size(); i++) {
            Content c = post.content.get(i);
            if (c.mediaType.toUpperCase().contains("WEB")) {
                content = c.content;
                break;
            }
        }

        if (StringUtils2.isBlank(content)) {
            return;
        }

        if (!containsLink(content)) {
            String processedContent = content.replaceAll("_", " ");
            contentText.setText(processedContent);
            return;
        }

        String processedContent = content.replaceAll("_", " ");
        SpannableString str = buildLinkedText(processedContent);
        contentText.setText(str);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Maps each stamped link string to the start of its display name in the final text; it is
     * cleared at the start of every build.
     */
    Map<String, Integer> linkPositions;
    /**
     * Replaces each [name](target) with just its name and puts a clickable span over it. Links are
     * replaced left to right, so indexOf is taken after earlier links have already shrunk and
     * gives final-text positions. Example: 'Hear [Foo](Art.1) now' is stamped to 'Hear
     * [Foo](Art.1)#~7~# now'. The link is found at index 5 and replaced by 'Foo', and the span
     * covers 5 to 8 of 'Hear Foo now'.
     */
    private SpannableString buildLinkedText(String text) {
        if (linkPositions == null) {
            linkPositions = new HashMap<>();
        } else {
            linkPositions.clear();
        }

        String buildContent = addLinkStamps(text);
        List<String> links = findLinks(buildContent);
        for (int i = 0; i < links.size(); i++) {
            String link = links.get(i);
            int fixedPosition = buildContent.indexOf(link);
            String name = extractName(link);
            Logger.log("LPMSRhapsody", "RHAPSODY name: " + name + "       linkContent: " + link + "    length:" + name.length());
            buildContent = buildContent.replace(link, name);
            linkPositions.put(link, Integer.valueOf(fixedPosition));
        }

        SpannableString spannableString = new SpannableString(buildContent);
        for (int i = 0; i < links.size(); i++) {
            String link = links.get(i);
            String name = extractName(link);
            // The end is the start plus the trimmed name length, which is exactly the text that
            // replace inserted.
            int fixedPosition = linkPositions.get(link).intValue();
            int l = name.length();
            final int end = fixedPosition + l;
            // The span keeps the whole stamped link so that a tap can work out the link's kind and
            // target from it.
            ClickableSpan clickableSpan = new LinkSpan(link);
            spannableString.setSpan(clickableSpan, fixedPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Opens the target of one link. The upper-cased text, including the name and stamp, is tested
     * for ART., ALB., TRA. or PP. followed by at least one digit anywhere, in that order. Anything
     * else is opened as a URI.
     */
    class LinkSpan extends ClickableSpan {
        private String linkText;
        public LinkSpan(String text) {
            linkText = text;
        }

        @Override
        public void onClick(View widget) {
            // Example: '[x](Art.12)#~3~#' opens artist detail with id 'Art.12' and name 'x'. The
            // whole text, name included, is searched for the token.
            if (linkText.toUpperCase().matches(".*[A][R][T][.][0-9]*[0-9].*")) {
                // artist
                String id = extractId(linkText);
                String name = extractName(linkText);
                Artist artist = new Artist();
                artist.id = id;
                artist.name = name;
                FragRhapsodyArtistDetail f = new FragRhapsodyArtistDetail();
                f.setArtist(artist);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else if (linkText.toUpperCase().matches(".*[A][L][B][.][0-9]*[0-9].*")) {
                // album
                String id = extractId(linkText);
                String name = extractName(linkText);
                Album album = new Album();
                album.id = id;
                album.name = name;
                FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                f.setAlbum(album);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else if (linkText.toUpperCase().matches(".*[T][R][A][.][0-9]*[0-9].*")) {
                // track, number
                String id = extractTrackId(linkText);
                String name = extractName(linkText);
                // Track links pass only the tra.-and-digits part of the target, found by
                // extractTrackId, to openTrack, which looks up the track's album before
                // navigating.
                openTrack(id);
            } else if (linkText.toUpperCase().matches(".*[P][P][.][0-9]*[0-9].*")) {
                // playlists
                String name = extractName(linkText);
                String id = extractId(linkText);
                Playlists playlists = new Playlists();
                playlists.id = id;
                playlists.name = name;
                FragRhapsodyPlaylistTracks f = new FragRhapsodyPlaylistTracks();
                f.setPlaylist(playlists);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else {
                // none of all above
                // could be something like a website
                String id = extractId(linkText);
                String name = extractName(linkText);
                // The parenthesised target becomes the URI for ACTION_VIEW. If no app can handle
                // it, the exception is logged and the tap does nothing else.
                Intent action = new Intent();
                action.setAction(Intent.ACTION_VIEW);
                action.setData(Uri.parse(id));
                try {
                    startActivity(action);
                } catch (ActivityNotFoundException e) {
                    Logger.log("LPMSRhapsody", "RHAPSODY no activity for link: " + id);
                }
            }
        }

        /**
         * Every kind of link gets the same accent colour and an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            if (linkText.toUpperCase().contains("ART.")) {
                ds.setColor(ThemeColors.accentTertiary);
            } else if (linkText.toUpperCase().contains("ALB.")) {
                ds.setColor(ThemeColors.accentTertiary);
            } else if (linkText.toUpperCase().contains("TRA.")) {
                ds.setColor(ThemeColors.accentTertiary);
            } else if (linkText.toUpperCase().contains("PP.")) {
                ds.setColor(ThemeColors.accentTertiary);
            } else {
                ds.setColor(ThemeColors.accentTertiary);
            }

            ds.setUnderlineText(true);
        }
    }

    PostCallback postDetailCallback = null;
    /**
     * Completion flags checked by showContentIfReady, all starting false. Every path (success,
     * nothing to fetch, or failure) has to set its flag, or the loading view is never dismissed by
     * showContentIfReady.
     */
    private boolean postLoaded = false;
    private boolean postFailed = false;
    private boolean albumsLoaded = false;
    private boolean relatedLoaded = false;
    /**
     * A null response and a failure both set all three flags together, so the loading view closes
     * with the playlists row left invisible. On success the detail replaces post, and the header,
     * playlist tracks, album requests, body text and related requests all start before postLoaded
     * is set. The album and related loaders may set their own flags at once when there is nothing
     * to fetch.
     */
    class PostCallback implements RequestCallback<Posts, String> {
        private int failureCount;
        @Override
        public void onSuccess(Posts response, String error) {
            failureCount = 0;
            if (response == null) {
                postLoaded = true;
                postFailed = true;
                albumsLoaded = true;
                relatedLoaded = true;
                showContentIfReady();
                return;
            }

            postFailed = false;
            post = response;
            loadHeaderImage();
            loadFirstPlaylist(response);
            loadAlbumDetails(response);
            setContent(response);
            loadRelatedPosts(response);
            postLoaded = true;

            showContentIfReady();
        }

        @Override
        public void onFailure(Throwable t, String error) {
            postLoaded = true;
            postFailed = true;
            albumsLoaded = true;
            relatedLoaded = true;
            showContentIfReady();
            failureCount++;
        }
    }

    /**
     * Does nothing until all three flags are true. Because it runs after every flag change,
     * whichever load finishes last reveals the content. The playlists row is shown for any
     * successful post, and sections whose stubs were never inflated stay absent.
     */
    private void showContentIfReady() {
        if (postLoaded && albumsLoaded && relatedLoaded) {
            if (playlistsLayout != null) {
                if (postFailed) {
                    playlistsLayout.setVisibility(View.INVISIBLE);
                } else {
                    playlistsLayout.setVisibility(View.VISIBLE);
                }
            }

            if (albumsLayout != null) {
                albumsLayout.setVisibility(View.VISIBLE);
            }

            if (relatedLayout != null) {
                relatedLayout.setVisibility(View.VISIBLE);
            }

            dismissLoadingView();
        }
    }

    TracksCallback tracksCallback;
    /**
     * Fetches only the first playlist's tracks, which feed the play and view buttons, and switches
     * the label to the playlists text. It touches no loading flag, so a slow or failed track
     * request never holds the content back.
     */
    private void loadFirstPlaylist(Posts post) {
        if (post == null) {
            return;
        }

        if (post.playlists == null || post.playlists.size() == 0) {
            return;
        }

        labelText.setText(ThemeUtils.getLocalizedText("torraria_View") + " " + ThemeUtils.getLocalizedText("torraria_Playlists"));
        if (tracksCallback == null) {
            tracksCallback = new TracksCallback();
        }
        RhapsodyApi.getPlaylistTracks(post.playlists.get(0).id, tracksCallback, true);
    }

    /**
     * A post without albums marks the albums as done at once. Otherwise albumMap is emptied and
     * one detail request goes out per album, so completeness is judged only on replies to this
     * round.
     */
    private void loadAlbumDetails(Posts post) {
        if (post == null || post.albums == null || post.albums.size() == 0) {
            albumsLoaded = true;
            showContentIfReady();
            return;
        }

        // This runs after loadFirstPlaylist. A post with both playlists and albums keeps the
        // playlists label, matching the view button, which opens the first playlist in that case.
        if (post.playlists == null || post.playlists.size() == 0) {
            labelText.setText(ThemeUtils.getLocalizedText("torraria_View") + " " + ThemeUtils.getLocalizedText("torraria_Albums"));
        }
        if (albumCallback == null) {
            albumCallback = new AlbumCallback();
        }

        if (albumMap == null) {
            albumMap = new HashMap<>();
        } else {
            albumMap.clear();
        }

        for (int i = 0; i < post.albums.size(); i++) {
            Album album = post.albums.get(i);
            Logger.log("LPMSRhapsody", "RHAPSODY related album id: " + post.albums.get(i).id);
            RhapsodyApi.getAlbumDetail(album.id, albumCallback);
        }
    }

    /**
     * A null or empty reply leaves trackList as it was, and a failure is ignored. With trackList
     * null, the play button takes the queue-the-post path.
     */
    class TracksCallback implements DataCallback<Tracks> {
        @Override
        public void onSuccess(List<Tracks> response) {
            if (response == null || response.size() == 0) {
                return;
            }

            trackList = response;
            updatePlayState(trackList);
        }

        @Override
        public void onFailure(Throwable t) {

        }
    }

    /**
     * The second argument is compared with album ids, so here it carries the requested id. Every
     * album with that id gets the reply stored, even when the reply is null, and duplicate ids
     * share one entry; completeness is then re-checked.
     */
    class AlbumCallback implements RequestCallback<Album, String> {
        @Override
        public void onSuccess(Album response, String error) {
            if (post.albums == null || post.albums.size() == 0) {
                return;
            }

            for (int i = post.albums.size() - 1; i >= 0; i--) {
                Album album = post.albums.get(i);
                if (album == null) {
                    continue;
                }

                if (error.equals(album.id)) {
                    albumMap.put(error, response);
                }
            }

            onAlbumsFetched(albumMap, post);
        }

        /**
         * A failure stores null for the id, so the id counts as answered while collectAlbums skips
         * it.
         */
        @Override
        public void onFailure(Throwable t, String error) {
            if (post.albums == null || post.albums.size() == 0) {
                return;
            }

            for (int i = post.albums.size() - 1; i >= 0; i--) {
                Album album = post.albums.get(i);
                if (album == null) {
                    continue;
                }

                if (error.equals(album.id)) {
                    albumMap.put(error, null);
                }
            }

            onAlbumsFetched(albumMap, post);
        }
    }

    /**
     * Builds the list in the post's album order from the map and skips null albums and ids with
     * null replies. It returns null when the post has no albums or the map is empty.
     */
    private List<Album> collectAlbums(HashMap<String, Album> albumMap, Posts post) {
        if (post.albums == null || post.albums.size() == 0 || albumMap == null || albumMap.size() == 0) {
            return null;
        }

        List<Album> result = new ArrayList<>();
        for (int i = 0; i < post.albums.size(); i++) {
            Album album = post.albums.get(i);
            if (album == null) {
                continue;
            }

            Album a = albumMap.get(album.id);
            if (a != null) {
                result.add(a);
            }
        }

        return result;
    }

    /**
     * Related posts with full detail, in the post's order. The list adapter shows up to 2 of them,
     * and the more button passes the whole list on.
     */
    private List<Posts> relatedPosts = null;
    private HashMap<String, Posts> relatedPostMap = null;
    private RelatedPostCallback relatedPostCallback = null;

    /**
     * Same scheme as loadAlbumDetails: with nothing related, relatedLoaded is set at once;
     * otherwise the map is emptied and one detail request goes out per related post, all sharing
     * one callback.
     */
    private void loadRelatedPosts(Posts posts) {
        if (posts.related == null || posts.related.size() == 0) {
            relatedLoaded = true;
            showContentIfReady();
            return;
        }

        if (relatedPostCallback == null) {
            relatedPostCallback = new RelatedPostCallback();
        }

        if (relatedPostMap == null) {
            relatedPostMap = new HashMap<>();
        } else {
            relatedPostMap.clear();
        }

        for (int i = 0; i < posts.related.size(); i++) {
            Logger.log("LPMSRhapsody", "RHAPSODY related post id: " + posts.related.get(i).id);
            RhapsodyApi.getPostDetail(posts.related.get(i).id, relatedPostCallback, true);
        }
    }

    /**
     * Uses the same id-keyed scheme as AlbumCallback: the second argument is the requested post
     * id. A null reply or a failure is stored as null, so the id counts as answered but is left
     * out of the list.
     */
    private class RelatedPostCallback implements RequestCallback<Posts, String> {
        @Override
        public void onSuccess(Posts response, String error) {
            if (post.related == null || post.related.size() == 0) {
                return;
            }

            for (int i = post.related.size() - 1; i >= 0; i--) {
                Posts p = post.related.get(i);
                if (p == null) {
                    continue;
                }

                if (error.equals(p.id)) {
                    relatedPostMap.put(error, response);
                }
            }

            onRelatedPostsFetched(relatedPostMap, post);
        }

        @Override
        public void onFailure(Throwable t, String error) {
            if (post.related == null || post.related.size() == 0) {
                return;
            }

            for (int i = post.related.size() - 1; i >= 0; i--) {
                Posts p = post.related.get(i);
                if (p == null) {
                    continue;
                }

                if (error.equals(p.id)) {
                    relatedPostMap.put(error, null);
                }
            }

            onRelatedPostsFetched(relatedPostMap, post);
        }
    }

    /**
     * Returns until every non-null related post has a key in the map. With the full set, it builds
     * the list, inflates the section the first time, fills the adapter and sets relatedLoaded. An
     * empty result sets the flag without showing a section.
     */
    private void onRelatedPostsFetched(HashMap<String, Posts> map, Posts posts) {
        if (posts.related == null || posts.related.size() == 0 || map == null || map.size() == 0) {
            return;
        }

        boolean match = true;
        for (int i = 0; i < posts.related.size(); i++) {
            Posts p = posts.related.get(i);
            if (p == null) {
                continue;
            }

            if (!map.containsKey(p.id)) {
                match = false;
                break;
            }

        }

        if (!match) {
            return;
        }

        relatedPosts = collectRelatedPosts(map, posts);
        if (relatedPosts == null || relatedPosts.size() == 0) {
            relatedLoaded = true;
            showContentIfReady();
            return;
        }

        if (relatedLayout == null) {
            inflateRelatedSection();
        }

        relatedPostsAdapter.setPosts(relatedPosts);
        relatedLoaded = true;
        showContentIfReady();
    }

    /**
     * Inflates the related-posts stub once and keeps the section invisible until
     * showContentIfReady. The list is limited to 2 items with no divider, and the more button
     * joins the shared listener. An item click always opens another post detail in the activity's
     * vfrag container, without the parent-fragment route used elsewhere.
     */
    private void inflateRelatedSection() {
        ((ViewStub)cview.findViewById(R.id.viewstub_view_related_posts)).inflate();
        relatedLayout = cview.findViewById(R.id.layout_view_related_posts);
        relatedLayout.setVisibility(View.INVISIBLE);
        relatedMoreButton = (Button)cview.findViewById(R.id.btn_related_posts);
        relatedMoreButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        relatedTitle = (TextView)cview.findViewById(R.id.tv_relatedposts);
        relatedTitle.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Related_Posts"));
        relatedList = (ExpendListView)cview.findViewById(R.id.vlist_related_post);
        relatedList.setFocusable(false);
        relatedList.setDivider(new ColorDrawable(resources.getColor(R.color.transparent)));
        relatedList.setDividerHeight(0);
        relatedPostsAdapter = new PostAdapter(this);
        relatedPostsAdapter.setLimit(2);
        relatedList.setAdapter(relatedPostsAdapter);
        relatedMoreButton.setOnClickListener(clickListener);
        relatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (relatedPosts == null || relatedPosts.size() == 0 || position < 0 || position >= relatedPosts.size()) {
                    return;
                }

                FragRhapsodyPostDetail f = new FragRhapsodyPostDetail();
                f.setPost(relatedPosts.get(position));
                replaceFrag(getActivity(), R.id.vfrag, f, true);
            }
        });
    }

    /**
     * Returns the text inside the first [ ] pair with every bracket and underscore removed and
     * outer spaces trimmed, or null when the input is null or has no such pair. Example: '[ The
     * Band ](Art.5)#~3~#' gives 'The Band'.
     */
    private String extractName(String linkText) {
        if (linkText == null) {
            return null;
        }

        String regex = "\\[.*?\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(linkText);
        if (!m.find()) {
            return null;
        }

        String result = m.group();
        result = result.replaceAll("\\[", "");
        result = result.replaceAll("]", "");
        result = result.replaceAll("_", "");
        return result.trim();
    }

    /**
     * Returns the text inside the first ( ) pair with all parentheses removed, or null when the
     * input is null or has none. Example: '[Foo](Art.123)#~42~#' gives 'Art.123'.
     */
    private String extractId(String linkText) {
        if (linkText == null) {
            return null;
        }

        String regex = "\\(.*?\\)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(linkText);
        if (!m.find()) {
            return null;
        }

        String result = m.group();
        result = result.replaceAll("\\(", "");
        result = result.replaceAll("\\)", "");
        return result;
    }

    /**
     * Returns the first 'tra.' followed by digits, in any letter case, found in the link's target,
     * or null when there is no target or no match. Example: '[x](Tra.456)' gives 'Tra.456'.
     */
    private String extractTrackId(String linkText) {
        if (linkText == null || linkText.length() == 0) {
            return null;
        }

        String id = extractId(linkText);
        if (id == null || id.length() == 0) {
            return null;
        }

        String regex = "[tT][rR][aA][.][0-9]*[0-9]";
        Pattern p = Pattern.compile(regex);
        String trackId = null;
        Matcher m = p.matcher(id);
        if (m.find()) {
            trackId = m.group();
        }

        return trackId;
    }

    /**
     * Builds an alarm item from this fragment's source name and the post's search URL, named after
     * the post, and hands it to the hosting activity. In alarm mode that activity has to be an
     * AlarmMusicSelectActivity.
     */
    private void addToAlarm() {
        AlarmContextParams aparams = new AlarmContextParams();
        aparams.searchUrl = post.getSearchUrl();

        AlarmContextItem alarmContextItem = new AlarmContextItem(getSourceName(),aparams);
        alarmContextItem.setName(post.name);
        ((AlarmMusicSelectActivity)getActivity()).returnAlarmItem(alarmContextItem);
    }

    /**
     * Collects each stamped link in text order: from a '[' up to the first ')' that is directly
     * followed by a '#~digits~#' stamp.
     */
    private List<String> findLinks(String text) {
        List<String> result = new ArrayList<>();
        String regex = "\\[.*?\\)#~[0-9]+?~#";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String link = m.group();
            Logger.log("LPMSRhapsody", "RHAPSODY link: " + link);
            result.add(link);
        }
        return result;
    }

    /**
     * Appends '#~n~#', with n a random non-negative int, after every [ ... ) match and leaves
     * other text unchanged. quoteReplacement stops a '$' or backslash in the link from being read
     * as a group reference. Example: '[A](Art.1) and [A](Art.1)' becomes '[A](Art.1)#~5~# and
     * [A](Art.1)#~9~#', so the two occurrences are different strings.
     */
    private String addLinkStamps(String content) {
        Logger.log("LPMSRhapsody", "RHAPSODY original content: " + content);
        StringBuffer sb = new StringBuffer();
        String regex = "\\[.*?\\)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        Random random = new Random();
        while (m.find()) {
            String replacement;
            replacement = Matcher.quoteReplacement(m.group() + "#~" + random.nextInt(Integer.MAX_VALUE) + "~#");
            m.appendReplacement(sb, replacement);
        }
        m.appendTail(sb);
        Logger.log("LPMSRhapsody", "RHAPSODY add stamp content:" + sb.toString());

        return sb.toString();
    }

    /**
     * Does nothing for a blank id. Otherwise it fetches the track's detail and opens its album's
     * detail with that track id set; the loading view shown with 3000 is dismissed on either
     * outcome.
     */
    private void openTrack(String trackId) {
        if (StringUtils2.isBlank(trackId)) {
            return;
        }

        showLoadingView(3000);
        RhapsodyApi.getTrackDetail(trackId, new ArtistResultCallback<Tracks>() {
            @Override
            public void onSuccess(Tracks response) {
                dismissLoadingView();
                FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                f.setAlbum(response.album);
                f.setTrackId(response.id);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoadingView();
            }
        });
    }

    /**
     * Builds the related list in the post's order from the map and skips null entries and failed
     * ids. It returns null when the post has no related posts or the map is empty.
     */
    private List<Posts> collectRelatedPosts(HashMap<String, Posts> map, Posts posts) {
        if (posts.related == null || posts.related.size() == 0 || map == null || map.size() == 0) {
            return null;
        }

        List<Posts> result = new ArrayList<>();
        for (int i = 0; i < posts.related.size(); i++) {
            Posts p = posts.related.get(i);
            if (p == null) {
                continue;
            }

            Posts p1 = map.get(p.id);
            if (p1 != null) {
                result.add(p1);
            }
        }

        return result;
    }
}
