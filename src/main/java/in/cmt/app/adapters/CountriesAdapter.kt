/*
 * Lists countries, and each row shows the country code and name joined by a space, plus a flag
 * loaded by Picasso. Tapping a row hands that CountriesModel to mCallBack.
 */
package `in`.cmt.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.cmt.app.R
import `in`.cmt.app.model.CountriesModel

class CountriesAdapter(private var context: Context, private var list : List<CountriesModel>) :
    RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {

    /**
     * Must be set by the host before any row is tapped, because the click handler dereferences it
     * with !!.
     */
    var mCallBack : CountriesListener? =null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.countriesview, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.name.text=model.counry_code +" "+model.name
        Picasso.get().load(model.flag_url).into(holder.flag)

        // The listener captures this row's model, so the tap reports the country shown at bind
        // time.
        holder.itemView.setOnClickListener {
            mCallBack!!.getCountry(model)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder (contentView: View) :
        RecyclerView.ViewHolder(contentView) {
        val flag: ImageView = contentView.findViewById(R.id.flag)
        val name: TextView = contentView.findViewById(R.id.name)
    }

    /**
     * Implemented by the host to receive the country chosen from the list.
     */
    interface CountriesListener {
        fun getCountry(model: CountriesModel)
    }
}
