/*
 * Shows the help screen: a header with a localized title and a back button, and a list that holds
 * one entry built from localized text. onCreateView inflates the layout once, then runs initView,
 * bindSlots and initUtils in that order. That order matters: bindSlots needs the adapter created
 * in initView, and the theming in initUtils needs the inflated view and the back button. Tapping
 * the first row opens a web page through an ACTION_VIEW intent, and the back button leaves through
 * goBack.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.ArrayList;
import java.util.List;

public class FragHelpMain extends FragTabBackBase{
    TextView titleView ;
    Button backButton ;
    Button moreButton ;
    ListView listView ;
    HelpMainAdapter adapter ;

    Resources resources = WAApplication.sInstance.getResources();
    /**
     * Rows shown by the adapter; this same list object is handed to HelpMainAdapter, so initList
     * fills it before setItems is called.
     */
    List<HelpMainItem> items = new ArrayList<HelpMainItem>();

    @Override
    public void bindSlots() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragHelpMain.this.goBack();
            }
        });

        adapter.setOnItemClickListener(new HelpMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only row 0, the single entry added by initList, has an action; the address is
                // handed to whichever app handles ACTION_VIEW.
                if(position == 0){
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://www.vendor.example/contact-us"));
                    FragHelpMain.this.startActivity(i);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();

        updateThemeFabriq();
    }

    @Override
    public void initView() {
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        listView = (ListView) cview.findViewById(R.id.vlist);

        titleView.setText(ThemeUtils.getLocalizedText("setting_Help"));
        moreButton.setVisibility(View.GONE);

        initList();
        adapter = new HelpMainAdapter(this.getActivity());
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview survives across calls, so the view is inflated and wired only the first time;
        // later calls return the view already built, without running the setup again.
        if(cview == null){
            cview = inflater.inflate(R.layout.frag_help_main, null);

            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initList(){
        if(items == null){
            items = new ArrayList<>();
        }

        HelpMainItem item = new HelpMainItem();
        String title = ThemeUtils.getLocalizedText("title_dev_add");
        // The themed text is used as a format pattern, with the localized title passed as its only
        // argument.
        item.name = String.format(ThemeUtils.getText(WAApplication.sInstance, 0, "Fabriq_Website"), title);
        items.add(item);
    }

    private void updateThemeFabriq(){
        cview.findViewById(R.id.vheader).setBackgroundColor(ThemeColors.accentQuaternary);
        cview.setBackgroundColor(ThemeColors.whiteBackground2);
        ThemeUtils.applyDefaultButtonTint(backButton);
    }
}
