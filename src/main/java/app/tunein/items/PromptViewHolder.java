package app.tunein.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import viewholder.BaseViewHolder2;

/**
 * A prompt of the radio directory (a "Prompt" layout: e.g. a hint to sign in or follow more):
 * its header's title, and the text of its first entry below it.
 */
public class PromptViewHolder extends BaseViewHolder2 {

    private final TextView titleText;
    private final TextView messageText;

    public PromptViewHolder(View view) {
        super(view);
        titleText = new TextView(view.getContext());
        messageText = new TextView(view.getContext());
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(titleText);
            ((ViewGroup) view).addView(messageText);
        }
    }

    @Override
    public void bind(LPPlayMusicList data, int position) {
        if (data == null) {
            return;
        }
        titleText.setText(data.getHeader() == null ? "" : data.getHeader().getHeadTitle());
        LPPlayItem first = data.getList() == null || data.getList().isEmpty() ? null : data.getList().get(0);
        messageText.setText(first == null ? "" : first.getTrackName());
        messageText.setVisibility(first == null ? View.GONE : View.VISIBLE);
    }
}
