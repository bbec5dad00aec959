/*
 * The chart calls refreshContent with the highlighted entry before it draws the marker, then
 * places the marker using getOffset.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.LineEntryExtra;

/**
 * Marker of the income/expense line chart: shows the period text, income and expense that the
 * tapped entry carries as its LineEntryExtra, centred above the point.
 */
public class LineMarkerView extends MarkerView {

    private final TextView tvTime;
    private final TextView tvIncome;
    private final TextView tvExpense;

    public LineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = findViewById(R.id.tv_marker_time);
        tvIncome = findViewById(R.id.tv_marker_income);
        tvExpense = findViewById(R.id.tv_marker_expense);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Every entry of a chart using this marker must carry a LineEntryExtra as its data, or the
        // cast fails.
        LineEntryExtra extra = (LineEntryExtra) e.getData();
        tvTime.setText(extra.time);
        tvIncome.setText(extra.inCome);
        tvExpense.setText(extra.out);
        // Called after the texts are set: the library's MarkerView measures and lays out the view
        // here, so its size fits them.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // E.g. a 200x120 marker gets (-100, -120): centred on the point, with its bottom edge on
        // it.
        return new MPPointF(-getWidth() / 2f, -getHeight());
    }
}
