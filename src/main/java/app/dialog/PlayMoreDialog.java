/*
 * Shows a bottom popup of actions for the track now playing on the current device, built from a
 * per-source PlayMoreManager and several asynchronous status queries. show or showWithSubpageFlag
 * binds the device, picks a manager, sets pendingCount to four and, once login succeeds, starts
 * four loaders: favorite state, queue info, my-music state and sleep timer. Each loader decrements
 * the counter, and the one that brings it to zero runs finishLoading, which shows the popup and
 * then fetches the EQ name for the EQ row. buildItems turns the shared fields into a header row, a
 * media group and a settings group with rounded-corner grouping. Item taps go through
 * onMoreItemClick, which dispatches by item type and then dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.ui.UiUtils;
import app.equalizer.EqHelper;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.playback2.MusicPlaybackHandler;

import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.JsonParser;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.Define;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import source.MediaSourceClassifier;

import playmore.PlayMoreCallback;
import playmore.PlayMoreHelper;
import playmore.PlayMoreManager;
import playmore.PlayMoreManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The popup listens for taps on its rows and buttons; update from Observer is empty, so
 * registering it with an Observable has no effect.
 */
public class PlayMoreDialog extends PopupWindow implements Observer {

  public interface OnMoreItemClickListener {
  }


  /**
   * Created in initViews and fed by refreshList and setItemSubtitle, which both replace its whole
   * item list.
   */
  PlayMoreAdapter adapter;
  private Context context;
  private TextView cancelButton;
  private View contentView, popLayout;
  private RecyclerView itemList;
  private ImageView backgroundView;
  private LinearLayout bottomLayout;
  private View splitLine;
  private boolean hideArtistAndAlbum;

  public Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Replaced on every show call by the factory's choice for the current track source. Every action
   * and status query goes through it, so it must be set before any item can be tapped.
   */
  private PlayMoreManager actionProvider;

  /**
   * Taken from the application's current device in show and used by buildItems, the loaders and
   * the actions; buildItems returns null while it is unset.
   */
  private DeviceItem device;
  private boolean isFavorite;

  /**
   * 睡眠定时器的剩余时间，获取失败时为 0
   */
  private int statusCode;
  /**
   * canAlarm and canPreset are set by loadQueueInfo, canFavorite is cleared when the favorite
   * query fails, and isInMyMusic comes from loadMyMusicStatus. buildItems reads all of them, so
   * they reflect the last completed queries.
   */
  private boolean canAlarm, canFavorite = true, canPreset, isInMyMusic, isRadio;

  /**
   * Queue details copied in by loadQueueInfo and later handed on by openAlarm and openPreset; the
   * defaults here stay in place if the queue info was never loaded.
   */
  private String searchUrl = "";
  private String lastPlayIndex = "1";
  private int currentPage = 0, totalPages = 0;
  private String listName = "";
  private String tracksXml = "";
  private String userName = "";
  private String trackNumber = "0";


  /**
   * {TYPE_FAV, TYPE_PLAYLIST, TYPE_MYMUSIC, TYPE_ADD_COLLECTION, TYPE_ARTIST, TYPE_ALBUM, TYPE_RADIO, TYPE_PRESET, TYPE_ALARM, TYPE_SLEEP}
   */
  private boolean[] enabledItems = {false, false, false, false, false, false, false, false, false, false};

  /**
   * Counts the status loaders still running; show sets it to four, one for each loader, and
   * whichever callback takes it to zero calls finishLoading, so one missing decrement means the
   * popup is never shown after loading.
   */
  AtomicInteger pendingCount = new AtomicInteger(0);
  /**
   * Set from the device's DLNA track source in show; the success and failure messages and the
   * artist and album notifications use it.
   */
  private String trackSource = "";
  private String albumTitle = "";


  OnMoreItemClickListener itemListener = null;


  /**
   * setContentView must come before initViews, which looks up child views inside contentView, and
   * setupListeners must follow initViews because it needs the adapter and the cancel button.
   * applyTheme runs last since it colors those same views.
   */
  public PlayMoreDialog(Context context) {
    super(context);
    this.context = context;
    // The tablet and phone layouts are expected to share the view ids looked up in initViews.
    contentView = LayoutInflater.from(context).inflate(TabletUtils.isTablet() ? R.layout.dlg_playview_more_options_tablet : R.layout.dlg_playview_more_options, null);
    setContentView(contentView);
    initViews();
    setupListeners();
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // With outside touches off and focus on, taps outside the popup do not dismiss it; dismissal
    // comes from the content-view click, the cancel button or an item action.
    setOutsideTouchable(false);
    setFocusable(true);
    setAnimationStyle(R.style.dlg_favorite_anim_style);

    applyTheme();
  }

  /**
   * Builds the complete row list: a header for the current track, a split row, then the media
   * actions from addMediaItems and the settings actions from addSettingItems, which also appends
   * the trailing bottom spacer. It reads the shared flags directly, so callers update those fields
   * before calling it.
   */
  private List<PlayMoreItem> buildItems() {
    if (device == null) return null;
    List<PlayMoreItem> items = new ArrayList<>();
    PlayMoreItem item = new PlayMoreItem();


    String title = device.devInfoExt.albumInfo.title;

    // An empty title falls back to a localized "no music selected" text.
    item.setTitle(TextUtils.isEmpty(title) ? ThemeUtils.getLocalizedText("NewDeviceList_No_Music_Select") : title);

    String album = device.devInfoExt.albumInfo.album;

    String source = device.devInfoExt.getDlnaTrackSource();

    String artist = device.devInfoExt.albumInfo.artist;

    // For one source type, and only when the phone language is Chinese, the artist text is
    // replaced by a localized source label.
    if (MediaSourceClassifier.isTuneIn(source) && UserPhoneInfo.isLanguageZH()) {
      artist = ThemeUtils.getLocalizedText("playview_tunein");
    }

// 如果 album 不为空，且 artist 也不为空，则格式化为 album, artist
    if (!TextUtils.isEmpty(album.trim())) {
      // Example: album "Blue" and artist "Ann" give "Blue, Ann"; album "Blue" with a blank artist
      // stays "Blue"; a blank album makes the description just "Ann".
      if (!TextUtils.isEmpty(artist.trim())) {
        album = album + ", " + artist;
      }
    }
// 如果 album 为空，则将 artist 赋值给 album
    else {
      album = artist;
    }

// 最终加上音质信息
    item.setDescription((TextUtils.isEmpty(album) ? "" : album) + qualityLabel(device.devInfoExt));


    // The header row is the first entry; the media group follows the split row added next.
    item.setGroup(PlayMoreItem.EnumMoreGroup.TYPE_TOP_ITEM);
    items.add(item);

    item = new PlayMoreItem();
    item.setGroup(PlayMoreItem.EnumMoreGroup.TYPE_SPILT);
    items.add(item);

    items = addMediaItems(device, items);
    addSettingItems(device, items);
    return items;
  }

