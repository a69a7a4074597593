/*
 * Lets the user pick genres from a checkable list whose first row toggles all of them, then hands
 * the selection back to one of three places chosen by listSource: 1 reads and writes
 * FragVeltabexFavorites.genreFilteredItems, 2 reads and writes
 * FragVeltabexPurchases.selectedItems, and any other value uses VeltabexStore's genres. On the
 * first resume initList loads the stored list and its checked states; every resume then fetches
 * genres through VeltabexApi, and mergeCheckedState carries the checked flags over by id. Header
 * and row clicks travel as Bundle-keyed messages through the single handler, which flips flags and
 * keeps allChecked and the header icon in step. Confirm writes the list back, then posts a
 * MessageItem and finishes the activity after a short delay.
 */
package com.galsaza.view.pagesmsccontent.veltabex.genres;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.ViewUtils;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.veltabex.adapter.VeltabexGenresAdapter;
import veltabex.VeltabexApi;
import veltabex.VeltabexStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites;
import com.galsaza.view.pagesmsccontent.veltabex.options.purchases.FragVeltabexPurchases;

import java.util.ArrayList;
import java.util.List;

public class FragMainGenres extends FragVeltabexBase {
    /**
     * Chooses where the list comes from and goes to: 1 is favorites, 2 is purchases, and anything
     * else (default 0) is the main page store. It must be set through setListSource before the
     * first onResume, since that resume loads the list by it.
     */
    private int listSource = 0;
    private ListView listView = null;
    private TextView confirmText = null;
    private Resources resources = null;
    private VeltabexGenresAdapter genresAdapter = null;
    private RelativeLayout noneLayout = null;
    private RelativeLayout headerLayout = null;
    private View headerView = null;
    private ImageView checkIcon = null;
    private TextView headerText = null;
    /**
     * The loops below cast every element to GenresItem, so the list must hold only GenresItem.
     * initList may replace it with null when the chosen source has no list.
     */
    private List<VeltabexBaseItem> genresList = new ArrayList<VeltabexBaseItem>();
    /**
     * Mirrors the header row. It is true when every genre is checked and also when none is (see
     * isPartiallyChecked). The header click flips it before the handler applies it to all rows.
     */
    private boolean allChecked = false;
    /**
     * Guards initList so that stored states load once per created view; initView resets it.
     */
    private boolean listInitialized = false;
    /**
     * Created at construction with no Looper argument, so it runs on the constructing thread's
     * Looper; all clicks, list changes and adapter refreshes pass through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String key = bundle.getString("Key");

            // The header click has already flipped allChecked, and this branch copies that value
            // onto every GenresItem. Example: with 2 of 5 checked, allChecked is false, so a
            // header tap sets it true and turns all 5 on.
            if (key.equals("All_Genres")) {
                if (genresList == null || genresList.size() <= 0)
                    return;

                for (int i = 0; i < genresList.size(); i++) {
                    VeltabexBaseItem item = genresList.get(i);
                    if (item instanceof GenresItem) {
                        GenresItem foo = (GenresItem)item;

                        if (allChecked) {
                            checkIcon.setVisibility(View.VISIBLE);
                            foo.bChecked = true;
                        } else {
                            checkIcon.setVisibility(View.INVISIBLE);
                            foo.bChecked = false;
                        }

                        genresList.set(i, foo);
                    }
                }

                genresAdapter.setItems(genresList);
                genresAdapter.notifyDataSetChanged();
            } else if (key.equals("Other_Genre")){
                // The index comes straight from the adapter's item click and is used as a position
                // in genresList.
                int index = bundle.getInt("Curr_Index");

                if (genresList != null && genresList.size() > 0) {
                    GenresItem foo = (GenresItem) genresList.get(index);
                    foo.bChecked = !foo.bChecked;
                    genresList.set(index, foo);

                    // isPartiallyChecked is false both when all rows are checked and when none
                    // are, so unchecking the last checked row also shows the header as checked.
                    // This matches confirmSelection, which treats an empty main-page selection as
                    // all genres.
                    if (isPartiallyChecked()) {
                        allChecked = false;
                        checkIcon.setVisibility(View.INVISIBLE);
                    } else {
                        allChecked = true;
                        checkIcon.setVisibility(View.VISIBLE);
                    }

                    genresAdapter.setItems(genresList);
                    genresAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Marks every item checked and assumes each element is a GenresItem. The flags change on the
     * item objects themselves, so a list taken from the favorites or purchases static field in
     * initList changes there too.
     */
    private void checkAllGenres() {
        if (genresList != null && genresList.size() > 0) {
            for (int i = 0; i < genresList.size(); i++) {
                GenresItem foo = (GenresItem) genresList.get(i);
                foo.bChecked = true;
                genresList.set(i, foo);
            }
        }
    }

