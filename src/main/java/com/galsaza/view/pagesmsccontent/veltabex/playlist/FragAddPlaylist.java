/*
 * Lets the user add the items handed in through the setters to one of their fetched playlists, or
 * create a new playlist from them. After the view is built, the item ids are joined into albumIds
 * and the playlist fetch starts; searchCallback then fills the list through showPlaylists. Tapping
 * a row calls addToExistingPlaylist. The add button leads through a name dialog and a privacy
 * action sheet to one of the two create methods. Every API callback posts its UI work through
 * handler and then leaves the screen in the way that entryMode selects.
 */
package com.galsaza.view.pagesmsccontent.veltabex.playlist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog.ActionSheetDialog;
import app.dialog.InputDialog2;
import app.lang.ThemeUtils;
import app.veltabex.adapter.VeltabexAddPlaylistAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;

import java.util.ArrayList;
import java.util.List;

import veltabex.VeltabexApi;
import ui.ViewUtils;

/**
 * Lists the user's Veltabex playlists so the selected items can be added to one, or a new playlist
 * can be created from them. entryMode decides how the screen is left after every outcome.
 */
public class FragAddPlaylist extends FragVeltabexBase {
   /**
    * Widgets are looked up in initView and are null until then, so bindSlots and searching depend
    * on initView having run first.
    */
   private Button backButton = null;
   private TextView titleView = null;
   private Button moreButton = null;
   private TextView emptyView = null;
   private ListView playlistList = null;
   private VeltabexAddPlaylistAdapter playlistAdapter = null;
   /**
    * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
    * each API callback posts its UI updates through it.
    */
   private Handler handler = new Handler();
   /**
    * Comma-joined ids of selectedItems, built once by buildItemIds in initView. It is sent both
    * when adding to an existing playlist and when creating a playlist from a single track.
    */
   StringBuffer albumIds = new StringBuffer();
   private Resources resources = null;
   /**
    * Starts as an empty instance so that reads of its fields work even if setSelectedAlbum is
    * never called. Its title and id are read through the AlbumInfo cast whenever more than one
    * item is selected.
    */
   private VeltabexNewReleasesItem selectedAlbum = new VeltabexNewReleasesItem();
   /**
    * Chooses how the screen is left. Value 1 applies only while FeatureFlags.coreJ is set, and 2
    * pops a fragment. Any other value, including the default 0, finishes the activity.
    */
   private int entryMode;
   /**
    * May be set to null through setSelectedItems, so every reader checks for null and emptiness
    * before using it.
    */
   private List<VeltabexBaseItem> selectedItems = new ArrayList();
   /**
    * Replaced by each successful fetch in showPlaylists, so a row index from the adapter maps
    * directly to an entry here.
    */
   private List<VeltabexBaseItem> playlists = new ArrayList();
   /**
    * Held as a field so that the input listener can dismiss the same dialog it belongs to.
    */
   InputDialog2 createDialog = null;

   @Override
   protected int getLayoutId() {
      return R.layout.frag_veltabex_addplaylist;
   }

