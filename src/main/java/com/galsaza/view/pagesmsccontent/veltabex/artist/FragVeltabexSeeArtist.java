/*
 * Builds an artist page: a header with album count and artwork, a grid of the artist's albums, a
 * grid of similar artists, and an options dialog for adding the artist to favorites or opening a
 * biography. After the entry animation, two requests start side by side, one for albums and one
 * for similar artists. Each callback sets its own loaded flag, and whichever finishes second
 * dismisses the loading indicator. View updates are posted through the fragment's handler, while
 * navigation and the options dialog are driven from the click listeners wired in bindSlots.
 */
package com.galsaza.view.pagesmsccontent.veltabex.artist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.navigation.VeltabexNavigator;

import app.veltabex.adapter.NewReleaseAdapter;
import app.veltabex.adapter.VeltabexNewReleasesAdapter;

import app.ui.UiUtils;

import app.lang.ThemeUtils;

import player.host.MediaInfoHolder;

import veltabex.VeltabexApi;

import ui.ViewUtils;

import app.dialog.SongOptionsDialog;

import com.zentalia.baseui.FragmentUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.artist.ArtistAlbumItem;
import com.galsaza.model.veltabex.artist.ArtistAlbumTracks;
import com.galsaza.model.veltabex.artist.SimilarArtistItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.BiographyActivity;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;
import com.galsaza.view.pagesmsccontent.veltabex.discography.FragDiscographyDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragVeltabexSeeArtist extends FragVeltabexBase {


    /**
     * Album section views; the grid layout and the empty-text view are shown one at a time by
     * showAlbums.
     */
    private ExpendGridView albumGrid = null;
    private View albumGridLayout = null;
    private TextView albumEmptyView = null;


    /**
     * Similar-artist section; this section has no empty label and showSimilarArtists hides its
     * whole layout instead.
     */
    private ExpendGridView similarGrid = null;
    private View similarGridLayout = null;
    /**
     * Set in onCreate and read by initView for grid spacing and padding, so it must be assigned
     * before initView runs.
     */
    private Resources resources = null;
    private Handler handler = new Handler();

    private TextView titleView = null;
    private TextView albumsCountView = null;
    private Button backButton = null;
    private ImageView headBgView = null;
    private ImageView iconView = null;
    private Button moreButton = null;

    /**
     * The artist being displayed; read through getArtistItem, which substitutes an item with an
     * empty artist_id when this is still null.
     */
    private VeltabexNewReleasesItem artistItem = null;

    private TextView similarTitleView = null;
    private TextView discographyMoreView = null;
    private TextView discographyTitleView = null;

    private TextView similarMoreView = null;
    /**
     * Starts as an empty instance so showDlg and the biography intent can read it before the
     * albums response arrives; replaced by the first item of a non-empty albums response.
     */
    private ArtistAlbumItem artistAlbumItem = new ArtistAlbumItem();
    /**
     * Full album list from the response; the grid click handler indexes into it, so it must be the
     * same list handed to albumAdapter.
     */
    private List<VeltabexBaseItem> albumTracks = new ArrayList<>();
    /**
     * Replaced by showSimilarArtists; the similar-artist grid click handler and the "more" page
     * both read it.
     */
    private List<VeltabexBaseItem> similarArtists = new ArrayList<>();
    private NewReleaseAdapter albumAdapter = null;
    private VeltabexNewReleasesAdapter similarAdapter = null;

    /**
     * Completion flags for the two parallel requests; a request counts as done on error too, and
     * the loader is dismissed only once both are true.
     */
    boolean albumsLoaded = false;
    boolean similarArtistsLoaded = false;
    /**
     * Keeps populateHeader to a single run even if the albums callback fires again.
     */
    private boolean headerLoaded = false;
    /**
     * Last favorite status fetched for the artist; picks the label of the first option and whether
     * selecting it adds or removes.
     */
    private boolean favorite = false;

    /**
     * Handles the albums request started by searching; a success takes the first item as the
     * artist's album record and its track list as the album grid contents.
     */
    VeltabexApi.ItemsCallback albumsCallback = new VeltabexApi.ItemsCallback() {

        @Override
        public void onError(Throwable tr, int code) {
            // An error still counts as done. Example: albums fail first, so albumsLoaded is true
            // but similarArtistsLoaded is false and nothing is dismissed; when the similar request
            // later completes, its callback sees albumsLoaded and dismisses the loader.
            albumsLoaded = true;
            if (similarArtistsLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            // A null or empty response keeps the previous artistAlbumItem and albumTracks and does
            // not populate the header or touch the grid.
            if (items != null && items.size() > 0) {
                // The cast relies on the albums request returning ArtistAlbumItem instances.
                artistAlbumItem = (ArtistAlbumItem) items.get(0);
                albumTracks = ((ArtistAlbumItem) items.get(0)).mArtistAlbumTrackses;
                // Header and grid updates go through the handler so they run on the handler's
                // thread rather than the callback's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        populateHeader();
                        showAlbums(albumTracks);
                    }
                });
            }

            // Set whatever the item count was, after the UI update has been posted.
            albumsLoaded = true;
            if (similarArtistsLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }

        }
    };

    /**
     * Handles the similar-artists request; unlike the albums callback it always posts
     * showSimilarArtists, so an empty or null result hides the section.
     */
    VeltabexApi.ItemsCallback similarArtistsCallback = new VeltabexApi.ItemsCallback() {

        @Override
        public void onError(Throwable tr, int code) {
            // Mirror of the albums error path: only the callback that completes last dismisses the
            // loader.
            similarArtistsLoaded = true;
            if (albumsLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }
        }

        @Override
        public void onSuccess(final List<VeltabexBaseItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showSimilarArtists(items);
                }
            });
            similarArtistsLoaded = true;
            if (albumsLoaded) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }

        }
    };

    /**
     * One shared listener for the back, more and both "more" text views; onButtonClicked tells
     * them apart by identity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onButtonClicked(v);
        }
    };

    /**
     * Runs when the header more button is pressed: shows a loading UI, then requestArtistInfo
     * fetches the favorite status before opening the options dialog.
     */
    private void loadArtistData() {
        // Marks the dialog as wanted; the dialog's cancel and option listeners clear it, and the
        // status callbacks return early when it is false.
        bShowDlg = true;
        if (FeatureFlags.musicSourceDialogEnabled) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }
        // The "artist" type is passed through to VeltabexApi.getFavoriteStatus.
        requestArtistInfo("artist");
    }

    /**
     * Position 0 is the favorite entry and 1 the biography entry, matching the order
     * initOptionList adds them; any other position does nothing.
     */
    private void handleOptionSelected(int position) {
        if (1 == position) {
            // biography
            Intent intent = new Intent(getActivity(), BiographyActivity.class);
            // The whole album record is passed as the extra, so BiographyActivity receives the
            // data from the last albums response.
            intent.putExtra("BiographyActivity", artistAlbumItem);
            startActivity(intent);
        } else if (0 == position) {
            // add to favs
            if (favorite) {
                removeCurrentTrackFromFavorites();
            } else {
                addCurrentTrackToFavorites();
            }
        }
    }

    /**
     * With no artist id the status request is skipped and the dialog opens at once with favorite
     * false; otherwise the dialog opens after the status arrives. Every path dismisses the loader
     * first.
     */
    private void requestArtistInfo(String type) {
        String id = getArtistItem().artist_id;
        if (TextUtils.isEmpty(id)) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }
            // Returns early if bShowDlg has been cleared, so the dialog does not reopen.
            if (!bShowDlg) return;
            favorite = false;
            showDlg(cview);
        } else {
            VeltabexApi.getFavoriteStatus(type, id, new VeltabexApi.BooleanCallback() {

                @Override
                public void onError(Exception ex) {
                    if (FeatureFlags.musicSourceDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                    // The dialog may have been cancelled while the request was in flight; a late
                    // response then returns without showing it.
                    if (!bShowDlg) return;
                    // Both result paths set favorite and show the dialog inside the posted
                    // runnable, so initOptionList reads the new value.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            favorite = false;
                            showDlg(cview);
                        }
                    });


                }

                @Override
                public void onResult(final boolean result) {
                    if (FeatureFlags.musicSourceDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                    if (!bShowDlg) return;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            favorite = result;
                            showDlg(cview);
                        }
                    });

                }
            });
        }
    }

    /**
     * Dispatches by comparing the clicked view against the stored widgets; views not matched here
     * are ignored.
     */
    private void onButtonClicked(View v) {
        if (v == moreButton) {
            // A repeat press that UiUtils.isRapidClick reports within its 1000 ms window is
            // dropped, so only one status request and dialog are started.
            if (UiUtils.isRapidClick(1000L)) return;
            loadArtistData();
        } else if (v == backButton) {
            // Back first notifies observers with a Type_Delete_Artist message, then closes any
            // special dialog and pops this page.
            MessageItem msgItem = new MessageItem(MessageType.Type_Delete_Artist);
            VeltabexObervableInstaller.me().notifyVeltabexStatus(msgItem);
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            }
            // When nested inside a parent fragment the parent's stack is popped; otherwise the
            // activity's navigator handles it.
            if(null != getParentFragment()){
                FragmentUtils.popTopFragment(getParentFragment());
            }else {
                FragmentNavigator.popTopFragment(getActivity());
            }

        } else if (v == discographyMoreView) {
            // goto discography page
            FragDiscographyDetail fragmnet = new FragDiscographyDetail();
            // The discography page receives the full album list, not just the entries the grid
            // shows under setLimit(4).
            fragmnet.setItemList(albumTracks);
            fragmnet.setReleaseItem(artistItem);

            if(null != getParentFragment()){
                FragmentUtils.replaceFragment(getParentFragment(),fragmnet,true);
            }else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag,fragmnet, true);
            }
        } else if (v == similarMoreView) {
            // goto similar artists page
            FragSimilarArtistDetail fragmnet = new FragSimilarArtistDetail();
            fragmnet.setItemList(similarArtists);
            // The similar page gets the current section title, uppercased, as its heading.
            fragmnet.setReleaseInfo(artistItem, similarTitleView.getText().toString().toUpperCase());

            if(null != getParentFragment()){
                FragmentUtils.replaceFragment(getParentFragment(),fragmnet,true);
            }else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag,fragmnet, true);
            }
        }
    }

    /**
     * The empty label and the grid swap visibility, but the adapter still receives the list, even
     * a null or empty one, so stale entries are replaced.
     */
    private void showAlbums(List<VeltabexBaseItem> items) {
        if (items == null || items.size() == 0) {
            albumEmptyView.setVisibility(View.VISIBLE);
            albumGridLayout.setVisibility(View.GONE);
        } else {
            albumEmptyView.setVisibility(View.GONE);
            albumGridLayout.setVisibility(View.VISIBLE);
        }
        albumAdapter.setItems(items);
        // The grid is capped at 4 entries; the complete list stays in albumTracks for the
        // discography page.
        albumAdapter.setLimit(4);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the list in similarArtists as well as the adapter, so grid positions and the click
     * handler refer to the same list.
     */
    private void showSimilarArtists(List<VeltabexBaseItem> items) {
        if (items == null || items.size() == 0) {
            similarGridLayout.setVisibility(View.GONE);
        } else {
            similarGridLayout.setVisibility(View.VISIBLE);
        }

        similarArtists = items;
        similarAdapter.setItems(items);
        similarAdapter.setMaxCount(4);
        similarAdapter.notifyDataSetChanged();
    }

    /**
     * The flag is reset before the request so the albums callback cannot dismiss the loader before
     * this result arrives; it uses the same 0, 50 arguments as the album request.
     */
    private void loadSimilarArtists() {
        similarArtistsLoaded = false;
        VeltabexApi.loadSimilarArtists(getArtistItem().artist_id, 0, 50, similarArtistsCallback);
    }

    /**
     * Fills the header once, from artistAlbumItem for the count and artistItem for the artwork.
     */
    private void populateHeader() {
        if (headerLoaded) return;
        headerLoaded = true;
        // albums_count is a string parsed with Integer.parseInt, so a non-numeric value throws
        // here. Example: "3" gives "3 " plus the lowercased plural label; "1" gives "1 " plus the
        // singular label, which is not lowercased.
        albumsCountView.setText(new StringBuilder().append(artistAlbumItem.albums_count).append(" ").append((Integer.parseInt(artistAlbumItem.albums_count) > 1) ? ThemeUtils.getLocalizedText("veltabex_Albums").toLowerCase() : ThemeUtils.getLocalizedText("veltabex_album")).toString());
        // The artist icon is loaded with corner radius 15 and the same drawable as placeholder and
        // error image.
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setRadius(15).build();
        GlideMgtUtil.loadStringRes(MediaInfoHolder.appContext, iconView, artistItem.image_large, imageLoadConfig, null);
        //shadow image
        ImageLoadConfig.OverrideSize imageSize = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, (int) MediaInfoHolder.resources.getDimension(R.dimen.width_150));
        ImageLoadConfig shadowLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setBlur(true).setSize(imageSize).build();
        GlideMgtUtil.loadStringRes(MediaInfoHolder.appContext, headBgView, artistItem.image_large, shadowLoadConfig, null);
    }

    private void addCurrentTrackToFavorites() {
        // Uses the "artist_ids" key; success or failure shows a toast made of the artist name and
        // a lowercased localized message.
        VeltabexApi.createFavorite("artist_ids", getArtistItem().artist_id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onError(Throwable tr, int code) {
                // Both toast paths post through the handler before touching the activity.
                if (null == handler) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, new StringBuilder().append(getArtistItem().artist_name).append(" ").append(ThemeUtils.getLocalizedText("veltabex_Added_failed").toLowerCase()).toString());
                    }
                });
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                if (null == handler) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, new StringBuilder().append(getArtistItem().artist_name).append(" ").append(ThemeUtils.getLocalizedText("veltabex_added_to_favorites").toLowerCase()).toString());
                    }
                });
            }
        });
    }

    private void removeCurrentTrackFromFavorites() {
        // Uses the same "artist_ids" key as createFavorite; both results are ignored, so no toast
        // is shown on removal.
        VeltabexApi.deleteFavorite("artist_ids", getArtistItem().artist_id, new VeltabexApi.ItemsCallback() {

            @Override
            public void onError(Throwable tr, int code) {
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
            }
        });
    }

    /**
     * Resets only the albums flag; loadSimilarArtists resets the other one.
     */
    private void searching() {
        albumsLoaded = false;

        // Shows the same loading UI as loadArtistData, which the two request callbacks later
        // dismiss.
        if (FeatureFlags.musicSourceDialogEnabled) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        // The result goes to albumsCallback; with the empty id from getArtistItem the request is
        // still sent.
        VeltabexApi.loadArtistAlbums(getArtistItem().artist_id, "albums", 0, 50, albumsCallback);
    }

    /**
     * Never returns null: a missing artist is replaced by a stored item whose artist_id is empty,
     * which requestArtistInfo checks with TextUtils.isEmpty.
     */
    public VeltabexNewReleasesItem getArtistItem() {
        if (null == artistItem) {
            artistItem = new VeltabexNewReleasesItem();
            artistItem.artist_id = "";
        }
        return artistItem;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        discographyMoreView.setOnClickListener(clickListener);
        similarMoreView.setOnClickListener(clickListener);

        // Album taps open the detail page for the tapped album, through the parent fragment when
        // nested and the activity otherwise.
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes albumTracks, which is the list the adapter holds, and each
                // element is cast to ArtistAlbumTracks.
                ArtistAlbumTracks item = (ArtistAlbumTracks) albumTracks.get(position);
                VeltabexNewReleasesItem newReleaseItem = item.coverReleaseItem(item);
                // Converts the album into a release item and tags it with itemType 2 before
                // handing it to FragVeltabexDetail.
                newReleaseItem.itemType = 2;
                FragVeltabexDetail fragmnet = new FragVeltabexDetail();
                fragmnet.setReleaseItem(newReleaseItem);


                if(null != getParentFragment()){
                    FragmentUtils.replaceFragment(getParentFragment(),fragmnet,true);
                }else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag,fragmnet, true);
                }
            }
        });

        similarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Similar-artist taps read similarArtists by position and navigate through
                // VeltabexNavigator with this fragment as the source.
                SimilarArtistItem item = (SimilarArtistItem) similarArtists.get(position);
                VeltabexNewReleasesItem newReleaseItem = item.coverReleaseItem(item);
                VeltabexNavigator.INSTANCE.openNewRelease(FragVeltabexSeeArtist.this, newReleaseItem);
            }
        });
    }

    @Override
    public void initOptionList() {
        if (null == moptionList) {
            moptionList = new ArrayList<SongOptionItem>();
        }
        moptionList.clear();
        // Added first so it sits at position 0, which handleOptionSelected treats as the favorite
        // toggle; its icon and text depend on favorite.
        SongOptionItem item1 = new SongOptionItem();

        item1.bVisible = true;
        item1.bEnable = true;
        item1.option_Type = 3;
        if (favorite) {
            item1.icon_ID = R.drawable.icon_option0;
            item1.strTitle = ThemeUtils.getLocalizedText("veltabex_Delete_from_Favorites");
        } else {
            item1.icon_ID = R.drawable.icon_option1;
            item1.strTitle = ThemeUtils.getLocalizedText("veltabex_Add_to_Favorites");
        }

        moptionList.add(item1);

        // Added second, at position 1, which handleOptionSelected treats as the biography entry.
        SongOptionItem item2 = new SongOptionItem();
        item2.bVisible = true;
        item2.bEnable = true;
        item2.option_Type = 4;
        item2.icon_ID = R.drawable.icon_option10;
        item2.strTitle = ThemeUtils.getLocalizedText("veltabex_Biography");
        moptionList.add(item2);

    }

    @Override
    public void initUtils() {
        // Applies the shared view style to the whole page, then forces the section headers and
        // "more" links to the plain white theme color.
        ViewUtils.applyViewStyle(cview, true);
        similarTitleView.setTextColor(ThemeColors.whitePlain);
        discographyMoreView.setTextColor(ThemeColors.whitePlain);
        discographyTitleView.setTextColor(ThemeColors.whitePlain);
        similarMoreView.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void initView() {
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        albumEmptyView = (TextView) cview.findViewById(R.id.vgridview_empty);
        albumGridLayout = cview.findViewById(R.id.vgridlayout);
        albumGrid = (ExpendGridView) cview.findViewById(R.id.vgrid);
        similarGridLayout = cview.findViewById(R.id.vgridlayout01);
        similarGrid = (ExpendGridView) cview.findViewById(R.id.vgrid01);
        discographyMoreView = (TextView) cview.findViewById(R.id.vgroupmore);
        discographyTitleView = (TextView) cview.findViewById(R.id.vgroup1);
        similarTitleView = (TextView) cview.findViewById(R.id.vgroup01);
        similarMoreView = (TextView) cview.findViewById(R.id.vmore01);
        albumsCountView = (TextView) cview.findViewById(R.id.vtxt1);
        headBgView = (ImageView) cview.findViewById(R.id.vhead_bg);
        iconView = (ImageView) cview.findViewById(R.id.vicon);

        // Both grids use two columns with width_20 spacing and horizontal padding.
        albumGrid.setNumColumns(2);
        albumGrid.setHorizontalSpacing((int) resources.getDimension(R.dimen.width_20));
        albumGrid.setVerticalSpacing((int) resources.getDimension(R.dimen.width_20));
        albumGrid.setPadding((int) resources.getDimension(R.dimen.width_20), 0, (int) resources.getDimension(R.dimen.width_20), 0);
        similarGrid.setNumColumns(2);
        similarGrid.setHorizontalSpacing((int) resources.getDimension(R.dimen.width_20));
        similarGrid.setVerticalSpacing((int) resources.getDimension(R.dimen.width_20));
        similarGrid.setPadding((int) resources.getDimension(R.dimen.width_20), 0, (int) resources.getDimension(R.dimen.width_20), 0);
        albumEmptyView.setText(ThemeUtils.getLocalizedText("veltabex_No_albums_available"));
        discographyTitleView.setText(ThemeUtils.getLocalizedText("veltabex_Discography"));
        similarMoreView.setText(ThemeUtils.getLocalizedText("veltabex_More"));
        similarTitleView.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("veltabex_Similar_artists")));
        discographyMoreView.setText(ThemeUtils.getLocalizedText("veltabex_More"));
        // A null artist name falls back to empty text.
        titleView.setText(getArtistItem().artist_name == null ? "" : getArtistItem().artist_name);

        initPageView(cview);

        moreButton.setVisibility(View.VISIBLE);
        // The more icon is mutated before tinting, then given a pressed-state color list from
        // whiteIcon to grayLabel.
        Drawable normalDraw = WAApplication.sInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more);
        Drawable moreDrawable = ThemeUtils.mutateDrawable(normalDraw);
        int color1 = ThemeColors.whiteIcon;
        int color1Pressed = ThemeColors.grayLabel;
        ColorStateList bgColorList1 = ThemeUtils.createPressedColorList(color1, color1Pressed);
        // If either the color list or the drawable is null, the button keeps its default
        // background and text color.
        if (bgColorList1 != null && moreDrawable != null) {
            Drawable normalSrc1 = ThemeUtils.tintDrawable(moreDrawable, bgColorList1);
            moreButton.setTextColor(bgColorList1);
            moreButton.setBackground(normalSrc1);
        }

        // The empty label starts hidden until showAlbums decides from the response.
        albumEmptyView.setVisibility(View.GONE);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        albumAdapter = new NewReleaseAdapter(getActivity());
        albumGrid.setAdapter(albumAdapter);
        similarAdapter = new VeltabexNewReleasesAdapter(getActivity(), this);
        similarGrid.setAdapter(similarAdapter);
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // searching resets albumsLoaded and loadSimilarArtists resets
                // similarArtistsLoaded, so both flags are false before either callback can run.
                searching();
                loadSimilarArtists();
            }
        }, 100);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set whenever initView reads it.
        resources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_seeartist;
    }

    /**
     * Builds a single AlbumInfo from artistAlbumItem, which still holds empty defaults if the
     * albums request has not succeeded yet, and opens the options dialog at the bottom of v.
     */
    @Override
    protected void showDlg(View v) {
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        AlbumInfo info = new AlbumInfo();
        info.title = artistAlbumItem.name;
        info.artist = artistAlbumItem.artist;
        info.albumArtURI = artistAlbumItem.image_extralarge;
        list.add(info);
        setAlbumInfos(list, 0);
        setWiiMFavorite(false);
        // Called before setOptions so the dialog gets the list matching the current favorite
        // value.
        initOptionList();
        dlgSongOptions.setOptions(moptionList);
        dlgSongOptions.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Cancelling clears bShowDlg, so a favorite status response still in flight does not
        // reopen the dialog.
        dlgSongOptions.setCancelListener(new SongOptionsDialog.OnCancelListener() {

            @Override
            public void onCancel() {
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });

        dlgSongOptions.setOptionListener(new SongOptionsDialog.OnOptionClickListener() {

            @Override
            public void onOptionSelected(int optionPos, List<SongOptionItem> optionList) {
                // Cleared before handling, then the option is acted on and the dialog dismissed.
                bShowDlg = false;
                handleOptionSelected(optionPos);
                dlgSongOptions.dismiss();
            }
        });
    }
}
