/*
 * Holds one booking's values as plain fields with accessors and no checks. Every field starts as
 * null, and only shipmentDate has a type other than String.
 */
package com.Obtador.koboDriver.model;

import java.util.Date;

public class Booking {

    private String bookingId;
    private String dispatchLocation;
    private String distinationLocation;
    /**
     * A String, so no number format or currency is enforced.
     */
    private String price;
    private String packageType;
    private String truckType;
    /**
     * Date is mutable, and both accessors pass the same instance, so changing a returned Date
     * changes the booking.
     */
    private Date shipmentDate;
    private String status;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getDispatchLocation() {
        return dispatchLocation;
    }

    public void setDispatchLocation(String dispatchLocation) {
        this.dispatchLocation = dispatchLocation;
    }

    public String getDistinationLocation() {
        return distinationLocation;
    }

    public void setDistinationLocation(String distinationLocation) {
        this.distinationLocation = distinationLocation;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public Date getShipmentDate() {
        return shipmentDate;
    }

    public void setShipmentDate(Date shipmentDate) {
        this.shipmentDate = shipmentDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
