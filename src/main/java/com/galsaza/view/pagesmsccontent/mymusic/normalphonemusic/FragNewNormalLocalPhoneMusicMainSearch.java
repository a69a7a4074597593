/*
 * Implements a local-music search screen that matches the typed text against the phone's songs,
 * artists and albums and shows up to three hits of each kind, with a More link for the rest. A
 * text change is debounced by 100 ms on a main-looper handler and then starts a chain of worker
 * threads: songs, then artists, then albums. Each step queries MediaLibrary, caches pinyin, sorts
 * and filters, posts its adapter updates back to the main thread and then posts the next step;
 * album art for the shown rows is resolved last. A counting handler collects one report per kind
 * and refreshes the empty-result view once all three have arrived. Busy flags and the isCleared
 * flag stop text changes from starting a new chain while one is running or while the box is being
 * cleared by code.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.localmusic.AlbumGridAdapter;

import app.storage.PinyinCache;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.custom_view.ClearEditText;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.dialog.LocalMusicHintDialog;
import app.dialog.ToastUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaLibrary;
import org.lanvalia.mediaserver.MusicSplitPageItem;

import parser.CharacterParser;

import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;

import app.lang.ThemeUtils;

import source.SourceTypes;

import ui.ViewUtils;

/**
 * The lifecycle calls must finish in order before a search can run: onCreate gets the parser,
 * onCreateView builds views and listeners, and onActivityCreated builds the page items the queries
 * use.
 */
public class FragNewNormalLocalPhoneMusicMainSearch extends FragTabLocBase {
   private ViewGroup contentGroup;
   private Button backButton;
   private ImageView searchImage;
   private TextView searchMsgView2;
   private TextView searchMsgView;
   private RelativeLayout searchToastLayout;
   private RelativeLayout searchBoxLayout;
   private TextView songHeaderView;
   private TextView artistHeaderView;
   private TextView albumHeaderView;
   private TextView songMoreView;
   private TextView artistMoreView;
   private TextView albumMoreView;
   private RelativeLayout searchContainer;
   private RelativeLayout headerLayout;
   private ClearEditText searchInput;
   private Button searchButton;
   private Button navBackButton;
   private TextView cancelView;
   private ListView songListView;
   private ListView artistListView;
   private ListView albumListView;
   private View headerView;
   private RelativeLayout resultLayout;
   private Button moreButton = null;
   private TextView titleView = null;
   protected TextView emptyTextView = null;
   private Resources resources = null;
   private AlbumGridAdapter songAdapter;
   private AlbumGridAdapter artistAdapter;
   private AlbumGridAdapter albumAdapter;
   private int resultCount = 0;
   /**
    * Current matches for each kind after filtering. The adapters show at most three of them, while
    * the More screens and playback get the whole list.
    */
   private List<AlbumInfo> songList = null;
   private List<AlbumInfo> artistList = null;
   private List<AlbumInfo> albumList = null;
   private CharacterParser characterParser;
   /**
    * Busy flags for the three steps; the text watcher starts no new search while any of them is
    * true.
    */
   private boolean songSearchRunning;
   private boolean artistSearchRunning;
   private boolean albumSearchRunning;
   /**
    * Query descriptors passed to MediaLibrary.queryItems; they are created in onActivityCreated,
    * and searchAlbums also rebuilds albumPageItem on every run.
    */
   private MusicSplitPageItem songPageItem;
   private MusicSplitPageItem artistPageItem;
   private MusicSplitPageItem albumPageItem;
   /**
    * Set before display to open straight into search mode; it also makes Cancel leave the screen
    * instead of returning to the idle prompt.
    */
   private boolean searchVisible;
   /**
    * Selects the pager-tab route in goBack6.
    */
   private boolean fromContentPager;
   /**
    * True while the screen is idle after resetSearch, so the text watcher ignores changes;
    * showSearchPanel sets it back to false.
    */
   private boolean isCleared = false;
   private TextWatcher searchWatcher;
   /**
    * Shared by every instance and by the worker threads, so it is wrapped in a synchronized map.
    * It maps a title, artist or album name to its pinyin for the comparators, and nothing in this
    * class removes entries.
    */
   public static final Map<String, String> pinyinCache = Collections.synchronizedMap(new HashMap());

   public void setFromContentPager(boolean fromContentPager) {
      this.fromContentPager = fromContentPager;
   }

   public void setSearchVisible(boolean visible) {
      this.searchVisible = visible;
   }

