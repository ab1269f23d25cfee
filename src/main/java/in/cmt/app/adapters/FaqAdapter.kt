/*
 * Binds FAQ question and answer pairs into rows. Tapping the question expands or collapses the
 * answer and turns an arrow half a circle each time. The expanded state lives only in the views,
 * not in FaqModel, so every bind, including one for a recycled holder, starts the row collapsed
 * with the arrow in its inflated position.
 */
package `in`.cmt.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.cmt.app.databinding.ItemFaqBinding
import `in`.cmt.app.helper.FaqModel

class FaqAdapter(private val data_set: ArrayList<FaqModel>) : RecyclerView.Adapter<FaqAdapter.MyViewHolder>() {
    val TAG = "TaxAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ItemFaqBinding =
            ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }


    inner class MyViewHolder(val binder: ItemFaqBinding) : RecyclerView.ViewHolder(binder.root) {
        /**
         * The arrow's rotation as inflated. Each bind restores it to undo turns left over from the
         * row this holder showed before.
         */
        private val collapsedRotation = binder.imgExpand.rotation
        fun binding(model: FaqModel) {
            binder.tvTitle.text = model.question
            binder.tvDescription.text = model.answer
            binder.tvDescription.visibility = View.GONE
            // Cancelling first stops a running turn from finishing after the reset and leaving a
            // recycled arrow rotated.
            binder.imgExpand.animate().cancel()
            binder.imgExpand.rotation = collapsedRotation
            binder.questionView.setOnClickListener {
                if (binder.tvDescription.visibility == View.GONE) {
                    binder.tvDescription.visibility = View.VISIBLE
                }else{
                    binder.tvDescription.visibility = View.GONE
                }
                // The arrow turns by a relative 180 degrees, so it stays in step with the text
                // only because bind resets it to collapsedRotation.
                binder.imgExpand.animate().rotationBy(180f).setDuration(100).start()
            }
        }
    }

    override fun getItemCount(): Int {
        return data_set.size
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.binding(data_set[position])
        val model = data_set[position]
    }
}
