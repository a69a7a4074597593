/*
 * Shows the entries of several play lists as one flat run of rows, each row an image, with a
 * loading placeholder, and a name. Rows are rebuilt from data on every count and bind, so the
 * shown rows always follow the current data. A tap on a row acts only when its entry is a Pandora
 * item: the entry is turned into a station list and handed to the media host.
 */
package pandoraadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.triangle.R
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import pandora.CryptoKeys
import player.host.MediaInfoHolder

/**
 * The personal radio's (Pandora2) rows: every entry of the lists set, in order, with its picture
 * and name; a tap plays the entry's station on the speaker.
 */
class PandoraContentAdapter(private val fragment: Fragment?) : RecyclerView.Adapter<PandoraContentAdapter.RowHolder>() {

    var data: List<LPPlayMusicList> = ArrayList()
        private set

    /**
     * Flattens the lists in order, and a null inner list adds no rows. For example, lists [a, b],
     * null and [c, d, e] give five rows, and position 3 is d.
     */
    private val rows: List<LPPlayItem>
        get() = data.flatMap { it.list ?: emptyList() }

    fun setItems(lists: List<LPPlayMusicList>?) {
        data = lists ?: ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_radio_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = rows[position]
        holder.title.text = item.trackName
        ImageLoader.display(holder.itemView.context, holder.image, item.trackImage, R.drawable.loading_image, null)
        holder.itemView.setOnClickListener {
            // Entries of any other type get a click listener that does nothing.
            if (item is LPPandoraPlayItem) {
                // As the first generation's gallery: the alarm chooser takes the station, else it plays.
                val station = CryptoKeys.stationList(item)
                if (MediaInfoHolder.ready) {
                    MediaInfoHolder.host.navigatePlaylist(fragment, station)
                } else {
                    MediaInfoHolder.host.openPlaylist(fragment?.activity, station, item.trackId)
                }
            }
        }
    }

    override fun getItemCount(): Int = rows.size

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.row_image)!!
        val title: TextView = view.findViewById<TextView>(R.id.row_title)!!
    }
}
