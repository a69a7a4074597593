/*
 * Feeds a RecyclerView from a set of music lists. In the "Mix List" layout each row is one whole
 * list; in any other layout every row is bound from the first list, and the row count is that
 * list's item count. Every row uses the single view type the factory maps from the layout name,
 * and that type is also inflated as the layout resource.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import viewfactory.ViewFactory
import viewholder.BaseViewHolder2
import java.util.concurrent.CopyOnWriteArrayList

class MusicListAdapter(
    private var typeFactory: ViewFactory,
    private var layoutType: String
) : RecyclerView.Adapter<BaseViewHolder2>() {
    private val musicLists: CopyOnWriteArrayList<LPPlayMusicList> = CopyOnWriteArrayList()
    fun addList(session: LPPlayMusicList?) {
       if (session!=null) {
           // The items are copied into a CopyOnWriteArrayList and put back on the session, so
           // appendToFirstList can add to the first list in place.
           val list = CopyOnWriteArrayList<LPPlayItem>()
           list.addAll(session.list)
           session.list = list
           musicLists.add(session)
       }
    }

    fun isMixList():Boolean{
        return ("Mix List" == layoutType)
    }

    fun appendToFirstList(session: LPPlayMusicList?){
        if (session!=null){
            musicLists.firstOrNull()?.list?.addAll(session.list)
        }
    }

    // Outside the mix layout every row is bound from the first list
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(musicLists[if(isMixList()) position else 0], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return typeFactory.createViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        return if(isMixList()) musicLists.size else musicLists.firstOrNull()?.list?.size?:0
    }

     override fun getItemViewType(position: Int): Int {
         return typeFactory.getTypeForLayout(layoutType)
     }
}
