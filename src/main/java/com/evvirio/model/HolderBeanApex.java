package com.evvirio.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * An Apex device with its last position and settings, from the Apex server's device list and
 * stored by Room (ApexDao) in the holderBeansApex table.
 */
@Entity(tableName = "holderBeansApex")
public class HolderBeanApex implements Serializable {
    @SerializedName("Id")
    @PrimaryKey
    private int id;
    @SerializedName("SerialNumber")
    private String serialNumber;
    @SerializedName("IsActivation")
    private int isActivation;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("Name")
    private String name;
    @SerializedName("Status")
    private int status;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("Avatar")
    private String avatar;
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;
    @SerializedName("GoogleLat")
    private double googleLat;
    @SerializedName("GoogleLng")
    private double googleLng;
    @SerializedName("BaiduLat")
    private double baiduLat;
    @SerializedName("BaiduLng")
    private double baiduLng;
    @SerializedName("OLat")
    private double oLat;
    @SerializedName("OLng")
    private double oLng;
    @SerializedName("DeviceUtcTime")
    private String deviceUtcTime;
    @SerializedName("Course")
    private double course;
    @SerializedName("Type")
    private String type;
    @SerializedName("TypeValue")
    private int typeValue;
    @SerializedName("IsShared")
    private boolean isShared;
    @SerializedName("Battery")
    private int battery;
    @SerializedName("Satellite")
    private int satellite;
    @SerializedName("PositionType")
    private int positionType;
    @SerializedName("Signal")
    private int signal;
    @SerializedName("Functions")
    private String functions;
    @SerializedName("HomeFx")
    private String homeFx;
    @SerializedName("UserGroupId")
    private int userGroupId;
    @SerializedName("LastCommunication")
    private String lastCommunication;
    @SerializedName("Sim")
    private String sim;
    @SerializedName("MainPhone")
    private String mainPhone;
    @SerializedName("QuickListen")
    private boolean quickListen;
    @SerializedName("DeviceParams")
    private String deviceParams;
    @SerializedName("Steps")
    private int steps;
    @SerializedName("NewVoiceCount")
    private int newVoiceCount;
    @SerializedName("AfterSaleService")
    private String afterSaleService;
    @SerializedName("SaleServiceName")
    private String saleServiceName;
    @SerializedName("SaleServiceInfo")
    private String saleServiceInfo;
    @SerializedName("SaleServicePhone")
    private String saleServicePhone;
    @SerializedName("Protocol")
    private String protocol;
    @SerializedName("Model")
    private int model;
    @SerializedName("ActiveDate")
    private String activeDate;
    @SerializedName("ExpireDate")
    private String expireDate;
    @SerializedName("VaildateDays")
    private int vaildateDays;
    @SerializedName("FenceConfig")
    private FenceConfig fenceConfig;
    @SerializedName("Openlamp")
    private int openlamp;
    @SerializedName("HealthConfig")
    private HealthConfig healthConfig;
    @SerializedName("UserMenu")
    private List<Object> userMenu;
    @SerializedName("Speed")
    private double speed;
    @SerializedName("OriginalUserId")
    private int originalUserId;
    @SerializedName("IsMonitor")
    private boolean isMonitor;
    @SerializedName("NewVer")
    private boolean newVer;
    @SerializedName("Bsjip")
    private String bsjip;
    @SerializedName("Imsi")
    private String imsi;
    @SerializedName("MarkerColor")
    private int markerColor;
    @SerializedName("SimChange")
    private boolean simChange;
    @SerializedName("WechatType")
    private int wechatType;
    @SerializedName("IllegalSim")
    private boolean illegalSim;
    @SerializedName("Radius")
    private int radius;
    @SerializedName("Wear")
    private boolean wear;
    @SerializedName("WatchUserCount")
    private int watchUserCount;
    @SerializedName("DeviceType")
    private int deviceType;
    @SerializedName("ThirdVideoList")
    private List<ThirdVideo> thirdVideoList;
    @SerializedName("IsNetCall")
    private boolean isNetCall;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getIsActivation() {
        return isActivation;
    }

