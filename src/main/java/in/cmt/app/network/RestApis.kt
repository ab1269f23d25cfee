/*
 * Declares the backend HTTP calls as a Retrofit interface; Retrofit generates the implementation,
 * and the base URL and JSON converter come from the Retrofit instance that creates it. Most calls
 * are form-encoded POSTs that send the caller's HashMap as fields and return a Response wrapping
 * APIResponse<T>, with Pagination around the list endpoints that page. Each method is suspend and
 * returns Response, so an HTTP error status comes back as a non-successful Response for the caller
 * to check rather than as an exception, while I/O failures still throw.
 */
package `in`.cmt.app.network

import `in`.cmt.app.helper.Cart
import `in`.cmt.app.helper.CouponsModel
import `in`.cmt.app.helper.Cuisines
import `in`.cmt.app.helper.FaqModel
import `in`.cmt.app.helper.Filter
import `in`.cmt.app.helper.LocationModel
import `in`.cmt.app.helper.OrderModel
import `in`.cmt.app.helper.Product
import `in`.cmt.app.helper.RestaurantCategoriesModel
import `in`.cmt.app.helper.ReviewsModel
import `in`.cmt.app.helper.StoreInfoModel
import `in`.cmt.app.model.APIResponse
import `in`.cmt.app.model.APIResponseForAddCart
import `in`.cmt.app.model.APIResponseForCustomerDetail
import `in`.cmt.app.model.APIResponseForLogin
import `in`.cmt.app.model.APIResponseForOTP
import `in`.cmt.app.model.APIResponseForPayment
import `in`.cmt.app.model.AppConfigModel
import `in`.cmt.app.model.CancelReasonModel
import `in`.cmt.app.model.CartModel
import `in`.cmt.app.model.CountriesModel
import `in`.cmt.app.model.CouponBannerModel
import `in`.cmt.app.model.CustomerDetailModel
import `in`.cmt.app.model.DeliveryTipsModel
import `in`.cmt.app.model.GatewayModel
import `in`.cmt.app.model.GoogleMapsKeys
import `in`.cmt.app.model.MaintenanceModel
import `in`.cmt.app.model.NotificationModel
import `in`.cmt.app.model.OnBoardingModel
import `in`.cmt.app.model.OrderDataModel
import `in`.cmt.app.model.Pagination
import `in`.cmt.app.model.PreRequestEnabled
import `in`.cmt.app.model.PreRequestModel
import `in`.cmt.app.model.RazorPayInfo
import `in`.cmt.app.model.ReferralModel
import `in`.cmt.app.model.ReviewRatingDetailModel
import `in`.cmt.app.model.SearchProductModel
import `in`.cmt.app.model.ServiceOrderModel
import `in`.cmt.app.model.SiteSettingsModel
import `in`.cmt.app.model.SocialLoginButtons
import `in`.cmt.app.model.StaticBannersModel
import `in`.cmt.app.model.TransactionsModel
import `in`.cmt.app.model.UserResponse

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * Some methods differ from the common pattern: siteSettings and cancelPaymentRazorpay parse the
 * body without the APIResponse wrapper, socialButtons, introScreens and getMapData are GETs, and
 * tipsAmountList is a POST with no fields. getCMSContent marks its path as encoded, so a value
 * such as "pages/terms" keeps its slash instead of becoming %2F. The paths cuisines,
 * available_coupons and customer/profile/update each serve two methods that read or send different
 * shapes. The multipart profileUpdate leaves out the image part when profileImage is null and
 * sends only the parts map.
 */
interface RestApis {


