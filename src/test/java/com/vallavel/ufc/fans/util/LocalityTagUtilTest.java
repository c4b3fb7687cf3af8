package com.vallavel.ufc.fans.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.platform.app.InstrumentationRegistry;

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
        goTo(42.36, -71.06);
        MainActivity activity = TestApp.start();
        assertEquals("city:Boston", tags());

        goTo(39.74, -104.99);
        resume(activity);
        assertEquals("city:Denver", tags());

        resume(activity);
        assertEquals("city:Denver", tags());
    }

    private static void goTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static void resume(MainActivity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        TestApp.idle();
    }

    /** The tags the push service was sent, one a line (the stand-in keeps them in "xtify_sdk"). */
    private static String tags() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xtify_sdk", Context.MODE_PRIVATE)
                .getString("tags", "");
    }
}
