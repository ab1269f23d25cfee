/*
 * Shows onboarding pages, one per model, each with a title, an HTML description rendered in
 * compact mode and a banner image loaded by Picasso. The holder's binder() does all view setup;
 * onBindViewHolder only hands it the model at that position.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.databinding.LayoutOnboardingItemBinding
import `in`.cmt.app.model.OnBoardingModel

class OnBoardingAdapter(val context:Context,val dataSet:List<OnBoardingModel>):RecyclerView.Adapter<OnBoardingAdapter.ViewHolder>() {

    inner class ViewHolder(val binding:LayoutOnboardingItemBinding):RecyclerView.ViewHolder(binding.root){

        fun binder(model:OnBoardingModel){
            binding.tvTitle.text = model.title
            // Compact mode separates block elements with a single newline rather than blank lines.
            binding.tvContent.text = HtmlCompat.fromHtml(model.description,HtmlCompat.FROM_HTML_MODE_COMPACT)
            Picasso.get().load(model.image).into(binding.bannerImg)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the constructor's context, so its theme applies to the page layout.
        return ViewHolder(LayoutOnboardingItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binder(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }


}
