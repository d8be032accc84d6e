/*
 * Checks how RalsanoTextView picks its typeface through getHowwe, and that views asking for the
 * same one share a single cached Typeface instance.
 */
package com.ralsano.airtimeloader_rwanda.ui.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ralsano.airtimeloader_rwanda.R;
import com.ralsano.airtimeloader_rwanda.ui.view.RalsanoTextView.Howwe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RalsanoTextViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a view the way layout inflation would, with howweTypeface set to the given value, or
     * left out when it is null.
     */
    private RalsanoTextView inflated(String typeface) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        if (typeface != null) {
            attrs.addAttribute(R.attr.howweTypeface, typeface);
        }
        return new RalsanoTextView(context, attrs.build());
    }

    @Test
    public void typefaceComesFromTheAttributeOrTheDefaultOfHowTheViewIsMade() {
        assertNotNull(RalsanoTextView.getHowwe(context, Howwe.AlegreyaSans_Thin));
        // An attribute value is looked up through the same cache, so assertSame compares
        // instances, not just equal fonts.
        assertSame(RalsanoTextView.getHowwe(context, Howwe.AlegreyaSans_Thin), inflated("9").getTypeface());
        // Without the attribute, the inflating constructor falls back to
        // proximanova_regular_webfont, while the one-argument constructor below uses
        // NunitoSans_Regular.
        assertSame(RalsanoTextView.getHowwe(context, Howwe.proximanova_regular_webfont), inflated(null).getTypeface());
        assertSame(RalsanoTextView.getHowwe(context, Howwe.NunitoSans_Regular), new RalsanoTextView(context).getTypeface());
        // getHowwe gives null for 10 rather than a default or an exception.
        assertNull(RalsanoTextView.getHowwe(context, 10));
    }

    @Test
    public void setHowweTypefaceReusesTheCachedTypeface() {
        RalsanoTextView first = new RalsanoTextView(context);
        RalsanoTextView second = new RalsanoTextView(context);
        first.setHowweTypeface(Howwe.proximanova_black_webfont);
        second.setHowweTypeface(Howwe.proximanova_black_webfont);
        assertNotNull(first.getTypeface());
        // assertSame holds only if the second call reuses the Typeface loaded by the first.
        assertSame(first.getTypeface(), second.getTypeface());
    }
}
