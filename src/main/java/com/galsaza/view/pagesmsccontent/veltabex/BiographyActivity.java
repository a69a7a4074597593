/*
 * Shows a biography text passed in the launching intent under the extra key "BiographyActivity",
 * under a localized title, with the "more" button hidden and a back button that closes the screen.
 * onCreate inflates the layout and styles the activity, then calls loadViews, bindBackClick and
 * applyTextColors in that order. The last two dereference the view fields that loadViews looks up,
 * so they must run after it.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;
import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class BiographyActivity extends AppCompatActivity implements PageViewInitializer
{
    private TextView txtContent = null;
    private Button btnBack = null;
    private Button btnMore;
    private TextView txtTitle = null;

    private Resources resources = null;

    /**
     * Calling finish returns to whichever screen started this activity; no result is set.
     */
    public void bindBackClick()
    {
        this.btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {
                BiographyActivity.this.finish();
            }
        });
    }

    public void applyTextColors()
    {
        // Runs after loadViews, because txtContent is null until then.
        ViewUtils.styleView(findViewById(R.id.vcontent), true);
        this.txtContent.setTextColor(ThemeColors.whitePlain);
    }

    public void loadViews()
    {
        this.resources = WAApplication.sInstance.getResources();

        String content = getIntent().getStringExtra("BiographyActivity");
        this.txtContent = ((TextView) findViewById(R.id.vtxt1));
        this.btnBack = ((Button) findViewById(R.id.vback));
        this.btnMore = ((Button) findViewById(R.id.vmore));
        this.txtTitle = ((TextView) findViewById(R.id.vtitle));
        // INVISIBLE rather than GONE keeps the button's space in the header, so the title and back
        // button keep their positions.
        this.btnMore.setVisibility(View.INVISIBLE);
        this.txtTitle.setText(ThemeUtils.getLocalizedText("veltabex_Biography"));

        initPageView(findViewById(R.id.vcontent));

        this.txtContent.setText(content == null ? "" : content);
    }

    @Override
    public void initPageView(View view) {
        HeaderPageInitializer headerPageInitializer = new HeaderPageInitializer();
        headerPageInitializer.initPageView(view);
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.act_biography);

        ViewUtils.styleActivity(this);

        loadViews();
        bindBackClick();
        applyTextColors();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