  /**
   * Asks the manager whether the current track is in my music; a failure counts as "not in my
   * music". Either way it decrements pendingCount and, when it was the last loader, finishes
   * loading.
   */
  private void loadMyMusicStatus(final Activity activity, final View popupRoot) {
    actionProvider.checkAvailability(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        isInMyMusic = value;
        int remain = pendingCount.decrementAndGet();
        if (remain == 0) finishLoading(activity, popupRoot);
      }

      @Override
      public void onFailure() {
        isInMyMusic = false;
        int remain = pendingCount.decrementAndGet();
        if (remain == 0) finishLoading(activity, popupRoot);
      }
    });
  }

  /**
   * Adds the preset, alarm, sleep-timer and EQ rows that apply to the device, gives them
   * rounded-group markers, then appends one bottom spacer row. The list is changed in place and
   * also returned.
   */
  private List<PlayMoreItem> addSettingItems(DeviceItem device, List<PlayMoreItem> items) {
    List<PlayMoreItem> settingItems = new ArrayList<>();
    PlayMoreItem itemPreset = new PlayMoreItem(),
        itemAlarm = new PlayMoreItem(),
        itemAutoOff = new PlayMoreItem(),
        itemEQ = new PlayMoreItem(),
        item = new PlayMoreItem();

    // enabledItems follows the order in the field's doc comment, so index 7 is the preset flag;
    // canPreset comes from loadQueueInfo.
    if (enabledItems[7] && !FeatureFlags.presetDisabled && canPreset) {
      itemPreset.setTitle(ThemeUtils.getLocalizedText("lpms_preset"));
      itemPreset.setIcon(R.drawable.playmore_preset);
      itemPreset.setType(PlayMoreItem.EnumType.TYPE_PRESET);
      settingItems.add(itemPreset);
    }

    // The alarm row needs the manager flag, canAlarm from the queue info and the global feature
    // flag, and then either device support checked through supportsAlarm or the coreN flag.
    if (enabledItems[8] && canAlarm && FeatureFlags.alarmSupported && (supportsAlarm(device) || FeatureFlags.coreN)) {
      itemAlarm.setTitle(ThemeUtils.getLocalizedText("NewPlayView_Alarm"));
      itemAlarm.setIcon(R.drawable.playmore_alarm_icon);
      itemAlarm.setType(PlayMoreItem.EnumType.TYPE_ALARM);
      settingItems.add(itemAlarm);
    }

    // The row is filled whenever the manager enables it, but it is only added to the list when the
    // sleep-timer feature flag is on.
    if (enabledItems[9]) {
      itemAutoOff.setTitle(ThemeUtils.getLocalizedText("NewPlayView_Sleep_Timer"));
      itemAutoOff.setIcon(R.drawable.playmore_sleep_icon);
      itemAutoOff.setType(PlayMoreItem.EnumType.TYPE_SLEEP);
      if (FeatureFlags.sleepTimerEnabled) {
        settingItems.add(itemAutoOff);
      }
    }

    // EQ does not depend on enabledItems; it needs the EQ feature not hidden, EQ support on the
    // device, and a device project outside the three excluded ones.
    if (!FeatureFlags.eqHidden && EqHelper.hasEqSupport(device) && !DeviceProperty.isWiiMAMPCastlite(device.devStatus.project) && !DeviceProperty.isWiiMCIMODA80(device.project) && !DeviceProperty.isHALLAUDIO(device.devStatus.project)) {
      itemEQ.setTitle(ThemeUtils.getLocalizedText("setting_EQ"));
      itemEQ.setIcon(R.drawable.playmore_eq_icon);
      itemEQ.setType(PlayMoreItem.EnumType.TYPE_EQ);
      settingItems.add(itemEQ);
    }

    if (!settingItems.isEmpty()) {
      // Grouping gives the block rounded ends: one row gets ROUND_ALL; with three rows the markers
      // are ROUND_TOP, NORMAL, ROUND_BOTTOM; with two, TOP and BOTTOM only.
      if (settingItems.size() == 1) {
        settingItems.get(0).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL);
      } else {
        for (int i = 0; i < settingItems.size(); i++) {
          if (i == 0) {
            settingItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP);
          } else if (i == settingItems.size() - 1) {
            settingItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM);
          } else {
            settingItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_NORMAL);
          }
        }
      }
    }
    // Added after the media rows, so settings always sit below the media group, followed by the
    // bottom spacer even when no settings apply.
    items.addAll(settingItems);
    //bottom space
    item.setGroup(PlayMoreItem.EnumMoreGroup.TYPE_BOTTOM);
    items.add(item);
    return items;
  }

  /**
   * Adds the favorite, playlist, my-music, collection, artist, album and radio rows allowed by
   * enabledItems and the loaded status flags, then groups them the same way as the settings rows.
   * Row order here is display order.
   */
  private List<PlayMoreItem> addMediaItems(DeviceItem device, List<PlayMoreItem> items) {
    List<PlayMoreItem> moreItems = new ArrayList<>();
    PlayMoreItem itemFV = new PlayMoreItem(), itemPL = new PlayMoreItem(), itemCollection = new PlayMoreItem(),
        itemArtist = new PlayMoreItem(), itemAlbum = new PlayMoreItem(), itemRadio = new PlayMoreItem();

    // canFavorite is cleared when the favorite query fails, so the favorite row disappears rather
    // than showing an unknown state.
    if (enabledItems[0] && canFavorite) {
      // Service name for the favorite text: local and UPnP sources show none, Rhapsody shows as
      // Torraria, and Deezer variants collapse to Deezer. Anything else is shown as the trimmed
      // source type.
      String title = device.devInfoExt.albumInfo.getSourceType().trim();
      if (device.devInfoExt.albumInfo.getSourceType().contains("_RemoteLocal") || device.devInfoExt.albumInfo.getSourceType().contains("UPnPServer"))
        title = "";
      if (title.contains("Rhapsody")) {
        title = "Torraria";
      } else if (title.contains("Deezer")) {
        title = "Deezer";
      }
      // The localized text carries a format slot for the service name, which can be empty.
      String text = String.format(ThemeUtils.getLocalizedText("NewPlayView_Add_to____favorites"), title);
      itemFV.setIcon(R.drawable.playmore_favorite_f_icon);
      itemFV.setType(PlayMoreItem.EnumType.TYPE_FAV);
      // A track that is already a favorite gets the remove icon, remove text and the
      // TYPE_FAV_REMOVE type, so a tap runs removeFavorite instead of addFavorite.
      if (isFavorite) {
        itemFV.setIcon(R.drawable.playmore_favorite_p_icon);
        text = String.format(ThemeUtils.getLocalizedText("NewPlayView_Remove_from____favorites"), title);
        itemFV.setType(PlayMoreItem.EnumType.TYPE_FAV_REMOVE);
      }
      itemFV.setTitle(text);
      moreItems.add(itemFV);
    }
    if (enabledItems[1]) {
      itemPL.setTitle(ThemeUtils.getLocalizedText("NewPlayView_Add_to_playlist"));
      itemPL.setIcon(R.drawable.playmore_playlist_icon);
      itemPL.setType(PlayMoreItem.EnumType.TYPE_PLAYLIST);
      moreItems.add(itemPL);
    }
    if (enabledItems[2]) {
      String text = "";

      // isInMyMusic from loadMyMusicStatus picks between the remove and add versions of this row;
      // the type decides which action runs on tap.
      if (isInMyMusic) {
        text = ThemeUtils.getLocalizedText("NewPlayView_Remove_from_my_music");
        itemCollection.setType(PlayMoreItem.EnumType.TYPE_MYMUSIC_REMOVE);
      } else {
        text = ThemeUtils.getLocalizedText("NewPlayView_Add_to_my_music");
        itemCollection.setType(PlayMoreItem.EnumType.TYPE_MYMUSIC);
      }

      itemCollection.setTitle(text);
      itemCollection.setIcon(R.drawable.playmore_music_icon);

      moreItems.add(itemCollection);
    }
    if (enabledItems[3]) {
      // A fresh item is needed because itemCollection may already be in the list as the my-music
      // row.
      itemCollection = new PlayMoreItem();
      String text = "";
      text = ThemeUtils.getLocalizedText("content_Add_to_Collection");
      itemCollection.setType(PlayMoreItem.EnumType.TYPE_ADD_COLLECTION);
      itemCollection.setTitle(text);
      itemCollection.setIcon(R.drawable.lpms_icon_add_to_collection);

      moreItems.add(itemCollection);
    }

    // Only the Rhapsody album-info subclass carries its own artist id; for any other info it stays
    // empty.
    String artistId = "";
    if (device.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo) {
      RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) device.devInfoExt.albumInfo;
      artistId = info.ArtistId;
    }
    // The artist row shows when the manager enables it, the subpage flag is off, and there is an
    // artist id from either the generic info or the subclass, or the track source equals "Prime".
    if (enabledItems[4] && (!TextUtils.isEmpty(device.devInfoExt.albumInfo.ArtistId) || !TextUtils.isEmpty(artistId) || device.devInfoExt.getDlnaTrackSource().equals("Prime")) && !hideArtistAndAlbum) {
      itemArtist.setTitle(ThemeUtils.getLocalizedText("NewPlayView_View_artist"));
      itemArtist.setIcon(R.drawable.playmore_artist_icon);
      itemArtist.setType(PlayMoreItem.EnumType.TYPE_ARTIST);
      moreItems.add(itemArtist);
    }
    // Only Rhapsody info and Veltabex sources supply an album id here; the check below also accepts
    // the generic AlbumId directly.
    String albumId = "";
    if (device.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo) {
      albumId = ((RhapsodyAlbumInfo) device.devInfoExt.albumInfo).AlbumId;
    } else if (device.devInfoExt.getDlnaTrackSource().equals("Veltabex")) {
      albumId = device.devInfoExt.albumInfo.AlbumId;
    }
    // Same rule as the artist row, using album ids: the generic AlbumId, the id found above, or
    // the "Prime" source.
    if (enabledItems[5] && (!TextUtils.isEmpty(device.devInfoExt.albumInfo.AlbumId) || !TextUtils.isEmpty(albumId) || device.devInfoExt.getDlnaTrackSource().equals("Prime")) && !hideArtistAndAlbum) {
      itemAlbum.setTitle(ThemeUtils.getLocalizedText("NewPlayView_View_album"));
      itemAlbum.setIcon(R.drawable.playmore_album_icon);
      itemAlbum.setType(PlayMoreItem.EnumType.TYPE_ALBUM);
      moreItems.add(itemAlbum);
    }
    if (device.devInfoExt.getDlnaTrackSource().contains("Rhapsody")) {
      device.devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK");
    }
    // Track radio depends only on the manager's flag.
    if (enabledItems[6]) {
      itemRadio.setTitle(ThemeUtils.getLocalizedText("NewPlayView_Play_Track_Radio"));
      itemRadio.setIcon(R.drawable.playmore_radio_icon);
      itemRadio.setType(PlayMoreItem.EnumType.TYPE_RADIO);
      moreItems.add(itemRadio);
    }

    // Same grouping as the settings block: one row is ROUND_ALL, otherwise the first is ROUND_TOP,
    // the last ROUND_BOTTOM and the rest NORMAL.
    if (!moreItems.isEmpty()) {
      if (moreItems.size() == 1) {
        moreItems.get(0).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL);
      } else {
        for (int i = 0; i < moreItems.size(); i++) {
          if (i == 0) moreItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP);
          else if (i == moreItems.size() - 1) moreItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM);
          else moreItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_NORMAL);
        }
      }
    }

    items.addAll(moreItems);
    return items;
  }


  /**
   * Returns a quality suffix for the header description, including its leading comma. It only
   * applies to tracks from the Veltabex source and is empty otherwise.
   */
  private String qualityLabel(DeviceInfoExt e) {

    // 只有 Veltabex 来源才显示
    if (!e.getDlnaTrackSource().contains("Veltabex")) {
      return "";
    }

    int code = e.albumInfo.quality;

    // 未设置音质时按 MP3 处理
    if (code == 0) code = 1;

    String suffix = "";
    switch (code) {
      case 1:
        suffix = ", MP3 QUALITY";
        break;
      case 2:
        suffix = ", CD QUALITY";
        break;
      case 3:
        suffix = ", Hi-RES / 96.0 kHz";
        break;
      case 4:
        suffix = ", Hi-RES / 192.0 kHz";
        break;
    }

    return suffix;
  }


  /**
   * Reads the device's sleep timer into statusCode as one of the four loaders. A body that is not
   * an integer is stored as 0, like a failure, so callers cannot tell "no timer" from "unknown".
   */
  private void loadStatusCode(final Activity activity, final View popupRoot) {

    // With no device the spinner is hidden and the loader returns without touching pendingCount.
    if (device == null) {
      UiUtils.hideLoading(activity);
      return;
    }

    // Both callbacks must decrement the counter, so that a failed request still lets the other
    // loaders finish the popup.
    DeviceSettingAction.getSleepTimer(device, new DeviceSettingAction.StringResponseCallback() {
      @Override
      public void onSuccess(String responseBody) {
        int state;
        try {
          state = Integer.parseInt(responseBody);
        } catch (NumberFormatException ignored) {
          state = 0;
        }

        statusCode = state;

        int remain = pendingCount.decrementAndGet();
        if (remain == 0) finishLoading(activity, popupRoot);
      }

      @Override
      public void onFailure(Throwable throwable) {
        // 失败时清零
        statusCode = 0;

        int remain = pendingCount.decrementAndGet();
        if (remain == 0) finishLoading(activity, popupRoot);
      }
    });
  }


  //alarms
  private void openAlarm(Activity activity) {
    // Playback flagged as Spotify only passes a "spotify" marker to the alarm screen. Any other
    // source first publishes a SourceItemBase built from the queue fields as the current source,
    // and the alarm screen is told to use it through the boolean extra.
    if (device.devInfoExt.isSpotifyPlay()) {
      Intent intent = new Intent(context, AlarmSettingMainActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("presetalarmItem", "spotify");
      intent.putExtras(bundle);
      context.startActivity(intent);
    } else {
      UiUtils.hideLoading(activity);
      SourceItemBase sourceItemBase = new SourceItemBase();
      sourceItemBase.SearchUrl = searchUrl;
      sourceItemBase.Name = listName;
      sourceItemBase.Source = trackSource;
      sourceItemBase.LastPlayIndex = lastPlayIndex;
      sourceItemBase.CurrentPage = currentPage;
      sourceItemBase.TotalPages = totalPages;
      sourceItemBase.isRadio = isRadio;
      // Quality values are turned into strings by concatenation, so 0 becomes "0".
      sourceItemBase.Quality = device.devInfoExt.albumInfo.quality + "";
      sourceItemBase.requestQuality = device.devInfoExt.albumInfo.actualQuality + "";
      sourceItemBase.OriginSource = device.devInfoExt.albumInfo.originSource;
      // For this one track source the list is treated as custom when the album info has no real
      // song id.
      if ("newTuneIn".equals(trackSource)) {
        sourceItemBase.bCustomList = TextUtils.isEmpty(device.devInfoExt.albumInfo.getRealSongId()); //判断是不是自定义音乐列表
      }
      sourceItemBase.userID = userName;
      sourceItemBase.albumInfos = tracksXml;
      sourceItemBase.TrackNumber = trackNumber;
      MusicPlaybackHandler.getInstance().setCurrentSource(sourceItemBase);

      Intent it = new Intent(context, AlarmSettingMainActivity.class);
      Bundle b = new Bundle();
      b.putBoolean("sourcItemBase", true);
      it.putExtras(b);
      context.startActivity(it);
    }
    // The alarm screen reads the selected device from the application object, so it is set on both
    // paths.
    WAApplication.sInstance.selectedDevice = device;
  }


  /**
   * Hands the queue's search URL and list name to the manager, which handles the preset flow
   * itself; nothing happens without an activity.
   */
  private void openPreset(Activity activity, View view, String searchUrl) {

    if (activity == null) return;


    actionProvider.addToPresets(activity, view, searchUrl, listName);
  }


  /**
   * Looks up the child views in the inflated content and wires the list to a fresh adapter with a
   * vertical linear layout; the adapter stays empty until refreshList runs.
   */
  private void initViews() {
    cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
    popLayout = contentView.findViewById(R.id.pop_layout);
    itemList = (RecyclerView) contentView.findViewById(R.id.vlist);
    backgroundView = (ImageView) contentView.findViewById(R.id.iv_background);

    bottomLayout = (LinearLayout) contentView.findViewById(R.id.vbottom);

    splitLine = contentView.findViewById(R.id.vspilt);


    adapter = new PlayMoreAdapter(context);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    itemList.setLayoutManager(layoutManager);
    itemList.setAdapter(adapter);
    cancelButton.setText(ThemeUtils.getLocalizedText("playview_Cancel"));
  }

  /**
   * 設備是否支援 alarms
   */
  private boolean supportsAlarm(DeviceItem device) {
    // Builds a menu-bar state from the device's capability, plm_support and streams values and
    // asks MenuBarUtils whether table 21 is supported; a null device counts as unsupported.
    if (device == null) return false;
    int streams = device.devStatus.streams;
    int plm_support = device.devStatus.plm_support;
    int capability = device.devStatus.capability;

    MenuBarState state = new MenuBarState(capability, plm_support, streams);

    int table = 21;
    return MenuBarUtils.isSupported(state, table);
  }


  /**
   * Bound to the root content view, so only taps on the root itself, not on rows that handle their
   * own clicks, dismiss the popup.
   */
  private void onOutsideClick(View v) {
    dismiss();
  }

  /**
   * Runs when a row is tapped and dispatches on the row type. context is cast to Activity for
   * every action, so the popup must be built with an Activity context. dismiss runs at the end for
   * every type, including those that already dismissed.
   */
  private void onMoreItemClick(PlayMoreItem.EnumType type) {

    if (type == PlayMoreItem.EnumType.TYPE_FAV) {

      addFavorite((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_FAV_REMOVE) {

      removeFavorite((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_PLAYLIST) {

      addToPlaylist((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_MYMUSIC) {

      addToMyMusic((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_ADD_COLLECTION) {

      addToCollection((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_MYMUSIC_REMOVE) {

      removeFromMyMusic((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_ARTIST) {

      showArtist((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_ALBUM) {

      showAlbum((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_RADIO) {

      playTrackRadio((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_ALARM) {

      openAlarm((Activity) context);

    } else if (type == PlayMoreItem.EnumType.TYPE_SLEEP) {

      dismiss();

      // The sleep dialog is anchored to this popup's content view and shown at the bottom, after
      // this popup is dismissed.
      SleepTimerDialog dlg = new SleepTimerDialog(context, contentView);
      dlg.setTimerState(0);
      dlg.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    } else if (type == PlayMoreItem.EnumType.TYPE_PRESET) {

      openPreset((Activity) context, contentView, searchUrl);

    } else if (type == PlayMoreItem.EnumType.TYPE_EQ) {

      dismiss();
      // The EQ screen is opened inside ContainerActivity by its fragment tag and reads the
      // selected device set here.
      WAApplication.sInstance.selectedDevice = device;

      Intent it = new Intent(context, ContainerActivity.class);
      it.putExtra("FRAGMENT_TAG", "new EQ");
      context.startActivity(it);
    }
    dismiss();
  }

  private void onCancelClick(View v) {
    dismiss();
  }


  /**
   * Runs on the UI thread once all loaders are done: shows the popup with the loaded flags, then
   * passes the remaining sleep seconds to the adapter for the sleep row.
   */
  private void refreshAfterLoad(Activity activity, View popupRoot) {

    showPopup(activity, popupRoot, isFavorite, statusCode, canAlarm, isInMyMusic);
    adapter.setSleepSeconds(statusCode);
  }

  /**
   * Called by whichever loader brings pendingCount to zero, possibly from a background thread, so
   * the list update and showing are posted to the UI thread. The EQ query starts only after the
   * other four loaders, and its result lands through setItemSubtitle.
   */
  private void finishLoading(final Activity activity, final View popupRoot) {

    UiUtils.hideLoading(activity);
    activity.runOnUiThread(() -> refreshAfterLoad(activity, popupRoot));

    loadEqualizer(activity);
  }


  /**
   * 播放当前歌曲的电台
   */
  private void playTrackRadio(Activity activity) {
    // Shows a spinner of up to 15 seconds for the manager's onPause call and hides it on either
    // result; nothing else is done with the outcome.
    if (activity == null) return;

    UiUtils.showLoading(activity, 15000L);

    actionProvider.onPause(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        UiUtils.hideLoading(activity);

      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
      }
    });
  }


  /**
   * Asks the manager to remove the track from favorites. Both outcomes hide the spinner and build
   * a message on the UI thread naming the service, with the same name substitutions as the
   * favorite row, and pass it to DebugLog.show.
   */
  private void removeFavorite(final Activity activity) {
    if (activity == null) return;

    UiUtils.showLoading(activity, 15000L);

    actionProvider.removeFromFavorites(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showSuccessToast);

      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showFailureToast);
      }

      private void showSuccessToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String message = String.format(ThemeUtils.getLocalizedText("NewPlayView_The_Song_removed_from____favorites_successfully"), title);
        DebugLog.show(Define.logTag, message);
      }

      private void showFailureToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String message = String.format(ThemeUtils.getLocalizedText("NewPlayView_The_Song_removed_from____favorites_failed"), title);
        DebugLog.show(Define.logTag, message);
      }
    });
  }

  /**
   * Runs the manager's onStart call for the my-music remove row; the spinner here is also capped
   * at 15 seconds, and each result builds a message with the service name and passes it to
   * DebugLog.show.
   */
  private void removeFromMyMusic(final Activity activity) {
    if (activity == null) return;

    UiUtils.showLoading(activity, 15000);

    actionProvider.onStart(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showSuccessToast);

      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showFailureToast);
      }

      private void showSuccessToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String str = String.format(ThemeUtils.getLocalizedText("NewPlayView_Removed_successfully_on___"), title);
        DebugLog.show(Define.logTag, str);
      }

      private void showFailureToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String message = String.format(ThemeUtils.getLocalizedText("NewPlayView_Removed_failed_on___"), title);
        DebugLog.show(Define.logTag, message);
      }
    });

  }

  /**
   * Rebuilds the list from the given values, then shows the popup at the bottom of rootView unless
   * coreG is set; in the coreG case show already displayed it before loading started. An exception
   * from showing is printed and the popup stays hidden.
   */
  private void showPopup(Activity activity, View rootView, boolean isFavorite, int statusCode, boolean canAlarm, boolean isInMyMusic) {

    if (activity == null) return;

    refreshList(isFavorite, statusCode, canAlarm, isInMyMusic);
    if (!FeatureFlags.coreG) {
      try {
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Applies the three-color gradient, the 20 percent white split line and the white cancel text.
   * If the themed drawable is missing, the whole method returns early and none of the three is
   * applied.
   */
  private void applyTheme() {
    GradientDrawable drawable = (GradientDrawable) ThemeUtils.getDrawable("dlg_playmore_bg");
    if (drawable == null) return;
    drawable.setColors(new int[]{ThemeColors.panelDark1, ThemeColors.panelDark2, ThemeColors.panelDark3});
    backgroundView.setBackground(drawable);
    splitLine.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain));

    cancelButton.setTextColor(ThemeColors.whitePlain);
  }

  /**
   * Only notifies MoreObservable with the track source; whatever observes it does the navigation.
   */
  private void showAlbum(Activity activity) {
    if (activity == null) return;
    MoreObservable.getInstance().notifyViewAlbum(trackSource);
  }

  private void showArtist(Activity activity) {
    if (activity == null) return;
    MoreObservable.getInstance().notifyViewArtist(trackSource);
  }

  /**
   * Asks the manager to add the track to favorites, with the same spinner and message flow as
   * removeFavorite.
   */
  private void addFavorite(final Activity activity) {
    if (activity == null) return;

    UiUtils.showLoading(activity, 15000L);

    actionProvider.addToFavorites(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showSuccessToast);
      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showFailureToast);
      }

      private void showSuccessToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String str = String.format(ThemeUtils.getLocalizedText("NewPlayView_The_Song_added_to____favorites_successfully"), title);
        DebugLog.show(Define.logTag, str);
      }

      private void showFailureToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String str = String.format(ThemeUtils.getLocalizedText("NewPlayView_The_Song_added_to____favorites_failed"), title);
        // Tracks from a remote-local source get a fixed "cannot be added" message instead of the
        // formatted failure text.
        if (trackSource.contains("_RemoteLocal"))
          str = ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_");
        DebugLog.show(Define.logTag, str);
      }
    });

  }

  /**
   * Runs the manager's onStop call for the my-music add row and builds success or failure messages
   * with the service name, like the other actions.
   */
  private void addToMyMusic(final Activity activity) {
    if (activity == null) return;
    UiUtils.showLoading(activity, 15000L);
    actionProvider.onStop(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showSuccessToast);
      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
        activity.runOnUiThread(this::showFailureToast);
      }

      private void showSuccessToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String str = String.format(ThemeUtils.getLocalizedText("NewPlayView_Added_successfully_on___"), title);
        DebugLog.show(Define.logTag, str);
      }

      private void showFailureToast() {
        String title = trackSource;
        if (trackSource.contains("_RemoteLocal") || trackSource.contains("UPnPServer"))
          title = "";
        if (trackSource.contains("Rhapsody")) {
          title = "Torraria";
        } else if (trackSource.contains("Deezer")) {
          title = "Deezer";
        }
        String str = String.format(ThemeUtils.getLocalizedText("NewPlayView_Added_failed_on___"), title);
        DebugLog.show(Define.logTag, str);
      }
    });
  }

  /**
   * Hands the collection flow to the manager's onCreate with the activity; no spinner or result
   * handling here.
   */
  private void addToCollection(final Activity activity) {
    if (activity == null) return;

    actionProvider.onCreate(activity);

  }

  private void addToPlaylist(Activity activity) {
    if (activity == null) return;

    actionProvider.addToPlaylist(activity);
  }

  /**
   * The adapter reports each tapped row's type to onMoreItemClick; the root view and the cancel
   * button both dismiss.
   */
  private void setupListeners() {
    PlayMoreDialog dialog = this;
    contentView.setOnClickListener(v -> dialog.onOutsideClick(v));
    adapter.setListener(dialog::onMoreItemClick);
    cancelButton.setOnClickListener(v -> dialog.onCancelClick(v));
  }

  /**
   * Copies the current play queue into the fields used by presets and alarms, and works out
   * canPreset and canAlarm. The early return for a missing device or device info does not
   * decrement pendingCount.
   */
  private void loadQueueInfo(Activity activity, View popupRoot) {
    if (device == null || device.devInfoExt == null) {
      return;
    }

    boolean spotifyPlay = device.devInfoExt.isSpotifyPlay();
    PlayMoreCurrentQueue info = PlayMoreHelper.getInstance().getPlayMoreQueue();
    // Without queue info only Spotify playback can set alarms or presets, and the loader still
    // counts itself done.
    if (info == null) {
      canAlarm = spotifyPlay;
      canPreset = spotifyPlay;
      if (pendingCount.decrementAndGet() == 0) {
        finishLoading(activity, popupRoot);
      }

      return;
    }


    String source = device.devInfoExt.getDlnaTrackSource();
    String medium = device.devInfoExt.getDlnaPlayMedium();

    searchUrl = info.getSearch_url();
    isRadio = info.isRadio();
    tracksXml = info.getTracks_xml();
    trackNumber = info.getTracknum();

    // && binds tighter than ||, so Spotify playback alone makes canPreset true. Example: a
    // non-empty search URL with an empty source and medium "RADIO-NETWORK" also gives true, while
    // an empty search URL gives false unless Spotify is playing.
    canPreset = !TextUtils.isEmpty(searchUrl) && (!TextUtils.isEmpty(source) || medium.equals("RADIO-NETWORK")) || spotifyPlay;

    // Like canPreset but without the radio-medium case: a search URL and a source are both
    // required, unless Spotify is playing.
    canAlarm = !TextUtils.isEmpty(searchUrl) && !TextUtils.isEmpty(source) || spotifyPlay;

    // jalsaLin stations lose both alarm and preset, even when the checks above allowed them,
    // Spotify included.
    if (!TextUtils.isEmpty(source) && source.contains("jalsaLin") && medium.equals("STATION-NETWORK")) {
      canAlarm = false;
      canPreset = false;
    }

    // Devices from the light project never offer alarms, whatever the queue says.
    if (DeviceProperty.isWiiMLightProject(device.project)) {
      canAlarm = false;
    }

    lastPlayIndex = info.getLastPlayIndex();

    String pages = info.getCurrentpage();
    // An unparseable page value is logged and treated as page 0; total pages below follow the same
    // rule.
    try {
      currentPage = Integer.parseInt(pages);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      currentPage = 0;
    }

    String totalPage = info.getTotalpages();
    try {
      totalPages = Integer.parseInt(totalPage);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      totalPages = 0;
    }
    userName = info.getLoginUserName();
    // 以 clock_ 开头的 listName 去掉前 8 个字符.
    listName = info.getListname();
    // Example: "clock_12Morning" becomes "Morning". Names of eight characters or fewer are kept as
    // they are.
    if (!TextUtils.isEmpty(listName) && listName.startsWith("clock_") && listName.length() > 8) {
      listName = listName.substring(8);
    }

    int remain = pendingCount.decrementAndGet();
    if (remain == 0) {
      finishLoading(activity, popupRoot);
    }
  }

  /**
   * Fetches the device's current EQ and writes its display name into the EQ row's subtitle through
   * setItemSubtitle. Devices on EQ version 2 or later use the banded JSON model; older ones read
   * EQStat and Name from a JSON object. In both cases the response body is read from the result's
   * url field.
   */
  private void loadEqualizer(Activity activity) {
    WAApplication.sInstance.selectedDevice = device;

    if (EqHelper.isEq2OrLater()) {
      DeviceSettingAction.getEqLv2Band(device, "", new NoOpCallback() {
        @Override
        public void onSuccess(Object code) {
          super.onSuccess(code);
          // A missing or non-HttpResult result is sent to onFailure, which only calls the parent
          // handler, so the EQ row keeps no subtitle.
          if (code == null || !(code instanceof HttpResult)) {
            onFailure(new Exception("fail"));
            return;
          }
          String body = ((HttpResult) code).url;

          Logger.e("Device-Setting", "getEQBandV2 body:" + body);

          NewBandEQInfo obj = JsonParser.JsonParserHolder.getInstance().fromJson(body, NewBandEQInfo.class);
          if (obj == null) {
            onFailure(new Exception("result is null"));
            return;
          }

          // In this branch EQStat "On" means the EQ is active: an empty or "Custom" name shows the
          // localized custom label, other names show as is, and any other state, including a
          // missing one, shows "Off".
          boolean isOff = obj.getEQStat() != null ? obj.getEQStat().equals("On") : false;
          String eqName = obj.getName();
          if (isOff) {
            if (TextUtils.isEmpty(eqName))
              eqName = ThemeUtils.getLocalizedText("NewPlayView_Custom");
            else if (eqName.equals("Custom"))
              eqName = ThemeUtils.getLocalizedText("NewPlayView_Custom");
          } else {
            eqName = "Off";
          }
          final String shownEqName = eqName;
          activity.runOnUiThread(() -> setItemSubtitle(PlayMoreItem.EnumType.TYPE_EQ, shownEqName));

        }

        @Override
        public void onFailure(Exception error) {
          super.onFailure(error);
        }
      });
    } else {
      DeviceSettingAction.getEqBand(device, new NoOpCallback() {
        @Override
        public void onSuccess(Object code) {
          super.onSuccess(code);

          if (code == null || !(code instanceof HttpResult)) {
            onFailure(new Exception("fail"));
            return;
          }

          String body = ((HttpResult) code).url;


          try {
            JSONObject obj = new JSONObject(body);

            boolean isOff = false;
            String eqName = "";

            // In this older format EQStat "Off" marks the EQ as off; a missing key leaves it on,
            // and a missing Name becomes "Custom" in applyEqState.
            if (obj.has("EQStat")) {
              isOff = obj.getString("EQStat").equals("Off");
            }
            if (obj.has("Name")) {
              eqName = obj.getString("Name");
            }

            boolean finalIsOff = isOff;
            String finalEqName = eqName;
            // The values are copied into effectively final locals so the UI-thread lambda can
            // capture them.
            activity.runOnUiThread(() -> applyEqState(finalIsOff, finalEqName));

          } catch (JSONException e) {
            e.printStackTrace();
            onFailure(new Exception("fail"));
          }
        }

        @Override
        public void onFailure(Exception e) {
          super.onFailure(e);
        }

        private void applyEqState(boolean isEqOff, String specificEQ) {
          String eqName;
          if (isEqOff) {
            eqName = "Off";
          } else {
            eqName = TextUtils.isEmpty(specificEQ) ? "Custom" : specificEQ;
          }

          setItemSubtitle(PlayMoreItem.EnumType.TYPE_EQ, eqName);
        }
      });
    }

  }

  /**
   * Stores whether the current track is a favorite as one of the four loaders. A failure also
   * clears canFavorite, so the favorite row is hidden until the next show.
   */
  public void loadFavoriteStatus(Activity activity, View popupRoot) {
    actionProvider.queryLikeStatus(new PlayMoreCallback() {

      @Override
      public void onResult(boolean isFavorite) {
        PlayMoreDialog.this.isFavorite = isFavorite;
        int remain = pendingCount.decrementAndGet();
        if (remain == 0) {
          finishLoading(activity, popupRoot);
        }
      }

      @Override
      public void onFailure() {
        isFavorite = false;
        canFavorite = false;
        int remain = pendingCount.decrementAndGet();
        if (remain == 0) finishLoading(activity, popupRoot);
      }
    });
  }

  /**
   * Opens the popup for the application's current device with artist and album rows allowed. It
   * binds a new manager for the device's track source, arms the four-loader counter, then starts
   * the loaders once the manager reports login success; a login failure only hides the spinner.
   */
  public void show(final Activity activity, final View popupRoot) {
    hideArtistAndAlbum = false;
    // The current device also becomes the selected device, which the alarm and EQ screens read.
    device = WAApplication.sInstance.selectedDevice = WAApplication.sInstance.currentDevice;
    if (device == null) {
      return;
    }

    trackSource = device.devInfoExt.getDlnaTrackSource();

    albumTitle = device.devInfoExt.albumInfo.title;

    if (actionProvider != null) {
      actionProvider = null;
    }

    actionProvider = PlayMoreManagerFactory.getManager(device.devInfoExt.getDlnaTrackSource(), device.devInfoExt.isAlexaOrPandora());
    actionProvider.bindDevice(device);

    enabledItems = actionProvider.getEnabledItems();

    // Four matches the four loaders started after login; it is set before login so no stale count
    // from an earlier show remains.
    pendingCount.set(4);

    if (activity == null || popupRoot == null || device == null) {
      return;
    }

    // With coreG set, the popup is shown at once with the flags left from the last run and
    // refreshed as results arrive; otherwise a spinner of up to 20 seconds covers the wait, and
    // finishLoading shows the popup.
    if (FeatureFlags.coreG) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          refreshList(isFavorite, statusCode, canAlarm, isInMyMusic);
          showAtLocation(popupRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
      });

    } else {
      UiUtils.showLoading(activity, 20000L);
    }

    actionProvider.ensureLogin(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        // Enabled items are read again after login, since they may differ from the values read
        // before it.
        enabledItems = actionProvider.getEnabledItems();
        loadFavoriteStatus(activity, popupRoot);
        loadQueueInfo(activity, popupRoot);
        loadMyMusicStatus(activity, popupRoot);
        loadStatusCode(activity, popupRoot);

        // This refresh runs right after the loaders start, so it mostly uses earlier values; the
        // full refresh comes from finishLoading.
        UiUtils.postToMainThread(this::refreshWithState);
      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
      }

      private void refreshWithState() {
        refreshList(isFavorite, statusCode, canAlarm, isInMyMusic);
      }
    });
  }


  /**
   * @param hideArtistAndAlbum 为 true 时不显示“查看艺人”和“查看专辑”项
   */
  public void showWithSubpageFlag(final Activity activity, final View popupRoot, boolean hideArtistAndAlbum) {
    // Same flow as show, except this flag decides whether the artist and album rows are left out.
    this.hideArtistAndAlbum = hideArtistAndAlbum;
    device = WAApplication.sInstance.selectedDevice = WAApplication.sInstance.currentDevice;
    if (device == null) {
      return;
    }

    trackSource = device.devInfoExt.getDlnaTrackSource();

    albumTitle = device.devInfoExt.albumInfo.title;

    if (actionProvider != null) {
      actionProvider = null;
    }

    actionProvider = PlayMoreManagerFactory.getManager(device.devInfoExt.getDlnaTrackSource(), device.devInfoExt.isAlexaOrPandora());
    actionProvider.bindDevice(device);

    enabledItems = actionProvider.getEnabledItems();

    pendingCount.set(4);

    if (activity == null || popupRoot == null || device == null) {
      return;
    }

    if (FeatureFlags.coreG) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          refreshList(isFavorite, statusCode, canAlarm, isInMyMusic);
          showAtLocation(popupRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
      });

    } else {
      UiUtils.showLoading(activity, 20000L);
    }

    actionProvider.ensureLogin(new PlayMoreCallback() {
      @Override
      public void onResult(boolean value) {
        enabledItems = actionProvider.getEnabledItems();
        loadFavoriteStatus(activity, popupRoot);
        loadQueueInfo(activity, popupRoot);
        loadMyMusicStatus(activity, popupRoot);
        loadStatusCode(activity, popupRoot);

        UiUtils.postToMainThread(this::refreshWithState);
      }

      @Override
      public void onFailure() {
        UiUtils.hideLoading(activity);
      }

      private void refreshWithState() {
        refreshList(isFavorite, statusCode, canAlarm, isInMyMusic);
      }
    });
  }

  /**
   * Stores the given flags in the shared fields that buildItems reads, then rebuilds all rows and
   * resets the adapter. modes becomes statusCode, the remaining sleep time.
   */
  public void refreshList(boolean isFavorite, int modes, boolean canAlarm, boolean isInMyMusic) {
    this.isFavorite = isFavorite;
    this.statusCode = modes;
    this.canAlarm = canAlarm;
    this.isInMyMusic = isInMyMusic;
    adapter.setItems(buildItems());
    adapter.notifyDataSetChanged();
  }

  /**
   * Rebuilds the row list from the current fields and sets the subtitle on every row of the given
   * type before handing the new list to the adapter. A later refreshList builds rows again without
   * this subtitle.
   */
  public void setItemSubtitle(PlayMoreItem.EnumType type, String newSubtitle) {
    List<PlayMoreItem> items = buildItems();
    for (PlayMoreItem item : items) {
      if (item.getType() == type) {
        item.setSubtitle(newSubtitle);
      }
    }
    if (adapter != null) {
      adapter.setItems(items);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void update(Observable observable, Object data) {
  }
}
