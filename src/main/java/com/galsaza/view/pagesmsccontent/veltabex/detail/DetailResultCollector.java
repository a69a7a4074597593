/*
 * Gathers two detail results by slot under a lock and, once expectedCount calls have arrived,
 * passes the non-null ones to the callback, first slot before second.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail;

import java.util.ArrayList;
import java.util.List;

import veltabex.VeltabexApi;

// Collects the detail results and reports them together once the expected number has arrived.
public class DetailResultCollector {
    private int receivedCount;
    private int expectedCount;
    private VeltabexDetailAdapter.VeltabexDetailData firstResult;
    private VeltabexDetailAdapter.VeltabexDetailData secondResult;

    public DetailResultCollector(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    /**
     * Index 1 fills the first slot and any other index fills the second. Every call from the
     * expectedCount-th onward fires onSuccess: with expectedCount 2, the second call reports, and
     * a third would report again.
     */
    public synchronized void addResult(int index, VeltabexDetailAdapter.VeltabexDetailData result, VeltabexApi.DetailDataCallback callback) {
        receivedCount++;
        if (index == 1) {
            firstResult = result;
        } else {
            secondResult = result;
        }

        if (receivedCount >= expectedCount) {
            List<VeltabexDetailAdapter.VeltabexDetailData> list = new ArrayList<>();
            if (firstResult != null) list.add(firstResult);
            if (secondResult != null) list.add(secondResult);
            callback.onSuccess(list);
        }
    }
}
