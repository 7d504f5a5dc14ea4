/*
 * Plain data holder for one ad place. It is filled through its setters by
 * NewsListActivity.createNewsItems and read back by the click listeners to build the details
 * Intent. price holds text that is already formatted with its prefix, while area, latitude and
 * longitude stay as doubles and are formatted only on the details screen. Each field stays null or
 * zero until its setter runs, and nothing here checks the values.
 */
package com.valronix.allail.wayn.list;

/*
*
 *
 * THIS CLASS CONTAINS THE ITEM TO BE CARRIED ON THE RECYCLER VIEW
 *
*/

public class NewsItem {
    /**
     * details and moreDetails are separate texts: the listeners send details under news_details
     * and moreDetails under details.
     */
    private String title, details, price,imageUrl,areaUnit,certificate,phone,date,moreDetails;
    private double latitude,longitude,area;
    private int id,viewCount;

    /**
     * The click listeners read this count, add one and write it back, so within one list screen
     * the count grows with every tap on the same row.
     */
    public int getViewCount() {
        return viewCount;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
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

    public void setMoreDetails(String moreDetails) {
        this.moreDetails = moreDetails;
    }

    public String getMoreDetails() {
        return moreDetails;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public double getLongitude() {
        return longitude;
    }

    public String getDetails() {
        return details;
    }

    public String getPrice() {
        return price;
    }

    public double getArea() {
        return area;
    }


    public String getPhone() {
        return phone;
    }
}
