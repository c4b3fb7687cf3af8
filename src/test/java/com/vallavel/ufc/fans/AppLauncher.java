package com.vallavel.ufc.fans;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallavel.ufc.fans.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start the app"): not a test, and not run by `mvn test` (its name
 * matches none of surefire's test patterns). It does the host's part: serves the content stand-in
 * on -Ddata (default: the sample data), launches MainActivity as the launcher does, runs the syncs
 * it requested, then opens each drawer entry of -Dentries in order, prints its action-bar title,
 * the activity it opens if any, and the text of its visible rows, and writes
 * target/screens/ENTRY.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws IOException {
        TestApp.serve(new File(System.getProperty("data", TestApp.SAMPLE_DATA.getPath())));
        MainActivity activity = TestApp.start();
        File screens = new File("target/screens");
        screens.mkdirs();
        for (String entry : System.getProperty("entries", "nav_myufc").split(",")) {
            entry = entry.trim();
            TestApp.open(activity, entry);
            System.out.println("== " + entry + ": " + activity.getSupportActionBar().getTitle());
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("   (opens " + started.toUri(0) + ")");
            }
            List<String> rows = new ArrayList<String>();
            collectRows(activity.findViewById(R.id.content_frame), rows);
            for (String row : rows) {
                System.out.println("   " + row);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(screens, entry + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The rows on screen of each list or grid in the view; the texts shown where there is none. */
    private static void collectRows(View view, List<String> rows) {
        if (!view.isShown() || !onScreen(view)) {
            return;
        }
        if (view instanceof AdapterView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<String>();
                collectTexts(list.getChildAt(i), texts);
                if (!texts.isEmpty()) {
                    rows.add(String.join(" | ", texts));
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRows(group.getChildAt(i), rows);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            rows.add(((TextView) view).getText().toString());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int width = view.getRootView().getWidth();
        return at[0] < width && at[0] + view.getWidth() > 0;
    }
}