    /**
     * Posts the adapter update through handler, so it runs on the handler's Looper whichever
     * thread calls this, such as the VeltabexApi callback.
     */
    private void refreshAdapter() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                genresAdapter.setItems(genresList);
                genresAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the user's checks across a refetch. Each new item whose id equals an old item's id
     * takes the old bChecked, unmatched new items keep their own flag, and the new list then
     * replaces genresList. Example: old {a checked, b unchecked} and new {b, c}: b stays
     * unchecked, c keeps whatever the API set, and a is dropped.
     */
    private void mergeCheckedState(List<VeltabexBaseItem> newList) {
        if (newList == null || newList.size() <= 0)
            return;

        // With no current list to merge from, the fetched list is adopted as is, with the API's
        // own flags.
        if (genresList == null || genresList.size() <= 0) {
            genresList = newList;
            return;
        }

        for (int i = 0; i < newList.size(); i++) {
            GenresItem newItem = (GenresItem) newList.get(i);

            for (int j = 0; j < genresList.size(); j++) {
                GenresItem oldItem = (GenresItem) genresList.get(j);

                if (newItem.id.equals(oldItem.id)) {
                    newItem.bChecked = oldItem.bChecked;
                    newList.set(i, newItem);
                    break;
                }
            }
        }

        genresList = newList;
    }

    /**
     * Writes the selection back to where initList read it and picks the matching message type;
     * only the main-page path can stop early.
     */
    private void confirmSelection() {
        MessageItem messageItem;

        if (listSource == 1) {
            messageItem = new MessageItem(MessageType.Type_Favorites_Filter_Genres);
            FragVeltabexFavorites.genreFilteredItems = genresList;
        } else if (listSource == 2) {
            messageItem = new MessageItem(MessageType.Type_Purchases_Filter_Genres);
            FragVeltabexPurchases.selectedItems = genresList;
        } else {
            messageItem = new MessageItem(MessageType.Type_MainPage_Filter_Genres);

            // With an empty or null main-page list, nothing is stored, posted or finished, so the
            // page stays open.
            if (genresList != null && genresList.size() > 0) {
                int checkedCount = 0;

                for (int i = 0; i < genresList.size(); i++) {
                    GenresItem item = (GenresItem) genresList.get(i);

                    if (item.bChecked)
                        checkedCount++;
                }

                // A selection with no genre checked counts as all genres: every item is checked
                // before the list is stored.
                if (checkedCount <= 0)
                    checkAllGenres();

                VeltabexStore.getInstance().setGenres(genresList);
            } else {
                return;
            }
        }

        postStatusAndFinish(messageItem);
    }

