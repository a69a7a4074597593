// Stand-in for MPAndroidChart v3.1 (not served by any registry): the legend (a coloured square and
// the label of each data set) under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