    public void setIsActivation(int isActivation) {
        this.isActivation = isActivation;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getGoogleLat() {
        return googleLat;
    }

    public void setGoogleLat(double googleLat) {
        this.googleLat = googleLat;
    }

    public double getGoogleLng() {
        return googleLng;
    }

    public void setGoogleLng(double googleLng) {
        this.googleLng = googleLng;
    }

    public double getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(double baiduLat) {
        this.baiduLat = baiduLat;
    }

    public double getBaiduLng() {
        return baiduLng;
    }

    public void setBaiduLng(double baiduLng) {
        this.baiduLng = baiduLng;
    }

    public double getOLat() {
        return oLat;
    }

    public void setOLat(double oLat) {
        this.oLat = oLat;
    }

    public double getOLng() {
        return oLng;
    }

    public void setOLng(double oLng) {
        this.oLng = oLng;
    }

    public String getDeviceUtcTime() {
        return deviceUtcTime;
    }

    public void setDeviceUtcTime(String deviceUtcTime) {
        this.deviceUtcTime = deviceUtcTime;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public boolean isIsShared() {
        return isShared;
    }

    public void setIsShared(boolean isShared) {
        this.isShared = isShared;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getSatellite() {
        return satellite;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getHomeFx() {
        return homeFx;
    }

    public void setHomeFx(String homeFx) {
        this.homeFx = homeFx;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getLastCommunication() {
        return lastCommunication;
    }

    public void setLastCommunication(String lastCommunication) {
        this.lastCommunication = lastCommunication;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public boolean isQuickListen() {
        return quickListen;
    }

    public void setQuickListen(boolean quickListen) {
        this.quickListen = quickListen;
    }

    public String getDeviceParams() {
        return deviceParams;
    }

    public void setDeviceParams(String deviceParams) {
        this.deviceParams = deviceParams;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getNewVoiceCount() {
        return newVoiceCount;
    }

    public void setNewVoiceCount(int newVoiceCount) {
        this.newVoiceCount = newVoiceCount;
    }

    public String getAfterSaleService() {
        return afterSaleService;
    }

    public void setAfterSaleService(String afterSaleService) {
        this.afterSaleService = afterSaleService;
    }

    public String getSaleServiceName() {
        return saleServiceName;
    }

    public void setSaleServiceName(String saleServiceName) {
        this.saleServiceName = saleServiceName;
    }

    public String getSaleServiceInfo() {
        return saleServiceInfo;
    }

    public void setSaleServiceInfo(String saleServiceInfo) {
        this.saleServiceInfo = saleServiceInfo;
    }

    public String getSaleServicePhone() {
        return saleServicePhone;
    }

    public void setSaleServicePhone(String saleServicePhone) {
        this.saleServicePhone = saleServicePhone;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getVaildateDays() {
        return vaildateDays;
    }

    public void setVaildateDays(int vaildateDays) {
        this.vaildateDays = vaildateDays;
    }

    public FenceConfig getFenceConfig() {
        return fenceConfig;
    }

    public void setFenceConfig(FenceConfig fenceConfig) {
        this.fenceConfig = fenceConfig;
    }

    public int getOpenlamp() {
        return openlamp;
    }

    public void setOpenlamp(int openlamp) {
        this.openlamp = openlamp;
    }

    public HealthConfig getHealthConfig() {
        return healthConfig;
    }

    public void setHealthConfig(HealthConfig healthConfig) {
        this.healthConfig = healthConfig;
    }

    public List<Object> getUserMenu() {
        return userMenu;
    }

    public void setUserMenu(List<Object> userMenu) {
        this.userMenu = userMenu;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getOriginalUserId() {
        return originalUserId;
    }

    public void setOriginalUserId(int originalUserId) {
        this.originalUserId = originalUserId;
    }

    public boolean isIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(boolean isMonitor) {
        this.isMonitor = isMonitor;
    }

    public boolean isNewVer() {
        return newVer;
    }

    public void setNewVer(boolean newVer) {
        this.newVer = newVer;
    }

    public String getBsjip() {
        return bsjip;
    }

    public void setBsjip(String bsjip) {
        this.bsjip = bsjip;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public int getMarkerColor() {
        return markerColor;
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }

    public boolean isSimChange() {
        return simChange;
    }

    public void setSimChange(boolean simChange) {
        this.simChange = simChange;
    }

    public int getWechatType() {
        return wechatType;
    }

    public void setWechatType(int wechatType) {
        this.wechatType = wechatType;
    }

    public boolean isIllegalSim() {
        return illegalSim;
    }

    public void setIllegalSim(boolean illegalSim) {
        this.illegalSim = illegalSim;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public boolean isWear() {
        return wear;
    }

    public void setWear(boolean wear) {
        this.wear = wear;
    }

    public int getWatchUserCount() {
        return watchUserCount;
    }

    public void setWatchUserCount(int watchUserCount) {
        this.watchUserCount = watchUserCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<ThirdVideo> getThirdVideoList() {
        return thirdVideoList;
    }

    public void setThirdVideoList(List<ThirdVideo> thirdVideoList) {
        this.thirdVideoList = thirdVideoList;
    }

    public boolean isIsNetCall() {
        return isNetCall;
    }

    public void setIsNetCall(boolean isNetCall) {
        this.isNetCall = isNetCall;
    }
}
