/*
 * Shows OrderModel entries as order cards in a RecyclerView and styles each card by its payment
 * and service status. onCreateViewHolder inflates ItemOrderBinding, and onBindViewHolder hands the
 * model at that position to ViewHolder.binding. binding first resets the status badge's tint,
 * drawables and action row, then applies the style for the order's status, so a recycled holder
 * shows no leftovers from an earlier order. The reorder button passes the model to the caller's
 * ICallBack, tapping the card opens OrdersActivity by ref_id, and the feedback button opens
 * ReviewActivity with a ReviewRatingDetailModel built from the order.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.app.AppController
import `in`.cmt.app.controller.accounts.OrdersActivity
import `in`.cmt.app.controller.review.ReviewActivity
import `in`.cmt.app.databinding.ItemOrderBinding
import `in`.cmt.app.helper.ICallBack
import `in`.cmt.app.helper.OrderModel
import `in`.cmt.app.model.ReviewRatingDetailModel
import kotlin.math.roundToInt

class OrderListAdapter(
	val context: Context,
	val dataSet: List<OrderModel>,
	val callback: ICallBack
) : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(context)
		val view = ItemOrderBinding.inflate(inflater, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.binding(dataSet[position])
	}

	override fun getItemCount(): Int {
		return dataSet.size
	}

	inner class ViewHolder(val viewHolder: ItemOrderBinding) :
		RecyclerView.ViewHolder(viewHolder.root) {
		/**
		 * This is read once when the holder is created, before any bind changes it, so it holds
		 * the layout's own tint and binding can restore it for statuses that set none.
		 */
		private val defaultStatusTint = viewHolder.tvServiceStatus.backgroundTintList

		fun binding(model: OrderModel) {
			viewHolder.tvStoreName.text = model.restaurant_name
			viewHolder.tvAddress.text = model.delivery_address
			viewHolder.tvServiceStatus.text = model.service_status
			viewHolder.tvOrderDate.text = model.service_date
			viewHolder.tvItems.text = model.cart_items_txt

			// The payment line is built as HTML. A "Pending" status (any case) shows the amount in
			// red, and any other status shows it in green, e.g. "Paid : " followed by the bold
			// green symbol and total. Both branches throw if AppController.instance or its country
			// is null.
			val status = if (model.payment_status.equals("Pending", true))
				"${model.payment_status} : <font color='#e40000'><b>${AppController.instance!!.country!!.symbol}${model.grand_total}</b></font>"
			else
				"${model.payment_status} : <font color='#008000'><b>${AppController.instance!!.country!!.symbol}${model.grand_total}</b></font>"

			// The icon is sized to one text line of tvAddress so it scales with the font;
			// setCompoundDrawables uses these bounds exactly as set.
			val drawAddress = context.let { ContextCompat.getDrawable(it, R.drawable.ic_location) }
			drawAddress?.setBounds(0, 0, viewHolder.tvAddress.lineHeight, viewHolder.tvAddress.lineHeight)
			viewHolder.tvAddress.setCompoundDrawables(drawAddress, null, null, null)

			// FROM_HTML_MODE_COMPACT turns the font and b tags into spans, and the SPANNABLE
			// buffer keeps them as the view's text.
			viewHolder.tvPaymentStatus.setText(
				HtmlCompat.fromHtml(status, HtmlCompat.FROM_HTML_MODE_COMPACT),
				TextView.BufferType.SPANNABLE
			)
			// Multiplying by 1.0 and rounding gives the same line height, e.g. 42 stays 42. The
			// tick is prepared here but attached only in the Completed branch.
			val lineHeight = (viewHolder.tvServiceStatus.lineHeight * 1.0).roundToInt()
			val drawable = context.let { ContextCompat.getDrawable(it, R.drawable.ic_tick_1) }
			drawable?.setBounds(0, 0, lineHeight, lineHeight)

			// Without these three resets, a holder reused from a Completed card would keep the
			// green tint, the tick and the visible action row on a Pending card.
			viewHolder.tvServiceStatus.backgroundTintList = defaultStatusTint
			viewHolder.tvServiceStatus.setCompoundDrawables(null, null, null, null)
			viewHolder.actionViews.visibility = View.GONE
			// Statuses are compared ignoring case and the first matching branch wins. Pending and
			// any unrecognised status only set white text over the restored default tint.
			when {
				model.service_status.equals("Pending", true) -> {
					viewHolder.tvServiceStatus.setTextColor(ContextCompat.getColor(context, R.color.ColorWhite))
				}
				// Cancelled, Rejected and Unsuccessful share one look: white text, a light red
				// badge and a cancel icon on the right, sized to the same line height as the tick.
				model.service_status.equals("Cancelled", true) || model.service_status.equals(
					"Rejected",
					true
				) || model.service_status.equals("Unsuccessful", true) -> {
					val cLine = (viewHolder.tvServiceStatus.lineHeight * 1.0).roundToInt()
					val drawCl = context.let { ContextCompat.getDrawable(it, R.drawable.ic_cancel) }
					drawCl?.setBounds(0, 0, cLine, cLine)

					viewHolder.tvServiceStatus.setTextColor(ContextCompat.getColor(context, R.color.ColorWhite))
					viewHolder.tvServiceStatus.backgroundTintList =
						ColorStateList.valueOf(context.getColor(R.color.color_light_red))
					viewHolder.tvServiceStatus.setCompoundDrawables(null, null, drawCl, null)
				}
				// Completed is the only status that gets black text, a green tint, the tick icon
				// and a visible actionViews.
				model.service_status.equals("Completed", true) -> {
					viewHolder.tvServiceStatus.setTextColor(
						ContextCompat.getColor(
							context,
							android.R.color.black
						)
					)
					viewHolder.tvServiceStatus.backgroundTintList =
						ColorStateList.valueOf(context.getColor(R.color.color_green_trans))
					viewHolder.actionViews.visibility = View.VISIBLE
					viewHolder.tvServiceStatus.setCompoundDrawables(null, null, drawable, null)
				}
				else -> viewHolder.tvServiceStatus.setTextColor(ContextCompat.getColor(context, R.color.ColorWhite))
			}


			// The adapter does not handle reordering itself; it hands the whole model to the
			// caller through delegates.
			viewHolder.btnReOrder.setOnClickListener {
				callback.delegates(model)
			}

			// The card opens OrdersActivity with ref_id, or an empty string when ref_id is null.
			// It then applies the enter and exit animations through the FragmentActivity cast of
			// context.
			viewHolder.root.setOnClickListener {
				val orders = Intent(context, OrdersActivity::class.java)
				orders.putExtra("ref_id", model.ref_id ?: "")
				context.startActivity(orders)
				(context as FragmentActivity).overridePendingTransition(
					R.anim.enter,
					R.anim.exit
				)
			}

			// Visibility is toggled on ratingView while the text goes into storeRatting. Only the
			// exact string "0" hides it.
			if (model.restaurant_rating != "0") {
				viewHolder.ratingView.visibility = View.VISIBLE
				viewHolder.storeRatting.text =
					"${model.restaurant_rating} ${context.getString(R.string.txt_rating)}"
			} else
				viewHolder.ratingView.visibility = View.GONE

			// Feedback is offered only for finished orders that have no feedback yet
			if (model.is_provided_feedback == 0) {
				// Matching ignores case; any other status, or any is_provided_feedback other than
				// 0, hides the button.
				when {
					model.service_status.equals("Completed", true) -> {
						viewHolder.btnFeedback.visibility = View.VISIBLE
					}
					model.service_status.equals("Cancelled", true) -> {
						viewHolder.btnFeedback.visibility = View.VISIBLE
					}
					model.service_status.equals("Rejected", true) -> {
						viewHolder.btnFeedback.visibility = View.VISIBLE
					}
					model.service_status.equals("Unsuccessful", true) -> {
						viewHolder.btnFeedback.visibility = View.VISIBLE
					}
					else -> viewHolder.btnFeedback.visibility = View.GONE
				}
			} else
				viewHolder.btnFeedback.visibility = View.GONE

			// The listener is set even while the button is hidden. It copies seven order fields
			// into a new ReviewRatingDetailModel and passes it to ReviewActivity under
			// "review_data".
			viewHolder.btnFeedback.setOnClickListener {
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
