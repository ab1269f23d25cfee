/*
 * Holds site branding and contact settings as nullable strings that default to null, implementing
 * Serializable.
 */
package `in`.cmt.app.model

import java.io.Serializable

data class SiteSettingsModel(
        var id :String? =null,
        var site_title : String? = null,
        var logo : String? = null,
        var favicon : String? =null,
        var no_reply_email_id : String? =null,
        var customer_care_number: String? =null

): Serializable
