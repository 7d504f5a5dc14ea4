/*
 * Plain data holder for one building listing, filled through setters and read by NewsListAdapter
 * and the details-opening listeners. It holds text fields, ten photo strings, coordinates, floor
 * space, apartment and floor counts and a view counter, with no validation or defaults of its own.
 * Fields never set stay null for strings and zero for numbers, so a listing without coordinates
 * reports 0.0, 0.0.
 */
package com.valronix.allail.wayn.buildings;

public class NewsItem {
    /**
     * The price is kept as display text, not a number; the list row and the details intent both
     * pass it on unchanged.
     */
    private String headline,priceText,ownerName;
    /**
     * Photo strings are used as image locations: photo1 is what each list row loads through
     * Picasso, and all ten are forwarded as "pic1" to "pic10".
     */
    private String phone,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8,photo9,photo10;
    private double latitude,longitude,space;
    private String details,dealType,date;
    /**
     * The counter is raised by one in memory by the details-opening listeners each time a row is
     * tapped, and that new value is also sent to the server and to the details screen.
     */
    private int id,counterEye;
    /**
     * Apartments are forwarded to the details screen under the "rooms" key and floors under "wc".
     */
    private int apartments,floors;

    public int getCounterEye() {
        return counterEye;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Written back by the click listeners after incrementing, so a second tap on the same row
     * sends the count from the first tap plus one.
     */
    public void setCounterEye(int counterEye) {
        this.counterEye = counterEye;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public void setSpace(double space) {
        this.space = space;
    }

    public void setApartments(int apartments) {
        this.apartments = apartments;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getDealType() {
        return dealType;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public String getHeadline() {
        return headline;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getId() {
        return id;
    }

    /**
     * This is the only photo the list row shows.
     */
    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setPhoto10(String photo10) {
        this.photo10 = photo10;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }

    public String getPhoto10() {
        return photo10;
    }

    public void setPhoto5(String photo5) {
        this.photo5 = photo5;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto6(String photo6) {
        this.photo6 = photo6;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto7(String photo7) {
        this.photo7 = photo7;
    }

    public String getPhoto4() {
        return photo4;
    }

    public void setPhoto8(String photo8) {
        this.photo8 = photo8;
    }

    public String getPhoto5() {
        return photo5;
    }

    public void setPhoto9(String photo9) {
        this.photo9 = photo9;
    }

    public String getPhoto6() {
        return photo6;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPhoto7() {
        return photo7;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto8() {
        return photo8;
    }

    public String getPhoto9() {
        return photo9;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getApartments() {
        return apartments;
    }

    public double getSpace() {
        return space;
    }

    public int getFloors() {
        return floors;
    }

    public String getPhone() {
        return phone;
    }

}
