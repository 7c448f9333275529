package com.evvirio.api;

import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItemList;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.HolderBeanResponse;
import com.evvirio.model.addinnewacc.AproveAddInNewAccRequest;
import com.evvirio.model.addinnewacc.AproveAddInNewAccResponse;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.addnewdevice.CheckDeviceRequest;
import com.evvirio.model.addnewdevice.CheckDeviceResponse;
import com.evvirio.model.addnewdevice.UpdatePositionRequest;
import com.evvirio.model.alarm.AlarmSetResponse;
import com.evvirio.model.changemasteruser.ChangeMasterUserRequest;
import com.evvirio.model.changemasteruser.ChangeMasterUserResponse;
import com.evvirio.model.chat.DeleteMessageRequest;
import com.evvirio.model.chat.GetChatRequest;
import com.evvirio.model.chat.GetChatResponse;
import com.evvirio.model.chat.GetMessagesRequest;
import com.evvirio.model.chat.GetMessagesResponse;
import com.evvirio.model.chat.MessageResponse;
import com.evvirio.model.chat.TextMessageRequest;
import com.evvirio.model.chat.UpdateFileForReadRequest;
import com.evvirio.model.chat.VoiceMessageRequest;
import com.evvirio.model.devicefullinfo.DeviceFullInfoRequest;
import com.evvirio.model.devicefullinfo.DeviceFullInfoResponse;
import com.evvirio.model.deviceprofile.PersonDeviceRequest;
import com.evvirio.model.deviceprofile.PersonDeviceResponse;
import com.evvirio.model.deviceprofile.SaveDeviceProfileRequest;
import com.evvirio.model.deviceprofile.SaveDeviseProfileResponse;
import com.evvirio.model.edituserinfo.EditUserInfoRequest;
import com.evvirio.model.fcmtoken.RefreshTokenRequest;
import com.evvirio.model.fcmtoken.RefreshTokenResponse;
import com.evvirio.model.friendslist.FriendsListResponse;
import com.evvirio.model.friendslist.GetFriendsListRequest;
import com.evvirio.model.history.HistoryRequest;
import com.evvirio.model.history.HistoryResponse;
import com.evvirio.model.pictures.GetPicturesRequest;
import com.evvirio.model.pictures.GetPicturesResponse;
import com.evvirio.model.safityzone.CreateGeozoneRequest;
import com.evvirio.model.safityzone.DeleteGeozoneRequest;
import com.evvirio.model.safityzone.GeozoneListRequest;
import com.evvirio.model.safityzone.GeozoneListResponse;
import com.evvirio.model.sport.GetStepsRequest;
import com.evvirio.model.sport.GetStepsResponse;
import com.evvirio.model.unbound.UnboundRequest;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the Apex server, relative to ApexApi.BASE_URL. Each takes the account's
 * access token (the Token header) and a JSON request body, and answers a Single.
 */
public interface ApexApiInterface {
    @POST("api/getHolderBeansList")
    Single<HolderBeanResponse> getHolderBeansList(@Header("Token") String token, @Body HolderBeanRequest request);

    @POST("api/getHolderBeansDeviceFullInfoList")
    Single<DeviceFullInfoResponse> getHolderBeansDeviceFullInfoList(@Header("Token") String token, @Body DeviceFullInfoRequest request);

    @POST("api/getLocationHistory")
    Single<HistoryResponse> getLocationHistory(@Header("Token") String token, @Body HistoryRequest request);

    @POST("api/getCommandList")
    Single<CommandItemList> getCommandList(@Header("Token") String token, @Body CommandListRequest request);

    @POST("api/sendCommand")
    Single<AlarmSetResponse> sendCommand(@Header("Token") String token, @Body CommandBody request);

    @POST("api/checkNewDevice")
    Single<CheckDeviceResponse> checkNewDevice(@Header("Token") String token, @Body CheckDeviceRequest request);

