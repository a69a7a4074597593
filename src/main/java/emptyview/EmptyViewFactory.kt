package emptyview

import android.content.Context
import app.lang.ThemeUtils
import com.zentalia.ixbenix.common.widget.CustomEmptyView

/** The empty view of the search result lists: "no result". */
object EmptyViewFactory {
    @JvmStatic
    fun create(context: Context): CustomEmptyView =
        CustomEmptyView.create(context).setTips(ThemeUtils.getLocalizedText("search_NO_Result"))
}