    private void loadGenres() {
        VeltabexApi.loadGenres(new VeltabexApi.ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> baseItems) {
                // An empty or null result leaves genresList unchanged; the adapter is refreshed
                // either way.
                if (baseItems != null && baseItems.size() > 0)
                    mergeCheckedState(baseItems);

                refreshAdapter();
            }

            // Errors are ignored, and the list already shown stays as it is.
            @Override
            public void onError(Throwable error, int status) {
            }
        });
    }

    /**
     * After 100 ms on the handler's Looper, this notifies VeltabexObervableInstaller's observers
     * with the message, then finishes the host activity if the fragment is still attached.
     */
    private void postStatusAndFinish(final MessageItem messageItem) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VeltabexObervableInstaller.me().notifyVeltabexStatus(messageItem);

                if (getActivity() != null)
                    getActivity().finish();
            }
        }, 100);
    }

    public void setListSource(int listSource) {
        this.listSource = listSource;
    }

    private void initList() {
        allChecked = false;

        if (listSource == 1)
            genresList = FragVeltabexFavorites.genreFilteredItems;
        else if (listSource == 2)
            genresList = FragVeltabexPurchases.selectedItems;
        else
            genresList = VeltabexStore.getInstance().getGenres();

        if (genresList != null) {
            // A partial selection leaves the items as stored. Otherwise (all checked, none
            // checked, or empty) the header shows checked, and for favorites and purchases every
            // item is also checked, so a list stored with none checked opens fully checked. The
            // main-page list keeps its own flags.
            if (isPartiallyChecked()) {
                allChecked = false;
                checkIcon.setVisibility(View.INVISIBLE);
            } else {
                allChecked = true;
                checkIcon.setVisibility(View.VISIBLE);
                if (listSource == 2 || listSource == 1)
                    checkAllGenres();
            }

            refreshAdapter();
        } else {
            // With no stored list, the header shows checked and genresList stays null until
            // loadGenres adopts the fetched list through mergeCheckedState.
            allChecked = true;
            checkIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when some but not all items are unchecked. Example: 5 items with 2
     * unchecked gives true; 0 or 5 unchecked gives false, as does a null or empty list.
     */
    private boolean isPartiallyChecked() {
        if (genresList != null && genresList.size() > 0) {
            boolean bPartialChecked = false;
            int listTotal = genresList.size();
            int unchecked = 0;

            for (int i = 0; i < listTotal; i++) {
                GenresItem item = (GenresItem) genresList.get(i);

                if (!item.bChecked)
                    unchecked++;
            }

            if (unchecked != 0 && unchecked < listTotal)
                bPartialChecked = true;

            return bPartialChecked;
        }

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_genres;
    }

    @Override
    public void bindSlots() {
        // Uses views and the adapter created in initView, so this must run after initView.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

        // Closes the activity without calling confirmSelection, so no message is posted and
        // nothing is written back to a store or static field.
        noneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allChecked = !allChecked;

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "All_Genres");
                message.setData(bundle);

                handler.sendMessage(message);
            }
        });

        // Row clicks carry the adapter index in the message; handleMessage uses it directly as a
        // genresList position.
        genresAdapter.setOnItemClickListener(new VeltabexGenresAdapter.GenresItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Other_Genre");
                bundle.putInt("Curr_Index", index);
                message.setData(bundle);

                handler.sendMessage(message);
            }
        });
    }

    /**
     * The stored states load on the first resume after the view is created, then the fetched list
     * is merged onto the current states on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!listInitialized) {
            listInitialized = true;
            initList();
        }
        loadGenres();
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyTheme(cview, true);
        confirmText.setBackgroundColor(ThemeColors.primaryColor);
        headerText.setTextColor(ThemeColors.whitePlain);
        Drawable drawable = ThemeUtils.getDrawableWithAlpha("global_choice_an_w", ThemeColors.accentTertiary);
        if (drawable != null)
            checkIcon.setBackground(drawable);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        // Reset so that a recreated view loads the stored states again on its next resume.
        listInitialized = false;
        listView = (ListView)cview.findViewById(R.id.vlist);
        confirmText = (TextView)cview.findViewById(R.id.vconfirm);
        // Inflated without a parent and then added as the list header; it holds the all-genres
        // row, its check icon and the close area (noneLayout).
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_genres_header, null);
        noneLayout = (RelativeLayout)headerView.findViewById(R.id.vnonelayout);
        headerLayout = (RelativeLayout)headerView.findViewById(R.id.vheaderlayout);
        headerText = (TextView)headerView.findViewById(R.id.vtxt1);
        checkIcon = (ImageView)headerView.findViewById(R.id.vicon);
        headerText.setText(ThemeUtils.getLocalizedText("veltabex_All_Genres").toUpperCase());

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        confirmText.setText(ThemeUtils.getLocalizedText("veltabex_Confirm"));

        genresAdapter = new VeltabexGenresAdapter(getActivity());
        listView.setAdapter(genresAdapter);

        initPageView(cview);
    }
}
