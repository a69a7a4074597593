/*
 * Callback pair for chart selection: a chosen entry with its genre data, or a cleared selection.
 */
package chart.callback;

import com.github.mikephil.charting.data.Entry;

import genre.GenreProvider;

public interface ChartListener {

    void onValueSelected(Entry e, GenreProvider genreData);

    void onNothingSelected();
}
