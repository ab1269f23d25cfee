/*
 * Tracks whether any cellular or Wi‑Fi network is up and publishes that as a Boolean through
 * observer. Call enable once to register this callback. After that, the system calls onAvailable
 * and onLost, which update a shared set of live networks under a lock and post the result.
 */
package `in`.cmt.app.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.MutableLiveData

class ConnectionStateMonitor : ConnectivityManager.NetworkCallback() {
    var observer:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Each live network is kept here, so losing one reports false only when no other network is
     * left.
     */
    private val availableNetworks = mutableSetOf<Network>()

    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    fun enable(context: Context) {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerNetworkCallback(networkRequest, this)
        }catch (n:Exception){
            n.printStackTrace()
        }
    }

    override fun onAvailable(network: Network)
    {

        synchronized(availableNetworks) { availableNetworks.add(network) }
        observer.postValue(true)
    }

    override fun onLost(network: Network)
    {
        val stillConnected = synchronized(availableNetworks) {
            availableNetworks.remove(network)
            availableNetworks.isNotEmpty()
        }
        // postValue is used because network callbacks can arrive off the main thread.
        observer.postValue(stillConnected)
    }
}