    @POST("api/addDevice")
    Single<MessageResponse> addDevice(@Header("Token") String token, @Body AddNewDeviceRequest request);

    @POST("api/updatePosition")
    Single<MessageResponse> updatePosition(@Header("Token") String token, @Body UpdatePositionRequest request);

    @POST("api/unboundDevice")
    Single<MessageResponse> unboundDevice(@Header("Token") String token, @Body UnboundRequest request);

    @POST("api/savePersonDeviceProfile")
    Single<SaveDeviseProfileResponse> savePersonDeviceProfile(@Header("Token") String token, @Body SaveDeviceProfileRequest request);

    @POST("api/getPersonDeviceProfile")
    Single<PersonDeviceResponse> getPersonDeviceProfile(@Header("Token") String token, @Body PersonDeviceRequest request);

    @POST("api/editUserInfo")
    Single<MessageResponse> editUserInfo(@Header("Token") String token, @Body EditUserInfoRequest request);

    @POST("api/changeMasterUser")
    Single<ChangeMasterUserResponse> changeMasterUser(@Header("Token") String token, @Body ChangeMasterUserRequest request);

    @POST("api/aproveAddInNewAcc")
    Single<AproveAddInNewAccResponse> aproveAddInNewAcc(@Header("Token") String token, @Body AproveAddInNewAccRequest request);

    @POST("api/refreshToken")
    Single<RefreshTokenResponse> refreshToken(@Header("Token") String token, @Body RefreshTokenRequest request);

    @POST("api/getFriendsList")
    Single<FriendsListResponse> getFriendsList(@Header("Token") String token, @Body GetFriendsListRequest request);

    @POST("api/getGeozoneList")
    Single<GeozoneListResponse> getGeozoneList(@Header("Token") String token, @Body GeozoneListRequest request);

    @POST("api/deleteGeozone")
    Single<GeozoneListResponse> deleteGeozone(@Header("Token") String token, @Body DeleteGeozoneRequest request);

    @POST("api/createGeozone")
    Single<MessageResponse> createGeozone(@Header("Token") String token, @Body CreateGeozoneRequest request);

    @POST("api/editGeozone")
    Single<MessageResponse> editGeozone(@Header("Token") String token, @Body CreateGeozoneRequest request);

    @POST("api/getChatHistory")
    Single<GetChatResponse> getChatHistory(@Header("Token") String token, @Body GetChatRequest request);

    @POST("api/getMessagesHistory")
    Single<GetMessagesResponse> getMessagesHistory(@Header("Token") String token, @Body GetMessagesRequest request);

    @POST("api/sendTextMessage")
    Single<MessageResponse> sendTextMessage(@Header("Token") String token, @Body TextMessageRequest request);

    @POST("api/sendVoiceMessage")
    Single<MessageResponse> sendVoiceMessage(@Header("Token") String token, @Body VoiceMessageRequest request);

    @POST("api/markAsRead")
    Single<MessageResponse> markAsRead(@Header("Token") String token, @Body UpdateFileForReadRequest request);

    @POST("api/deleteMessage")
    Single<MessageResponse> deleteMessage(@Header("Token") String token, @Body DeleteMessageRequest request);

    @POST("api/getPictures")
    Single<GetPicturesResponse> getPictures(@Header("Token") String token, @Body GetPicturesRequest request);

    @POST("api/getStepsForDay")
    Single<GetStepsResponse> getStepsForDay(@Header("Token") String token, @Body GetStepsRequest request);

    /** Stores a picture (a contact's photo) and answers its URL as Item; it needs no token. */
    @POST("api/uploadImage")
    Single<UploadFileResponse> uploadImage(@Query("ext") String ext, @Query("size") String size, @Body RequestBody image);

    class UploadFileResponse {
        @SerializedName("State")
        private Long state;
        @SerializedName("Message")
        private String message;
        @SerializedName("Item")
        private String item;

        public Long getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }

        public String getItem() {
            return item;
        }
    }
}