    /**Maintenance Check**/
    @FormUrlEncoded
    @POST("customer/maintenance_check")
    suspend fun maintenanceCheck(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<MaintenanceModel>>

    /**Check Version**/
    @FormUrlEncoded
    @POST("customer/check_version")
    suspend fun checkVersion(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**App ConfigData**/
    @FormUrlEncoded
    @POST("app_config")
    suspend fun appConfig(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<AppConfigModel>>

    /**Site Settings**/
    @FormUrlEncoded
    @POST("site_settings")
    suspend fun siteSettings(
        @FieldMap request: HashMap<String, String>
    ): Response<SiteSettingsModel>

    /**Fetch Countries**/
    @FormUrlEncoded
    @POST("countries")
    suspend fun getCountries(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<List<CountriesModel>>>

    /**Login With Mobile**/
    @FormUrlEncoded
    @POST("login_with_mobile")
    suspend fun loginWithMobile(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponseForLogin<UserResponse>>

    /**Fetch Social Buttons**/
    @GET("social_login/buttons")
    suspend fun socialButtons(): Response<APIResponse<SocialLoginButtons>>

    /**Social Login**/
    @FormUrlEncoded
    @POST("social_login")
    suspend fun socialLogin(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponseForLogin<UserResponse>>

    /**Login With OTP**/
    @FormUrlEncoded
    @POST("login_with_mobile/verify_otp")
    suspend fun verifyOtp(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponseForOTP<UserResponse>>

    /**Generate Token**/
    @FormUrlEncoded
    @POST("api_key/generate_token")
    suspend fun generateToken(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<String>>

    /**Fetch Restaurant List**/
    @FormUrlEncoded
    @POST("restaurants/mobile")
    suspend fun restaurantsMobile(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Pagination<ArrayList<Product>>>>

    /**Fetch Cuisines**/
    @FormUrlEncoded
    @POST("cuisines")
    suspend fun fetchCuisines(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<Cuisines>>>

    /**Fetch Cuisines Filters**/
    @FormUrlEncoded
    @POST("cuisines")
    suspend fun fetchCuisinesFilters(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<Filter>>>

    /**Fetch Coupons Banner**/
    @FormUrlEncoded
    @POST("available_coupons")
    suspend fun fetchCouponsBanner(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<CouponBannerModel>>>

    /**Fetch Static Banners**/
    @FormUrlEncoded
    @POST("static_banners")
    suspend fun getStaticBanners(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<StaticBannersModel>>>

    /**Fetch Store Info**/
    @FormUrlEncoded
    @POST("restaurant_data")
    suspend fun getRestaurantData(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Product>>

    /**Fetch Delivery Time Slots**/
    @FormUrlEncoded
    @POST("restaurants/time_slots")
    suspend fun restaurantDeliverySlots(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<String>>>

    /**Restaurant Menu**/
    @FormUrlEncoded
    @POST("restaurant_data/menu")
    suspend fun getRestaurantMenu(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<Cart>>>

    /**Menu Design 2**/
    @FormUrlEncoded
    @POST("restaurant_data/menu_design_2")
    suspend fun menuDesign2(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Pagination<ArrayList<Cart>>>>

    /**Fetch Cart**/
    @FormUrlEncoded
    @POST("cart")
    suspend fun fetchCart(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<CartModel>>

    /**Clear Cart**/
    @FormUrlEncoded
    @POST("customer/clear_cart")
    suspend fun clearCart(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Add Item To Cart**/
    @FormUrlEncoded
    @POST("cart/add")
    suspend fun addItem(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponseForAddCart<Any>>

    /**Update Quantity[Cart]**/
    @FormUrlEncoded
    @POST("cart/update_qty")
    suspend fun updateQuantity(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Delete Item[Cart]**/
    @FormUrlEncoded
    @POST("cart/delete_cart")
    suspend fun deleteCart(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Remove Coupon Code**/
    @FormUrlEncoded
    @POST("cart/remove_coupon_code")
    suspend fun removeCouponCode(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<String>>

    /**Fetch User details**/
    @FormUrlEncoded
    @POST("customer/profile")
    suspend fun customerProfile(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponseForCustomerDetail<CustomerDetailModel>>

    /**Fetch Coupons**/
    @FormUrlEncoded
    @POST("available_coupons")
    suspend fun availableCoupons(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<CouponsModel>>>

    /**Fetch Payment Configuration**/
    @FormUrlEncoded
    @POST("customer/payment_options_config")
    suspend fun paymentOptionsConfig(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<GatewayModel>>>

    /**Create Order**/
    @FormUrlEncoded
    @POST("create_order")
    suspend fun createOrder(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponseForPayment<RazorPayInfo>>

    /**Payment Via Razorpay**/
    @FormUrlEncoded
    @POST("customer/mark_as_payment_successful/with_razor_pay")
    suspend fun paymentWithRazorpay(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Common Content**/
    @FormUrlEncoded
    @POST("{path}")
    suspend fun getCMSContent(
        @Path("path", encoded = true) path: String,
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<String>>

    /**Delete Customer Addresses**/
    @FormUrlEncoded
    @POST("customer/addresses/delete")
    suspend fun customerAddressesDelete(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<String>>

    /**Get Customer Addresses**/
    @FormUrlEncoded
    @POST("customer/addresses")
    suspend fun customerAddresses(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<LocationModel>>>

    /**Add Customer Addresses**/
    @FormUrlEncoded
    @POST("customer/addresses/add")
    suspend fun addCustomerAddresses(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<LocationModel>>

    /**Fetch Orders**/
    @FormUrlEncoded
    @POST("customer/service_orders")
    suspend fun serviceOrders(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Pagination<ArrayList<OrderModel>>>>

    /**Get Order ViewDetails**/
    @FormUrlEncoded
    @POST("customer/service_order_view")
    suspend fun serviceOrderView(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ServiceOrderModel>>

    /**Fetch User Notifications**/
    @FormUrlEncoded
    @POST("customer/weather_or_other_notification")
    suspend fun getNotifications(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<NotificationModel>>

    /**Fetch Delivery Tips**/
    @POST("tips_amount_list")
    suspend fun tipsAmountList(): Response<APIResponse<ArrayList<DeliveryTipsModel>>>

    /**Cancel Payment Razorpay**/
    @FormUrlEncoded
    @POST("customer/cancel_order_when_payment_cancelled")
    suspend fun cancelPaymentRazorpay(
        @FieldMap request: HashMap<String, String>
    ): Response<Any>

    /**Fetch Pre Request Status**/
    @FormUrlEncoded
    @POST("customer/prerequest_status")
    suspend fun preRequestStatus(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<PreRequestEnabled>>

    /**Fetch Pre Requests**/
    @FormUrlEncoded
    @POST("pre_requests")
    suspend fun preRequests(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Pagination<ArrayList<PreRequestModel>>>>

    /**Fetch All Review**/
    @FormUrlEncoded
    @POST("restaurant_data/reviews")
    suspend fun getStoreReviews(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Pagination<ArrayList<ReviewsModel>>>>

    /**Mark Feedback[Skipped]**/
    @FormUrlEncoded
    @POST("customer/mark_as_feedback_skipped")
    suspend fun markFeedbackSkipped(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>


    /**Check For Feedback**/
    @FormUrlEncoded
    @POST("customer/check_for_feedback_action")
    suspend fun checkForFeedback(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ReviewRatingDetailModel>>

    /**Update FeedBack[Order]**/
    @FormUrlEncoded
    @POST("customer/update_order_feedback")
    suspend fun updateOrderFeedback(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Accept Bidding**/
    @FormUrlEncoded
    @POST("pre_requests/accept_bidding")
    suspend fun acceptBidding(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Fetch Faqs**/
    @FormUrlEncoded
    @POST("faqs")
    suspend fun getFaqs(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<FaqModel>>>

    /**Update Profile**/
    @FormUrlEncoded
    @POST("customer/profile/update")
    suspend fun profileUpdate(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Update Profile Image**/
    @Multipart
    @POST("customer/profile/update")
    suspend fun profileUpdate(
        @Part profileImage: MultipartBody.Part?,
        @PartMap parms: HashMap<String, RequestBody>
    ): Response<APIResponse<Any>>

    /**Update FCM Token**/
    @FormUrlEncoded
    @POST("customer/update_push_notification_token")
    suspend fun updatePushNotificationToken(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Logout User**/
    @FormUrlEncoded
    @POST("customer/logout")
    suspend fun logout(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Cancel Order[Remarks]**/
    @FormUrlEncoded
    @POST("customer/cancel_order/remarks")
    suspend fun cancelOrderRemarks(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<CancelReasonModel>>>

    /**Cancel Order**/
    @FormUrlEncoded
    @POST("customer/cancel_order")
    suspend fun cancelOrder(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Fetch Refer Info**/
    @FormUrlEncoded
    @POST("customer/profile/refer_info")
    suspend fun getReferInfo(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ReferralModel>>

    /**Update Delivery Location**/
    @FormUrlEncoded
    @POST("cart/update_delivery_location")
    suspend fun updateDeliveryLocation(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<String>>

    /**Repeat Order**/
    @FormUrlEncoded
    @POST("repeat_order")
    suspend fun repeatOrder(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Wallet Transaction**/
    @FormUrlEncoded
    @POST("customer/profile/wallet_tranctions_list")
    suspend fun walletTransactionsList(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Pagination<ArrayList<TransactionsModel>>>>

    /**Store Categories**/
    @FormUrlEncoded
    @POST("restaurant_data/categories")
    suspend fun getStoreCategories(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<RestaurantCategoriesModel>>>

    /**Contact Us Submit**/
    @FormUrlEncoded
    @POST("contact_us/submit_data")
    suspend fun contactsUsSubmit(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Update Favourite**/
    @FormUrlEncoded
    @POST("customer/update_to_favourite")
    suspend fun updateFavourite(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<Any>>

    /**Any Progress Order**/
    @FormUrlEncoded
    @POST("customer/check_for_any_in_progress_order")
    suspend fun anyProgressOrder(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<OrderDataModel>>

    /**Fetch Intro Screens**/
    @GET("customer/intro_screens")
    suspend fun introScreens(): Response<APIResponse<List<OnBoardingModel>>>

    /**Fetch Restaurant Names**/
    @FormUrlEncoded
    @POST("restaurant_names")
    suspend fun getRestaurantNames(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<ArrayList<SearchProductModel>>>

    /**Fetch Map Data**/
    @GET("maps_data")
    suspend fun getMapData(): Response<APIResponse<GoogleMapsKeys>>

    /**Check Restaurant Status**/
    @FormUrlEncoded
    @POST("restaurant_data/check_restarunt_timings_status")
    suspend fun restaurantTimingsStatus(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<String>>

    /**Fetch About StoreInfo**/
    @FormUrlEncoded
    @POST("restaurant_data/about_us")
    suspend fun aboutUsStore(
        @FieldMap request: HashMap<String, String>
    ): Response<APIResponse<StoreInfoModel>>

}
