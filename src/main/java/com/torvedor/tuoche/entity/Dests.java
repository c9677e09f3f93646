/*
 * Holds one contact address record: String id, timestamps, a del value and a customer id, plus
 * address text, coordinates, a person and a tel value. Each field sits behind a plain getter and
 * setter.
 */
package com.torvedor.tuoche.entity;

public class Dests {
    private String id;
    private String insDt;
    private String updDt;
    private String del;
    /**
     * customerId is a String kept as given; nothing here checks that it names an existing
     * customer.
     */
    private String customerId;
    private String contactAddr;
    /**
     * Primitive doubles, unlike CompanyBean's boxed coordinates. An unset location reads as 0.0,
     * 0.0, which cannot be told apart from a real zero coordinate, and a null cannot be stored.
     */
    private double contactLng;
    private double contactLat;
    private String person;
    private String tel;

    public void setId(String id){
        this.id=id;
    }
    public String getId(){
        return this.id;
    }
    public void setInsDt(String insDt){
        this.insDt=insDt;
    }
    public String getInsDt(){
        return this.insDt;
    }
    public void setUpdDt(String updDt){
        this.updDt=updDt;
    }
    public String getUpdDt(){
        return this.updDt;
    }
    public void setDel(String del){
        this.del=del;
    }
    public String getDel(){
        return this.del;
    }
    public void setCustomerId(String customerId){
        this.customerId=customerId;
    }
    public String getCustomerId(){
        return this.customerId;
    }
    public void setContactAddr(String contactAddr){
        this.contactAddr=contactAddr;
    }
    public String getContactAddr(){
        return this.contactAddr;
    }
    public void setContactLng(double contactLng){
        this.contactLng=contactLng;
    }
    public double getContactLng(){
        return this.contactLng;
    }
    public void setContactLat(double contactLat){
        this.contactLat=contactLat;
    }
    public double getContactLat(){
        return this.contactLat;
    }
    public void setPerson(String person){
        this.person=person;
    }
    public String getPerson(){
        return this.person;
    }
    public void setTel(String tel){
        this.tel=tel;
    }
    public String getTel(){
        return this.tel;
    }
}
