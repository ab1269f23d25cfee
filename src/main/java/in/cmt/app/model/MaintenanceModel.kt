/*
 * Maintenance notice: an enabled flag held as an Int, plus title, message and image.
 */
package `in`.cmt.app.model

data class MaintenanceModel(
    var maintenance_mode_enabled: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var image: String? = null
)
