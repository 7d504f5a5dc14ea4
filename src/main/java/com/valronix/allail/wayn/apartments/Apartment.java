/*
 * Mutable record for one apartment listing: headline, owner name, phone, price text, coordinates,
 * floor space, a check string, details, numeric id, date text, ten photo references, room and WC
 * counts and a view counter. It has only the implicit no-argument constructor, so any field that
 * is never set stays at null, 0 or 0.0. ApartmentsAdapter reads the headline, price, date and
 * first photo to draw a row. Both item click listeners copy every getter into extras for
 * NewsDetailsActivityA, then raise counteye through setCounteye.
 */
package com.valronix.allail.wayn.apartments;

public class Apartment {


    private String headline;
    private String ownerName;
    /**
     * Price is kept as text, so the adapter puts it straight into a TextView and the click
     * listeners forward it as a string under the extra key news_pub_date.
     */
    private String price;
    private double latitude;
    private double longitude;
    /**
     * Forwarded as a double under the extra key space; nothing here checks its sign or range.
     */
    private double space;
    private String check;
    private String phone;
    private String details;
    private int id;
    private String date;
    /**
     * photo1 is the only photo a list row shows, because ApartmentsAdapter hands it to Picasso as
     * the image to load. photo2 to photo10 are only forwarded to the details screen as pic2 to
     * pic10.
     */
    private String photo1;
    private String photo2;

    public int getCounteye() {
        return counteye;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private String photo3;
    private String photo4;
    private String photo5;
    private String photo6;
    private String photo7;
    private String photo8;
    private String photo9;
    private String photo10;
    private int rooms;
    private int wc;
    /**
     * View counter. The click listeners add one to it, write it back and send the new value, so
     * the in-memory object matches the count they report.
     */
    private int counteye;

    public void setCounteye(int counteye) {
        this.counteye = counteye;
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

    public int getId() {
        return id;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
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

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getCheck() {
        return check;
    }

    public void setWc(int wc) {
        this.wc = wc;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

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

    public void setPrice(String price) {
        this.price = price;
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
