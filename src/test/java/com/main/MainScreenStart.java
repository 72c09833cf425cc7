/*
 * A runnable start command rather than an assertion test: it seeds RecordDao, optionally stores
 * the catalog URL, launches DriveSyncScreen and reports what it shows. NATIVE graphics mode makes
 * drawing the decor view produce real pixels for the screenshot. collectTexts walks the view tree
 * depth-first from the decor view and appends each visible, non-empty text on its own indented
 * line.
 */
package com.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.zenvevia.JsonUtils;
import net.zenvevia.PageRecord;
import net.zenvevia.Prefs;
import net.zenvevia.RecordDao;
import net.zenvevia.StringConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * README's start command (not part of the test run): stores the records of the JSON file named by
 * -Drecords (a list of PageRecord), starts the launcher DriveSyncScreen as Android does (on page
 * -Dpage, default 0), prints the texts it shows and writes a screenshot to -Dscreenshot. -Dcatalog
 * sets the backup catalog server's URL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenStart {

    @Test
    public void start() throws Exception {
        String records = System.getProperty("records");
        // A missing or empty -Drecords stores nothing, so the screen shows whatever the DAO
        // already holds.
        if (records != null && !records.isEmpty()) {
            String json = new String(Files.readAllBytes(Paths.get(records)), StandardCharsets.UTF_8);
            for (PageRecord record : JsonUtils.fromJson(json, PageRecord[].class)) {
                RecordDao.getInstance(RuntimeEnvironment.getApplication()).addRecord(record);
            }
        }
        String catalog = System.getProperty("catalog");
        if (catalog != null) {
            Prefs.setString(StringConstants.catalogUrlKey, catalog);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveSyncScreen.class)
                .putExtra(StringConstants.EXTRA_PAGE, Integer.getInteger("page", 0));
        DriveSyncScreen screen = Robolectric.buildActivity(DriveSyncScreen.class, intent).setup().get();
        // Lets the screen's posted work finish, so the lists are filled before their texts are
        // read and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("DriveSyncScreen shows:" + texts);

        // The decor view has a size only because setup has laid it out; the bitmap copies that
        // size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Made absolute so the printed path is unambiguous whatever the working directory.
        File png = new File(System.getProperty("screenshot", "target/main-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown, or has no visible rectangle, is skipped with its whole
        // subtree, so off-screen pager pages add no text.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
