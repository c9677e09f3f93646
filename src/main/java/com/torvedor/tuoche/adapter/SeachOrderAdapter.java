/*
 * Shows search results as list rows and lets a logged-in driver grab an open order. getView binds
 * each OrderBean into a recycled row through a ViewHolder and puts a click handler on the grab
 * button. That handler checks login and deposit status at click time and opens one of two
 * ReceiveOrderDialog variants. Confirming the second variant calls acceptOrder, which posts the
 * order id and, on success, drops that order from workBeanList and refreshes the list. The list is
 * held by reference, so removals also change the list the caller passed in.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.CashPledgeActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.RegisterBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.dialog.ReceiveOrderDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SeachOrderAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Backing list read directly by getCount, getItem and getView; acceptOrder removes entries
	 * from it.
	 */
	private List<OrderBean> workBeanList;
	/**
	 * Read once at construction; the click handler fetches the user again, so login or deposit
	 * changes made after the adapter is built are still seen there.
	 */
	private UserBean userBean;
	private int from;
	public SeachOrderAdapter(Context context,List<OrderBean> workBeanList,int from){
		this.workBeanList = workBeanList;
		this.context = context;
		this.from = from;
		userBean = Utils.getUserInfo(context);
	}
	@Override
	public int getCount() {
		
		return workBeanList.size();
	}

	@Override
	public OrderBean getItem(int position) {
		
		return workBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The row position doubles as the id, so ids shift after acceptOrder removes an entry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder stored in its tag, which avoids repeated findViewById calls while scrolling.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_seach_order, null);
			holder = new ViewHolder();
			holder.tvItemSeacherOrderHelpType  = convertView.findViewById(R.id.tv_item_seacher_order_help_type);
			holder.tvItemSeachStartCity = convertView.findViewById(R.id.tv_item_seach_start_city);
			holder.tvItemSeachEndCity = convertView.findViewById(R.id.tv_item_seach_end_city);
			holder.tvItemSeachKm = convertView.findViewById(R.id.tv_item_seach_km);
			holder.tvItemSeachStartProvince = convertView.findViewById(R.id.tv_item_seach_start_province);
			holder.tvItemSeachEndProvince = convertView.findViewById(R.id.tv_item_seach_end_province);
			holder.tvItemSeachPrice = convertView.findViewById(R.id.tv_item_seach_price);
			holder.tvItemSendCarTime = convertView.findViewById(R.id.tv_item_send_car_time);
			holder.tvItemSeachCarPlateType = convertView.findViewById(R.id.tv_item_seach_car_plate_type);
			holder.tvItemSeachCarType = convertView.findViewById(R.id.tv_item_seach_car_type);
			holder.tvItemSeachOrderMarke = convertView.findViewById(R.id.tv_item_seach_order_marke);
			holder.btnItmeSeachReceiveOrder = convertView.findViewById(R.id.btn_itme_seach_receive_order);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderBean bean = workBeanList.get(position);
		// The help-type label shows only for non-CAR orders that have a help type; INVISIBLE
		// rather than GONE keeps its space so rows stay aligned.
		if (!"CAR".equals(bean.getOrderType())) {
			if (!TextUtils.isEmpty(bean.getHelpType())) {
				holder.tvItemSeacherOrderHelpType.setText(bean.getHelpType());
				holder.tvItemSeacherOrderHelpType.setVisibility(View.VISIBLE);
			} else {
				holder.tvItemSeacherOrderHelpType.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.tvItemSeacherOrderHelpType.setVisibility(View.INVISIBLE);
		}
		// Every field is set on each bind, with fixed fallback text for empty values, so nothing
		// from a recycled row's previous order stays; for example an empty mile value shows as 0
		// in the distance label.
		holder.tvItemSeachStartCity.setText(TextUtils.isEmpty(bean.getStartCity())?"未知":bean.getStartCity());
		holder.tvItemSeachEndCity.setText(TextUtils.isEmpty(bean.getEndCity())?"未知":bean.getEndCity());
		holder.tvItemSeachKm.setText("里程:"+(TextUtils.isEmpty(bean.getMile())?"0":bean.getMile())+"公里");
		holder.tvItemSeachStartProvince.setText(TextUtils.isEmpty(bean.getStartProvince())?"未知":bean.getStartProvince());
		holder.tvItemSeachEndProvince.setText(TextUtils.isEmpty(bean.getEndProvince())?"未知":bean.getEndProvince());
		holder.tvItemSeachPrice.setText("总价:"+(TextUtils.isEmpty(bean.getCompletePrice())?"0":bean.getCompletePrice()));
		holder.tvItemSendCarTime.setText(bean.getBeginTime());
		holder.tvItemSeachCarPlateType.setText(TextUtils.isEmpty(bean.getCarType())?"无":bean.getCarType());
		holder.tvItemSeachCarType.setText(TextUtils.isEmpty(bean.getTrailType())?"无":bean.getTrailType());
		holder.tvItemSeachOrderMarke.setText(TextUtils.isEmpty(bean.getNote())?"":bean.getNote());
		// A new listener is set on every bind so it captures this row's bean and position, not
		// those of the order the recycled view showed before.
		holder.btnItmeSeachReceiveOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				

				// User info is fetched at click time; null means nobody is logged in.
				final UserBean bean1 = Utils.getUserInfo(context);
				
				if (bean1 == null) {
					Utils.showToast(context, "请先登录");
				} else {
					
					// Any deposit status other than 1, including null, shows the dialog that sends
					// the user to CashPledgeActivity instead of accepting.
					if(!"1".equals(bean1.getDepositStatus())) {
						
						ReceiveOrderDialog dialog = new ReceiveOrderDialog(context,
								"提示:确定抢单?","您的升级押金还未缴纳，还不可以抢单哦！请先前往缴纳押金","前往") {
							@Override
							public void onClickRecive() {
								Intent intent = new Intent(context,CashPledgeActivity.class);
								context.startActivity(intent);
							}
						};
						dialog.show();
					}else{
						// With the deposit paid, confirming this dialog is the only path to
						// acceptOrder.
						ReceiveOrderDialog dialog = new ReceiveOrderDialog(context,
								"提示:确定抢单?","抢单成功后，不能私自取消订单；取消订单需要赔付部分金额到平台", null) {

							@Override
							public void onClickRecive() {

								acceptOrder( bean.getId(), position);
							}
						};
						dialog.show();
					}
					

				}
			}
		});

		// Only orders whose status is open show the grab button.
		if("open".equals(bean.getOrderStatus())){
			holder.btnItmeSeachReceiveOrder.setVisibility(View.VISIBLE);
		}else{
			holder.btnItmeSeachReceiveOrder.setVisibility(View.INVISIBLE);
		}
		// Applies AutoUtils scaling to the row on every bind, for new and recycled views alike.
		AutoUtils.auto(convertView);
		return convertView;
	}
	/**
	 * Caches one row's child views; getView stores it as the row's tag.
	 */
	public static class ViewHolder{
		TextView tvItemSeacherOrderHelpType;
		TextView tvItemSeachStartCity;
		TextView tvItemSeachEndCity;
		TextView tvItemSeachKm;
		TextView tvItemSeachStartProvince;
		TextView tvItemSeachEndProvince;
		TextView tvItemSeachPrice;
		TextView tvItemSendCarTime;
		TextView tvItemSeachCarPlateType;
		TextView tvItemSeachCarType;
		TextView tvItemSeachOrderMarke;
		Button btnItmeSeachReceiveOrder;
	}
	/**
	 * 接单
	 * @param id
	 */
	private void acceptOrder(final String id,
			final int positon) {
		
		// Posts the order id. On success it opens order management with from=1, then removes the
		// row whose order id matches the accepted one.
		RequestParams params = new RequestParams(Const.getURL()
				+ "/api/app/order/accept");
		params.addBodyParameter("id", id);
		
		// xUtils posts asynchronously, so the callbacks below run later, possibly after the list
		// has changed.
		x.http().post(params, new Callback.CacheCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// The reply is parsed as RegisterBean, whose success flag chooses between opening
				// order management and showing the server's message.
				RegisterBean registBean = new Gson().fromJson(result,
						RegisterBean.class);
				if (registBean.isSuccess()) {
					Utils.showToast(context, "接单成功");
					Intent intent = new Intent(context,OrderManagementActivity.class);
					intent.putExtra("from", 1);
					context.startActivity(intent);
					// The entry is found by id rather than by the clicked position, because the
					// list may have changed while the request was in flight; break stops at the
					// first match, so only one entry with that id is removed.
					for (int i = 0; i < workBeanList.size(); i++) {
						if (TextUtils.equals(id, workBeanList.get(i).getId())) {
							workBeanList.remove(i);
							break;
						}
					}
					// Tells the list view the data changed so the removed row disappears.
					notifyDataSetChanged();
					
				} else {
					Utils.showToast(context, "接单失败:"+registBean.getMessage());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failed request ends here with a toast and leaves the list unchanged.
				Utils.showToast(context, "访问服务器出错:" + ex.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public boolean onCache(String result) {
				// Returning false declines any cached result, so only the network reply reaches
				// onSuccess.
				return false;
			}

		});
	
	
	
	
	}
}
