// Stand-in for CountryPickerX's callback (that library is not served here).
package com.mikelau.countrypickerx;

public interface CountryPickerCallbacks {
    void onCountrySelected(Country country, int flagResId);
}
