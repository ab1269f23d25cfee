/*
 * Shows a list of OrderModel entries as order-history rows in a RecyclerView. onCreateViewHolder
 * inflates one LayoutOrderHistoryItemBinding per row, and onBindViewHolder passes the model at
 * that position to ViewHolder.binding, which fills the text fields and attaches click listeners.
 * Tapping the row or its view button opens OrdersActivity with the order's ref_id. The rate button
 * opens ReviewActivity with a ReviewRatingDetailModel copied from the order. The context both
 * inflates rows and starts activities, and the transition animations are applied by casting that
 * context to FragmentActivity.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.OrdersActivity
import `in`.cmt.app.controller.review.ReviewActivity
import `in`.cmt.app.databinding.LayoutOrderHistoryItemBinding
import `in`.cmt.app.helper.OrderModel
import `in`.cmt.app.model.ReviewRatingDetailModel

class OrderHistoryAdapter(
	val context: Context,
	val dataSet: List<OrderModel>
) : RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(context)
		val view = LayoutOrderHistoryItemBinding.inflate(inflater, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// binding runs again each time a holder is recycled, so each view it toggles is set in
		// both branches and cannot keep a previous order's state.
		holder.binding(dataSet[position])
	}

	override fun getItemCount(): Int {
		return dataSet.size
	}

	inner class ViewHolder(val viewHolder: LayoutOrderHistoryItemBinding) :
		RecyclerView.ViewHolder(viewHolder.root) {

		fun binding(model: OrderModel) {
			viewHolder.tvOrderId.text = "Order Id:#${model.ref_id}"
			viewHolder.tvCreatedDate.text = model.service_date
			viewHolder.tvOrderMsg.text = model.order_message
			// The price is the symbol from AppController's current country followed directly by
			// grand_total, e.g. symbol "$" and total 120 give "$120"; if instance or country is
			// null the !! throws.
			viewHolder.tvPrice.text = "${AppController.instance!!.country!!.symbol}${model.grand_total}"

			// The == comparison is case-sensitive, so only "yes" shows the label; "Yes", null or
			// any other value hides it.
			if (model.self_pick_accepted == "yes") {
				viewHolder.tvOrderType.text = context.getString(R.string.txt_self_pick)
				viewHolder.tvOrderType.visibility = View.VISIBLE
			} else
				viewHolder.tvOrderType.visibility = View.GONE

			// The button and the whole row (below) do the same thing: start OrdersActivity with a
			// "ref_id" extra, using an empty string when ref_id is null.
			viewHolder.btnViewOrder.setOnClickListener {
				val orders = Intent(context, OrdersActivity::class.java)
				orders.putExtra("ref_id", model.ref_id ?: "")
				context.startActivity(orders)
				(context as FragmentActivity).overridePendingTransition(
					R.anim.enter,
					R.anim.exit
				)
			}

			viewHolder.root.setOnClickListener {
				val orders = Intent(context, OrdersActivity::class.java)
				orders.putExtra("ref_id", model.ref_id ?: "")
				context.startActivity(orders)
				(context as FragmentActivity).overridePendingTransition(
					R.anim.enter,
					R.anim.exit
				)
			}

			// Only the exact string "0" hides the label; any other value, including "0.0" or null,
			// shows it followed by the rating text.
			if (model.restaurant_rating != "0") {
				viewHolder.storeRatting.visibility = View.VISIBLE
				viewHolder.storeRatting.text =
					"${model.restaurant_rating} ${context.getString(R.string.txt_rating)}"
			} else
				viewHolder.storeRatting.visibility = View.GONE

			// Rating is offered only for finished orders that have no feedback yet
			if (model.is_provided_feedback == 0) {
				// The statuses are compared ignoring case, so "completed" also qualifies; any
				// other status shows no button.
				when {
					model.service_status.equals("Completed", true) -> {
						viewHolder.btnRateOrder.visibility = View.VISIBLE
					}
					model.service_status.equals("Cancelled", true) -> {
						viewHolder.btnRateOrder.visibility = View.VISIBLE
					}
					model.service_status.equals("Rejected", true) -> {
						viewHolder.btnRateOrder.visibility = View.VISIBLE
					}
					model.service_status.equals("Unsuccessful", true) -> {
						viewHolder.btnRateOrder.visibility = View.VISIBLE
					}
					else -> viewHolder.btnRateOrder.visibility = View.GONE
				}
			} else
				viewHolder.btnRateOrder.visibility = View.GONE

			// The listener is attached even when the button is hidden; it copies seven order
			// fields into a new ReviewRatingDetailModel and passes it under "review_data", which
			// putExtra accepts only as a Serializable or Parcelable.
			viewHolder.btnRateOrder.setOnClickListener {
				val review = Intent(context, ReviewActivity::class.java)

				val pdo = ReviewRatingDetailModel()
				pdo.ref_id = model.ref_id
				pdo.delivery_person_name = model.delivery_person_name
				pdo.delivery_person_contact_number = model.delivery_person_contact_number
				pdo.restaurant_name = model.restaurant_name
				pdo.display_image = model.display_image
				pdo.delivery_boy_image = model.delivery_boy_image
				pdo.self_pick_accepted = model.self_pick_accepted
				review.putExtra("review_data", pdo)

				context.startActivity(review)
				(context as FragmentActivity).overridePendingTransition(
					R.anim.enter,
					R.anim.exit
				)
			}
		}

	}
}
