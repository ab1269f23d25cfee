/*
 * Declares an empty class with no fields, constructor arguments or members.
 */
package `in`.cmt.app.model

class ProfileUploadModel
