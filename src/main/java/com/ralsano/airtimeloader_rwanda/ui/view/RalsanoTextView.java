package com.ralsano.airtimeloader_rwanda.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralsano.airtimeloader_rwanda.R;

/**
 * TextView that applies a font from the assets folder. The font is chosen through the RalsanoTextView styleable
 * attribute, or set in code with {@link #setHowweTypeface(int)}.
 */
public class RalsanoTextView extends TextView
{
    public RalsanoTextView(final Context context)
    {
        super(context);
        // Fonts are only loaded at runtime. In the layout editor the view keeps the default
        // typeface.
        if (!isInEditMode())
        {
            parseAttributes(null);
        }
    }

    public RalsanoTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
            parseAttributes(attrs);
        }
    }

    public RalsanoTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
        {
            parseAttributes(attrs);
        }
    }

    /**
     * Parses the AttributeSet to get the Type Face attributes that have been specified.
     *
     * @param set the AttributeSet that is obtained from the constructor.
     */
    private void parseAttributes(final AttributeSet set)
    {
        int typefaceId;
        // A view created in code has no attributes, so it gets NunitoSans Regular. An inflated
        // view that leaves the attribute unset gets proxima nova regular instead.
        if (set == null){
            typefaceId = Howwe.NunitoSans_Regular;
        } else {
            final TypedArray values = getContext().obtainStyledAttributes(set, R.styleable.RalsanoTextView);
            // The attribute's integer value is used directly as a Howwe id.
            typefaceId = values.getInt(R.styleable.RalsanoTextView_howweTypeface, Howwe.proximanova_regular_webfont);
            // The TypedArray must be recycled once it has been read, and it must not be used after
            // this call.
            values.recycle();
        }
        // An attribute value outside 0 to 9 makes getHowwe return null, and that null is passed to
        // setTypeface.
        setTypeface(this.getHowwe(typefaceId));
    }

    /**
     * Sets the typeface on the view.
     *
     * @param id one of the predefined constants from {@link Howwe}
     */
    public void setHowweTypeface(final int id)
    {
        // Looks the id up in the same cache as inflated views do, so repeated calls reuse one
        // Typeface per font.
        setTypeface(this.getHowwe(id));
    }

    /**
     * Returns the typeface based on an id.
     *
     * @param typefaceId one of the predefined constants from {@link Howwe}
     * @return the correct typeface
     */
    private Typeface getHowwe(final int typefaceId)
    {
        return getHowwe(this.getContext(), typefaceId);
    }

    /**
     * Returns the typeface based on an id.
     *
     * @param typefaceId one of the predefined constants from {@link Howwe}
     * @return the correct typeface, or null for an unknown id
     */
    public static Typeface getHowwe(final Context context, final int typefaceId)
    {
        Typeface returnVal = null;
        // The case labels are the Howwe ids 0 to 9. Values written for the styleable attribute
        // must use these same numbers to select the intended font.
        switch (typefaceId)
        {

            case Howwe.proximanova_black_webfont:
                // Each font is read from assets only on first use and then kept in a static field
                // of Howwe. The field is shared by every view in the process for its whole
                // lifetime. The file name must exactly match a file under assets/fonts, or
                // createFromAsset throws.
                if (Howwe.proximanova_black_webfont_ == null)
                {
                    Howwe.proximanova_black_webfont_ = Typeface.createFromAsset(context.getAssets(), "fonts/proximanova_black_webfont.ttf");
                }
                returnVal = Howwe.proximanova_black_webfont_;
                break;
            case Howwe.proximanova_semibold_webfont:
                if (Howwe.proximanova_semibold_webfont_ == null)
                {
                    Howwe.proximanova_semibold_webfont_ = Typeface.createFromAsset(context.getAssets(), "fonts/proximanova_semibold_webfont.ttf");
                }
                returnVal = Howwe.proximanova_semibold_webfont_;
                break;
            case Howwe.proximanova_regular_webfont:
                if (Howwe.proximanova_regular_webfont_ == null)
                {
                    Howwe.proximanova_regular_webfont_ = Typeface.createFromAsset(context.getAssets(), "fonts/proximanova_regular_webfont.ttf");
                }
                returnVal = Howwe.proximanova_regular_webfont_;
                break;
            case Howwe.proximanova_light_webfont:
                if (Howwe.proximanova_light_webfont_ == null)
                {
                    Howwe.proximanova_light_webfont_ = Typeface.createFromAsset(context.getAssets(), "fonts/proximanova_light_webfont.ttf");
                }
                returnVal = Howwe.proximanova_light_webfont_;
                break;
            case Howwe.proximanova_extrabld_webfont:
                if (Howwe.proximanova_extrabld_webfont_ == null)
                {
                    Howwe.proximanova_extrabld_webfont_ = Typeface.createFromAsset(context.getAssets(), "fonts/proximanova_extrabld_webfont.ttf");
                }
                returnVal = Howwe.proximanova_extrabld_webfont_;
                break;
            case Howwe.NunitoSans_Light:
                if (Howwe.NunitoSans_Light_ == null)
                {
                    Howwe.NunitoSans_Light_ = Typeface.createFromAsset(context.getAssets(), "fonts/NunitoSans_Light.ttf");
                }
                returnVal = Howwe.NunitoSans_Light_;
                break;
            case Howwe.NunitoSans_Regular:
                if (Howwe.NunitoSans_Regular_ == null)
                {
                    Howwe.NunitoSans_Regular_ = Typeface.createFromAsset(context.getAssets(), "fonts/NunitoSans_Regular.ttf");
                }
                returnVal = Howwe.NunitoSans_Regular_;
                break;
            case Howwe.AlegreyaSans_Light:
                if (Howwe.AlegreyaSans_Light_ == null)
                {
                    Howwe.AlegreyaSans_Light_ = Typeface.createFromAsset(context.getAssets(), "fonts/AlegreyaSans_Light.ttf");
                }
                returnVal = Howwe.AlegreyaSans_Light_;
                break;
            case Howwe.AlegreyaSans_Regular:
                if (Howwe.AlegreyaSans_Regular_ == null)
                {
                    Howwe.AlegreyaSans_Regular_ = Typeface.createFromAsset(context.getAssets(), "fonts/AlegreyaSans_Regular.ttf");
                }
                returnVal = Howwe.AlegreyaSans_Regular_;
                break;
            case Howwe.AlegreyaSans_Thin:
                if (Howwe.AlegreyaSans_Thin_ == null)
                {
                    Howwe.AlegreyaSans_Thin_ = Typeface.createFromAsset(context.getAssets(), "fonts/AlegreyaSans_Thin.ttf");
                }
                returnVal = Howwe.AlegreyaSans_Thin_;
                break;
            // Unknown ids are not loaded and not cached. The caller receives null.
            default:
                break;
        }

        return returnVal;
    }

    /**
     * This class uses the flyweight pattern to make sure we only have a single Typeface instance for each type face.
     */
    public static class Howwe
    {
        // typeface ids.
        public static final int proximanova_black_webfont = 0;
        public static final int proximanova_semibold_webfont = 1;
        public static final int proximanova_regular_webfont = 2;
        public static final int proximanova_light_webfont = 3;
        public static final int proximanova_extrabld_webfont = 4;
        public static final int NunitoSans_Light = 5;
        public static final int NunitoSans_Regular = 6;
        public static final int AlegreyaSans_Light = 7;
        public static final int AlegreyaSans_Regular = 8;
        public static final int  AlegreyaSans_Thin = 9;


        // cached fonts.
        private static Typeface proximanova_black_webfont_;
        private static Typeface proximanova_semibold_webfont_;
        private static Typeface proximanova_regular_webfont_;
        private static Typeface proximanova_light_webfont_;
        private static Typeface proximanova_extrabld_webfont_;
        private static Typeface NunitoSans_Light_;
        private static Typeface NunitoSans_Regular_;
        private static Typeface AlegreyaSans_Light_;
        private static Typeface AlegreyaSans_Regular_;
        private static Typeface AlegreyaSans_Thin_;
    }
}