   /**
    * Each task runs on a fresh thread started by searchDispatchHandler. The search methods it
    * calls are synchronized on the fragment, so the song, artist and album steps never overlap one
    * another.
    */
   private Runnable songSearchTask = new Runnable() {
      @Override
      public synchronized void run() {
         FragNewNormalLocalPhoneMusicMainSearch.this.searchSongs();
      }
   };
   private Runnable artistSearchTask = new Runnable() {
      @Override
      public synchronized void run() {
         FragNewNormalLocalPhoneMusicMainSearch.this.searchArtists();
      }
   };
   private Runnable albumSearchTask = new Runnable() {
      @Override
      public synchronized void run() {
         FragNewNormalLocalPhoneMusicMainSearch.this.searchAlbums();
      }
   };
   /**
    * loadAlbumArt is not synchronized on the fragment, so it can run while a newer search replaces
    * or clears the lists.
    */
   private Runnable albumArtTask = new Runnable() {
      @Override
      public synchronized void run() {
         FragNewNormalLocalPhoneMusicMainSearch.this.loadAlbumArt();
      }
   };
   /**
    * Message codes are 0 for songs, 1 for artists, 2 for albums and 3 for album art. Each message
    * starts a new Thread, which keeps the query and the sorting off the main looper this handler
    * is bound to. The same handler also carries the posted runnables back to the main thread, so
    * searching() can cancel a whole pending chain with one call.
    */
   private Handler searchDispatchHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch(msg.what) {
         case 0:
            (new Thread(FragNewNormalLocalPhoneMusicMainSearch.this.songSearchTask)).start();
            break;
         case 1:
            (new Thread(FragNewNormalLocalPhoneMusicMainSearch.this.artistSearchTask)).start();
            break;
         case 2:
            (new Thread(FragNewNormalLocalPhoneMusicMainSearch.this.albumSearchTask)).start();
            break;
         case 3:
            (new Thread(FragNewNormalLocalPhoneMusicMainSearch.this.albumArtTask)).start();
         }

      }
   };
   /**
    * Uses msg.what directly as a View visibility value; the search steps send 8, which is
    * View.GONE, from their worker threads. It is built with the no-argument constructor, so it is
    * bound to the looper of the thread that constructs the fragment.
    */
   private Handler visibilityHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         FragNewNormalLocalPhoneMusicMainSearch.this.resultLayout.setVisibility(msg.what);
      }
   };
   /**
    * Report counters per kind, incremented by resultHandler. The empty-state check waits until
    * each counter is above zero.
    */
   private int songDoneCount;
   private int artistDoneCount;
   private int albumDoneCount = 0;
   @SuppressLint({"HandlerLeak"})
   private Handler resultHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch(msg.what) {
         case 0:
            ++FragNewNormalLocalPhoneMusicMainSearch.this.songDoneCount;
            FragNewNormalLocalPhoneMusicMainSearch.this.cview.findViewById(R.id.rl_song_more).setVisibility(msg.arg1);
            FragNewNormalLocalPhoneMusicMainSearch.this.songMoreView.setVisibility(msg.arg2 > 3 ? View.VISIBLE : View.GONE);
            break;
         case 1:
            ++FragNewNormalLocalPhoneMusicMainSearch.this.artistDoneCount;
            FragNewNormalLocalPhoneMusicMainSearch.this.cview.findViewById(R.id.rl_artist_more).setVisibility(msg.arg1);
            FragNewNormalLocalPhoneMusicMainSearch.this.artistMoreView.setVisibility(msg.arg2 > 3 ? View.VISIBLE : View.GONE);
            break;
         case 2:
            ++FragNewNormalLocalPhoneMusicMainSearch.this.albumDoneCount;
            FragNewNormalLocalPhoneMusicMainSearch.this.cview.findViewById(R.id.rl_album_more).setVisibility(msg.arg1);
            FragNewNormalLocalPhoneMusicMainSearch.this.albumMoreView.setVisibility(msg.arg2 > 3 ? View.VISIBLE : View.GONE);
         }

         // once songs, artists and albums have all reported, refresh the empty state
         if (FragNewNormalLocalPhoneMusicMainSearch.this.songDoneCount > 0
               && FragNewNormalLocalPhoneMusicMainSearch.this.artistDoneCount > 0
               && FragNewNormalLocalPhoneMusicMainSearch.this.albumDoneCount > 0) {
            FragNewNormalLocalPhoneMusicMainSearch.this.postEmptyStateUpdate();
            // The counters are reset after the refresh, so the next chain must again report all
            // three kinds before the empty view is checked.
            FragNewNormalLocalPhoneMusicMainSearch.this.songDoneCount = 0;
            FragNewNormalLocalPhoneMusicMainSearch.this.artistDoneCount = 0;
            FragNewNormalLocalPhoneMusicMainSearch.this.albumDoneCount = 0;
         }
      }
   };

   /**
    * Runs on a worker thread started by message 3 and fills albumArtURI for at most the first
    * three items of each list, which are the rows the adapters show. It then posts that adapter's
    * notify to the main thread. A null or empty list gets no art pass and no notify.
    */
   private void loadAlbumArt() {
      AlbumInfo album;
      int i;
      if (this.songList != null && this.songList.size() > 0) {
         List<AlbumInfo> temp = null;
         // temp only fixes the loop length at min(size, 3): a list of 7 gives len 3, and a list of
         // 2 is used as it is with len 2.
         if (this.songList.size() > 3) {
            temp = new ArrayList(this.songList.subList(0, 3));
         }

         if (temp == null) {
            temp = this.songList;
         }

         int len = temp.size();
         i = 0;

         while(true) {
            if (i >= len) {
               this.searchDispatchHandler.post(() -> {
                  this.notifySongAdapter();
               });
               break;
            }

            // Reads go through the live list with a size check, so if the list shrank meanwhile
            // the index yields null and that item is skipped.
            album = i < this.songList.size() ? this.getAlbumInfoAt(this.songList, i) : null;
            if (album != null) {
               album.albumArtURI = AlbumArtUtils.getAlbumArtUrl(album);
            }

            ++i;
         }
      }

      if (this.artistList != null && this.artistList.size() > 0) {
         List<AlbumInfo> temp = null;
         if (this.artistList.size() > 3) {
            temp = new ArrayList(this.artistList.subList(0, 3));
         }

         if (temp == null) {
            temp = this.artistList;
         }

         i = 0;

         while(true) {
            if (i >= temp.size()) {
               this.searchDispatchHandler.post(() -> {
                  this.notifyArtistAdapter();
               });
               break;
            }

            album = i < this.artistList.size() ? this.getAlbumInfoAt(this.artistList, i) : null;
            if (album != null) {
               album.albumArtURI = AlbumArtUtils.getAlbumArtUrl(album);
            }

            ++i;
         }
      }

      if (this.albumList != null && this.albumList.size() > 0) {
         List<AlbumInfo> temp = null;
         if (this.albumList.size() > 3) {
            temp = new ArrayList(this.albumList.subList(0, 3));
         }

         if (temp == null) {
            temp = this.albumList;
         }

         for(i = 0; i < temp.size(); ++i) {
            album = i < this.albumList.size() ? this.getAlbumInfoAt(this.albumList, i) : null;
            if (album != null) {
               album.albumArtURI = AlbumArtUtils.getAlbumArtUrl(album);
            }
         }

         this.searchDispatchHandler.post(() -> {
            this.notifyAlbumAdapter();
         });
      }

   }

   /**
    * Returns the screen to its idle prompt. isCleared is set first so the watcher ignores the
    * setText("") below instead of starting a search, and it stays set until showSearchPanel clears
    * it.
    */
   private void resetSearch() {
      this.isCleared = true;
      this.searchInput.setText("");
      this.clearResults();
      this.hideKeyboard();
      this.searchInput.clearFocus();
      this.searchContainer.setVisibility(View.GONE);
      this.contentGroup.setVisibility(View.GONE);
      this.searchToastLayout.setVisibility(View.VISIBLE);
      this.resultLayout.setVisibility(View.VISIBLE);
      this.headerView.setVisibility(View.VISIBLE);
      this.showEmptyView(this.cview, false);
   }

   /**
    * Empties the three result lists in place and detaches the list adapters, hiding each kind's
    * More block. Any exception is printed and swallowed, so resetSearch continues past it.
    */
   private void clearResults() {
      try {
         if (this.songList != null) {
            this.songList.clear();
         }

         if (this.artistList != null) {
            this.artistList.clear();
         }

         if (this.albumList != null) {
            this.albumList.clear();
         }

         if (this.songListView != null) {
            this.cview.findViewById(R.id.rl_song_more).setVisibility(View.GONE);
            this.songListView.setAdapter(null);
         }

         if (this.artistListView != null) {
            this.cview.findViewById(R.id.rl_artist_more).setVisibility(View.GONE);
            this.artistListView.setAdapter(null);
         }

         if (this.albumListView != null) {
            this.cview.findViewById(R.id.rl_album_more).setVisibility(View.GONE);
            this.albumListView.setAdapter(null);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Leaves the search screen by one of three routes. When opened from the content pager, it asks
    * MusicContentPagersActivity to select its left tab, and does nothing under another activity
    * type. Otherwise it pops the parent's top child fragment or, with no parent, the activity's
    * back stack.
    */
   private void goBack6() {
      this.hideKeyboard();
      if (this.fromContentPager) {
         if (this.getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity)this.getActivity()).onLeftTabSelected(true);
         }
      } else if (this.getParentFragment() != null) {
         FragmentUtils.popTopFragment(this.getParentFragment());
      } else {
         FragmentNavigator.popBack(this.getActivity());
      }

   }

   /**
    * Fills the shared pinyinCache for each item of a query result. The key is the title when
    * classify is 2, the artist when 0 and the album when 1. Other classify values, null items and
    * null keys are skipped, and a null pageItem skips the whole batch. A missing key is looked up
    * in the persistent PinyinCache first, and only on a miss is it converted with PinyinConverter
    * and saved back.
    */
   private void cachePinyin(MusicSplitPageItem pageItem, Collection<AlbumInfo> infos) {
      Iterator iterator = infos.iterator();

      while(true) {
         label49:
         while(true) {
            AlbumInfo info;
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               info = (AlbumInfo)iterator.next();
            } while(pageItem == null);

            if (info != null) {
               String key;
               if (pageItem.classify == 2) {
                  key = info.title;
               } else if (pageItem.classify == 0) {
                  key = info.artist;
               } else {
                  key = null;
                  if (pageItem.classify != 1) {
                     continue;
                  }

                  key = info.album;
               }

               if (key == null) {
                  continue;
               }

               if (!pinyinCache.containsKey(key)) {
                  String py = PinyinCache.findPinyin(key);
                  if (py == null) {
                     py = PinyinConverter.toPinyinWithSeparator(key, "");
                     if (py == null) {
                        // If conversion also fails, the key stays uncached and the comparators
                        // fall back to PinyinComparator for it.
                        continue;
                     }

                     PinyinCache.savePinyin(key, py);
                  }

                  if (py != null) {
                     pinyinCache.put(key, py);
                  }
                  continue label49;
               }
               // A key already in the map breaks out to the outer loop, which simply re-enters the
               // inner one, so this acts as a plain continue.
               break;
            }
         }
      }
   }

   /**
    * Keeps the input order and the same item objects. It copies each title into the name and sets
    * a one-character section letter from the first character of the title's pinyin. For example,
    * pinyin "love" gives "L", while a pinyin that starts with a digit, or an empty one, gives "#".
    * Null input returns null.
    */
   private List<AlbumInfo> buildSortedList(List<AlbumInfo> temp) {
      if (temp == null) {
         return null;
      } else {
         List<AlbumInfo> ret = new ArrayList();

         for(int i = 0; i < temp.size(); ++i) {
            AlbumInfo item = temp.get(i);
            item.setName(temp.get(i).getTitle());
            String pinyin = this.characterParser.getPinyin(temp.get(i).getTitle());
            String sortString = "";
            if (!StringUtils2.isEmpty(pinyin)) {
               sortString = pinyin.substring(0, 1).toUpperCase();
            }

            if (sortString.matches("[A-Z]")) {
               item.setSortLatters(sortString.toUpperCase());
            } else {
               item.setSortLatters("#");
            }

            ret.add(item);
         }

         return ret;
      }
   }

   /**
    * Returns null instead of throwing for an out-of-range index, after printing the stack trace.
    */
   private AlbumInfo getAlbumInfoAt(List<AlbumInfo> songList, int index) {
      try {
         AlbumInfo info = songList.get(index);
         return info;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Hides the keyboard for the whole window through the decor view's token, whichever view has
    * focus. The fragment must be attached, because getActivity() is dereferenced.
    */
   private void hideKeyboard() {
      InputMethodManager mgr = (InputMethodManager)this.getActivity().getSystemService("input_method");
      if (mgr != null) {
         mgr.hideSoftInputFromWindow(this.getActivity().getWindow().getDecorView().getWindowToken(), 0);
      }

   }

   /**
    * Must run before bindSlots, which attaches listeners to the cancelView, navBackButton and
    * searchInput found here; initView calls it last.
    */
   private void bindSearchViews() {
      this.searchContainer = (RelativeLayout)this.cview.findViewById(R.id.rl_search_container);
      this.headerLayout = (RelativeLayout)this.cview.findViewById(R.id.rl_header);
      this.navBackButton = (Button)this.cview.findViewById(R.id.btn_back);
      this.cancelView = (TextView)this.cview.findViewById(R.id.tv_cancel);
      this.searchInput = (ClearEditText)this.cview.findViewById(R.id.et_input);
      this.searchInput.setVisibility(View.VISIBLE);
      this.searchInput.setHint(ThemeUtils.getString("search_Search"));
      this.cancelView.setText(ThemeUtils.getString("setting_Cancel"));
      this.cancelView.setTextColor(ThemeColors.whitePlain);
   }

   private void onBackClicked(View v) {
      this.goBack6();
   }

   /**
    * When the screen was opened straight into search mode with setSearchVisible(true), Cancel
    * leaves the screen; otherwise it only goes back to the idle prompt.
    */
   private void onCancelClicked(View v) {
      if (this.searchVisible) {
         this.goBack6();
      } else {
         this.resetSearch();
      }

   }

   private void onSearchBoxClicked(View v) {
      this.showSearchPanel();
   }

   /**
    * Opens the full song list. The search type is 0 for songs, 1 for artists and 2 for albums,
    * matching the three More handlers, and the whole filtered list is passed on, not just the
    * three shown rows. Inside a parent fragment the child is replaced with a back-stack entry;
    * otherwise the new fragment is added to the activity container and this one is hidden.
    */
   private void onSongMoreClicked(View v) {
      this.hideKeyboard();
      FragNormalLocalMusicSearchListByType fragment = new FragNormalLocalMusicSearchListByType();
      fragment.setSearchType(0);
      fragment.setAlbumList(this.songList);
      if (this.getParentFragment() != null) {
         FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
      } else {
         FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, fragment, true);
         FragmentNavigator.hideFragment(this.getActivity(), this);
      }

   }

   /**
    * Same flow as onSongMoreClicked, with type 1 and the filtered artist list.
    */
   private void onArtistMoreClicked(View v) {
      this.hideKeyboard();
      FragNormalLocalMusicSearchListByType fragment = new FragNormalLocalMusicSearchListByType();
      fragment.setSearchType(1);
      fragment.setAlbumList(this.artistList);
      if (this.getParentFragment() != null) {
         FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
      } else {
         FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, fragment, true);
         FragmentNavigator.hideFragment(this.getActivity(), this);
      }

   }

   /**
    * Same flow as onSongMoreClicked, with type 2 and the filtered album list.
    */
   private void onAlbumMoreClicked(View v) {
      this.hideKeyboard();
      FragNormalLocalMusicSearchListByType fragment = new FragNormalLocalMusicSearchListByType();
      fragment.setSearchType(2);
      fragment.setAlbumList(this.albumList);
      if (this.getParentFragment() != null) {
         FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
      } else {
         FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, fragment, true);
         FragmentNavigator.hideFragment(this.getActivity(), this);
      }

   }

   /**
    * Hides only the search container and leaves the input text and results as they are.
    */
   private void onHideContainerClicked(View v) {
      this.searchContainer.setVisibility(View.GONE);
   }

   /**
    * On send, next or done it only hides the keyboard. Returning false lets the default
    * editor handling run as well.
    */
   private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // The missing break makes the three keyboard actions fall through to the shared return.
      switch(actionId) {
      case EditorInfo.IME_ACTION_SEND:
      case EditorInfo.IME_ACTION_NEXT:
      case EditorInfo.IME_ACTION_DONE:
         this.hideKeyboard();
      default:
         return false;
      }
   }

   /**
    * Orders by the cached pinyin of the album name, ignoring case, when both sides have one; for
    * example, "beijing" sorts after "Anhui". If either pinyin is missing it falls back to
    * PinyinComparator on the raw names. A null item compares equal to anything.
    */
   private static int compareAlbum(AlbumInfo lhs, AlbumInfo rhs) {
      if (lhs != null && rhs != null) {
         String leftPinyin = pinyinCache.get(lhs.album);
         String rightPinyin = pinyinCache.get(rhs.album);
         return leftPinyin != null && rightPinyin != null ? leftPinyin.compareToIgnoreCase(rightPinyin) : PinyinComparator.comparePinyin(lhs.album, rhs.album);
      } else {
         return 0;
      }
   }

   /**
    * Same rule as compareAlbum, applied to the artist name.
    */
   private static int compareArtist(AlbumInfo lhs, AlbumInfo rhs) {
      if (lhs != null && rhs != null) {
         String leftPinyin = pinyinCache.get(lhs.artist);
         String rightPinyin = pinyinCache.get(rhs.artist);
         return leftPinyin != null && rightPinyin != null ? leftPinyin.compareToIgnoreCase(rightPinyin) : PinyinComparator.comparePinyin(lhs.artist, rhs.artist);
      } else {
         return 0;
      }
   }

   /**
    * Same rule as compareAlbum, applied to the song title.
    */
   private static int compareSong(AlbumInfo lhs, AlbumInfo rhs) {
      if (lhs != null && rhs != null) {
         String leftPinyin = pinyinCache.get(lhs.title);
         String rightPinyin = pinyinCache.get(rhs.title);
         return leftPinyin != null && rightPinyin != null ? leftPinyin.compareToIgnoreCase(rightPinyin) : PinyinComparator.comparePinyin(lhs.title, rhs.title);
      } else {
         return 0;
      }
   }

   /**
    * Runs on the main thread, posted by searchAlbums after the adapter's data has been set.
    */
   private void showAlbumResults() {
      this.albumListView.setAdapter(this.albumAdapter);
      this.albumAdapter.notifyDataSetChanged();
   }

   /**
    * Message 3 makes the dispatch handler start loadAlbumArt on a new thread.
    */
   private void postAlbumArtTask() {
      this.searchDispatchHandler.sendEmptyMessage(3);
   }

   /**
    * Posted to the main thread by searchArtists. Because artistSearchRunning is cleared here, the
    * watcher stays blocked until the artist list is actually shown.
    */
   private void showArtistResults() {
      this.artistListView.setAdapter(this.artistAdapter);
      this.artistAdapter.notifyDataSetChanged();
      this.artistSearchRunning = false;
   }

   /**
    * Each post method only queues a message code; the thread itself is started in
    * searchDispatchHandler.handleMessage on the main looper.
    */
   private void postAlbumSearch() {
      this.searchDispatchHandler.sendEmptyMessage(2);
   }

   private void postArtistSearch() {
      this.searchDispatchHandler.sendEmptyMessage(1);
   }

   private void postSongSearch() {
      this.searchDispatchHandler.sendEmptyMessage(0);
   }

   /**
    * templateType comes from the adapter listener. 0 shows the local-music hint dialog and plays
    * resultList from the clicked position, 1 opens artist details and 2 opens album details for
    * the clicked item's name; any other value does nothing. Navigation follows the same
    * parent-fragment or activity-container rule as the More handlers.
    */
   private void onResultClick(int position, int templateType, List resultList) {
      this.hideKeyboard();
      if (templateType == 0) {
         new LocalMusicHintDialog(this.getActivity()).show();
         this.playSongList(position, resultList);
      } else if (templateType == 1) {
         FragNormalLocalMusicArtistDetails details = new FragNormalLocalMusicArtistDetails();
         details.setArtist(((AlbumInfo)resultList.get(position)).artist);
         if (this.getParentFragment() != null) {
            FragmentUtils.replaceFragment(this.getParentFragment(), details, true);
         } else {
            FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, details, true);
            FragmentNavigator.hideFragment(this.getActivity(), this);
         }
      } else if (templateType == 2) {
         FragNormalLocalMusicAlbumDetails details = new FragNormalLocalMusicAlbumDetails();
         details.setAlbum(((AlbumInfo)resultList.get(position)).album);
         if (this.getParentFragment() != null) {
            FragmentUtils.replaceFragment(this.getParentFragment(), details, true);
         } else {
            FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag, details, true);
            FragmentNavigator.hideFragment(this.getActivity(), this);
         }
      }

   }

   /**
    * Passes on the list the adapter supplied, so position indexes that list.
    */
   private void onResultLongClick(int position, List resultList) {
      this.showItemMenu(position, resultList);
   }

   /**
    * Shows the no-result view only when all three lists are null or empty and the search container
    * exists and is visible. Any match, or an idle screen with the container hidden, keeps the view
    * hidden; for example, 0 songs, 0 artists and 2 albums hides it.
    */
   private void updateEmptyState() {
      if (this.songList != null && !this.songList.isEmpty() || this.artistList != null && !this.artistList.isEmpty() || this.albumList != null && !this.albumList.isEmpty() || this.searchContainer == null || this.searchContainer.getVisibility() != View.VISIBLE) {
         this.showEmptyView(false);
      } else {
         this.showEmptyView(true);
      }

   }

   /**
    * The three notify methods run on the main thread after loadAlbumArt has filled the art URIs
    * for the shown rows.
    */
   private void notifySongAdapter() {
      this.songAdapter.notifyDataSetChanged();
   }

   private void notifyArtistAdapter() {
      this.artistAdapter.notifyDataSetChanged();
   }

   private void notifyAlbumAdapter() {
      this.albumAdapter.notifyDataSetChanged();
   }

   /**
    * Third step of the chain, run on a worker thread while holding the fragment lock. Unlike the
    * other steps, it builds a fresh albumPageItem on every run. It then queries, caches pinyin,
    * sorts all fetched albums and keeps those whose album name contains the typed text, ignoring
    * case; an empty box keeps none. The adapter data, the report and the display go to the main
    * thread, and album-art loading is queued 100 ms later.
    */
   private synchronized void searchAlbums() {
      this.albumSearchRunning = true;
      // 8 is View.GONE, so the result layout is hidden while this step runs.
      this.visibilityHandler.sendEmptyMessage(8);
      this.albumPageItem = new MusicSplitPageItem(true, 50, 1, 1);
      Collection<AlbumInfo> albumItems = MediaLibrary.queryItems(this.albumPageItem);
      List<AlbumInfo> temp = new ArrayList();
      if (albumItems != null) {
         temp.addAll(albumItems);
         this.cachePinyin(this.albumPageItem, albumItems);
      }

      Comparator<AlbumInfo> comparator = this.getAlbumComparator();
      if (comparator != null) {
         Collections.sort(temp, comparator);
      }

      this.albumList = temp;
      if (albumItems != null && albumItems.size() > 0) {
         ++this.albumPageItem.page;
      }

      List<AlbumInfo> filtered = new ArrayList();
      // The input is read again here on the worker thread, so each step filters by whatever text
      // is in the box when it runs.
      String content = this.searchInput.getText().toString();
      if (!TextUtils.isEmpty(content) && this.albumList.size() > 0) {
         for(AlbumInfo album : this.albumList) {
            if (!TextUtils.isEmpty(album.getAlbum()) && album.getAlbum().toLowerCase().indexOf(content.toLowerCase()) != -1) {
               filtered.add(album);
            }
         }
      }

      this.albumList = filtered;
      this.albumAdapter.setListType(2);
      // The adapter gets at most the first three matches, while the full filtered list stays in
      // albumList for the More screen.
      this.searchDispatchHandler.post(new Runnable() {
         @Override
         public void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.albumAdapter.setAlbums(filtered.size() > 3 ? new ArrayList(filtered.subList(0, 3)) : filtered);
            FragNewNormalLocalPhoneMusicMainSearch.this.albumAdapter.setExpanded(false);
         }
      });
      Message msg = Message.obtain();
      msg.what = 2;
      msg.arg1 = filtered.size() <= 0 ? 8 : 0;
      msg.arg2 = filtered.size();
      this.resultHandler.sendMessage(msg);
      this.bindAdapterListeners(this.albumAdapter);
      // The busy flag is cleared here on the worker thread, before the results are shown on the
      // main thread.
      this.albumSearchRunning = false;
      this.searchDispatchHandler.post(() -> {
         this.showAlbumResults();
      });
      this.searchDispatchHandler.postDelayed(() -> {
         this.postAlbumArtTask();
      }, 100L);
   }

   /**
    * Second step of the chain. It queries with the artistPageItem built in onActivityCreated,
    * caches pinyin and sorts, then keeps artists whose name contains the typed text, ignoring
    * case; for example, "jay" matches "Jay Chou". The adapter data and the display are posted to
    * the main thread, and the album step is posted last.
    */
   private synchronized void searchArtists() {
      this.artistSearchRunning = true;
      this.visibilityHandler.sendEmptyMessage(8);
      Collection<AlbumInfo> artistItems = MediaLibrary.queryItems(this.artistPageItem);
      List<AlbumInfo> temp = new ArrayList();
      if (artistItems != null) {
         temp.addAll(artistItems);
         this.cachePinyin(this.artistPageItem, artistItems);
      }

      Comparator<AlbumInfo> comparator = this.getArtistComparator();
      if (comparator != null) {
         Collections.sort(temp, comparator);
      }

      this.artistList = temp;
      List<AlbumInfo> filtered = new ArrayList();
      String content = this.searchInput.getText().toString();
      if (!TextUtils.isEmpty(content) && this.artistList.size() > 0) {
         for(AlbumInfo album : this.artistList) {
            if (!TextUtils.isEmpty(album.getArtist()) && album.getArtist().toLowerCase().indexOf(content.toLowerCase()) != -1) {
               filtered.add(album);
            }
         }
      }

      this.artistList = filtered;
      this.artistAdapter.setListType(1);
      this.searchDispatchHandler.post(new Runnable() {
         @Override
         public void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.artistAdapter.setAlbums(filtered.size() > 3 ? new ArrayList(filtered.subList(0, 3)) : filtered);
            FragNewNormalLocalPhoneMusicMainSearch.this.artistAdapter.setExpanded(false);
         }
      });
      Message msg = Message.obtain();
      msg.what = 1;
      msg.arg1 = filtered.size() <= 0 ? 8 : 0;
      msg.arg2 = filtered.size();
      this.resultHandler.sendMessage(msg);
      this.bindAdapterListeners(this.artistAdapter);
      this.searchDispatchHandler.post(() -> {
         this.showArtistResults();
      });
      // Queued behind showArtistResults on the same main looper, so the artist list is on screen
      // before the album thread starts.
      this.searchDispatchHandler.post(() -> {
         this.postAlbumSearch();
      });
   }

   /**
    * Debounces text changes. It hides the body and the result layout and drops everything still
    * queued on the dispatch handler, including any unstarted step or adapter update from an
    * earlier chain. It then starts the song step again 100 ms later. Typing "a" and then "b"
    * within 100 ms cancels the first request, and the single search that runs reads "ab" from the
    * box.
    */
   private void searching() {
      this.cview.findViewById(R.id.vbody).setVisibility(View.GONE);
      this.resultLayout.setVisibility(View.GONE);
      if (this.searchDispatchHandler != null) {
         this.searchDispatchHandler.removeCallbacksAndMessages((Object)null);
         this.searchDispatchHandler.postDelayed(() -> {
            this.postSongSearch();
         }, 100L);
      }

   }

   /**
    * First step of the chain. It copies the query result into songList, reusing the existing list
    * object if there is one, caches pinyin and sorts by title. It then keeps titles that contain
    * the typed text, ignoring case, and passes them through buildSortedList to tag section
    * letters. If the query returns null, the previous songList is sorted and filtered again.
    */
   private synchronized void searchSongs() {
      this.songSearchRunning = true;
      this.visibilityHandler.sendEmptyMessage(8);
      Collection<AlbumInfo> songItems = MediaLibrary.queryItems(this.songPageItem);
      if (songItems != null) {
         List<AlbumInfo> temp = new ArrayList();
         temp.addAll(songItems);
         if (this.songList == null) {
            this.songList = temp;
         } else {
            this.songList.clear();
            this.songList.addAll(temp);
         }

         this.cachePinyin(this.songPageItem, songItems);
      }

      Comparator<AlbumInfo> comparator = this.getSongComparator();
      if (comparator != null && this.songList != null) {
         Collections.sort(this.songList, comparator);
      }

      List<AlbumInfo> filtered = new ArrayList();
      String content = this.searchInput.getText().toString();
      if (!TextUtils.isEmpty(content) && this.songList != null && this.songList.size() > 0) {
         for(AlbumInfo album : this.songList) {
            if (!TextUtils.isEmpty(album.getTitle()) && album.getTitle().toLowerCase().indexOf(content.toLowerCase()) != -1) {
               filtered.add(album);
            }
         }
      }

      this.songAdapter.setListType(0);
      List<AlbumInfo> sortedSongs = this.buildSortedList(filtered);
      // songList now holds only the matches; the More screen and playback use this list.
      this.songList = sortedSongs;
      this.searchDispatchHandler.post(new Runnable() {
         @Override
         public void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.songAdapter.setAlbums(sortedSongs.size() > 3 ? new ArrayList(sortedSongs.subList(0, 3)) : sortedSongs);
            FragNewNormalLocalPhoneMusicMainSearch.this.songAdapter.setExpanded(false);
         }
      });
      Message msg = Message.obtain();
      msg.what = 0;
      msg.arg1 = sortedSongs.size() <= 0 ? 8 : 0;
      msg.arg2 = sortedSongs.size();
      this.resultHandler.sendMessage(msg);
      this.bindAdapterListeners(this.songAdapter);
      // The song busy flag is cleared only here, on the main thread, once the list view has the
      // adapter.
      this.searchDispatchHandler.post(new Runnable() {
         @Override
         public void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.songListView.setAdapter(FragNewNormalLocalPhoneMusicMainSearch.this.songAdapter);
            FragNewNormalLocalPhoneMusicMainSearch.this.songAdapter.notifyDataSetChanged();
            FragNewNormalLocalPhoneMusicMainSearch.this.songSearchRunning = false;
         }
      });
      // Posted after the adapter-binding runnable, so the artist step starts only once the songs
      // are on screen.
      this.searchDispatchHandler.post(() -> {
         this.postArtistSearch();
      });
   }

   /**
    * Enters search mode. It clears isCleared so text changes search again, shows the input
    * container and content, hides the idle prompt and the result layout, and requests focus with
    * the keyboard shown after a delay.
    */
   private void showSearchPanel() {
      this.isCleared = false;
      this.searchContainer.setVisibility(View.VISIBLE);
      this.contentGroup.setVisibility(View.VISIBLE);
      this.searchToastLayout.setVisibility(View.GONE);
      this.resultLayout.setVisibility(View.GONE);
      this.headerView.setVisibility(View.INVISIBLE);
      this.showEmptyView(this.cview, false);
      this.searchInput.setFocusableInTouchMode(true);
      this.searchInput.requestFocus();
      this.showKeyboardDelayed();
   }

   /**
    * Colours the headers and More links and rebuilds both prompt texts as HTML with theme colours,
    * replacing the text initView set. With FeatureFlags.coreA, the secondary prompt uses white
    * instead of gray and the 14 font dimension, and the header and input get the theme background
    * and a tint at 0.3 alpha. The search icon keeps its default image if loading or tinting
    * returns null.
    */
   private void updateTheme() {
      this.songHeaderView.setTextColor(ThemeColors.accentTertiary);
      this.artistHeaderView.setTextColor(ThemeColors.accentTertiary);
      this.albumHeaderView.setTextColor(ThemeColors.accentTertiary);
      this.songMoreView.setTextColor(ThemeColors.accentTertiary);
      this.artistMoreView.setTextColor(ThemeColors.accentTertiary);
      this.albumMoreView.setTextColor(ThemeColors.accentTertiary);
      String white = HtmlUtils.colorToHex(ThemeColors.whitePlain);
      String gray = HtmlUtils.colorToHex(ThemeColors.grayLabel);
      if (FeatureFlags.coreA) {
         gray = HtmlUtils.colorToHex(ThemeColors.whitePlain);
         this.searchMsgView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_14));
         if (this.headerLayout != null) {
            this.headerLayout.setBackgroundColor(ThemeColors.headerBgColor);
         }

         if (this.searchInput != null) {
            Drawable bg = ThemeUtils.getTintedDrawable("browse_search_bg", ThemeColors.whitePlain);
            this.searchInput.setBackground(bg);
            this.searchInput.getBackground().setTint(ThemeUtils.getAlphaColor(0.3F, ThemeColors.whitePlain));
         }
      }

      this.searchMsgView.setText(Html.fromHtml("<font color=" + white + ">" + ThemeUtils.getString("search_Find_your_favorite_music") + "</font>"));
      this.searchMsgView2.setText(Html.fromHtml("<font color=" + gray + ">" + ThemeUtils.getString("search_Search_for_") + ThemeUtils.getString("search_songs__artists_and_albums") + "</font>"));
      int searchColor = ThemeColors.grayLabel;
      Drawable icSearch = ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "icon_available_search_an");
      if (icSearch != null) {
         Drawable coloredIcSearch = ThemeUtils.tintDrawable(WAApplication.sInstance, icSearch, searchColor);
         if (coloredIcSearch != null) {
            this.searchImage.setImageDrawable(coloredIcSearch);
         }
      }

   }

   /**
    * Routes an adapter's item tap and long press back to this fragment; the search steps call it
    * from their worker threads after each query.
    */
   private void bindAdapterListeners(AlbumGridAdapter adapter) {
      if (adapter != null) {
         adapter.setFolderListener((position, templateType, resultList) -> {
            this.onResultClick(position, templateType, resultList);
         });
         adapter.setMoreListener((position, resultList) -> {
            this.onResultLongClick(position, resultList);
         });
      }
   }

   /**
    * Requests the soft keyboard 300 ms later from a one-shot Timer thread, after the focus request
    * made just before in showSearchPanel. The timer cancels itself so that its thread ends.
    */
   private void showKeyboardDelayed() {
      final Timer timer = new Timer();
      timer.schedule(new TimerTask() {
         @Override
         public void run() {
            ((InputMethodManager)FragNewNormalLocalPhoneMusicMainSearch.this.searchInput.getContext().getSystemService("input_method")).showSoftInput(FragNewNormalLocalPhoneMusicMainSearch.this.searchInput, InputMethodManager.SHOW_FORCED);
            timer.cancel();
         }
      }, 300L);
   }

   /**
    * Called by resultHandler once all three kinds have reported; the check itself runs on the main
    * looper.
    */
   private void postEmptyStateUpdate() {
      if (this.searchDispatchHandler != null) {
         this.searchDispatchHandler.post(() -> {
            this.updateEmptyState();
         });
      }
   }

   /**
    * Protected so a subclass can change the order or return null; each step sorts only when its
    * comparator is non-null.
    */
   protected Comparator<AlbumInfo> getAlbumComparator() {
      return (lhs, rhs) -> {
         return compareAlbum(lhs, rhs);
      };
   }

   protected Comparator<AlbumInfo> getArtistComparator() {
      return (lhs, rhs) -> {
         return compareArtist(lhs, rhs);
      };
   }

   protected Comparator<AlbumInfo> getSongComparator() {
      return (lhs, rhs) -> {
         return compareSong(lhs, rhs);
      };
   }

   /**
    * Attaches every click, editor and text listener, so initView and its bindSearchViews must have
    * found the views first. Any earlier watcher is removed before the new one is added, because
    * onCreateView can run again on the same retained view and watchers would otherwise stack, each
    * starting a search.
    */
   @Override
   public void bindSlots() {
      this.backButton.setOnClickListener((view) -> {
         this.onBackClicked(view);
      });
      this.cancelView.setOnClickListener((view) -> {
         this.onCancelClicked(view);
      });
      this.searchBoxLayout.setOnClickListener((view) -> {
         this.onSearchBoxClicked(view);
      });
      this.songMoreView.setOnClickListener((view) -> {
         this.onSongMoreClicked(view);
      });
      this.artistMoreView.setOnClickListener((view) -> {
         this.onArtistMoreClicked(view);
      });
      this.albumMoreView.setOnClickListener((view) -> {
         this.onAlbumMoreClicked(view);
      });
      this.navBackButton.setOnClickListener((view) -> {
         this.onHideContainerClicked(view);
      });
      this.searchInput.setOnEditorActionListener((view, actionId, event) -> {
         return this.onEditorAction(view, actionId, event);
      });
      if (this.searchWatcher != null) {
         this.searchInput.removeTextChangedListener(this.searchWatcher);
      }

      this.searchWatcher = new TextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Ignores the clear done by resetSearch. Blank text does nothing, text that is too
            // long shows a toast, and a change made while any step is busy is dropped, so a search
            // starts only from an idle state.
            if (!FragNewNormalLocalPhoneMusicMainSearch.this.isCleared) {
               String searchText = s.toString();
               if (searchText == null || searchText.trim().length() == 0) {
                  ThemeUtils.getString("search_Please_enter_a_key");
                  return;
               }

               if (!StringValidator.isValidLength(searchText)) {
                  ToastUtils2.showToastText(ThemeUtils.getString("mymusic_The_length_of_name_is_too_long"));
                  return;
               }

               if (FragNewNormalLocalPhoneMusicMainSearch.this.songSearchRunning || FragNewNormalLocalPhoneMusicMainSearch.this.artistSearchRunning || FragNewNormalLocalPhoneMusicMainSearch.this.albumSearchRunning) {
                  return;
               }

               FragNewNormalLocalPhoneMusicMainSearch.this.searching();
            }

         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      };
      this.searchInput.addTextChangedListener(this.searchWatcher);
   }

   /**
    * Runs after bindSlots on every onCreateView; when the fragment was set to open in search mode,
    * it goes straight to the input panel.
    */
   @Override
   public void initUtils() {
      ViewUtils.applyStyle(this.cview, true);
      this.updateTheme();
      if (this.searchVisible) {
         this.showSearchPanel();
      }

   }

   /**
    * Creates the three adapters and looks up every view in cview. It must run before bindSlots and
    * initUtils, which use these fields, and updateTheme later replaces the prompt text set here.
    */
   @Override
   public void initView() {
      this.resources = WAApplication.sInstance.getResources();
      this.songAdapter = new AlbumGridAdapter(this.getActivity());
      this.artistAdapter = new AlbumGridAdapter(this.getActivity());
      this.albumAdapter = new AlbumGridAdapter(this.getActivity());
      this.headerView = this.cview.findViewById(R.id.vheader);
      this.backButton = (Button)this.cview.findViewById(R.id.vback);
      this.resultLayout = (RelativeLayout)this.cview.findViewById(R.id.relayout1);
      this.searchButton = (Button)this.cview.findViewById(R.id.vearch_btn);
      this.titleView = (TextView)this.cview.findViewById(R.id.vtitle);
      this.moreButton = (Button)this.cview.findViewById(R.id.vmore);
      this.moreButton.setVisibility(View.INVISIBLE);
      this.searchToastLayout = (RelativeLayout)this.cview.findViewById(R.id.vsearch_Toast);
      this.searchMsgView = (TextView)this.cview.findViewById(R.id.vsearch_msg);
      this.searchMsgView2 = (TextView)this.cview.findViewById(R.id.vsearch_msg_2);
      this.searchImage = (ImageView)this.cview.findViewById(R.id.vsearch_img);
      this.emptyTextView = (TextView)this.cview.findViewById(R.id.emtpy_textview);
      this.songHeaderView = (TextView)this.cview.findViewById(R.id.search_song_header);
      this.artistHeaderView = (TextView)this.cview.findViewById(R.id.search_artist_header);
      this.albumHeaderView = (TextView)this.cview.findViewById(R.id.search_album_header);
      this.songMoreView = (TextView)this.cview.findViewById(R.id.tv_song_more);
      this.artistMoreView = (TextView)this.cview.findViewById(R.id.tv_artist_more);
      this.albumMoreView = (TextView)this.cview.findViewById(R.id.tv_album_more);
      String textScanLocal = ThemeUtils.getString("search_Find_your_favorite_music");
      this.contentGroup = (ViewGroup)this.cview.findViewById(R.id.line_content);
      this.songListView = (ListView)this.cview.findViewById(R.id.list_view_song);
      this.artistListView = (ListView)this.cview.findViewById(R.id.list_view_artist);
      this.albumListView = (ListView)this.cview.findViewById(R.id.list_view_album);
      this.searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", textScanLocal, "<font color=#999999>" + ThemeUtils.getString("search_Search_for_songs__artists_and_albums") + "</font>")));
      this.searchToastLayout.setVisibility(View.VISIBLE);
      this.searchBoxLayout = (RelativeLayout)this.cview.findViewById(R.id.vsearch_box);
      this.titleView.setText(ThemeUtils.getString("search_Search"));
      // With FeatureFlags.coreA, the idle search box gets a white tinted background at 0.1 alpha.
      if (FeatureFlags.coreA) {
         Drawable bg = ThemeUtils.getTintedDrawable("browse_search_bg", ThemeColors.whitePlain);
         this.searchBoxLayout.setBackground(bg);
         this.searchBoxLayout.getBackground().setTint(ThemeUtils.getAlphaColor(0.1F, ThemeColors.whitePlain));
      }

      this.initPageView(this.cview);
      this.setEmptyText(this.cview, ThemeUtils.getString("search_No_search_result"));
      this.showEmptyView(false);
      this.searchButton.setText(ThemeUtils.getString("search_Search"));
      this.songHeaderView.setText(ThemeUtils.getString("search_Song"));
      this.artistHeaderView.setText(ThemeUtils.getString("search_Artist"));
      this.albumHeaderView.setText(ThemeUtils.getString("search_Album"));
      this.songMoreView.setText(ThemeUtils.getString("search_More") + " >");
      this.artistMoreView.setText(ThemeUtils.getString("search_More") + " >");
      this.albumMoreView.setText(ThemeUtils.getString("search_More") + " >");
      this.bindSearchViews();
   }

   /**
    * Builds the page items the queries use, so no search can start before this callback has run.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.songPageItem = new MusicSplitPageItem(true, MediaLibrary.getPageSize(), 1, 2);
      this.artistPageItem = new MusicSplitPageItem(true, 50, 1, 0);
      this.albumPageItem = new MusicSplitPageItem(true, 50, 1, 1);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // characterParser is used by buildSortedList during the song step.
      this.characterParser = CharacterParser.getInstance();
   }

   /**
    * Inflates the layout only once and reuses cview on later calls, but runs initView, bindSlots
    * and initUtils again on each call, in that order.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.cview == null) {
         this.cview = inflater.inflate(R.layout.frag_new_normal_local_music_search, (ViewGroup)null);
      }

      this.initView();
      this.bindSlots();
      this.initUtils();
      return this.cview;
   }

   /**
    * Plays the given list from toPlayIndex as a local-music source, then switches to the pager's
    * centre page. The host activity must be MusicContentPagersActivity, or the final cast throws
    * ClassCastException.
    */
   protected void playSongList(int toPlayIndex, List<AlbumInfo> songList) {
      this.hideKeyboard();
      SourceItemBase q = new SourceItemBase();
      q.Source = q.Name = SourceTypes.LOCAL_MUSIC;
      q.SearchUrl = "";
      q.isRadio = false;
      QueuePlaybackHelper.playAlbumTracks(q, songList, toPlayIndex);
      ((MusicContentPagersActivity)this.getActivity()).showCenterPage(true);
   }

   /**
    * Prepares the inherited item menu for one entry: delete is turned off and favourite is set.
    * The artist and album entries are enabled only when that field is non-null, not blank and not
    * "<UNKNOWN>" in any letter case. The menu is anchored on the song list view for all three
    * kinds.
    */
   public void showItemMenu(int position, List<AlbumInfo> songList) {
      this.hideKeyboard();
      this.setAlbumInfos(songList, position);
      this.setDelOption(false);
      this.setFavoriteOption();
      AlbumInfo info = songList.get(position);
      if (info.artist != null && !info.artist.toUpperCase().equals("<UNKNOWN>") && info.artist.trim().length() != 0) {
         this.setSingerOption(true);
      } else {
         this.setSingerOption(false);
      }

      if (info.album != null && !info.album.toUpperCase().equals("<UNKNOWN>") && info.album.trim().length() != 0) {
         this.setAlbumOption(true);
      } else {
         this.setAlbumOption(false);
      }

      this.showDlg(this.songListView);
   }

   @Override
   public void update(Observable observable, Object odata) {
      if (odata instanceof MessageMenuObject) {
         ((MessageMenuObject)odata).getType();
         MessageMenuType hideType = MessageMenuType.TYPE_FRAGMENT_HIDE;
      }

   }
}
