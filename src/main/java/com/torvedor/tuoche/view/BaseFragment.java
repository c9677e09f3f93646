/*
 * Base fragment that reports page start and end to MobclickAgent under the concrete subclass name,
 * and can fill each order's message count and sort the order list by that count, highest first.
 */
package com.torvedor.tuoche.view;

import androidx.fragment.app.Fragment;

import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseFragment extends Fragment {

    protected SortComparator comparator;
    protected List<OrderBean> orderBeanList;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * 初始化信息数量并排序
     */
    protected void initOrderMsgNumb() {
        // A null or empty list is left as it is; otherwise every order gets its count from
        // Utils.getMsgNumb before the sort.
        if (orderBeanList != null && orderBeanList.size() > 0) {
            for (OrderBean order : orderBeanList){
                order.msgNumber=Utils.getMsgNumb(order.getFmOrderNo());
            }
            if (comparator == null) {
                comparator = new SortComparator();
            }
            //按消息数量从多到少排序
            Collections.sort(orderBeanList, comparator);
        }
    }

    /**
     * 为有车厘子消息的对象排序提供方法
     */
    public static class SortComparator implements Comparator<OrderBean> {
        @Override
        public int compare(OrderBean o1, OrderBean o2) {
            // The subtraction is negated so larger counts sort first; for example, counts 3 and 7
            // give -(3-7) = 4, which places the 3-count order after the 7-count one.
            return -(o1.msgNumber-o2.msgNumber);
        }
    }
}
