/*
 * Bundles a TextPaint with a text direction, break strategy and hyphenation frequency into one
 * value object with value semantics. It is made either from those four parts or by copying a
 * platform PrecomputedText.Params. equals compares the paint attribute by attribute rather than by
 * identity, so two distinct TextPaint objects with the same size, scale, skew, spacing, feature
 * settings, flags, locales and typeface count as equal. hashCode and toString read the same paint
 * getters and switch between LocaleList and a single Locale by API level.
 */
package text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            TextParamsHelper.build(
                    TextParamsHelper.newBuilder(paint)
                            .setBreakStrategy(breakStrategy)
                            .setHyphenationFrequency(hyphenationFrequency)
                            .setTextDirection(textDirection));
        }
        // The paint is kept by reference. If the caller mutates that TextPaint later, what equals,
        // hashCode and toString report changes with it.
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * PrecomputedText.Params exists only from API 28, so this constructor can be reached only on
     * that level or above.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        paint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextLayoutParams)) return false;

        TextLayoutParams other = (TextLayoutParams) obj;

        // The two int fields are checked first because they cost least; for example, a
        // breakStrategy of 0 against 1 returns false before the paint is touched.
        if (breakStrategy != other.breakStrategy || hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        // Floats are compared with !=, so a NaN in any of them never matches, even against itself.
        // TextUtils.equals treats two null feature-setting strings as equal.
        if (paint.getTextSize() != other.paint.getTextSize()
                || paint.getTextScaleX() != other.paint.getTextScaleX()
                || paint.getTextSkewX() != other.paint.getTextSkewX()
                || paint.getLetterSpacing() != other.paint.getLetterSpacing()
                || !TextUtils.equals(paint.getFontFeatureSettings(), other.paint.getFontFeatureSettings())
                || paint.getFlags() != other.paint.getFlags()
                || paint.isElegantTextHeight() != other.paint.isElegantTextHeight()) {
            return false;
        }
        // From API 24 the whole locale list must match; below that, only the single primary locale
        // is compared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!paint.getTextLocales().equals(other.paint.getTextLocales())) {
                return false;
            }
        } else if (!paint.getTextLocale().equals(other.paint.getTextLocale())) {
            return false;
        }
        // A null typeface matches only another null typeface; otherwise Typeface.equals decides.
        if (paint.getTypeface() == null) {
            if (other.paint.getTypeface() != null) {
                return false;
            }
        } else if (!paint.getTypeface().equals(other.paint.getTypeface())) {
            return false;
        }
        // Direction heuristics are compared by reference, so two different heuristic objects never
        // match, even if they behave the same.
        return textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        // The locale term follows the same API 24 split that equals uses, so the two methods read
        // the same kind of locale value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Objects.hash(
                    paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(),
                    paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocales(),
                    paint.getTypeface(), paint.isElegantTextHeight(),
                    textDirection, breakStrategy, hyphenationFrequency);
        } else {
            return Objects.hash(
                    paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(),
                    paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocale(),
                    paint.getTypeface(), paint.isElegantTextHeight(),
                    textDirection, breakStrategy, hyphenationFrequency);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Separator placed before every entry after the first, so the text starts as "{textSize="
        // with no leading comma.
        final String PREFIX = ", ";
        sb.append("{");
        sb.append("textSize=").append(paint.getTextSize());
        sb.append(PREFIX).append("textScaleX=").append(paint.getTextScaleX());
        sb.append(PREFIX).append("textSkewX=").append(paint.getTextSkewX());
        sb.append(PREFIX).append("letterSpacing=").append(paint.getLetterSpacing());
        sb.append(PREFIX).append("elegantTextHeight=").append(paint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sb.append(PREFIX).append("textLocale=").append(paint.getTextLocales());
        } else {
            sb.append(PREFIX).append("textLocale=").append(paint.getTextLocale());
        }
        sb.append(PREFIX).append("typeface=").append(paint.getTypeface());
        // Font variation settings are listed only on API 26 and above; below that the key is left
        // out entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sb.append(PREFIX).append("variationSettings=").append(paint.getFontVariationSettings());
        }
        sb.append(PREFIX).append("textDir=").append(textDirection);
        sb.append(PREFIX).append("breakStrategy=").append(breakStrategy);
        sb.append(PREFIX).append("hyphenationFrequency=").append(hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
