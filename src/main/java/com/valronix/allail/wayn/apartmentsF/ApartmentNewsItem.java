/*
 * Holds one apartment listing as a plain mutable bean with text fields, coordinates, counts and up
 * to ten picture strings, each with its own getter and setter. There is no constructor and no
 * validation, so a field that is never set stays null for strings and zero for numbers. In the
 * shown code, NewsAdapter reads each item's headline, price, date and first picture to fill a list
 * row.
 */
package com.valronix.allail.wayn.apartmentsF;

public class ApartmentNewsItem {
    private String headline;
    /**
     * Floor area as a double. No unit is fixed here, and the value is stored exactly as given.
     */
    private double space;
    /**
     * Latitude and longitude as doubles. An item that is never given coordinates reports 0.0 for
     * both, which reads as a real position and not as a missing one.
     */
    private double lat;
    private double lng;
    private String ownerName;
    /**
     * Kept as text, not as a number, so the adapter can pass it straight to setText without
     * formatting.
     */
    private String price;

    /**
     * Ten separate picture strings instead of a list. Callers must set each slot by its number,
     * and empty slots stay null. The adapter's row loads only pic1.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String pic5;
    private String pic6;
    private String pic7;
    private String pic8;
    private String pic9;
    private String pic10;

    private String details;

    private String phone;
    private int id;
    /**
     * An int with a plain setter. Nothing here increments it, so its value is whatever the caller
     * last set.
     */
    private int countEye;

    /**
     * wc and rooms are plain ints that default to zero, so an unset count cannot be told apart
     * from a real zero.
     */
    private int wc;
    private int rooms;

    /**
     * Separate from price. The adapter shows both, each in its own text view.
     */
    private String date;

    public int getCountEye() {
        return countEye;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setCountEye(int countEye) {
        this.countEye = countEye;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetails() {
        return details;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setSpace(double space) {
        this.space = space;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public String getHeadline() {
        return headline;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setWc(int wc) {
        this.wc = wc;
    }

    public int getId() {
        return id;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public double getLat() {
        return lat;
    }

    public void setPic10(String pic10) {
        this.pic10 = pic10;
    }

    public double getLng() {
        return lng;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic10() {
        return pic10;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic7(String pic7) {
        this.pic7 = pic7;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic8(String pic8) {
        this.pic8 = pic8;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic9(String pic9) {
        this.pic9 = pic9;
    }

    public String getPic6() {
        return pic6;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic7() {
        return pic7;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getRooms() {
        return rooms;
    }

    public double getSpace() {
        return space;
    }

    public int getWc() {
        return wc;
    }

    public String getPhone() {
        return phone;
    }
}
