/*
 * Holds the server endpoint URLs, each built by appending a path to one base address.
 */
package com.Obtador.koboDriver.networks;

public class Api {

    /**
     * Read from the system property "kobo.api" with a built-in fallback; the value must end in
     * "/", because paths are appended directly.
     */
    public static String start_url = System.getProperty("kobo.api", "http://api-server.example:8080/kobo/");

    /**
     * These fields are computed once when the class loads, so a later change to start_url does not
     * change them.
     */
    public static String base_Url = start_url + "auth";
    public static String booking_Url = start_url + "booking";
    public static String bid = start_url + "bid";
    public static String getAllJobs = start_url + "job/getDriverJob/";
    public static String signup_driver = start_url + "driver/saveDriver";

    public static String service_history = start_url + "service/getservicebyShipperid/";
    public static String update_driver = start_url + "driver/updateDriver";
    public static String getdriver = start_url + "driver/getDrivers/";
    public static String selectBid = bid + "/selectbid/";
    public static String bidsById = bid + "/getbidsbybookingid/";
    public static String accepted_service = start_url + "service/getservicebyStatus?transporterId=";
    /**
     * Ends with an open query parameter, so callers append the service id and any further
     * "&name=value" pairs.
     */
    public static String updateStatus = start_url + "service/updateservicestatus?serviceId=";
    public static String updateLocation = start_url + "job/updateLocation";

}
