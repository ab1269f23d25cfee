/*
 * Shows service status steps as a vertical timeline in a RecyclerView, one row per ServiceStatus
 * in list order. Each row shows a label, time, description and a tick that is active or inactive.
 * The connector line below a step is hidden on the last row so the timeline ends at the final
 * step.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.R
import `in`.cmt.app.helper.ServiceStatus

class ServiceItemAdapter(
    private val mContext: Context,
    private val list: ArrayList<ServiceStatus>
) : RecyclerView.Adapter<ServiceItemAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_status, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val status = list[position]
        val label = status.display_lable
        val time = status.date_time
        val dateLable = if (time!!.isNotEmpty()) "$label | ${status.date_time}" else label
        holder.title.text = status.display_lable
        holder.updateTime.text = status.date_time
        // A null description becomes empty text so a recycled row does not keep an earlier
        // description.
        holder.description.text = status.description ?: ""
        // Only the last position hides the connector; with 4 statuses, position 3 hides it and
        // positions 0–2 show it.
        if (holder.adapterPosition == list.size - 1)
            holder.trackLineView.visibility = View.GONE
        else
            holder.trackLineView.visibility = View.VISIBLE
        // Only the exact lowercase string "yes" shows the active tick; "Yes" or any other value
        // shows the inactive one.
        if (status.action_activated.equals("yes"))
            holder.icon.setImageResource(R.drawable.ic_tick_active)
        else
            holder.icon.setImageResource(R.drawable.ic_tick_inactive)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView = view.findViewById(R.id.icon)
        var title: TextView = view.findViewById(R.id.title)
        var updateTime: TextView = view.findViewById(R.id.updateTime)
        var trackLineView: View = view.findViewById(R.id.trackLineView)
        var description: TextView = view.findViewById(R.id.description)
    }
}
