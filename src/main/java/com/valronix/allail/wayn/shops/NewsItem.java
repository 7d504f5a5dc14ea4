/*
 * Mutable holder for one listing, filled field by field and read back by NewsListAdapter and the
 * item click listeners. The listeners copy every field into Intent extras for the details screen.
 * Nothing is validated or defaulted beyond Java's own defaults: unset strings stay null and unset
 * numbers stay 0, so an item whose id, lat or lng was never set still passes 0 on.
 */
package com.valronix.allail.wayn.shops;

public class NewsItem {
    /**
     * Shown as the row title by NewsListAdapter and sent under the news_headline key.
     */
    private String headline;
    /**
     * Sent under the news_details key, while the details field travels under details.
     */
    private String name;
    /**
     * Kept as text rather than a number; the adapter puts it in the view with id pubDate, and the
     * click listeners send it under news_pub_date.
     */
    private String price;


    private String check;
    private String date;
    private String details;
    private String phone;
    private double lat;
    private double lng;
    private int id;
    /**
     * View counter: the click listeners raise it by one on the item itself before sending the new
     * value to IncrementViewsTask and the details screen.
     */
    private int counteye;
    private double space;

    /**
     * pic1 is the only picture the list row loads, as the thumbnail URL; pic2 to pic10 are only
     * passed on as extras.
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

    public int getCounteye() {

        return counteye;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setCounteye(int counteye) {
        this.counteye = counteye;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    public void setCheck(String check) {
        this.check = check;
    }

    public void setSpace(double space) {
        this.space = space;
    }

    public String getCheck() {
        return check;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public double getLat() {
        return this.lat;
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

    public String getName() {
        return name;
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

    public double getSpace() {
        return space;
    }

    public String getPhone() {
        return phone;
    }
}
