/*
 * Checks FloatingButton, the singleton that adds a FloatingButtonView to the window manager as an
 * overlay, together with the view's own sizing, which leaves room for its shadow. Overlays are
 * read from Robolectric's window-manager shadow. Overlay permission is granted in setUp and
 * revoked part-way through a test to show that attach then adds nothing.
 */
package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void overlayShowsTheButtonUntilDetachedAndATapReachesTheListener() {
        List<View> taps = new ArrayList<>();
        FloatingButton button = FloatingButton.getInstance();
        button.setListener(taps::add);
        // Detaching a button that is not attached, then attaching twice, must still leave exactly
        // one overlay.
        button.detach();
        button.attach();
        button.attach();

        assertEquals(1, overlays().size());
        View view = overlays().get(0);
        assertTrue(view instanceof FloatingButtonView);
        assertEquals(View.VISIBLE, view.getVisibility());
        // A click on the overlay view reaches the listener set through setListener once.
        view.performClick();
        assertEquals(1, taps.size());

        button.detach();
        // A second detach after the overlay is removed must not fail.
        button.detach();
        assertTrue(overlays().isEmpty());
        ShadowSettings.setCanDrawOverlays(false);
        button.attach();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void platformImplGivesElevationRippleAndRoomForTheShadow() {
        // mdpi: elevation 6, pressed lift 6, so the shadow needs 12 at the sides and 18 above and below.
        FloatingButtonView view = new FloatingButtonView(context);
        // measure(0, 0) is UNSPECIFIED both ways, so the view takes its own preferred size.
        view.measure(0, 0);

        assertEquals(6f, view.getElevation(), 0.01f);
        assertTrue(((InsetDrawable) view.getBackground()).getDrawable() instanceof RippleDrawable);
        assertEquals(18, view.getPaddingTop());
        // A 56 px button plus 12 on each side gives 80. Below, 56 plus 18 above and below gives
        // 92.
        assertEquals(56 + 24, view.getMeasuredWidth());
        assertEquals(56 + 36, view.getMeasuredHeight());
    }
}
