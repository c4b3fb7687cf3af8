package com.vallavel.ufc.fans.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.vallavel.ufc.fans.TestApp;
import com.vallavel.ufc.fans.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The push service's city tag, set from the device's location on each resume of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocalityTagUtilTest.CityGeocoder.class)
public class LocalityTagUtilTest {

    /** Android's geocoder, knowing the two cities the device goes to. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality(latitude > 41 ? "Boston" : "Denver");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void resumeInNewCityTagsItOnceAndDropsTheOldTag() throws Exception {
        TestApp.serve(TestApp.SAMPLE_DATA);
        TestApp.setLocation(42.36, -71.06);
        MainActivity activity = TestApp.start();
        assertEquals("city:Boston", tags());

        TestApp.setLocation(39.74, -104.99);
        TestApp.pauseAndResume(activity);
        assertEquals("city:Denver", tags());

        TestApp.pauseAndResume(activity);
        assertEquals("city:Denver", tags());
    }

    /** The tags the push service was sent, one a line (the stand-in keeps them in "xtify_sdk"). */
    private static String tags() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xtify_sdk", Context.MODE_PRIVATE)
                .getString("tags", "");
    }
}
