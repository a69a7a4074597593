/*
 * Shows a full-screen, bottom-anchored popup of actions for one Tidal item, which the static show
 * method opens from a fragment. The constructor builds the popup only when that fragment is
 * attached, then inflates the layout, binds views, wires clicks, sets up image loading and fills
 * the views before showing. updateItemViews picks which rows are visible from the item type code
 * (1 playlist, 2 album, 3 artist, 5 track, going by the favorite lists read for each) and from
 * config flags, and usually fetches favorite IDs to label the primary action. onClick routes each
 * row to a host call, a network request or fragment navigation, and UI changes from callbacks are
 * posted to the main thread.
 */
package tidal.ui2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.TidalUrls;
import app.tidal.ResultErrorListener;
import app.ui.UiUtils;

import tidal.AppConfig;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

public class TidalItemPopup extends LoadingPopupWindow implements View.OnClickListener {
   private View contentView;
   private ImageView coverImage;
   private TextView titleView;
   private TextView artistView;
   private View downloadGroup;
   private TextView favoriteView;
   private TextView removeFromPlaylistView;
   private TextView primaryActionView;
   private TextView playView;
   private View libraryGroup;
   private TextView goToArtistView;
   private TextView goToAlbumView;
   private TextView radioView;
   private TextView detailActionView;
   private TextView addToCollectionView;
   private TextView addToPlaylistView;
   private TextView cancelView;
   private ImageLoadConfig imageLoadConfig;
   private Handler mainHandler;
   /**
    * Set from the host's isFavorite check; it decides whether a tap on the favorite row removes or
    * adds.
    */
   private boolean inLibrary;
   /**
    * Set by showFavoriteStatus; it decides whether the primary action removes or adds a favorite.
    */
   private boolean favorited;
   private TidalPlayItem item;
   private TidalPlayHeader header;
   private int position;
   private Fragment fragment;
   private FragmentActivity activity;
   /**
    * Read once in the constructor, and gates the collection and playlist rows and the
    * addToCollection click.
    */
   private boolean tidalEnabled;
   /**
    * Items handed to the playlist activity; updateItemViews fills it with the single track or the
    * detail fragment's track list, and otherwise it stays empty.
    */
   private List<LPPlayItem> selectedItems = new ArrayList<>();

