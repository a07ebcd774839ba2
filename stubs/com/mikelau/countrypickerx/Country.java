// Stand-in for CountryPickerX's Country (that library is not served here): a region and its
// dialing code.
package com.mikelau.countrypickerx;

public class Country {

    private final String name;
    private final String dialingCode;

    Country(String name, String dialingCode) {
        this.name = name;
        this.dialingCode = dialingCode;
    }

    /** The country's dialing code, without "+". */
    public String getDialingCode() {
        return dialingCode;
    }

    @Override
    public String toString() {
        return name + " (+" + dialingCode + ")";
    }
}
