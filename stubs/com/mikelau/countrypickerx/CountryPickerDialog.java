// Stand-in for CountryPickerX's dialog (that library is not served here): a list of every region
// that libphonenumber knows, by name with its dialing code; a tap hands that Country to the
// callbacks. There is no flag art, so flagResId is always 0.
package com.mikelau.countrypickerx;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPickerDialog extends Dialog {

    /** showDialingCode and scrollToPosition are taken for the caller's form; the list always shows codes. */
    public CountryPickerDialog(Context context, final CountryPickerCallbacks callbacks, boolean showDialingCode, int scrollToPosition) {
        super(context);
        setTitle("Select country");
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        final List<Country> countries = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            countries.add(new Country(new Locale("", region).getDisplayCountry(),
                    String.valueOf(util.getCountryCodeForRegion(region))));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.toString().compareTo(b.toString());
            }
        });
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, countries));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callbacks.onCountrySelected(countries.get(position), 0);
            }
        });
        setContentView(list);
    }
}
