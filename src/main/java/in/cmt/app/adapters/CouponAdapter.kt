/*
 * Shows each coupon's code, description, optional terms and end date, and offers two actions per
 * row. The Apply button passes the coupon code to mCallBack, which the host must set before any
 * tap. Tapping the code copies it to the clipboard and shows a short toast. Terms are HTML
 * rendered in compact mode, and they are hidden when a coupon has none.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.helper.CouponsModel

import java.util.ArrayList

class CouponAdapter(private val mContext: Context, private val data_set: ArrayList<CouponsModel>) : RecyclerView.Adapter<CouponAdapter.MyViewHolder>() {
    val TAG = "CouponAdapter"


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = data_set[position]
        holder.tvCode.text = model.coupon_code
        if (!model.minimum_to_apply_discount.isNullOrEmpty()){
            holder.tvDescription.text = model.description
        }else {
            holder.tvDescription.text = model.description

        }
        // Visibility is set in both branches because holders are reused, so a row without terms
        // must not keep a previous row's visible terms.
        if (!model.terms_and_conditions.isNullOrEmpty()){
            holder.tvTerms.visibility = View.VISIBLE
            holder.tvTerms.text = HtmlCompat.fromHtml(model.terms_and_conditions ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        }else{
            holder.tvTerms.visibility = View.GONE
        }
        holder.tvDate.text = "Valid - "+model.display_end_date
        holder.btnApply.setOnClickListener {
            // Throws if mCallBack was never set or if the coupon has no code.
            mCallBack!!.onInteraction(model.coupon_code!!)
        }
        holder.tvCode.setOnClickListener {
            val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the code as displayed, which is the coupon_code set above.
            clipboard.setText(holder.tvCode.text)
            Toast.makeText(mContext, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tvCode: TextView
        var btnApply: Button
        var tvDescription: TextView
        var tvDate: TextView
        var tvTerms :TextView

        init {
            tvCode = convertView.findViewById(R.id.tvCode)
            btnApply = convertView.findViewById(R.id.btnApply)
            tvDescription = convertView.findViewById(R.id.tvDescription)
            tvDate = convertView.findViewById(R.id.tvDate)
            tvTerms = convertView.findViewById(R.id.tvTerms)

        }
    }

    /**
     * Set by the host to receive the code of a coupon the user chose to apply.
     */
    var mCallBack : CouponAdapterListener? = null

    interface CouponAdapterListener{
        fun onInteraction(code: String)
    }
}
