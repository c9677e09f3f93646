/*
 * Connects an OrderInvoiceActivity to its layout. bind looks up the title text view and the PDF
 * reader view by id and casts each into the matching activity field. It also gives the back icon a
 * debounced listener that calls the activity's onClick. unbind clears the two fields.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.artifex.mupdflib.MuPDFReaderView;
import com.torvedor.tuoche.R;

public class OrderInvoiceActivity$$ViewBinder<T extends OrderInvoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.pdfView, "field 'muPDFReaderView'");
        target.muPDFReaderView = finder.castView(view, R.id.pdfView, "field 'muPDFReaderView'");
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the listener set on the back icon stays on that view.
        target.tvTitleBarTitle = null;
        target.muPDFReaderView = null;
    }
}
