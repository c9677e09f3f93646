/*
 * Wires GoodsBrokenActivity's view fields and click handler to its inflated layout. bind looks up
 * each view by id in source through the finder, casts it into the matching field on target, then
 * puts debouncing click listeners on three views. All three listeners route to
 * target.onViewClicked. unbind clears the six view fields but leaves the click listeners in place.
 */
package com.torvedor.tuoche.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.MyGridView;
import com.torvedor.tuoche.entity.customview.NewMarqueeTextView;

public class GoodsBrokenActivity$$ViewBinder<T extends GoodsBrokenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what ButterKnife reports if the id is missing from the layout,
        // so a renamed or deleted id fails here at bind time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        // castView converts the found View to the field's declared type, so a layout element of
        // the wrong class fails here with the same description.
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName'");
        target.etGoodsName = finder.castView(view, R.id.et_goods_name, "field 'etGoodsName'");
        view = finder.findRequiredView(source, R.id.et_goods_phone, "field 'etGoodsPhone'");
        target.etGoodsPhone = finder.castView(view, R.id.et_goods_phone, "field 'etGoodsPhone'");
        view = finder.findRequiredView(source, R.id.nmt_goods_addr, "field 'nmtGoodsAddr'");
        target.nmtGoodsAddr = finder.castView(view, R.id.nmt_goods_addr, "field 'nmtGoodsAddr'");
        view = finder.findRequiredView(source, R.id.gv_goods_imgs, "field 'gvGoodsImgs'");
        target.gvGoodsImgs = finder.castView(view, R.id.gv_goods_imgs, "field 'gvGoodsImgs'");
        view = finder.findRequiredView(source, R.id.et_goods_remark, "field 'etGoodsRemark'");
        target.etGoodsRemark = finder.castView(view, R.id.et_goods_remark, "field 'etGoodsRemark'");
        // The back, locate and submit buttons share one handler; the clicked view is passed on so
        // onViewClicked can branch on its id.
        view = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
        // submit does not post the order twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_goods_broken_location, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_goods_broken_submit, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields bound in bind are cleared; the listeners set on the views keep their
        // reference to target.
        target.tvTitleBarTitle = null;
        target.etGoodsName = null;
        target.etGoodsPhone = null;
        target.nmtGoodsAddr = null;
        target.gvGoodsImgs = null;
        target.etGoodsRemark = null;
    }
}
