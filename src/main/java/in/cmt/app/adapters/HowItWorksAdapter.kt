/*
 * Binds each HowItWorksModel to a row showing an image loaded by Picasso and a text block made of
 * the question in bold followed by the answer, parsed from HTML. The row count is the size of the
 * list passed to the constructor.
 */
package `in`.cmt.app.adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.model.HowItWorksModel

import java.util.ArrayList

class HowItWorksAdapter(private val dataSet: ArrayList<HowItWorksModel>) :
    RecyclerView.Adapter<HowItWorksAdapter.ViewHolder>() {

    class ViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val image: ImageView = contentView.findViewById(R.id.image)
        val content: TextView = contentView.findViewById(R.id.content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.howitworks_view, parent, false)
        return ViewHolder(mView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = dataSet[position]
        // The default_img drawable is shown until the remote image loads.
        Picasso.get().load(item.image).placeholder(R.drawable.default_img).into(holder.image)
        // Question and answer are joined raw, so markup inside them is interpreted too; question
        // "Q?" and answer "A." give "<b>Q?</b>A." with no space between.
        val text = "<b>" + item.question + "</b>" + item.answer
        // The SPANNABLE buffer type keeps the bold span produced by Html.fromHtml.
        holder.content.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
}
