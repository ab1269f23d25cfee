/*
 * Two integer flags for social login buttons, each defaulting to 0.
 */
package `in`.cmt.app.model

data class SocialLoginButtons(var facebook_login_enabled : Int = 0,
                         var google_login_enabled : Int = 0
)