   /**
    * When the fragment is null or not added, nothing is built or shown and every view field stays
    * null. bindViews must run before the listener and update steps, which use its fields, and
    * initImageConfig must run before updateItemViews, which loads the cover with that config.
    */
   private TidalItemPopup(TidalPlayHeader header, TidalPlayItem item, int position, Fragment toSkipTo) {
      super(MediaInfoHolder.appContext);
      this.mainHandler = new Handler(Looper.getMainLooper());
      if (toSkipTo != null && toSkipTo.isAdded()) {
         this.fragment = toSkipTo;
         this.activity = toSkipTo.getActivity();
         this.header = header;
         this.item = item;
         this.position = position;
         this.contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.item_popup, null);
         if (UiUtils.hasNavigationBar(this.activity)) {
            // Bottom padding of the navigation bar height keeps the action rows clear of it.
            this.contentView.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.navigationBarHeight));
         }

         this.setContentView(this.contentView);
         this.setBackgroundDrawable(null);
         // -1 is MATCH_PARENT for both sizes, so the popup covers the whole window.
         this.setWidth(-1);
         this.setHeight(-1);
         this.setClippingEnabled(false);
         this.setOutsideTouchable(false);
         this.setFocusable(true);
         this.setAnimationStyle(R.style.popupAnimation);
         this.tidalEnabled = MediaInfoHolder.host != null && MediaInfoHolder.host.canAddToQueue("Tidal");
         this.bindViews();
         this.setClickListeners();
         this.initImageConfig();
         this.updateItemViews();
         // 80 is Gravity.BOTTOM, so the popup is placed against the bottom of the fragment's view.
         this.showAtLocation(toSkipTo.getView(), 80, 0, 0);
      }

   }

   private boolean isItemType(int type) {
      // This returns false when there is no item, so no type-based branch runs for it.
      return this.item != null && type == this.item.getItemType();
   }

   /**
    * Runs on the main thread. The favorite row switches to the in-library look only when
    * isFavorite returns true; otherwise it keeps its layout defaults.
    */
   private void loadFavoriteState() {
      if (MediaInfoHolder.host != null) {
         UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
               TidalItemPopup.this.inLibrary = MediaInfoHolder.host.isFavorite(TidalItemPopup.this.buildPlayMusicList());
               if (TidalItemPopup.this.inLibrary) {
                  TidalItemPopup.this.favoriteView.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.selected), null, null, null);
                  TidalItemPopup.this.favoriteView.setText(MediaInfoHolder.getResourceString(R.string.inLibrary));
               }

            }
         });
      }

   }

   /**
    * The favorite list is chosen by item type, falling back to tracks for type 5 and any other
    * code. The item's track id is used as the key for every type; for example, an album (type 2)
    * is favorited only when its track id is in the ALBUM list. A null or empty id, or a null list,
    * counts as not favorited.
    */
   private void updateFavoriteState(TidalFavoritesIds favoritesIds) {
      if (favoritesIds == null) {
         this.showFavoriteStatus(false);
      } else {
         List<String> list = favoritesIds.getTRACK();
         if (this.isItemType(1)) {
            list = favoritesIds.getPLAYLIST();
         } else if (this.isItemType(3)) {
            list = favoritesIds.getARTIST();
         } else if (this.isItemType(2)) {
            list = favoritesIds.getALBUM();
         }

         // The empty default keeps the TextUtils check false when there is no item.
         String id = "";
         if (this.item != null) {
            id = this.item.getTrackId();
         }

         if (list != null && !TextUtils.isEmpty(id) && list.contains(id)) {
            this.showFavoriteStatus(true);
         } else {
            this.showFavoriteStatus(false);
         }

      }
   }

   /**
    * Posted to the main looper because it is called from network callbacks. A user playlist wins
    * over the favorite flag and always shows the user playlist action. Otherwise, tracks (type 5)
    * get the track wording and other types get the general wording, each in a favorited or
    * not-favorited form.
    */
   private void showFavoriteStatus(final boolean favorite) {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            TidalItemPopup.this.favorited = favorite;
            TidalItemPopup.this.primaryActionView.setVisibility(View.VISIBLE);
            if (TidalItemPopup.this.isUserPlaylist()) {
               TidalItemPopup.this.primaryActionView
                  .setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.user_playlist), null, null, null);
               TidalItemPopup.this.primaryActionView.setText(MediaInfoHolder.getResourceString(R.string.userPlaylistAction));
            } else if (TidalItemPopup.this.favorited) {
               TidalItemPopup.this.primaryActionView
                  .setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.selected), null, null, null);
               if (TidalItemPopup.this.isItemType(5)) {
                  TidalItemPopup.this.primaryActionView.setText(MediaInfoHolder.getResourceString(R.string.trackFavorited));
               } else {
                  TidalItemPopup.this.primaryActionView.setText(MediaInfoHolder.getResourceString(R.string.itemFavorited));
               }
            } else if (TidalItemPopup.this.isItemType(5)) {
               TidalItemPopup.this.primaryActionView.setText(MediaInfoHolder.getResourceString(R.string.favoriteTrack));
            } else {
               TidalItemPopup.this.primaryActionView.setText(MediaInfoHolder.getResourceString(R.string.favoriteItem));
            }

         }
      });
   }

   /**
    * The popup is not returned; a null or detached fragment leaves it unshown.
    */
   public static void show(Fragment fragment, TidalPlayHeader header, TidalPlayItem item, int position) {
      new TidalItemPopup(header, item, position, fragment);
   }

   /**
    * Dismissal is posted to the main looper so that network callbacks can call this.
    */
   private void dismissPopup() {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            TidalItemPopup.this.dismiss();
         }
      });
   }

   private void setClickListeners() {
      this.favoriteView.setOnClickListener(this);
      this.removeFromPlaylistView.setOnClickListener(this);
      this.primaryActionView.setOnClickListener(this);
      this.playView.setOnClickListener(this);
      this.goToArtistView.setOnClickListener(this);
      this.goToAlbumView.setOnClickListener(this);
      this.radioView.setOnClickListener(this);
      this.detailActionView.setOnClickListener(this);
      this.addToCollectionView.setOnClickListener(this);
      this.addToPlaylistView.setOnClickListener(this);
      this.cancelView.setOnClickListener(this);
   }

   /**
    * Builds a one-item list for the host's favorite calls, with the account, a header copy whose
    * head type is set to 5, and the popup's position as the index. If the JSON round trip yields
    * null, the list has no header.
    */
   private LPPlayMusicList buildPlayMusicList() {
      LPPlayMusicList list = new LPPlayMusicList();
      list.setAccount(AppConfig.getInstance().getAccount());
      // a copy of the header made through JSON, so the original is left unchanged
      TidalPlayHeader clone = JsonUtils.fromJson(JsonUtils.toJson(this.header), TidalPlayHeader.class);
      if (clone != null) {
         clone.setHeadType(5);
         list.setHeader(clone);
      }

      List<LPPlayItem> items = new ArrayList<>();
      items.add(this.item);
      list.setList(items);
      list.setIndex(this.position);
      return list;
   }

   private void updateItemViews() {
      // The download row shows only for a logged-in host.
      this.downloadGroup.setVisibility(MediaInfoHolder.host.isLoggedIn() ? View.VISIBLE : View.GONE);
      this.loadFavoriteState();
      this.titleView.setText(this.item.getTrackName());
      this.artistView.setText(this.item.getTrackArtist());
      ImageLoader.loadImage(MediaInfoHolder.appContext, this.coverImage, this.item.getTrackImage(), this.imageLoadConfig, null);
      // Radio rows appear only for tracks (5) or artists (3) that have mixes. For these the artist
      // line is replaced by the radio subtitle, with the artist wording used when the type is 3.
      if (this.item.hasMixes() && (this.isItemType(5) || this.isItemType(3))) {
         String mixTitle = MediaInfoHolder.getResourceString(R.string.trackRadio);
         String mixSubtitle = MediaInfoHolder.getResourceString(R.string.trackRadioSubtitle);
         if (this.isItemType(3)) {
            mixTitle = MediaInfoHolder.getResourceString(R.string.artistRadio);
            mixSubtitle = MediaInfoHolder.getResourceString(R.string.artistRadioSubtitle);
         }

         this.radioView.setVisibility(View.VISIBLE);
         this.radioView.setText(mixTitle);
         this.artistView.setText(mixSubtitle);
      }

      if (this.isItemType(5)) {
         // The remove row appears only when the header marks the user's own playlists.
         this.removeFromPlaylistView.setVisibility(this.header.isMyPlaylists() ? View.VISIBLE : View.GONE);
         this.playView.setVisibility(View.VISIBLE);
         this.goToAlbumView.setVisibility(TextUtils.isEmpty(this.item.getAlbumId()) ? View.GONE : View.VISIBLE);
         this.goToArtistView.setVisibility(TextUtils.isEmpty(this.item.getArtistId()) ? View.GONE : View.VISIBLE);
         // Both library rows need the source to accept queue additions. The collection row is also
         // hidden in legacy releases, and the playlist row needs playlists enabled, which also
         // queues this track for addToPlaylist.
         if (this.tidalEnabled) {
            if (!AppConfig.getInstance().isLegacyRelease()) {
               this.libraryGroup.setVisibility(View.VISIBLE);
               this.addToCollectionView.setVisibility(View.VISIBLE);
            }

            if (AppConfig.getInstance().isPlaylistEnabled()) {
               this.libraryGroup.setVisibility(View.VISIBLE);
               this.addToPlaylistView.setVisibility(View.VISIBLE);
               this.selectedItems.add(this.item);
            }
         }

         // Video tracks get no primary action and skip the favorites fetch entirely.
         if (this.item.isVideo()) {
            this.primaryActionView.setVisibility(View.GONE);
            return;
         }

         this.primaryActionView.setVisibility(View.VISIBLE);
      } else {
         // Outside a detail fragment neither the detail row nor the playlist row is shown for
         // non-track items.
         if (this.fragment instanceof FragTidalDetail) {
            if (((FragTidalDetail)this.fragment).isLeadTrackAvailable()) {
               this.libraryGroup.setVisibility(View.VISIBLE);
               this.detailActionView.setVisibility(View.VISIBLE);
            }

            if (this.tidalEnabled && AppConfig.getInstance().isPlaylistEnabled()) {
               this.libraryGroup.setVisibility(View.VISIBLE);
               this.addToPlaylistView.setVisibility(View.VISIBLE);
               // For albums, artists or playlists the whole track list of the detail fragment goes
               // to the playlist activity.
               this.selectedItems.addAll(((FragTidalDetail)this.fragment).getTrackList());
            }
         }

         // Radio and mix items return before the primary action is made visible and before the
         // favorites fetch, so the primary row keeps its layout default.
         if (this.item == null || this.item.isArtistRadio() || this.item.isTrackRadio() || this.item.isMix()) {
            return;
         }

         this.primaryActionView.setVisibility(View.VISIBLE);
         if (this.isItemType(1)) {
            String addToLabel = this.isUserPlaylist() ? MediaInfoHolder.getResourceString(R.string.userPlaylistLabel) : MediaInfoHolder.getResourceString(R.string.playlistLabel);
            this.artistView.setText(addToLabel);
            // User playlists skip the fetch and are shown as favorited, which showFavoriteStatus
            // turns into the user playlist action.
            if (this.isUserPlaylist()) {
               this.showFavoriteStatus(true);
               return;
            }
         }
      }

      // This is reached by non-video tracks and by non-radio, non-user-playlist items of other
      // types. The loading view stays up until the fetch answers. A parse failure yields null, and
      // null or a fetch error both show the not-favorited state.
      this.showLoadingView();
      AppConfig.getInstance().fetch(TidalUrls.favoriteIdsUrl(), new ResultErrorListener() {
         @Override
         public void onResult(String result, String extra) {
            TidalItemPopup.this.dismissLoadingView();
            TidalFavoritesIds favoritesIds = JsonUtils.fromJson(result, TidalFavoritesIds.class);
            TidalItemPopup.this.updateFavoriteState(favoritesIds);
         }

         @Override
         public void onError(Exception e) {
            TidalItemPopup.this.dismissLoadingView();
            TidalItemPopup.this.updateFavoriteState(null);
         }
      });
   }

   private void initImageConfig() {
      // The same item icon serves as placeholder and error image, so a failed cover load still
      // shows a type-appropriate icon.
      this.imageLoadConfig = ImageLoadConfig.parseBuilder(ImageLoader.appContext)
         .setSkipMemoryCache(false)
         .setCrossFade(true)
         .setPlaceHolderResId(UiUtils.getItemIconResId(this.item))
         .setErrorResId(UiUtils.getItemIconResId(this.item))
         .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
         .build();
   }

   private void bindViews() {
      this.coverImage = (ImageView)this.contentView.findViewById(R.id.cover);
      this.titleView = (TextView)this.contentView.findViewById(R.id.title);
      this.artistView = (TextView)this.contentView.findViewById(R.id.artist);
      this.downloadGroup = this.contentView.findViewById(R.id.downloadGroup);
      this.favoriteView = (TextView)this.contentView.findViewById(R.id.favorite);
      this.removeFromPlaylistView = (TextView)this.contentView.findViewById(R.id.removeFromPlaylist);
      this.primaryActionView = (TextView)this.contentView.findViewById(R.id.primaryAction);
      this.playView = (TextView)this.contentView.findViewById(R.id.play);
      this.libraryGroup = this.contentView.findViewById(R.id.libraryGroup);
      this.goToArtistView = (TextView)this.contentView.findViewById(R.id.goToArtist);
      this.goToAlbumView = (TextView)this.contentView.findViewById(R.id.goToAlbum);
      this.radioView = (TextView)this.contentView.findViewById(R.id.radio);
      this.detailActionView = (TextView)this.contentView.findViewById(R.id.detailAction);
      this.addToCollectionView = (TextView)this.contentView.findViewById(R.id.addToCollection);
      this.addToPlaylistView = (TextView)this.contentView.findViewById(R.id.addToPlaylist);
      this.cancelView = (TextView)this.contentView.findViewById(R.id.cancel);
      this.removeFromPlaylistView.setText(MediaInfoHolder.getResourceString(R.string.removeFromPlaylist));
      this.playView.setText(MediaInfoHolder.getResourceString(R.string.play));
      this.goToArtistView.setText(MediaInfoHolder.getResourceString(R.string.goToArtist));
      this.goToAlbumView.setText(MediaInfoHolder.getResourceString(R.string.goToAlbum));
      this.detailActionView.setText(MediaInfoHolder.getResourceString(R.string.detailAction));
      this.addToCollectionView.setText(MediaInfoHolder.getResourceString(R.string.addToCollection));
      this.addToPlaylistView.setText(MediaInfoHolder.getResourceString(R.string.addToPlaylist));
      this.cancelView.setText(MediaInfoHolder.getResourceString(R.string.cancel));
   }

   private boolean isUserPlaylist() {
      return this.item != null ? this.item.isUserPlaylist() : false;
   }

   @Override
   protected View getLoadingHost() {
      // The loading overlay is drawn over the popup's own content view.
      return this.contentView;
   }

   @Override
   public void onClick(View v) {
      // Branches with asynchronous work return early and dismiss in their callbacks. Every other
      // branch, and any click that matches none, such as cancel, falls through to the dismiss at
      // the end.
      int viewId = v.getId();
      if (viewId == R.id.favorite) {
         if (MediaInfoHolder.host != null) {
            LPPlayMusicList list = this.buildPlayMusicList();
            // This uses the host's favorite calls rather than the network; no loading view is
            // shown, and the popup closes at the end.
            if (this.inLibrary) {
               MediaInfoHolder.host.removeFavorite(list);
            } else {
               MediaInfoHolder.host.addFavorite(list);
            }
         }
      } else if (viewId == R.id.removeFromPlaylist) {
         this.showLoadingView();
         // the playlist is requested first; the second value of its result is needed for the removal
         AppConfig.getInstance().fetch(TidalUrls.playlistTracksUrl(this.header.getMyPlayListId(), 0, 0), new ResultErrorListener() {
            @Override
            public void onResult(String result, String pageId) {
               AppConfig.getInstance().deletePlaylistItem(TidalItemPopup.this.header.getMyPlayListId(), TidalItemPopup.this.position, pageId, new ResultErrorListener() {
                  @Override
                  public void onResult(String result, String extra) {
                     TidalItemPopup.this.dismissLoadingView();
                     TidalItemPopup.this.dismissPopup();
                     NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("Tidal").type(1).content(JsonUtils.toJson(TidalItemPopup.this.item)).build());
                  }

                  @Override
                  public void onError(Exception e) {
                     e.printStackTrace();
                     TidalItemPopup.this.dismissLoadingView();
                     TidalItemPopup.this.dismissPopup();
                  }
               });
            }

            @Override
            public void onError(Exception e) {
               e.printStackTrace();
               TidalItemPopup.this.dismissLoadingView();
               TidalItemPopup.this.dismissPopup();
            }
         });
         return;
      } else if (viewId == R.id.primaryAction) {
         // Tracks, and any item outside a detail fragment, are favorited through the "tracks"
         // category with the item's track id, whatever the item type. Success sends notification
         // type 5 after a removal or 4 after an addition, and each outcome shows a toast.
         if (this.isItemType(5) || !(this.fragment instanceof FragTidalDetail)) {
            this.showLoadingView();
            if (this.favorited) {
               AppConfig.getInstance().removeFavorite("tracks", this.item.getTrackId(), new ResultErrorListener() {
                  @Override
                  public void onResult(String result, String extra) {
                     TidalItemPopup.this.dismissLoadingView();
                     TidalItemPopup.this.dismissPopup();
                     DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteRemoved));
                     NotificationManager2.getInstance()
                        .dispatchNotification(LPMSNotification.builder().source("Tidal").type(5).content(JsonUtils.toJson(TidalItemPopup.this.item)).build());
                  }

                  @Override
                  public void onError(Exception e) {
                     TidalItemPopup.this.dismissLoadingView();
                     TidalItemPopup.this.dismissPopup();
                     DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteRemoveFailed));
                  }
               });
            } else {
               AppConfig.getInstance().addFavorite("tracks", this.item.getTrackId(), new ResultErrorListener() {
                  @Override
                  public void onResult(String result, String extra) {
                     TidalItemPopup.this.dismissLoadingView();
                     TidalItemPopup.this.dismissPopup();
                     DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteAdded));
                     NotificationManager2.getInstance()
                        .dispatchNotification(LPMSNotification.builder().source("Tidal").type(4).content(JsonUtils.toJson(TidalItemPopup.this.item)).build());
                  }

                  @Override
                  public void onError(Exception e) {
                     e.printStackTrace();
                     TidalItemPopup.this.dismissLoadingView();
                     TidalItemPopup.this.dismissPopup();
                     DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.favoriteAddFailed));
                  }
               });
            }

            return;
         }

         // Non-track items inside a detail fragment leave the toggle to that fragment.
         this.dismissPopup();
         FragTidalDetail tidalDetail = (FragTidalDetail)this.fragment;
         tidalDetail.toggleFavorite();
         return;
      } else if (viewId == R.id.play) {
         // Opens the my-music page with type 1, the my playlists title, the layout type "intact"
         // and the item's track id as owner, added to the back stack.
         FragTidalMyMusic myMusicFrag = new FragTidalMyMusic();
         TidalPlayItem pageItem = new TidalPlayItem();
         pageItem.setMyMusicType(1);
         pageItem.setTrackName(MediaInfoHolder.getResourceString(R.string.myPlaylists));
         pageItem.setLayoutType("intact");
         myMusicFrag.setPlayItem(pageItem);
         myMusicFrag.setOwnerId(this.item.getTrackId());
         FragmentUtils.replaceFragment(this.fragment, myMusicFrag, true);
      } else if (viewId == R.id.goToArtist) {
         FragTidalDetail detailFrag = new FragTidalDetail();
         // The artist and album rows navigate to a detail page for the related item; they are
         // shown only when the matching id is non-empty.
         detailFrag.setPlayItem(this.item.getArtistItem());
         FragmentUtils.replaceFragment(this.fragment, detailFrag, true);
      } else if (viewId == R.id.goToAlbum) {
         FragTidalDetail detailFrag = new FragTidalDetail();
         detailFrag.setPlayItem(this.item.getAlbumsItem());
         FragmentUtils.replaceFragment(this.fragment, detailFrag, true);
      } else if (viewId == R.id.radio) {
         FragTidalDetail radioFrag = new FragTidalDetail();
         // The clone keeps the shown item unchanged. The radio flag follows the original type
         // (track or artist), and then the type is reset to 0 for the detail page.
         TidalPlayItem radioItem = this.item.clone();
         if (radioItem.getItemType() == 5) {
            radioItem.setTrackRadio(true);
         } else if (radioItem.getItemType() == 3) {
            radioItem.setArtistRadio(true);
         }

         radioItem.setItemType(0);
         radioFrag.setPlayItem(radioItem);
         FragmentUtils.replaceFragment(this.fragment, radioFrag, true);
      } else if (viewId == R.id.detailAction) {
         // The detail row is shown only inside a detail fragment whose lead track is available,
         // and this check guards the cast.
         if (this.fragment instanceof FragTidalDetail) {
            FragTidalDetail tidalDetail = (FragTidalDetail)this.fragment;
            tidalDetail.openPlayer();
         }
      } else if (viewId == R.id.addToCollection) {
         if (!this.tidalEnabled) {
            DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.sourceDisabled));
         } else if (MediaInfoHolder.host != null) {
            LPPlayMusicList list = new LPPlayMusicList();
            list.setAccount(AppConfig.getInstance().getAccount());
            // The header and item are cloned before going to the player activity, and the index
            // comes from the item's own position rather than the popup's position field.
            TidalPlayHeader clone = this.header.clone();
            list.setHeader(clone);
            List<LPPlayItem> items = new ArrayList<>();
            items.add(this.item.clone());
            list.setList(items);
            list.setIndex(this.item.getPosition());
            MediaInfoHolder.host.startPlayerActivity(this.activity, list);
         }
      } else if (viewId == R.id.addToPlaylist && MediaInfoHolder.host != null && this.fragment != null) {
         LPPlayMusicList list = new LPPlayMusicList();
         list.setAccount(AppConfig.getInstance().getAccount());
         list.setHeader(this.header);
         list.setList(this.selectedItems);
         MediaInfoHolder.host.openPlaylistActivity(this.fragment.getActivity(), list);
      }

      // Closes the popup after every synchronous action.
      this.dismissPopup();
   }
}