   /**
    * Does nothing when there are no selected items, so no loading view is shown in that case.
    * Otherwise it sends albumIds, not playlistId-specific data, along with the chosen playlist id.
    * The message is shown as a toast only on success, but both outcomes leave the screen the same
    * way.
    */
   private void addToExistingPlaylist(String playlistId, final String message) {
      if (this.selectedItems != null && this.selectedItems.size() > 0) {
         this.showLoadingView();
         VeltabexApi.addTracksToPlaylist(playlistId, this.albumIds.toString(), new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable e, int paramInt) {
               // The loading view is dismissed before the post, directly on whatever thread
               // delivers the callback.
               FragAddPlaylist.this.dismissLoadingView();
               // The posted work re-checks getActivity because the fragment may have been detached
               // by the time the runnable runs.
               FragAddPlaylist.this.handler.post(new Runnable() {
                  @Override
                  public void run() {
                     if (FragAddPlaylist.this.getActivity() != null) {
                        // With coreJ set and entryMode 1, the host is cast to
                        // MusicContentPagersActivity, its left tab is selected and the play
                        // control screen is opened. Any other host activity would fail this cast.
                        if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                            ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                            FragAddPlaylist.this.openPlayControl();
                        } else if (FragAddPlaylist.this.entryMode == 2) {
                           // A nested fragment is popped from its parent; otherwise the
                           // activity-level navigator pops the top fragment.
                           if (FragAddPlaylist.this.getParentFragment() != null) {
                              FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
                           } else {
                              FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
                           }
                        } else {
                           FragAddPlaylist.this.getActivity().finish();
                        }
                     }
                  }
               });
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> itemList) {
               FragAddPlaylist.this.dismissLoadingView();
               if (FragAddPlaylist.this.handler != null) {
                  FragAddPlaylist.this.handler.post(new Runnable() {
                     @Override
                     public void run() {
                        if (FragAddPlaylist.this.getActivity() != null) {
                           // The toast appears before navigating away so it is still shown against
                           // the current activity.
                           WAApplication.sInstance.showToast(FragAddPlaylist.this.getActivity(), true, message);
                           if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                              ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                              FragAddPlaylist.this.openPlayControl();
                           } else if (FragAddPlaylist.this.entryMode == 2) {
                              if (FragAddPlaylist.this.getParentFragment() != null) {
                                 FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
                              } else {
                                 FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
                              }
                           } else {
                              FragAddPlaylist.this.getActivity().finish();
                           }
                        }
                     }
                  });
               }
            }
         });
      }
   }

   /**
    * Creates a new playlist by album id and sends an empty description. isPublic and
    * isCollaborative are 0/1 flags chosen in showPrivacyDialog. Unlike adding to an existing
    * playlist, no loading view is shown while the request runs.
    */
   private void createPlaylistFromAlbum(String albumId, String title, int isPublic, int isCollaborative, final String message) {
      VeltabexApi.createPlaylistFromAlbum(title, "", isPublic, isCollaborative, albumId, new VeltabexApi.ItemsCallback() {
         @Override
         public void onError(Throwable e, int paramInt) {
            FragAddPlaylist.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  // Returning early when detached skips both the toast and the navigation.
                  if (FragAddPlaylist.this.getActivity() == null) {
                     return;
                  }
                  if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                      ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                      FragAddPlaylist.this.openPlayControl();
                  } else if (FragAddPlaylist.this.entryMode == 2) {
                     if (FragAddPlaylist.this.getParentFragment() != null) {
                        FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
                     } else {
                        FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
                     }
                  } else {
                     FragAddPlaylist.this.getActivity().finish();
                  }
               }
            });
         }

         @Override
         public void onSuccess(List<VeltabexBaseItem> paramList) {
            FragAddPlaylist.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  if (FragAddPlaylist.this.getActivity() == null) {
                     return;
                  }
                  WAApplication.sInstance.showToast(FragAddPlaylist.this.getActivity(), true, message);
                  if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                      ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                      FragAddPlaylist.this.openPlayControl();
                  } else if (FragAddPlaylist.this.entryMode == 2) {
                     if (FragAddPlaylist.this.getParentFragment() != null) {
                        FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
                     } else {
                        FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
                     }
                  } else {
                     FragAddPlaylist.this.getActivity().finish();
                  }
               }
            });
         }
      });
   }

   /**
    * Same flow as createPlaylistFromAlbum, but it passes the comma-joined ids string. The caller
    * only takes this path when exactly one item is selected, so ids then holds at most one id.
    */
   private void createPlaylistFromTracks(String ids, String title, int isPublic, int isCollaborative, final String message) {
      VeltabexApi.createPlaylistFromTracks(title, "", isPublic, isCollaborative, ids, new VeltabexApi.ItemsCallback() {
         @Override
         public void onError(Throwable e, int paramInt) {
            FragAddPlaylist.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  if (FragAddPlaylist.this.getActivity() == null) {
                     return;
                  }
                  if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                      ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                      FragAddPlaylist.this.openPlayControl();
                  } else if (FragAddPlaylist.this.entryMode == 2) {
                     if (FragAddPlaylist.this.getParentFragment() != null) {
                        FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
                     } else {
                        FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
                     }
                  } else {
                     FragAddPlaylist.this.getActivity().finish();
                  }
               }
            });
         }

         @Override
         public void onSuccess(List<VeltabexBaseItem> paramList) {
            FragAddPlaylist.this.handler.post(new Runnable() {
               @Override
               public void run() {
                  if (FragAddPlaylist.this.getActivity() == null) {
                     return;
                  }
                  WAApplication.sInstance.showToast(FragAddPlaylist.this.getActivity(), true, message);
                  if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                      ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                      FragAddPlaylist.this.openPlayControl();
                  } else if (FragAddPlaylist.this.entryMode == 2) {
                     if (FragAddPlaylist.this.getParentFragment() != null) {
                        FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
                     } else {
                        FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
                     }
                  } else {
                     FragAddPlaylist.this.getActivity().finish();
                  }
               }
            });
         }
      });
   }

   @Override
   public void initUtils() {
      // The style is applied to cview before the extras are read. cview is the inherited root view
      // that initView also searches.
      ViewUtils.applyViewStyle(cview, true);
      this.initExtras();
   }

   private void initExtras() {
   }

   @Override
   public void initView() {
      // Resources come from the application instance rather than the fragment, so they can be read
      // later even when the fragment has no activity.
      this.resources = WAApplication.sInstance.getResources();
      this.backButton = cview.findViewById(R.id.vback);
      this.titleView = cview.findViewById(R.id.vtitle);
      this.playlistList = cview.findViewById(R.id.vlist);
      this.emptyView = cview.findViewById(R.id.vempty);
      this.moreButton = cview.findViewById(R.id.vmore);
      this.emptyView.setText(ThemeUtils.getLocalizedText("veltabex_No_Results"));
      // The localized title is trimmed so stray whitespace in the string does not show in the
      // header.
      this.titleView.setText(ThemeUtils.getLocalizedText("tidal_Add_to_Playlist").trim());
      this.initPageView(cview);
      this.moreButton.setVisibility(View.VISIBLE);
      this.moreButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add_right);
      // The adapter is created here but attached to the list only in showPlaylists, after data
      // arrives.
      this.playlistAdapter = new VeltabexAddPlaylistAdapter(this.getActivity(), this);
      // buildItemIds reads selectedItems, so setSelectedItems must be called before initView for
      // the ids to include them.
      this.buildItemIds();
      this.searching();
   }

   /**
    * Supplies the album whose title and id are used when more than one item is selected, and whose
    * artist and title seed the default playlist name.
    */
   public void setSelectedAlbum(VeltabexNewReleasesItem selectedAlbum) {
      this.selectedAlbum = selectedAlbum;
   }

   /**
    * Must be set before any callback or button fires, since every exit path reads it.
    */
   public void setEntryMode(int mode) {
      this.entryMode = mode;
   }

   public void setSelectedItems(List<VeltabexBaseItem> mItems) {
      this.selectedItems = mItems;
   }

   /**
    * Opens the full play control activity with a bottom slide-in animation. It does nothing if the
    * fragment is detached.
    */
   private void openPlayControl() {
      Activity activity = this.getActivity();
      if(activity != null) {
         Intent intent = new Intent(activity, AllPlayControlActivity.class);
         activity.startActivity(intent);
         activity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
      }
   }

   @Override
   public void bindSlots() {
      this.moreButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The add button always starts the create flow, even if nothing is selected. In that
            // case the privacy options do nothing, and only cancelling the sheet leaves the
            // screen.
            FragAddPlaylist.this.showCreatePlaylistDialog();
         }
      });
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // For entryMode 1 the back button differs from the API callbacks. With no back stack
            // entries it only selects the left tab, without opening play control; with entries it
            // finishes the activity.
            if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                if (FragAddPlaylist.this.getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                } else {
                    FragAddPlaylist.this.getActivity().finish();
                }
            } else if (FragAddPlaylist.this.entryMode == 2) {
               if (FragAddPlaylist.this.getParentFragment() != null) {
                  FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
               } else {
                  FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
               }
            } else {
               FragAddPlaylist.this.getActivity().finish();
            }
         }
      });
      this.playlistAdapter.setOnItemClickListener(new VeltabexAddPlaylistAdapter.AddPlaylistItemClickListener() {
         @Override
         public void onItemClick(int idx) {
            // Taps are ignored when there are no selected items.
            if (FragAddPlaylist.this.selectedItems != null && FragAddPlaylist.this.selectedItems.isEmpty() == false) {
               // idx indexes playlists, which showPlaylists keeps in step with the adapter's
               // items. Each entry is cast to VeltabexPlaylistItem for its id and name.
               String playlistId = ((VeltabexPlaylistItem)FragAddPlaylist.this.playlists.get(idx)).id;
               String successMessage = "";
               // The message names the album when more than one item is selected, and the single
               // item otherwise. For example, three tracks from album "A" added to playlist "P"
               // give "A <added_to text> P", while one track "T" gives "T <added_to text> P".
               if (FragAddPlaylist.this.selectedItems.size() > 1) {
                  successMessage = ((AlbumInfo)FragAddPlaylist.this.selectedAlbum).title + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + ((VeltabexPlaylistItem)FragAddPlaylist.this.playlists.get(idx)).name;
               } else {
                  VeltabexBaseItem item = FragAddPlaylist.this.selectedItems.get(0);
                  String itemTitle = "";
                  // A null item leaves the title empty, so the message starts with a space.
                  if (item != null) {
                     itemTitle = item.title;
                  }

                  successMessage = itemTitle + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + ((VeltabexPlaylistItem)FragAddPlaylist.this.playlists.get(idx)).name;
               }
               FragAddPlaylist.this.addToExistingPlaylist(playlistId, successMessage);
            }
         }
      });
   }

   private void showCreatePlaylistDialog() {
      // A new dialog is built on each press and replaces the previous reference in createDialog.
      this.createDialog = new InputDialog2(this.getActivity(), R.style.CustomDialog, false);
      this.createDialog.setTitleText(ThemeUtils.getLocalizedText("veltabex_New_playlist"));
      this.createDialog.setMessageText(ThemeUtils.getLocalizedText("veltabex_Enter_a_name_for_this_playlist"));
      // Proposes "artist - album title" from selectedAlbum as the playlist name. For artist "X"
      // and album "Y" the field starts as "X - Y".
      this.createDialog.setDefaultText(this.selectedAlbum.artist_name + " - " + ((AlbumInfo)this.selectedAlbum).title);
      this.createDialog.setCancelButton(ThemeUtils.getLocalizedText("veltabex_Cancel"), ThemeColors.accentTertiary);
      this.createDialog.setConfirmButton(ThemeUtils.getLocalizedText("veltabex_Create"), ThemeColors.accentTertiary);
      this.createDialog.setConfirmEnabled(true);
      this.createDialog.setInputListener(new InputDialog2.InputDialogListener() {
         @Override
         public void onInputConfirmed(String input) {
            FragAddPlaylist.this.createDialog.dismiss();
            // Blank input just closes the dialog, with no privacy sheet and no request.
            if (!StringUtils2.isBlank(input)) {
               FragAddPlaylist.this.showPrivacyDialog(input);
            }
         }

         @Override
         public void onCancel() {
            FragAddPlaylist.this.createDialog.dismiss();
         }
      });
      this.createDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
         @Override
         public void onInputChanged(CharSequence s, Button btnConfirm) {

         }
      });
      this.createDialog.show();
   }

   private void showPrivacyDialog(final String title) {
      // The color is read before the activity check, which relies on resources already being set
      // by initView.
      int cColor = this.resources.getColor(R.color.color_44a1dc);
      if (this.getActivity() == null) {
         return;
      }
      // Cancelable, and it also dismisses on an outside touch. That dismissal is separate from
      // setCancelListener, so it may not leave the screen.
      ActionSheetDialog dialog = new ActionSheetDialog(this.getActivity()).build().setCancelable(true).setCancelTextColor(cColor).setCanceledOnTouchOutside(true);
      dialog.setTitle("");
      dialog.setCancelText(ThemeUtils.getLocalizedText("veltabex_Cancel"));
      // Private creates with isPublic 0 and isCollaborative 0.
      dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Private"), this.resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
         @Override
         public void onItemClick(int position) {
            if (FragAddPlaylist.this.selectedItems != null && FragAddPlaylist.this.selectedItems.size() > 0) {
               // More than one selected item creates the playlist from the selected album's id. A
               // single item creates it from albumIds, which then holds that item's id.
               if (FragAddPlaylist.this.selectedItems.size() > 1) {
                  String message = ((AlbumInfo)FragAddPlaylist.this.selectedAlbum).title + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + title;
                  FragAddPlaylist.this.createPlaylistFromAlbum(((AlbumInfo)FragAddPlaylist.this.selectedAlbum).id, title, 0, 0, message);
               } else {
                  VeltabexBaseItem item = FragAddPlaylist.this.selectedItems.get(0);
                  String itemTitle = "";
                  if (item != null) {
                     itemTitle = item.title;
                  }

                  String message = itemTitle + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + title;
                  FragAddPlaylist.this.createPlaylistFromTracks(FragAddPlaylist.this.albumIds.toString(), title, 0, 0, message);
               }
            }

         }
      });
      // Public creates with isPublic 1 and isCollaborative 0. Otherwise it follows the same
      // album-or-track choice as the Private option.
      dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Public"), this.resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
         @Override
         public void onItemClick(int position) {
            if (FragAddPlaylist.this.selectedItems != null && FragAddPlaylist.this.selectedItems.size() > 0) {
               if (FragAddPlaylist.this.selectedItems.size() > 1) {
                  String message = ((AlbumInfo)FragAddPlaylist.this.selectedAlbum).title + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + title;
                  FragAddPlaylist.this.createPlaylistFromAlbum(((AlbumInfo)FragAddPlaylist.this.selectedAlbum).id, title, 1, 0, message);
               } else {
                  VeltabexBaseItem item = FragAddPlaylist.this.selectedItems.get(0);
                  String itemTitle = "";
                  if (item != null) {
                     itemTitle = item.title;
                  }

                  String message = itemTitle + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + title;
                  FragAddPlaylist.this.createPlaylistFromTracks(FragAddPlaylist.this.albumIds.toString(), title, 1, 0, message);
               }
            }

         }
      });
      // Collaborative creates with isPublic 0 and isCollaborative 1, so a collaborative playlist
      // is never requested as public from here.
      dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Collaborative"), this.resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
         @Override
         public void onItemClick(int position) {
            if (FragAddPlaylist.this.selectedItems != null && FragAddPlaylist.this.selectedItems.size() > 0) {
               if (FragAddPlaylist.this.selectedItems.size() > 1) {
                  String message = ((AlbumInfo)FragAddPlaylist.this.selectedAlbum).title + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + title;
                  FragAddPlaylist.this.createPlaylistFromAlbum(((AlbumInfo)FragAddPlaylist.this.selectedAlbum).id, title, 0, 1, message);
               } else {
                  VeltabexBaseItem item = FragAddPlaylist.this.selectedItems.get(0);
                  String itemTitle = "";
                  if (item != null) {
                     itemTitle = item.title;
                  }

                  String message = itemTitle + " " + ThemeUtils.getLocalizedText("veltabex_added_to") + " " + title;
                  FragAddPlaylist.this.createPlaylistFromTracks(FragAddPlaylist.this.albumIds.toString(), title, 0, 1, message);
               }
            }

         }
      });
      // Cancelling the sheet leaves the screen by the same rules as the back button, after the
      // name was already entered.
      dialog.setCancelListener(new ActionSheetDialog.ActionSheetCancelListener() {
         @Override
         public void onCancel() {
            if (FeatureFlags.coreJ && FragAddPlaylist.this.entryMode == 1) {
                if (FragAddPlaylist.this.getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    ((MusicContentPagersActivity) FragAddPlaylist.this.getActivity()).onLeftTabSelected(true);
                } else {
                    FragAddPlaylist.this.getActivity().finish();
                }
            } else if (FragAddPlaylist.this.entryMode == 2) {
               if (FragAddPlaylist.this.getParentFragment() != null) {
                  FragmentUtils.popTopFragment(FragAddPlaylist.this.getParentFragment());
               } else {
                  FragmentNavigator.popTopFragment(FragAddPlaylist.this.getActivity());
               }
            } else {
               FragAddPlaylist.this.getActivity().finish();
            }
         }
      });
      dialog.show();
   }

   // Joins the ids of the selected items into a comma separated list
   private void buildItemIds() {
      // With no selected items the buffer is left as it was, which is empty on first use.
      if (this.selectedItems != null && this.selectedItems.size() > 0) {
         // A fresh buffer ensures that a repeated call does not append to earlier ids.
         this.albumIds = new StringBuffer();

         for(int i = 0; i < this.selectedItems.size(); ++i) {
            String id = "";
            // Each selected item is cast to AlbumInfo to read its id, so any entry of another type
            // throws ClassCastException here.
            AlbumInfo item = (AlbumInfo)this.selectedItems.get(i);
            if (item != null) {
               id = item.id;
            }

            // Null items and blank ids are skipped without leaving a gap. For example, ids "a",
            // blank and "c" produce "a,c".
            if (!StringUtils2.isBlank(id)) {
               // A comma goes before every id after the first, so no comma follows the last id.
               if (this.albumIds.length() > 0) {
                  this.albumIds.append(",");
               }
               this.albumIds.append(id);
            }
         }
      }

   }

   private void searching() {
      // The flag picks one of two loading indicators, and showPlaylists and searchCallback check
      // the same flag to dismiss the matching one.
      if (FeatureFlags.useSpecialLoadingDialog) {
         dialogItem.cxt = this.getActivity();
         dialogItem.message = ThemeUtils.getLocalizedText("");
         CusDialogProgItem progItem = dialogItem;
         progItem.visible = true;
         // The progress item is shared state inherited from the base class, so its fields are
         // overwritten before each show.
         progItem.bNavigationBackClick = true;
         progItem.bAutoDefineDialog = true;
         this.showMusicSourceSpecialLoadingDialog(progItem);
      } else {
         this.showLoadingView();
      }

      // The empty view is hidden while loading and is shown again only on error. A successful but
      // empty result leaves it hidden.
      this.emptyView.setVisibility(View.GONE);
      // Results arrive through searchCallback; an error clears the indicator and shows the empty view.
      VeltabexApi.getPlaylists(true, this.searchCallback);
   }

   /**
    * When the adapter or handler is missing, only the indicator is dismissed and the results are
    * dropped. Otherwise the field update and list refresh run together in one posted runnable, so
    * the item-click indices and the adapter always agree.
    */
   private void showPlaylists(final List<VeltabexBaseItem> playlists) {
      if (this.playlistAdapter == null) {
         if (FeatureFlags.useSpecialLoadingDialog) {
            this.dismissMusicSourceSpecialDialog();
          } else {
             this.dismissLoadingView();
         }

      } else if (this.handler == null) {
         if (FeatureFlags.useSpecialLoadingDialog) {
            this.dismissMusicSourceSpecialDialog();
          } else {
             this.dismissLoadingView();
         }

      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               FragAddPlaylist.this.playlists = playlists;
               if (FeatureFlags.useSpecialLoadingDialog) {
                  FragAddPlaylist.this.dismissMusicSourceSpecialDialog();
                } else {
                   FragAddPlaylist.this.dismissLoadingView();
               }

               FragAddPlaylist.this.playlistAdapter.setItems(playlists);
               FragAddPlaylist.this.playlistAdapter.notifyDataSetChanged();
               // The adapter is set again on every load, which also attaches it the first time
               // results arrive.
               FragAddPlaylist.this.playlistList.setAdapter(FragAddPlaylist.this.playlistAdapter);
            }
         });
      }
   }

   /**
    * Instance field initializers run during construction, so this callback already exists when
    * initView calls searching.
    */
   VeltabexApi.ItemsCallback searchCallback = new VeltabexApi.ItemsCallback() {
      @Override
      public void onError(Throwable paramThrowable, int paramInt) {
         // An error only clears the indicator and shows the empty view; the screen stays open, so
         // the user can still leave through back.
         FragAddPlaylist.this.handler.post(new Runnable() {
            @Override
            public void run() {
               if (FeatureFlags.useSpecialLoadingDialog) {
                  FragAddPlaylist.this.dismissMusicSourceSpecialDialog();
               } else {
                  FragAddPlaylist.this.dismissLoadingView();
               }
               FragAddPlaylist.this.emptyView.setVisibility(View.VISIBLE);
            }
         });
      }

      @Override
      public void onSuccess(List<VeltabexBaseItem> nodes) {
          // Success delegates to showPlaylists, which does its own posting to the handler.
          FragAddPlaylist.this.showPlaylists(nodes);
      }
   };
}
