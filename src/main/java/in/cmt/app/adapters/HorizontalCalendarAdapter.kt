/*
 * Shows a horizontal strip of dates from a caller-owned list, one row per model with its day name
 * and date number. Selection is a single index, currentPositions: tapping a row sets it and
 * rebinds every row, so the selected row gets the highlight background and white text while the
 * others revert. Binding the selected row reports its year, month and date to mCallBack when one
 * is set. A touch listener that animates the tapped date is attached to the RecyclerView once, on
 * the first bind.
 */
package `in`.cmt.app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.model.HorizontalCalendarModel
import `in`.cmt.app.utils.RecyclerTouchListener

import java.util.ArrayList

class HorizontalCalendarAdapter(
    private val context: Context,
    private val list: ArrayList<HorizontalCalendarModel>,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<HorizontalCalendarAdapter.ViewHolder>() {

    /**
     * Set by the host to receive the selection; while null, selection is still drawn but not
     * reported.
     */
    var mCallBack: OnCalendarDateListener? = null
    /**
     * Index into list of the highlighted row; starting at 0 means the first date is selected and
     * reported on its first bind.
     */
    var currentPositions = 0
    private var recyclecount: Int = 0
    /**
     * Guards the one-time registration at the end of onBindViewHolder; the RecyclerView comes in
     * through the constructor so that registration is possible from here.
     */
    private var touchListenerAdded = false

    inner class ViewHolder(itemView :View) : RecyclerView.ViewHolder(itemView) {
        val tb_day: TextView = itemView.findViewById(R.id.day_1)
        var tb_date: TextView = itemView.findViewById(R.id.date_1)
    }

    interface OnCalendarDateListener {
        fun onDateSelected(year: String, month: String, date: String)
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        @SuppressLint("InflateParams")
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.date_list_row_view, parent, false)
        return ViewHolder(inflate)
    }

    @SuppressLint("ResourceAsColor", "RecyclerView")
    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.tb_day.text = item.day
        holder.tb_date.text = item.date

        holder.itemView.setOnClickListener {
            // Uses the position captured at this bind; notifyDataSetChanged rebinds all visible
            // rows so the old highlight is cleared and the new one drawn.
            currentPositions = position
            notifyDataSetChanged()
        }

        // Exact, case-sensitive match, so only the day string "Sun" is shown in red.
        if (item.day.equals("Sun")) {
            holder.tb_day.setTextColor(Color.RED)
        } else {
            holder.tb_day.setTextColor(Color.GRAY)
        }

        if (currentPositions == position) {
            holder.tb_date.setTextColor(Color.WHITE)
            holder.tb_date.background = ContextCompat.getDrawable(context, R.drawable.calendar_date_bg)
            // Runs on every bind of the selected row, including rebinds after scrolling, not only
            // on taps; year, month and date must be non-null or the !! throws.
            if (mCallBack != null) {
                mCallBack!!.onDateSelected(item.year!!, item.month!!, item.date!!)
            }
        } else {
            holder.tb_date.setTextColor(Color.BLACK)
            // Both branches set color and background because holders are reused; otherwise a
            // recycled row would keep an old highlight.
            holder.tb_date.background = ContextCompat.getDrawable(context, android.R.color.white)

        }
        // Without this flag every bind would add another listener, stacking animations on each
        // touch.
        if (!touchListenerAdded) {
            touchListenerAdded = true
            recyclerView.addOnItemTouchListener(RecyclerTouchListener(context, recyclerView, object : RecyclerTouchListener.ClickListener {
                override fun onClick(view: View?, position: Int) {
                    (view!!.findViewById<View>(R.id.date_1) as TextView).startAnimation(AnimationUtils.makeInChildBottomAnimation(context))

                }

                override fun onLongClick(view: View?, position: Int) {
                    val textView: TextView = view?.findViewById<View>(R.id.date_1) as TextView
                }
            }))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onViewRecycled(holder: ViewHolder) {
        recyclecount += 1
    }


}
