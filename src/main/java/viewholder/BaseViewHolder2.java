package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * A row of the music-service lists. The adapter hands every row the music list it belongs to and
 * the row's position; the holder picks its item from the list.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(LPPlayMusicList data, int position);
}
