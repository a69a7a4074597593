package viewfactory;

import android.view.View;

import viewholder.BaseViewHolder2;

/**
 * Makes the rows of a music-service list: maps the layout name that the service gives a section
 * ("Gallery", "Normal List", ...) to a view type, and a view type to a holder for an inflated row.
 */
public interface ViewFactory {

    BaseViewHolder2 createViewHolder(View itemView, int viewType);

    int getTypeForLayout(String layout);
}
