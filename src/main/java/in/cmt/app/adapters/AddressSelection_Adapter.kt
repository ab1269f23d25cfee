/*
 * Shows each LocationModel as a row with its address type and address text. A tap on a row passes
 * the entry's id, type and address, along with the model itself, to mCallBack. The host must
 * assign mCallBack before any row is tapped, because the click handler dereferences it with !!.
 */
package `in`.cmt.app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.cmt.app.R
import `in`.cmt.app.helper.LocationModel

class AddressSelection_Adapter(private val mContent: Context, private val data_set: ArrayList<LocationModel> ) :
    RecyclerView.Adapter<AddressSelection_Adapter.MyViewHolder>() {

 val TAg = "locationValidation"
    /**
     * Null until the host assigns it; nothing in the adapter sets it.
     */
    var mCallBack: AddressAdapterListener? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.address_list_view, parent, false)
            return MyViewHolder(v)
        }

        override fun getItemCount(): Int {
            return data_set.size
        }

        override fun onBindViewHolder(
            holder: MyViewHolder,
            @SuppressLint("RecyclerView") position: Int
        ) {


            holder.addressTitle.text = data_set[position].address_type
            holder.address.text = data_set[position].address

            // The listener uses the position captured at bind time, so the data set must be
            // rebound after entries are added or removed, or a tap reads the wrong entry.
            holder.layout.setOnClickListener{

                data_set[position].id!!

                // id, address_type and address must all be non-null, or the !! throws when the row
                // is tapped.
                mCallBack!!.onAddressAdapterInteraction(
                    data_set[position].id!!,
                    data_set[position].address_type!!,
                    data_set[position].address!!,
                    data_set[position]
                )

            }



        }

        interface AddressAdapterListener {
            fun onAddressAdapterInteraction(
                id: String,
                label: String,
                name: String,
                locationModel: LocationModel
            )
        }
        inner class MyViewHolder(contentVIew: View) :
            RecyclerView.ViewHolder(contentVIew) {
            val layout: LinearLayout = contentVIew.findViewById(R.id.layout)
            val addressTitle: TextView = contentVIew.findViewById(R.id.addressTitle)
            val address: TextView = contentVIew.findViewById(R.id.address)


        }

    }
