/*
 * Shows the given slot strings in a list, one row each. Tapping a row passes that string to
 * callBack and closes the dialog; the close button closes it without an answer.
 */
package `in`.cmt.app.controller.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.databinding.FragmentDeliverySlotsBinding
import `in`.cmt.app.helper.ICallBack

/**
 * Lists the store's delivery slots of the day; a tapped slot goes back through delegates(slot).
 */
class DeliverySlotsFragment(val slots: List<String>, val callBack: ICallBack) : DialogFragment() {
    lateinit var binder: FragmentDeliverySlotsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentDeliverySlotsBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing sends nothing, so the caller keeps its current slot.
        binder.closeBtn.setOnClickListener { dismiss() }
        binder.timeSlotsView.layoutManager = LinearLayoutManager(requireActivity())
        binder.timeSlotsView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The platform row layout's root is a TextView, which onBindViewHolder casts to; the
            // holder is an anonymous subclass because ViewHolder is abstract.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(android.R.layout.simple_list_item_1, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = slots[position]
                // The bound position is used directly; this is sound because slots does not change
                // while the dialog is shown.
                holder.itemView.setOnClickListener {
                    callBack.delegates(slots[position])
                    dismiss()
                }
            }

            // An empty slots list shows an empty list with only the close button working.
            override fun getItemCount() = slots.size
        }
    }
}
