/*
 * Cycles the summary chart through nations, classes and levels on each tap, redraws it with
 * animation and saves the choice so that onCreateView restores it.
 */
package net.galderex.mobile.screens.profile.summary;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class ChartSwitchListener implements View.OnClickListener {
    final SummaryFragment fragment;

    ChartSwitchListener(final SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.chartView.setDelta(null);
        // Any value other than 1 or 2 falls to default, so 0 or an unknown stored value such as 5
        // moves to classes (1).
        switch (fragment.chartType) {
        default:
            // 1. Нации -> Классы
            fragment.chartType = 1;
            break;
        case 1:
            // 2. Классы -> Уровни
            fragment.chartType = 2;
            break;
        case 2:
            // 3. Уровни -> Нации
            fragment.chartType = 0;
            break;
        }

        fragment.updateChart(true);

        SharedPreferences prefs = SummaryFragment.getAppContext().getSharedPreferences(
                                      "WG_PREFS", Context.MODE_PRIVATE);
        // commit writes synchronously.
        prefs.edit().putInt("KEY_CHART_TYPE", fragment.chartType).commit();
    }
}
