/*
 * Holds one bid on a booking: the transporter who bid, the amount, the vehicle count, a status and
 * a selection flag.
 */
package com.Obtador.koboDriver.model;

public class Bids {

    private String bidId;
    private Booking booking;
    private User transporter;
    /**
     * The amount and vehicle count are kept as Strings, and nothing here checks that they are
     * numeric.
     */
    private String bid;
    private String numOfVehicles;
    private String status;
    /**
     * Defaults to false until setSelected is called; nothing else in this class changes it.
     */
    private boolean selected;


    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public Booking getBooking() {
        return booking;
    }

    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    public User getTransporter() {
        return transporter;
    }

    public void setTransporter(User transporter) {
        this.transporter = transporter;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getNumOfVehicles() {
        return numOfVehicles;
    }

    public void setNumOfVehicles(String numOfVehicles) {
        this.numOfVehicles = numOfVehicles;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
