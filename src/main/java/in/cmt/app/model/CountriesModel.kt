/*
 * One country entry with flag, code and currency; symbol prefixes wallet amounts on the account
 * tab.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class CountriesModel(
    var id: String? = null,
    var name: String? = null,
    var flag_url: String? = null,
    var counry_code: String? = null,
    var currency: String? = null,
    var symbol: String? = null
) : Serializable
