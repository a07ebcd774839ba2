/*
 * Ties a booking to the driver and transporter on the job, along with a position kept as text.
 */
package com.Obtador.koboDriver.model;

public class DriverJob {

    private String jobId;
    /**
     * RequestAdapter reads every row field from this Booking, so it must be set before a job is
     * shown in that list.
     */
    private Booking service;

    private User driver;
    private User transporter;

    /**
     * Coordinates are stored as Strings with no parsing or range check.
     */
    private String logitude,latitude;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public Booking getService() {
        return service;
    }

    public void setService(Booking service) {
        this.service = service;
    }

    public User getDriver() {
        return driver;
    }

    public void setDriver(User driver) {
        this.driver = driver;
    }

    public User getTransporter() {
        return transporter;
    }

    public void setTransporter(User transporter) {
        this.transporter = transporter;
    }

    public String getLogitude() {
        return logitude;
    }

    public void setLogitude(String logitude) {
        this.logitude = logitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
