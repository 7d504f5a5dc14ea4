/*
 * Holds one house listing as plain mutable fields, each with an unchecked getter and setter: text
 * fields, ten picture strings, integer counts, and the coordinates and area as doubles. The list
 * click listeners read every field to fill an Intent for NewsDetailsActivityH. They also change
 * counteye in place through setCounteye before sending it.
 */
package com.valronix.allail.wayn.house;

public class HouseItem {
    /**
     * price is stored as a String, so the click listeners pass it on as a String extra, under the
     * key news_pub_date rather than a price key; name likewise travels under news_details.
     */
    private String headline,name, price,pic1, pic2, pic3, pic4, pic5, pic6,pic7,pic8,pic9,pic10,check;
    private String checkBox,details;
    /**
     * Unset int fields stay at Java's default 0, so a listing built without setRooms, setFloors or
     * setWc reports zero of each rather than failing.
     */
    private int floors,id,wc,rooms;
    /**
     * counteye is the only field changed after the item is built: each tap on the item in a list
     * adds one to it here before the new value is sent to the server and to the details screen.
     */
    private int counteye;
    /**
     * lat, lng and space default to 0.0 when never set, and an item in that state would send 0.0
     * coordinates to the details screen.
     */
    private double lat, lng,space;
    private String phone,date;
    public String getCheckBox() {
        return checkBox;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public void setCounteye(int counteye) {
        this.counteye = counteye;
    }
    public void setCheckBox(String checkBox) {
        this.checkBox=checkBox;
    }
    public int getCounteye() {
        return counteye;
    }
    public void setLng(double lng) {
        this.lng=lng;
    }
    public void setFloors(int floors) {
        this.floors=floors;
    }
    public void setDate(String date) {
        this.date=date;
    }
    public String getDate() {
        return date;
    }
    public void setSpace(double space) {
        this.space=space;
    }
    public void setId(int id) {
        this.id=id;
    }
    public void setDetails(String details) {
        this.details=details;
    }
    public String getDetails() {
        return details;
    }
    public void setRooms(int rooms) {
        this.rooms=rooms;
    }
    public void setCheck(String check) {
        this.check=check;
    }
    public int getRooms() {
        return rooms;
    }
    public String getCheck() {
        return check;
    }
    public void setHeadline(String headline) {
        this.headline=headline;
    }
    public void setWc(int wc) {
        this.wc=wc;
    }
    public int getFloors() {
        return floors;
    }
    public void setName(String name) {
        this.name=name;
    }
    public String getHeadline() {
        return headline;
    }
    public void setPic1(String pic1) {
        this.pic1=pic1;
    }
    public int getId() {
        return id;
    }
    public void setPic10(String pic10) {
        this.pic10=pic10;
    }
    public double getLat() {
        return lat;
    }
    public void setPic2(String pic2) {
        this.pic2=pic2;
    }
    public double getLng() {
        return lng;
    }
    public void setPic3(String pic3) {
        this.pic3=pic3;
    }
    public String getName() {
        return name;
    }
    public void setPic4(String pic4) {
        this.pic4=pic4;
    }
    public String getPic1() {
        return pic1;
    }
    public void setPic5(String pic5) {
        this.pic5=pic5;
    }
    public String getPic10() {
        return pic10;
    }
    public void setPic6(String pic6) {
        this.pic6=pic6;
    }
    public String getPic2() {
        return pic2;
    }
    public void setPic7(String pic7) {
        this.pic7=pic7;
    }
    public String getPic3() {
        return pic3;
    }
    public void setPic8(String pic8) {
        this.pic8=pic8;
    }
    public String getPic4() {
        return pic4;
    }
    public void setPic9(String pic9) {
        this.pic9=pic9;
    }
    public String getPic5() {
        return pic5;
    }
    public void setPrice(String price) {
        this.price=price;
    }
    public String getPic6() {
        return pic6;
    }
    public void setPhone(String phone) {
        this.phone=phone;
    }
    public String getPic7() {
        return pic7;
    }
    public String getPic8() {
        return pic8;
    }
    public String getPic9() {
        return pic9;
    }
    public String getPrice() {
        return price;
    }
    public int getWc() {
        return wc;
    }
    public double getSpace() {
        return space;
    }
    public String getPhone() {
        return phone;
    }
}
