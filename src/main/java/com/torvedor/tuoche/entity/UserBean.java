/*
 * Holds one user's account, vehicle, document, insurance and deposit details together with role
 * and permission data, as a plain mutable bean. Each accessor pair reads or writes exactly one
 * field without validation, conversion or copying. Values such as dates, sizes and amounts
 * therefore stay in whatever String form the caller supplied. The primitive fields (del, role,
 * auth) default to false or 0 and never read as null, while every other field starts as null. The
 * customer accessors are bound to the customerDO field under a different name.
 */
package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName UserBean
 * 用户类
 */
public class UserBean {

    private String id; //Id
    private String recommenderId; //推荐人Id
    /**
     * These timestamps are Strings, while the insurance expiry fields below are Long; nothing
     * converts between the two forms.
     */
    private String insDt;
    private String updDt;
    /**
     * Read through getDel, not isDel; false until set.
     */
    private boolean del;
    private String avatar; //头像
    private String name; //用户名
    private String feimaId; //飞马收货编号
    private String alipayAccount; //支付宝账号
    private String pwd; //密码
    private String loginDevice; //登录用手机设备号
    private String version; //手机版本号
    private String nick; //昵称
    private String tel; //电话号码
    private String mail; //邮箱
    private String realName; //姓名
    private String carPlate; //车牌号
    /**
     * Load and size values are Strings, so no numeric range or unit is enforced.
     */
    private String carLoad; //载重
    private String carWidth; //车宽
    private String carLong; //车长
    private String carType; //车型
    private String drivingLicense; //驾驶证
    private String vehicleLicense; //行驶证
    /**
     * Boxed Long: null means no expiry was recorded, and getCarInsuranceExpire returns it as-is
     * without unboxing.
     */
    private Long carInsuranceExpire; //车辆保险到期时间
    private String carInsurance; //车辆保险
    private Long cargoInsuranceExpire; //货运险到期时间
    private String cargoInsurance; //货运险
    private String carPhoto; //车辆照片
    private String idCardA; //身份证正面
    /**
     * Pairs with idCardA; both are free-form Strings with no format check here.
     */
    private String idCardB;
    private String bankCardId; //银行卡号
    private String bankCardPic; //银行卡照片
    /**
     * Deposit status and amount are both Strings, and this class does not tie one to the other.
     */
    private String depositStatus; //保证金状态
    private String depositAmount; //保证金
    private String customerId;
    /**
     * The String enabled and the boolean del are separate flags; this class keeps no rule linking
     * them.
     */
    private String enabled;
    /**
     * A primitive int defaulting to 0, kept apart from roleId and roleName; setting one never
     * updates the others.
     */
    private int role; //用户角色（个人）
    private String roleId;
    private String roleName;
    /**
     * Defaults to 0 when never set; setAuth does no range check.
     */
    private int auth; //用户权限（个人）
    /**
     * A list of Strings with no element checks; see setAuthData for how the reference is shared.
     */
    private List<String> authData; //用户数据
    /**
     * Exposed as the property customer through getCustomer and setCustomer, so mapping by accessor
     * name sees customer, while mapping by field name sees customerDO.
     */
    private CompanyBean customerDO; //客户数据

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
    }

    public String getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(String carWidth) {
        this.carWidth = carWidth;
    }

    public String getCarLong() {
        return carLong;
    }

    public void setCarLong(String carLong) {
        this.carLong = carLong;
    }

    public String getIdCardA() {
        return idCardA;
    }

    public void setIdCardA(String idCardA) {
        this.idCardA = idCardA;
    }

    public String getIdCardB() {
        return idCardB;
    }

    public void setIdCardB(String idCardB) {
        this.idCardB = idCardB;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public String getCarInsurance() {
        return carInsurance;
    }

    public void setCarInsurance(String carInsurance) {
        this.carInsurance = carInsurance;
    }

    public String getCargoInsurance() {
        return cargoInsurance;
    }

    public void setCargoInsurance(String cargoInsurance) {
        this.cargoInsurance = cargoInsurance;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    /**
     * May return null when no expiry was set; unboxing the result without a check throws
     * NullPointerException.
     */
    public Long getCarInsuranceExpire() {
        return carInsuranceExpire;
    }

    public void setCarInsuranceExpire(Long carInsuranceExpire) {
        this.carInsuranceExpire = carInsuranceExpire;
    }

    public Long getCargoInsuranceExpire() {
        return cargoInsuranceExpire;
    }

    public void setCargoInsuranceExpire(Long cargoInsuranceExpire) {
        this.cargoInsuranceExpire = cargoInsuranceExpire;
    }

    public String getFeimaId() {
        return feimaId;
    }

    public void setFeimaId(String feimaId) {
        this.feimaId = feimaId;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankCardPic() {
        return bankCardPic;
    }

    public void setBankCardPic(String bankCardPic) {
        this.bankCardPic = bankCardPic;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public String getInsDt() {
        return insDt;
    }

    public void setUpdDt(String updDt) {
        this.updDt = updDt;
    }

    public String getUpdDt() {
        return updDt;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    /**
     * Returns the primitive flag, so it is false rather than null for an object built without
     * setDel.
     */
    public boolean getDel() {
        return del;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setRecommenderId(String recommenderId) {
        this.recommenderId = recommenderId;
    }

    public String getRecommenderId() {
        return recommenderId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public String getLoginDevice() {
        return loginDevice;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getAuth() {
        return auth;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getAuthData; null is stored as given.
     */
    public void setAuthData(List<String> authData) {
        this.authData = authData;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that mutate it change this bean's
     * data.
     */
    public List<String> getAuthData() {
        return authData;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEnabled() {
        return enabled;
    }

    /**
     * Returns the customerDO field, which is null until setCustomer is called.
     */
    public CompanyBean getCustomer() {
        return customerDO;
    }

    /**
     * Stores the given CompanyBean by reference, null included.
     */
    public void setCustomer(CompanyBean customerDO) {
        this.customerDO = customerDO;
    }

    /**
     * Updates only the name; roleId and role are left untouched.
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

}
